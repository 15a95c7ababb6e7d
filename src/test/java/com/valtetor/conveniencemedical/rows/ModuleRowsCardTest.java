package com.valtetor.conveniencemedical.rows;

import mobi.zendetro.cma.R;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class ModuleRowsCardTest extends ModuleRowsBase {
	private CmasLoginResult user;

	@Before
	public void logInAndOpen() throws Exception {
		this.user = logIn();
		this.openPersonCenter();
	}

	private ClinicCardManageActivity open(String moduleCode) throws Exception {
		Intent intent = this.clickRow(moduleCode);
		Assert.assertEquals(ClinicCardManageActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ClinicCardManageActivity.class, intent).setup().get();
	}

	private static String title(BaseActivity page) {
		return page.<TextView>findViewById(R.id.base_title).getText().toString();
	}

	@Test
	public void cardAndReservationManagementShowTheirIntroductions() throws Exception {
		Intent card = this.clickRow("Card-Management");
		Assert.assertEquals(this.user.getUserId(), card.getStringExtra("tel"));
		ClinicCardManageActivity page = Robolectric.buildActivity(ClinicCardManageActivity.class, card).setup().get();
		WebView web = page.findViewById(R.id.introduce_webView);
		waitFor(() -> Shadows.shadowOf(web).getLastLoadData() != null);
		Assert.assertEquals("就诊卡管理", title(page));
		Assert.assertEquals("<p>就诊卡请到门诊一楼服务台办理，凭身份证免费办卡。</p>", Shadows.shadowOf(web).getLastLoadData().data);
		page = this.open("Reservation-Management");
		WebView web2 = page.findViewById(R.id.introduce_webView);
		waitFor(() -> Shadows.shadowOf(web2).getLastLoadData() != null);
		Assert.assertEquals("预约管理", title(page));
		Assert.assertEquals("<p>预约可在就诊前一天取消，请按时到院取号。</p>", Shadows.shadowOf(web2).getLastLoadData().data);
	}

	@Test
	public void paymentRecordsListTheUsersOrders() throws Exception {
		ClinicCardManageActivity page = this.open("Payment-Record");
		Assert.assertEquals("缴费记录", title(page));
		ListView list = page.findViewById(R.id.record_listView);
		waitFor(() -> list.getAdapter().getCount() == 3);
		View newest = list.getAdapter().getView(0, null, list);
		Assert.assertEquals("门诊缴费", newest.<TextView>findViewById(R.id.nameText).getText().toString());
		Assert.assertEquals("123.45元", newest.<TextView>findViewById(R.id.amountText).getText().toString());
		Assert.assertEquals("未支付", newest.<TextView>findViewById(R.id.payStatusText).getText().toString());
		Assert.assertEquals("2026-10-12 15:40:05", newest.<TextView>findViewById(R.id.timeText).getText().toString());
		Assert.assertEquals("张三", newest.<TextView>findViewById(R.id.doctorText).getText().toString());
	}
}
