package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;

public class SharePreferenceWXUtil {
    private SharedPreferences sp;

    public SharePreferenceWXUtil(Context context) {
        this.sp = context.getSharedPreferences("wxData", 0);
    }

    public void setUsingWXLogin(boolean usingWXLogin) {
        this.sp.edit().putBoolean("usingWXLogin", usingWXLogin).commit();
    }

    public boolean getUsingWXLogin() {
        return this.sp.getBoolean("usingWXLogin", false);
    }

    public void setWXThirdAccountInfo(ThirdAccountInfo info) {
        this.sp.edit().putString("wxThirdAccountInfo", new Gson().toJson(info)).commit();
    }

    public ThirdAccountInfo getWXThirdAccountInfo() {
        return new Gson().fromJson(this.sp.getString("wxThirdAccountInfo", null), ThirdAccountInfo.class);
    }
}

