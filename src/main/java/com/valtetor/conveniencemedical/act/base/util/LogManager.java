package com.valtetor.conveniencemedical.act.base.util;

import android.util.Log;

/**
 * Logs a failure with the code of the place it came from.
 */
public class LogManager {
	public static void LogShow(String tag, String msg, Throwable t, int code) {
		Log.e(tag, msg + " [" + code + "]", t);
	}
}
