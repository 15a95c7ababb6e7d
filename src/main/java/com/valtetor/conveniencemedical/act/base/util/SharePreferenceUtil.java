package com.valtetor.conveniencemedical.act.base.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
	private static final String NAME = "ConvenienceMedicalSetting";
	private final SharedPreferences sp;

	public SharePreferenceUtil(Context context) {
		this.sp = context.getSharedPreferences("ConvenienceMedicalSetting", 0);
	}

	private void put(String key, String value) {
		this.sp.edit().putString(key, value).commit();
	}

	public String getHosplitalInfo() {
		return this.sp.getString("hosplitalInfo", null);
	}

	public void setHosplitalInfo(String hosplitalInfo) {
		this.put("hosplitalInfo", hosplitalInfo);
	}

	public String getPsw() {
		return this.sp.getString("psw", null);
	}

	public void setPsw(String psw) {
		this.put("psw", psw);
	}

	public boolean getTogbtnMsg() {
		return this.sp.getBoolean("togbtnMsg", true);
	}

	public void setTogbtnMsg(boolean togbtnMsg) {
		this.sp.edit().putBoolean("togbtnMsg", togbtnMsg).commit();
	}

	public String getNewVersion() {
		return this.sp.getString("newVersion", null);
	}

	public void setNewVersion(String newVersion) {
		this.put("newVersion", newVersion);
	}

	public String getVerifySession() {
		return this.sp.getString("verifySession", null);
	}

	public void setVerifySession(String verifySession) {
		this.put("verifySession", verifySession);
	}

	public String getVerifyPhone() {
		return this.sp.getString("verifyPhone", null);
	}

	public void setVerifyPhone(String verifyPhone) {
		this.put("verifyPhone", verifyPhone);
	}
}
