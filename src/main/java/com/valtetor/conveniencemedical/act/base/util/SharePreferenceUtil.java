/*
 * Wraps one private SharedPreferences file, so every instance reads and writes the same values.
 * Each string setter goes through put, which commits synchronously. Each getter returns null for a
 * key never written, except the message switch, which defaults to on.
 */
package com.valtetor.conveniencemedical.act.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: chosen hospital, password, message switch, new version, SMS verification.
 */
public class SharePreferenceUtil {
	private static final String NAME = "ConvenienceMedicalSetting";
	private final SharedPreferences sp;

	public SharePreferenceUtil(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app.
		sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	private void put(String key, String value) {
		// commit writes to disk before returning, so a read right after a setter sees the new
		// value, at the cost of blocking the calling thread.
		sp.edit().putString(key, value).commit();
	}

	public String getHosplitalInfo() {
		return sp.getString("hosplitalInfo", null);
	}

	public void setHosplitalInfo(String hosplitalInfo) {
		put("hosplitalInfo", hosplitalInfo);
	}

	public String getPsw() {
		return sp.getString("psw", null);
	}

	public void setPsw(String psw) {
		put("psw", psw);
	}

	/** Whether push messages are on; on until switched off. */
	public boolean getTogbtnMsg() {
		return sp.getBoolean("togbtnMsg", true);
	}

	public void setTogbtnMsg(boolean togbtnMsg) {
		sp.edit().putBoolean("togbtnMsg", togbtnMsg).commit();
	}

	public String getNewVersion() {
		return sp.getString("newVersion", null);
	}

	public void setNewVersion(String newVersion) {
		put("newVersion", newVersion);
	}

	public String getVerifySession() {
		return sp.getString("verifySession", null);
	}

	public void setVerifySession(String verifySession) {
		put("verifySession", verifySession);
	}

	public String getVerifyPhone() {
		return sp.getString("verifyPhone", null);
	}

	public void setVerifyPhone(String verifyPhone) {
		put("verifyPhone", verifyPhone);
	}
}
