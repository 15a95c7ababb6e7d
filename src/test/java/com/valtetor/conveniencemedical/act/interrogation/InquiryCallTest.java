/*
 * Walks through calling a doctor. The doctor page refuses offline doctors and logged-out users.
 * BalanceActivity shows how many minutes the balance buys and refuses a balance that is too small,
 * and CallHintActivity starts the call. Each screen is opened from the intent the previous one
 * started, and the server's state for the doctor is polled to see a call begin and end. The last
 * test checks the recorded calls, the charged balance and the updated service count on the way
 * back.
 */
package com.valtetor.conveniencemedical.act.interrogation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.valtetor.conveniencemedical.act.interrogation.activity.BalanceActivity;
import com.valtetor.conveniencemedical.act.interrogation.activity.CallHintActivity;
import com.valtetor.conveniencemedical.act.interrogation.activity.DoctorInfoActivity;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaInquiryPhoneRecordService;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasIsOnLine;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryPhoneRecord;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryPhoneRecordResult;

/** Calling a doctor from the doctor page: refusals, a call and its cancelling. */
public class InquiryCallTest extends InquiryTestSupport {

	/** The doctor page as the call history opens it, loaded. */
	static DoctorInfoActivity doctorPage(String doctorId, String name) throws Exception {
		// Only the doctorId extra is passed, so the page loads everything itself; the shown name
		// means that load has arrived.
		DoctorInfoActivity info = Robolectric.buildActivity(DoctorInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DoctorInfoActivity.class).putExtra("doctorId", doctorId)).setup().get();
		waitFor(() -> name.equals(text(info, R.id.name)));
		return info;
	}

	@Test
	public void callNeedsLoginAndAnOnlineDoctor() throws Exception {
		// This test never logs in, yet the offline doctor is refused with a toast, not the login
		// dialog: the online check comes first.
		DoctorInfoActivity offline = doctorPage("doc02", "李秀兰");
		offline.findViewById(R.id.btn_next).performClick();
		assertEquals("对不起，当前医生不在线", toast());

		DoctorInfoActivity info = doctorPage("doc01", "张建国");
		info.findViewById(R.id.btn_next).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您还没有登录，请您登录", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// peek leaves the started intent in place, so next can take it and check its class.
		waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
		next(info, LoginActivity.class);

		// opened from a doctor id alone, the page has no state to call on until its details load
		stopServer();
		// With the server stopped the details never load, so the click must start nothing.
		DoctorInfoActivity unloaded = Robolectric.buildActivity(DoctorInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DoctorInfoActivity.class).putExtra("doctorId", "doc01")).setup().get();
		unloaded.findViewById(R.id.btn_next).performClick();
		assertEquals(null, shadowOf(unloaded).getNextStartedActivity());
	}

	@Test
	public void tooLittleBalanceForTenMinutes() throws Exception {
		logIn();
		DoctorInfoActivity info = doctorPage("doc08", "黄伟");
		info.findViewById(R.id.btn_next).performClick();
		BalanceActivity balance = next(info, BalanceActivity.class);
		// The balance arrives after the screen opens.
		waitFor(() -> "￥10.00".equals(text(balance, R.id.balance)));
		assertEquals("您可拨打电话0分钟", text(balance, R.id.long_call));
		balance.findViewById(R.id.call).performClick();
		// The toast asks 200.00 for ten minutes, which is 20.00 a minute, so ¥10.00 covers 0
		// minutes and no screen starts.
		assertEquals("你的帐户余额不足以咨询10分钟，至少需要200.00元", toast());
		assertEquals(null, shadowOf(balance).getNextStartedActivity());
	}

	@Test
	public void callOnlineDoctorAndCancel() throws Exception {
		logIn();
		DoctorInfoActivity info = doctorPage("doc01", "张建国");
		info.findViewById(R.id.btn_next).performClick();
		BalanceActivity balance = next(info, BalanceActivity.class);
		// At 0.30 a minute, ¥10.00 buys 33 whole minutes: 10.00 / 0.30 is 33.3, cut to 33.
		waitFor(() -> "您可拨打电话33分钟".equals(text(balance, R.id.long_call)));
		balance.findViewById(R.id.call).performClick();
		CallHintActivity hint = next(balance, CallHintActivity.class);
		waitFor(() -> text(hint, R.id.hint_text).startsWith("点击「开始拨打」后，平台将回拨"));

		hint.findViewById(R.id.call).performClick();
		AlertDialog calling = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(calling.isShowing());
		// The doctor turns busy on the server once the call is placed, so the cancel below ends a
		// live call.
		waitFor(() -> doctorState("doc01") == CmasIsOnLine.BUSYNESS);
		calling.findViewById(R.id.cancel).performClick();
		assertFalse(calling.isShowing());
		// Cancelling ends the call on the server and frees the doctor.
		waitFor(() -> doctorState("doc01") == CmasIsOnLine.ON_LINE);

		// a second call, ended by the phone: the call state reaches the screen through PushReceiver,
		// and the telephone network tells the server, which settles the call
		hint.findViewById(R.id.call).performClick();
		AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		waitFor(() -> doctorState("doc01") == CmasIsOnLine.BUSYNESS);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
		// The idle phone state closes the calling dialog without any tap.
		waitFor(() -> !second.isShowing());
		waitFor(() -> doctorState("doc01") == CmasIsOnLine.ON_LINE);
		CmasInquiryPhoneRecord[] records = InquiryTestSupport.<CmasControlResult<CmasInquiryPhoneRecordResult>>answer(
				c -> CmaServiceHandler.serviceOf(CmaInquiryPhoneRecordService.class).getInquiryPhoneRecordList(c, 0, 10))
				.getResult().getCmasInquiryPhoneRecord();
		// Both the cancelled call and the call ended by the phone are recorded.
		assertEquals(2, records.length);
		assertEquals(3000, records[0].getAmount()); // one begun minute at 0.30 yuan

		hint.onBackPressed();
		returnTo(balance, hint);
		// ¥9.40 is 10.00 less 0.60, which matches two calls of one begun minute each at 0.30.
		waitFor(() -> "￥9.40".equals(text(balance, R.id.balance)));
		balance.onBackPressed();
		assertEquals(1210, shadowOf(balance).getResultCode());
		returnTo(info, balance);
		// 130 is two more than the 128 that doctorPageShowsTheDoctor expects, one for each call
		// made here.
		waitFor(() -> "服务数 130".equals(text(info, R.id.service_textView)));
		assertEquals("在线", text(info, R.id.status));
		assertEquals(View.VISIBLE, info.findViewById(R.id.btn_next).getVisibility());
	}
}
