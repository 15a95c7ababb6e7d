package com.valtetor.conveniencemedical.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MrCodeUtil {
	public static void showToastShort(Context context, String msg) {
		Toast.makeText(context, msg, 0).show();
	}

	public static void showErrorToast(Context context, String msg) {
		Toast.makeText(context, msg == null ? "请求失败" : msg, 0).show();
	}

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int)(dpValue * scale + 0.5F);
	}

	public static Date StringToDate(String str) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(str);
		} catch (ParseException var2) {
			return null;
		}
	}

	public static int getAge(Date birthday) {
		if (birthday == null) {
			return 0;
		} else {
			Calendar now = Calendar.getInstance();
			Calendar birth = Calendar.getInstance();
			birth.setTime(birthday);
			if (birth.after(now)) {
				return 0;
			} else {
				int age = now.get(1) - birth.get(1);
				if (now.get(6) < birth.get(6)) {
					age--;
				}

				return age;
			}
		}
	}

	public static String twoDecimalPlaces(double value) {
		return BigDecimal.valueOf(value).setScale(2, 4).toPlainString();
	}

	public static String Two_decimal_places(double value) {
		return twoDecimalPlaces(value);
	}

	public static void setPricePoint(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String str = s.toString();
				int dot = str.indexOf(46);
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
