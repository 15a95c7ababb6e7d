/*
 * Stores in one private preferences file whether WeChat login is used and the account info
 * serialized to JSON with Gson.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;

/**
 * 微信登录信息的存储：是否用微信登录，以及登录时取得的微信帐户信息（自动登录时再用）。
 */
public class SharePreferenceWXUtil {

    private SharedPreferences sp;

    public SharePreferenceWXUtil(Context context) {
        sp = context.getSharedPreferences("wxData", Context.MODE_PRIVATE);
    }

    public void setUsingWXLogin(boolean usingWXLogin) {
        // commit() writes synchronously, so the value is on disk before the call returns.
        sp.edit().putBoolean("usingWXLogin", usingWXLogin).commit();
    }

    public boolean getUsingWXLogin() {
        return sp.getBoolean("usingWXLogin", false);
    }

    public void setWXThirdAccountInfo(ThirdAccountInfo info) {
        sp.edit().putString("wxThirdAccountInfo", new Gson().toJson(info)).commit();
    }

    public ThirdAccountInfo getWXThirdAccountInfo() {
        // With nothing stored, getString returns null and Gson's fromJson then returns null, so
        // callers must handle a null account.
        return new Gson().fromJson(sp.getString("wxThirdAccountInfo", null), ThirdAccountInfo.class);
    }
}
