package com.valtetor.conveniencemedical.rows;

import mobi.zendetro.cma.R;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.valtetor.conveniencemedical.act.personcenter.AddEvaluation;
import com.valtetor.conveniencemedical.act.personcenter.MyEvaluation;
import com.valtetor.conveniencemedical.rows.ModuleRowsBase;
import mobi.zendetro.cma.api.CmaCallService;
import mobi.zendetro.cma.api.CmaUserWalletService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRechargeResult;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class ModuleRowsEvaluationTest
extends ModuleRowsBase {
    @Before
    public void finishACall() throws Exception {
        ModuleRowsEvaluationTest.logIn();
        CmasRechargeResult order = (CmasRechargeResult)ModuleRowsBase.await(r -> CmaServiceHandler.serviceOf(CmaUserWalletService.class).recharge((CmaResult<CmasControlResult<CmasRechargeResult>>)r, 10000L));
        PayTask.answerPaid = true;
        try {
            new PayTask(null).pay(order.getOrderInfo());
        }
        finally {
            PayTask.answerPaid = false;
        }
        CmaCallService calls = CmaServiceHandler.serviceOf(CmaCallService.class);
        ModuleRowsBase.await(r -> calls.call((CmaResult<CmasControlResult<?>>)r, "doc01"));
        ModuleRowsBase.await(r -> calls.cancel((CmaResult<CmasControlResult<?>>)r));
    }

    private TextView pendingText() {
        return (TextView)this.row("Doctor-Estimate").findViewById(R.id.ment_item_value);
    }

    @Test
    public void pendingCountShowsInThePersonalCentre() throws Exception {
        this.openPersonCenter();
        ModuleRowsEvaluationTest.waitFor(() -> "1\u6761\u5f85\u8bc4\u4ef7".equals(this.pendingText().getText().toString()));
    }

    @Test
    public void listMyEvaluationsAndAddOne() throws Exception {
        this.openPersonCenter();
        Intent intent = this.clickRow("Doctor-Estimate");
        Assert.assertEquals(MyEvaluation.class.getName(), intent.getComponent().getClassName());
        MyEvaluation list = (MyEvaluation)Robolectric.buildActivity(MyEvaluation.class, intent).setup().get();
        ListView listView = (ListView)list.findViewById(R.id.evaluation_listView);
        ModuleRowsEvaluationTest.waitFor(() -> listView.getAdapter().getCount() == 1);
        View item = listView.getAdapter().getView(0, null, listView);
        Assert.assertEquals("\u5f20\u5efa\u56fd", ((TextView)item.findViewById(R.id.name_textView)).getText().toString());
        Assert.assertEquals(0L, ((View)item.findViewById(R.id.unevaluation_textView)).getVisibility());
        ((View)item.findViewById(R.id.main)).performClick();
        Intent add = Shadows.shadowOf(list).getNextStartedActivity();
        Assert.assertEquals(AddEvaluation.class.getName(), add.getComponent().getClassName());
        AddEvaluation page = (AddEvaluation)Robolectric.buildActivity(AddEvaluation.class, add).setup().get();
        Assert.assertTrue(((TextView)page.findViewById(R.id.doctor_textView)).getText().toString().contains("\u5f20\u5efa\u56fd"));
        ((View)page.findViewById(R.id.submit_button)).performClick();
        Assert.assertEquals("\u8bf7\u9009\u62e9\u8bc4\u4ef7\u661f\u7ea7", ShadowToast.getTextOfLatestToast());
        ((RatingBar)page.findViewById(R.id.star_ratingBar)).setRating(4.0f);
        ((EditText)page.findViewById(R.id.comment_editText)).setText("\u8010\u5fc3\u7ec6\u81f4");
        ((View)page.findViewById(R.id.submit_button)).performClick();
        ModuleRowsEvaluationTest.waitFor(page::isFinishing);
        Assert.assertEquals("\u8bc4\u4ef7\u6210\u529f", ShadowToast.getTextOfLatestToast());
        AddEvaluation again = (AddEvaluation)Robolectric.buildActivity(AddEvaluation.class, add).setup().get();
        ((RatingBar)again.findViewById(R.id.star_ratingBar)).setRating(5.0f);
        ((View)again.findViewById(R.id.submit_button)).performClick();
        ModuleRowsEvaluationTest.waitFor(() -> "\u5df2\u7ecf\u8bc4\u4ef7\u8fc7".equals(ShadowToast.getTextOfLatestToast()));
        list = (MyEvaluation)Robolectric.buildActivity(MyEvaluation.class).setup().get();
        ListView done = (ListView)list.findViewById(R.id.evaluation_listView);
        ((View)list.findViewById(R.id.evaluationed_tab)).performClick();
        ModuleRowsEvaluationTest.waitFor(() -> done.getAdapter().getCount() == 1);
        View doneItem = done.getAdapter().getView(0, null, done);
        Assert.assertEquals("\u8010\u5fc3\u7ec6\u81f4", ((TextView)doneItem.findViewById(R.id.content_textView)).getText().toString());
        Assert.assertEquals(4.0f, ((RatingBar)doneItem.findViewById(R.id.ratingBar2)).getRating(), 0.0f);
    }
}

