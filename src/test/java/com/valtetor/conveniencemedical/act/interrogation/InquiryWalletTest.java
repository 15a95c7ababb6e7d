/*
 * Tests the wallet reached from the personal centre, where the logged-in user starts with a
 * balance of 10.00: the balance screen, recharging through the payment step, the ledger and the
 * call history. The payment outcome comes from the static PayTask.answerPaid flag, which is reset
 * after each test. callAndCancel puts one call on the account so that the ledger and the history
 * have a charge to show.
 */
package com.valtetor.conveniencemedical.act.interrogation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.valtetor.conveniencemedical.act.interrogation.activity.BalanceActivity;
import com.valtetor.conveniencemedical.act.interrogation.activity.CallHistoryListActivity;
import com.valtetor.conveniencemedical.act.interrogation.activity.DoctorInfoActivity;
import com.valtetor.conveniencemedical.act.interrogation.activity.HistoryBalanceActivity;
import com.valtetor.conveniencemedical.act.interrogation.activity.RechargeActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mobi.zendetro.cma.R;

/** The wallet from the personal centre: balance, recharge, ledger, call history. */
public class InquiryWalletTest extends InquiryTestSupport {

	@After
	public void unpaid() {
		// The flag is static, so without this reset a test that sets it would leave later tests
		// paying.
		PayTask.answerPaid = false;
	}

	/**
	 * Opens the balance screen directly and returns only once it shows the starting balance, so
	 * later clicks act on a loaded screen.
	 */
	static BalanceActivity balance() throws Exception {
		BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class)).setup().get();
		waitFor(() -> "￥10.00".equals(text(balance, R.id.balance)));
		return balance;
	}

	static void pay(RechargeActivity recharge, String yuan) {
		((EditText) recharge.findViewById(R.id.edit_text)).setText(yuan);
		// Finds the payment button by its label anywhere in the window and clicks it after the
		// amount has been typed.
		withText(recharge.getWindow().getDecorView(), "支付宝支付").performClick();
	}

	@Test
	public void personalCentreShowsTheBalance() throws Exception {
		logIn();
		HomeActivity home = home("person_center");
		tabView(home, "person_center").findViewById(R.id.rl_my_balance).performClick();
		BalanceActivity balance = next(home, BalanceActivity.class);
		waitFor(() -> "￥10.00".equals(text(balance, R.id.balance)));
		// After login the call button is hidden and the right header button, which opens the
		// ledger, is shown.
		assertEquals(View.GONE, balance.findViewById(R.id.call).getVisibility());
		assertEquals(View.VISIBLE, balance.findViewById(R.id.base_right_btn).getVisibility());
	}

	@Test
	public void rechargeIsUnpaidUnlessAlipayPays() throws Exception {
		logIn();
		BalanceActivity balance = balance();
		balance.findViewById(R.id.recharge).performClick();
		RechargeActivity recharge = next(balance, RechargeActivity.class);
		// The hint starts invisible, before any amount is entered.
		assertEquals(View.INVISIBLE, recharge.findViewById(R.id.hint_text).getVisibility());

		// With answerPaid false the payment step reports failure; an amount of 0 produces no order
		// at all.
		pay(recharge, "1.13");
		waitFor(() -> "支付失败".equals(toast()));
		pay(recharge, "0");
		waitFor(() -> "订单为空".equals(toast()));

		PayTask.answerPaid = true;
		pay(recharge, "1.13");
		waitFor(() -> "支付成功".equals(toast()));
		assertTrue(recharge.isFinishing());
		// On success the recharge screen finishes with result code 2001. returnTo hands that
		// result to the balance screen, which then shows 10.00 + 1.13 = 11.13.
		assertEquals(2001, shadowOf(recharge).getResultCode());
		returnTo(balance, recharge);
		waitFor(() -> "￥11.13".equals(text(balance, R.id.balance)));

		// a recharge that cannot reach the server says so, and pays no earlier order
		stopServer();
		pay(recharge, "1.13");
		waitFor(() -> "网络连接失败".equals(toast()));
	}

	@Test
	public void ledgerListsRechargesAndCalls() throws Exception {
		logIn();
		// The call is made before the balance screen opens, so the screen first shows 10.00 − 0.30
		// = 9.70.
		callAndCancel("doc01");
		BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class)).setup().get();
		waitFor(() -> "￥9.70".equals(text(balance, R.id.balance)));
		balance.findViewById(R.id.base_right_btn).performClick();
		HistoryBalanceActivity ledger = next(balance, HistoryBalanceActivity.class);
		// Newest first: row 0 is the call with its charge and the balance after it, and row 1 is
		// the earlier recharge that brought the balance to 10.00.
		waitFor(() -> rows(ledger) == 2);
		assertEquals("电话咨询-张建国", rowText(ledger, 0, R.id.money_hint_tv));
		assertEquals("-0.30", rowText(ledger, 0, R.id.money_tv));
		assertEquals("9.70", rowText(ledger, 0, R.id.balance_tv));
		assertEquals("支付宝充值", rowText(ledger, 1, R.id.money_hint_tv));
		assertEquals("+10.00", rowText(ledger, 1, R.id.money_tv));
		assertEquals("充值成功", rowText(ledger, 1, R.id.status_tv));
	}

	@Test
	public void callHistoryRowOpensTheDoctor() throws Exception {
		logIn();
		callAndCancel("doc01");
		HomeActivity home = home("person_center");
		tabView(home, "person_center").findViewById(R.id.rl_my_call_history).performClick();
		CallHistoryListActivity history = next(home, CallHistoryListActivity.class);
		waitFor(() -> rows(history) == 1);
		View row = row(history, 0);
		assertEquals("张建国", ((TextView) row.findViewById(R.id.name)).getText().toString());
		// The one call made above is listed with its duration and cost; clicking the row opens
		// that doctor's page.
		assertEquals("时长：1分钟", ((TextView) row.findViewById(R.id.duration)).getText().toString());
		assertEquals("￥0.30", ((TextView) row.findViewById(R.id.sum)).getText().toString());
		row.performClick();
		DoctorInfoActivity info = next(history, DoctorInfoActivity.class);
		waitFor(() -> "张建国".equals(text(info, R.id.name)));
	}
}
