package com.valtetor.conveniencemedical.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PushReceiver
extends BroadcastReceiver {
    private static PhoneStateListener listener;

    public static void setListener(PhoneStateListener phoneStateListener) {
        listener = phoneStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || !"android.intent.action.PHONE_STATE".equals(intent.getAction())) {
            return;
        }
        String state = intent.getStringExtra("state");
        int callState = 0;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            callState = 1;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            callState = 2;
        }
        listener.onCallStateChanged(callState, intent.getStringExtra("incoming_number"));
    }
}

