/*
 * Pulls the resultStatus value out of a raw pay result. It splits the string on ';' and, for the
 * part that starts with "resultStatus", keeps the text between its first '{' and last '}'; e.g.
 * "resultStatus={42};memo={}" gives "42". Empty input, or no such part, leaves the value null.
 */
package com.valtetor.conveniencemedical.act.interrogation.tools;

import android.text.TextUtils;

/**
 * 支付宝支付结果：解析 resultStatus={..};memo={..};result={..}
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult))
			return;
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = resultParam.substring(resultParam.indexOf("{") + 1, resultParam.lastIndexOf("}"));
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
