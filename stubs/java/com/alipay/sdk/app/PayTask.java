package com.alipay.sdk.app;

import android.app.Activity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class PayTask {
    public static volatile boolean answerPaid = false;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        if (answerPaid) {
            PayTask.notifyPaid(orderInfo);
            return "resultStatus={9000};result={" + orderInfo + "&success=\"true\"};memo={}";
        }
        return "resultStatus={6001};result={};memo={\u64cd\u4f5c\u5df2\u7ecf\u53d6\u6d88\u3002}";
    }

    private static void notifyPaid(String orderInfo) {
        HashMap<String, String> p = new HashMap<String, String>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf(61);
            if (eq <= 0) continue;
            p.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
        }
        try {
            HttpURLConnection c = (HttpURLConnection)new URL((String)p.get("notify_url")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write(("out_trade_no=" + (String)p.get("out_trade_no") + "&total_fee=" + (String)p.get("total_fee") + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            c.getResponseCode();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}

