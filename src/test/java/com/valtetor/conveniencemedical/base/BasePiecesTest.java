package com.valtetor.conveniencemedical.base;

import mobi.zendetro.cma.R;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.base.util.MD5;
import com.valtetor.conveniencemedical.bean.UserBean;
import com.valtetor.conveniencemedical.util.DBHandler;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.tablemanager.Connector;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(value=RobolectricTestRunner.class)
public class BasePiecesTest {
    @Test
    public void activity() {
        A a = (A)Robolectric.buildActivity(A.class).setup().get();
        Assert.assertNotNull(a.txt);
        Assert.assertTrue(a.net);
        a.setPageTitle("\u6807\u9898");
        Assert.assertEquals("\u6807\u9898", ((TextView)a.findViewById(R.id.base_title)).getText().toString());
        final int[] clicks = new int[]{0};
        a.setleftButton(0, "\u53d6\u6d88", new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                clicks[0] = clicks[0] + 1;
            }
        });
        ((View)a.findViewById(R.id.base_left_btn)).performClick();
        Assert.assertEquals(1L, clicks[0]);
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("broadcast_login_success"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Assert.assertEquals(1L, a.logins);
        a.showProgressDialog("\u52a0\u8f7d", false);
        a.dismisProgressDialog();
        a.showAlertDialog(0, "\u63d0\u793a", "\u662f", null, "\u5426", null, "\u6d88\u606f");
        AlertDialog d = (AlertDialog)ShadowDialog.getLatestDialog();
        Assert.assertTrue(d.isShowing());
        a.hideBaseTitle();
        Assert.assertEquals(8L, ((View)a.findViewById(R.id.base_title_bar)).getVisibility());
    }

    @Test
    public void fragment() {
        FragmentActivity act = (FragmentActivity)Robolectric.buildActivity(FragmentActivity.class).setup().get();
        F f = new F();
        act.getSupportFragmentManager().beginTransaction().add(0x1020002, f).commit();
        act.getSupportFragmentManager().executePendingTransactions();
        Assert.assertNotNull(f.txt);
        f.setPageTitle("\u6211\u7684");
        LocalBroadcastManager.getInstance(act).sendBroadcast(new Intent("broadcast_quit_login"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Assert.assertEquals(1L, f.quits);
    }

    @Test
    public void list() {
        A a = (A)Robolectric.buildActivity(A.class).setup().get();
        PullRefreshAndSlideListView lv = new PullRefreshAndSlideListView(a);
        ((FrameLayout)a.findViewById(R.id.base_content)).addView(lv);
        ArrayAdapter<String> ad = new ArrayAdapter<String>(a, 17367043);
        ad.add("x");
        ad.add("y");
        lv.setAdapter(ad);
        final int[] n = new int[]{0, 0};
        lv.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener(){

            @Override
            public void onRefresh() {
                n[0] = n[0] + 1;
            }
        });
        lv.setOnLoadListener(new PullRefreshAndSlideListView.OnLoadMoreListener(){

            @Override
            public void onLoadMore() {
                n[1] = n[1] + 1;
            }
        });
        lv.upData();
        Assert.assertEquals(1L, n[0]);
        lv.upData();
        Assert.assertEquals(1L, n[0]);
        lv.onRefreshComplete();
        lv.doPullRefresh();
        Assert.assertEquals(2L, n[0]);
        Assert.assertEquals("x", lv.getAdapter().getItem(1));
        Assert.assertNull(lv.getAdapter().getItem(0));
        lv.setCanLoadMore(true);
        lv.setAutoLoadMore(true);
        lv.onRefreshComplete();
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, 0x40000000), View.MeasureSpec.makeMeasureSpec(800, 0x40000000));
        lv.layout(0, 0, 480, 800);
        Assert.assertEquals(4L, lv.getCount());
        ((ViewGroup)lv.getChildAt(lv.getChildCount() - 1)).getChildAt(0).performClick();
        Assert.assertEquals(1L, n[1]);
        lv.onLoadMoreComplete();
    }

    @Test
    public void db() {
        Assert.assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.GetMD5Code("abc"));
        UserBean u = new UserBean();
        u.setUserId("u1");
        u.setNAME("\u5f20\u4e09");
        u.setSex(CmasGender.MALE);
        u.setToken("t");
        DBHandler db = DBHandler.getInstance(RuntimeEnvironment.getApplication());
        Assert.assertTrue(db.saveLoginUserInfo(u));
        u.setNAME("\u674e\u56db");
        Assert.assertTrue(db.saveLoginUserInfo(u));
        UserBean r = db.getLoginUserInfo("u1");
        Assert.assertEquals("\u674e\u56db", r.getNAME());
        Assert.assertEquals((Object)CmasGender.MALE, (Object)r.getSex());
        Assert.assertNull(db.getLoginUserInfo("nobody"));
        Assert.assertTrue(Connector.getDatabase().isOpen());
        Assert.assertTrue(new PayTask(null).pay("o").contains("6001"));
    }

    @AutoInjecter.ContentLayout(value=R.layout.loading_layout)
    public static class A
    extends BaseActivity {
        @AutoInjecter.ViewInject(value=R.id.lodingTxt)
        TextView txt;
        int logins;
        boolean net;

        @Override
        protected void doneLoginSuccess() {
            ++this.logins;
        }

        @Override
        public void OnNetWorkListen(boolean n) {
            this.net = n;
        }
    }

    @AutoInjecter.ContentLayout(value=R.layout.loading_layout)
    public static class F
    extends BaseFragment {
        @AutoInjecter.ViewInject(value=R.id.lodingTxt)
        TextView txt;
        int quits;

        @Override
        protected void doneQuitLogin() {
            ++this.quits;
        }
    }
}

