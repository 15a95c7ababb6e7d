package com.valtetor.conveniencemedical.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the screens: toasts, dates and ages, money with two decimals, price input.
 */
public class MrCodeUtil {
	public static void showToastShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** Shows msg, or a general failure text when there is none. */
	public static void showErrorToast(Context context, String msg) {
		Toast.makeText(context, msg == null ? "请求失败" : msg, Toast.LENGTH_SHORT).show();
	}

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/** Parses yyyy-MM-dd; null when it does not parse. */
	public static Date StringToDate(String str) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	/** Full years since birthday; 0 for none or a future date. */
	public static int getAge(Date birthday) {
		if (birthday == null) {
			return 0;
		}
		Calendar now = Calendar.getInstance();
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthday);
		if (birth.after(now)) {
			return 0;
		}
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
			age--;
		}
		return age;
	}

	/** value rounded half up to two decimals, e.g. "12.50". */
	public static String twoDecimalPlaces(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** Keeps a price input to two decimals and turns a leading "." into "0.". */
	public static void setPricePoint(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String str = s.toString();
				int dot = str.indexOf('.');
				if (dot >= 0 && str.length() - dot - 1 > 2) {
					str = str.substring(0, dot + 3);
					editText.setText(str);
					editText.setSelection(str.length());
				} else if (str.startsWith(".")) {
					editText.setText("0" + str);
					editText.setSelection(2);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
