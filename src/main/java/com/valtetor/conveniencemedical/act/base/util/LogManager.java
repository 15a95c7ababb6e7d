package com.valtetor.conveniencemedical.act.base.util;

import android.util.Log;

public class LogManager {
	public static void LogShow(String tag, String msg, Throwable t, int code) {
		Log.e(tag, msg + " [" + code + "]", t);
	}
}
