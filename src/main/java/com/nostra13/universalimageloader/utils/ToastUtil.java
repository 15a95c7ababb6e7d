package com.nostra13.universalimageloader.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	private static Toast toast;

	public static void showToastImmediately(Context context, String msg) {
		if (toast != null) {
			toast.cancel();
		}

		toast = Toast.makeText(context.getApplicationContext(), msg, 0);
		toast.show();
	}
}
