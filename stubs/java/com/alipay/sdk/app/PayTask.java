/*
 * Stand-in for Alipay's PayTask (not the real SDK): it answers unpaid (resultStatus 6001); only a test may set answerPaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
	public static volatile boolean answerPaid = false;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		if (answerPaid) {
			notifyPaid(orderInfo);
			return "resultStatus={9000};result={" + orderInfo + "&success=\"true\"};memo={}";
		}
		return "resultStatus={6001};result={};memo={操作已经取消。}";
	}

	/** Posts Alipay's asynchronous notice to the order's notify_url, as Alipay's server would. */
	private static void notifyPaid(String orderInfo) {
		Map<String, String> p = new HashMap<>();
		for (String pair : orderInfo.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
			}
		}
		try {
			HttpURLConnection c = (HttpURLConnection)new URL(p.get("notify_url")).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.getOutputStream().write(("out_trade_no=" + p.get("out_trade_no") + "&total_fee=" + p.get("total_fee") + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
			c.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
