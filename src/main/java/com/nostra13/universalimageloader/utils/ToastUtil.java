package com.nostra13.universalimageloader.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast at once, cancelling the one still on screen.
 */
public class ToastUtil {
	private static Toast toast;

	public static void showToastImmediately(Context context, String msg) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		toast.show();
	}
}
