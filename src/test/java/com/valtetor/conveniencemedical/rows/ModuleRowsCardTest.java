/*
 * Before each test, logs in and opens the personal centre, then taps module rows that each start
 * ClinicCardManageActivity. For card and reservation management it checks the page title and the
 * HTML the introduction WebView loads. For payment records it checks the title and every field of
 * the first of three orders. The logged-in user is kept so the card row's tel extra can be
 * compared with the user id.
 */
package com.valtetor.conveniencemedical.rows;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Card management, reservation management and payment records: the three ClinicCardManageActivity rows. */
public class ModuleRowsCardTest extends ModuleRowsBase {
	private CmasLoginResult user;

	@Before
	public void logInAndOpen() throws Exception {
		user = logIn();
		// Logs in first so the personal centre opens for a user. openPersonCenter returns only
		// after the Payment-Record row exists.
		openPersonCenter();
	}

	private ClinicCardManageActivity open(String moduleCode) throws Exception {
		Intent intent = clickRow(moduleCode);
		// Fails early, showing both class names, if the row starts some other screen.
		assertEquals(ClinicCardManageActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ClinicCardManageActivity.class, intent).setup().get();
	}

	private static String title(BaseActivity page) {
		// Read from the base title bar shared by BaseActivity pages.
		return page.<TextView>findViewById(R.id.base_title).getText().toString();
	}

	@Test
	public void cardAndReservationManagementShowTheirIntroductions() throws Exception {
		Intent card = clickRow("Card-Management");
		// The card row passes the user id in an extra named tel.
		assertEquals(user.getUserId(), card.getStringExtra("tel"));
		ClinicCardManageActivity page = Robolectric.buildActivity(ClinicCardManageActivity.class, card).setup().get();
		WebView web = page.findViewById(R.id.introduce_webView);
		// The introduction loads asynchronously, so its HTML is checked only once the WebView has
		// loaded data.
		waitFor(() -> shadowOf(web).getLastLoadData() != null);
		assertEquals("就诊卡管理", title(page));
		assertEquals("<p>就诊卡请到门诊一楼服务台办理，凭身份证免费办卡。</p>", shadowOf(web).getLastLoadData().data);

		// clickRow pops the next started intent, and the card intent was already taken, so this
		// one belongs to Reservation-Management.
		page = open("Reservation-Management");
		WebView web2 = page.findViewById(R.id.introduce_webView);
		waitFor(() -> shadowOf(web2).getLastLoadData() != null);
		assertEquals("预约管理", title(page));
		assertEquals("<p>预约可在就诊前一天取消，请按时到院取号。</p>", shadowOf(web2).getLastLoadData().data);
	}

	@Test
	public void paymentRecordsListTheUsersOrders() throws Exception {
		ClinicCardManageActivity page = open("Payment-Record");
		assertEquals("缴费记录", title(page));
		ListView list = page.findViewById(R.id.record_listView);
		// Three orders for this user. Position 0 is the newest, and getView builds its row fresh
		// for reading.
		waitFor(() -> list.getAdapter().getCount() == 3);
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("门诊缴费", newest.<TextView>findViewById(R.id.nameText).getText().toString());
		// The amount is shown with two decimals and a 元 suffix.
		assertEquals("123.45元", newest.<TextView>findViewById(R.id.amountText).getText().toString());
		assertEquals("未支付", newest.<TextView>findViewById(R.id.payStatusText).getText().toString());
		assertEquals("2026-10-12 15:40:05", newest.<TextView>findViewById(R.id.timeText).getText().toString());
		assertEquals("张三", newest.<TextView>findViewById(R.id.doctorText).getText().toString());
	}
}
