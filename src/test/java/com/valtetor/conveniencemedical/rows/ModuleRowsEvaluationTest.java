/*
 * Drives the doctor-evaluation flow in Robolectric. Before each test, the user logs in, a recharge
 * order is paid through the PayTask stub, and a call to doc01 is placed and then cancelled. The
 * tests then check the pending count on the personal-centre row. They open MyEvaluation from that
 * row and reach AddEvaluation from its list item. A submission is tried with and without a rating,
 * and the stored evaluation is checked on the evaluated tab. UI that fills from server answers is
 * polled with waitFor rather than asserted at once.
 */
package com.valtetor.conveniencemedical.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.valtetor.conveniencemedical.act.personcenter.AddEvaluation;
import com.valtetor.conveniencemedical.act.personcenter.MyEvaluation;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaCallService;
import mobi.zendetro.cma.api.CmaUserWalletService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRechargeResult;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Doctor evaluations: the pending count in the personal centre, the list, and adding one. */
public class ModuleRowsEvaluationTest extends ModuleRowsBase {

	/** A paid-for call to doc01, cancelled: it leaves one pending evaluation. */
	@Before
	public void finishACall() throws Exception {
		logIn();
		// The recharge answers with an order whose order info is handed to the PayTask stub on the
		// lines below.
		CmasRechargeResult order = await(r -> CmaServiceHandler.serviceOf(CmaUserWalletService.class).recharge(r, 10000L));
		// answerPaid is a static flag on the stub, so it is reset in the finally block. Left true,
		// every later pay in the same JVM would post a notice instead of answering status 6001.
		PayTask.answerPaid = true;
		try {
			// With answerPaid set, the stub's pay posts a TRADE_SUCCESS notice to the notify_url
			// parsed from the order info, then returns status 9000. The returned string is not
			// checked here.
			new PayTask(null).pay(order.getOrderInfo());
		} finally {
			PayTask.answerPaid = false;
		}
		CmaCallService calls = CmaServiceHandler.serviceOf(CmaCallService.class);
		await(r -> calls.call((CmaResult) r, "doc01"));
		// cancel takes only the callback, so it acts on the call placed just before. That call
		// must have completed first, which the preceding await ensures.
		await(r -> calls.cancel((CmaResult) r));
	}

	/**
	 * Finds the value TextView inside the personal-centre row coded Doctor-Estimate.
	 */
	private TextView pendingText() {
		return row("Doctor-Estimate").findViewById(R.id.ment_item_value);
	}

	@Test
	public void pendingCountShowsInThePersonalCentre() throws Exception {
		openPersonCenter();
		// Polled because the count text may not be set yet when openPersonCenter returns.
		waitFor(() -> "1条待评价".equals(pendingText().getText().toString()));
	}

	@Test
	public void listMyEvaluationsAndAddOne() throws Exception {
		openPersonCenter();
		Intent intent = clickRow("Doctor-Estimate");
		assertEquals(MyEvaluation.class.getName(), intent.getComponent().getClassName());
		// Building the activity from the row's own intent gives MyEvaluation whatever extras the
		// row put in it.
		MyEvaluation list = Robolectric.buildActivity(MyEvaluation.class, intent).setup().get();
		ListView listView = list.findViewById(R.id.evaluation_listView);
		// The adapter fills from a server answer, so its single entry is awaited before getView is
		// called.
		waitFor(() -> listView.getAdapter().getCount() == 1);
		// getView with no convertView inflates a fresh item for position 0. That is enough to read
		// its fields without laying out the list.
		View item = listView.getAdapter().getView(0, null, listView);
		assertEquals("张建国", item.<TextView>findViewById(R.id.name_textView).getText().toString());
		// A VISIBLE unevaluated marker shows the item is still pending.
		assertEquals(View.VISIBLE, item.findViewById(R.id.unevaluation_textView).getVisibility());

		// Robolectric records the started intent instead of launching the activity, so it is read
		// back with getNextStartedActivity.
		item.findViewById(R.id.main).performClick();
		Intent add = shadowOf(list).getNextStartedActivity();
		assertEquals(AddEvaluation.class.getName(), add.getComponent().getClassName());
		AddEvaluation page = Robolectric.buildActivity(AddEvaluation.class, add).setup().get();
		assertTrue(page.<TextView>findViewById(R.id.doctor_textView).getText().toString().contains("张建国"));
		// Submitting before any rating is set must only toast, asking for a star rating.
		page.findViewById(R.id.submit_button).performClick();
		assertEquals("请选择评价星级", ShadowToast.getTextOfLatestToast());
		page.<RatingBar>findViewById(R.id.star_ratingBar).setRating(4);
		page.<EditText>findViewById(R.id.comment_editText).setText("耐心细致");
		// With four stars and a comment, the page finishes once the server answers, so isFinishing
		// is polled.
		page.findViewById(R.id.submit_button).performClick();
		waitFor(page::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

		// the same evaluation a second time is refused
		AddEvaluation again = Robolectric.buildActivity(AddEvaluation.class, add).setup().get();
		// The second page is built from the same intent and so targets the same call. The refusal
		// arrives as a toast, not a finish.
		again.<RatingBar>findViewById(R.id.star_ratingBar).setRating(5);
		again.findViewById(R.id.submit_button).performClick();
		waitFor(() -> "已经评价过".equals(ShadowToast.getTextOfLatestToast()));

		// A fresh MyEvaluation built with no intent. Its evaluated tab must show the text and
		// rating just submitted.
		list = Robolectric.buildActivity(MyEvaluation.class).setup().get();
		ListView done = list.findViewById(R.id.evaluation_listView);
		list.findViewById(R.id.evaluationed_tab).performClick();
		waitFor(() -> done.getAdapter().getCount() == 1);
		View doneItem = done.getAdapter().getView(0, null, done);
		assertEquals("耐心细致", doneItem.<TextView>findViewById(R.id.content_textView).getText().toString());
		// A delta of 0 demands the rating be exactly 4.
		assertEquals(4, doneItem.<RatingBar>findViewById(R.id.ratingBar2).getRating(), 0);
	}
}
