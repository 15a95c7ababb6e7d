/*
 * Forwards phone-state broadcasts to one static PhoneStateListener set by the call screen. It
 * turns the broadcast's state string into a TelephonyManager call-state constant.
 */
package com.valtetor.conveniencemedical.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 接收电话状态广播，转给通话界面设置的监听
 */
public class PushReceiver extends BroadcastReceiver {

	/**
	 * Shared by every receiver instance. Broadcasts are dropped while it is null.
	 */
	private static PhoneStateListener listener;

	public static void setListener(PhoneStateListener phoneStateListener) {
		listener = phoneStateListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener == null || !TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction()))
			return;
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		// Any state other than ringing or off-hook is reported as idle, and so is a missing extra.
		int callState = TelephonyManager.CALL_STATE_IDLE;
		if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
			callState = TelephonyManager.CALL_STATE_RINGING;
		} else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
			callState = TelephonyManager.CALL_STATE_OFFHOOK;
		}
		listener.onCallStateChanged(callState, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
	}
}
