package com.valtetor.conveniencemedical.rows;

import mobi.zendetro.cma.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.valtetor.conveniencemedical.act.personcenter.AddEvaluation;
import com.valtetor.conveniencemedical.act.personcenter.MyEvaluation;
import mobi.zendetro.cma.api.CmaCallService;
import mobi.zendetro.cma.api.CmaUserWalletService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRechargeResult;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class ModuleRowsEvaluationTest extends ModuleRowsBase {
	@Before
	public void finishACall() throws Exception {
		logIn();
		CmasRechargeResult order = ModuleRowsBase.await(r -> CmaServiceHandler.serviceOf(CmaUserWalletService.class).recharge(r, 10000L));
		PayTask.answerPaid = true;

		try {
			new PayTask(null).pay(order.getOrderInfo());
		} finally {
			PayTask.answerPaid = false;
		}

		CmaCallService calls = CmaServiceHandler.serviceOf(CmaCallService.class);
		ModuleRowsBase.await(r -> calls.call((CmaResult) r, "doc01"));
		ModuleRowsBase.await(r -> calls.cancel((CmaResult) r));
	}

	private TextView pendingText() {
		return this.row("Doctor-Estimate").findViewById(R.id.ment_item_value);
	}

	@Test
	public void pendingCountShowsInThePersonalCentre() throws Exception {
		this.openPersonCenter();
		waitFor(() -> "1条待评价".equals(this.pendingText().getText().toString()));
	}

	@Test
	public void listMyEvaluationsAndAddOne() throws Exception {
		this.openPersonCenter();
		Intent intent = this.clickRow("Doctor-Estimate");
		Assert.assertEquals(MyEvaluation.class.getName(), intent.getComponent().getClassName());
		MyEvaluation list = Robolectric.buildActivity(MyEvaluation.class, intent).setup().get();
		ListView listView = list.findViewById(R.id.evaluation_listView);
		waitFor(() -> listView.getAdapter().getCount() == 1);
		View item = listView.getAdapter().getView(0, null, listView);
		Assert.assertEquals("张建国", item.<TextView>findViewById(R.id.name_textView).getText().toString());
		Assert.assertEquals(0L, (long)item.<View>findViewById(R.id.unevaluation_textView).getVisibility());
		item.<View>findViewById(R.id.main).performClick();
		Intent add = Shadows.shadowOf((Activity)list).getNextStartedActivity();
		Assert.assertEquals(AddEvaluation.class.getName(), add.getComponent().getClassName());
		AddEvaluation page = Robolectric.buildActivity(AddEvaluation.class, add).setup().get();
		Assert.assertTrue(page.<TextView>findViewById(R.id.doctor_textView).getText().toString().contains("张建国"));
		page.<View>findViewById(R.id.submit_button).performClick();
		Assert.assertEquals("请选择评价星级", ShadowToast.getTextOfLatestToast());
		page.<RatingBar>findViewById(R.id.star_ratingBar).setRating(4.0F);
		page.<EditText>findViewById(R.id.comment_editText).setText("耐心细致");
		page.<View>findViewById(R.id.submit_button).performClick();
		waitFor(page::isFinishing);
		Assert.assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		AddEvaluation again = Robolectric.buildActivity(AddEvaluation.class, add).setup().get();
		again.<RatingBar>findViewById(R.id.star_ratingBar).setRating(5.0F);
		again.<View>findViewById(R.id.submit_button).performClick();
		waitFor(() -> "已经评价过".equals(ShadowToast.getTextOfLatestToast()));
		list = Robolectric.buildActivity(MyEvaluation.class).setup().get();
		ListView done = list.findViewById(R.id.evaluation_listView);
		list.<View>findViewById(R.id.evaluationed_tab).performClick();
		waitFor(() -> done.getAdapter().getCount() == 1);
		View doneItem = done.getAdapter().getView(0, null, done);
		Assert.assertEquals("耐心细致", doneItem.<TextView>findViewById(R.id.content_textView).getText().toString());
		Assert.assertEquals(4.0F, doneItem.<RatingBar>findViewById(R.id.ratingBar2).getRating(), 0.0F);
	}
}
