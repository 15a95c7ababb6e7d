package com.valtetor.conveniencemedical.base;

import mobi.zendetro.cma.R;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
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
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView.OnLoadMoreListener;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView.OnRefreshListener;
import mobi.zendetro.cma.util.AutoInjecter.ContentLayout;
import mobi.zendetro.cma.util.AutoInjecter.ViewInject;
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

@RunWith(RobolectricTestRunner.class)
public class BasePiecesTest {
	@Test
	public void activity() {
		BasePiecesTest.A a = Robolectric.buildActivity(BasePiecesTest.A.class).setup().get();
		Assert.assertNotNull(a.txt);
		Assert.assertTrue(a.net);
		a.setPageTitle("标题");
		Assert.assertEquals("标题", a.<TextView>findViewById(R.id.base_title).getText().toString());
		final int[] clicks = new int[]{0};
		a.setleftButton(0, "取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
				clicks[0]++;
			}
		});
		a.<View>findViewById(R.id.base_left_btn).performClick();
		Assert.assertEquals(1L, (long)clicks[0]);
		LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("broadcast_login_success"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Assert.assertEquals(1L, (long)a.logins);
		a.showProgressDialog("加载", false);
		a.dismisProgressDialog();
		a.showAlertDialog(0, "提示", "是", null, "否", null, "消息");
		AlertDialog d = (AlertDialog)ShadowDialog.getLatestDialog();
		Assert.assertTrue(d.isShowing());
		a.hideBaseTitle();
		Assert.assertEquals(8L, (long)a.<View>findViewById(R.id.base_title_bar).getVisibility());
	}

	@Test
	public void fragment() {
		FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		BasePiecesTest.F f = new BasePiecesTest.F();
		act.getSupportFragmentManager().beginTransaction().add(16908290, f).commit();
		act.getSupportFragmentManager().executePendingTransactions();
		Assert.assertNotNull(f.txt);
		f.setPageTitle("我的");
		LocalBroadcastManager.getInstance(act).sendBroadcast(new Intent("broadcast_quit_login"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Assert.assertEquals(1L, (long)f.quits);
	}

	@Test
	public void list() {
		BasePiecesTest.A a = Robolectric.buildActivity(BasePiecesTest.A.class).setup().get();
		PullRefreshAndSlideListView lv = new PullRefreshAndSlideListView(a);
		a.<FrameLayout>findViewById(R.id.base_content).addView(lv);
		ArrayAdapter<String> ad = new ArrayAdapter<>(a, 17367043);
		ad.add("x");
		ad.add("y");
		lv.setAdapter(ad);
		final int[] n = new int[]{0, 0};
		lv.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				n[0]++;
			}
		});
		lv.setOnLoadListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				n[1]++;
			}
		});
		lv.upData();
		Assert.assertEquals(1L, (long)n[0]);
		lv.upData();
		Assert.assertEquals(1L, (long)n[0]);
		lv.onRefreshComplete();
		lv.doPullRefresh();
		Assert.assertEquals(2L, (long)n[0]);
		Assert.assertEquals("x", lv.getAdapter().getItem(1));
		Assert.assertNull(lv.getAdapter().getItem(0));
		lv.setCanLoadMore(true);
		lv.setAutoLoadMore(true);
		lv.onRefreshComplete();
		lv.measure(MeasureSpec.makeMeasureSpec(480, 1073741824), MeasureSpec.makeMeasureSpec(800, 1073741824));
		lv.layout(0, 0, 480, 800);
		Assert.assertEquals(4L, (long)lv.getCount());
		((ViewGroup)lv.getChildAt(lv.getChildCount() - 1)).getChildAt(0).performClick();
		Assert.assertEquals(1L, (long)n[1]);
		lv.onLoadMoreComplete();
	}

	@Test
	public void db() {
		Assert.assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.GetMD5Code("abc"));
		UserBean u = new UserBean();
		u.setUserId("u1");
		u.setNAME("张三");
		u.setSex(CmasGender.MALE);
		u.setToken("t");
		DBHandler db = DBHandler.getInstance(RuntimeEnvironment.getApplication());
		Assert.assertTrue(db.saveLoginUserInfo(u));
		u.setNAME("李四");
		Assert.assertTrue(db.saveLoginUserInfo(u));
		UserBean r = db.getLoginUserInfo("u1");
		Assert.assertEquals("李四", r.getNAME());
		Assert.assertEquals(CmasGender.MALE, r.getSex());
		Assert.assertNull(db.getLoginUserInfo("nobody"));
		Assert.assertTrue(Connector.getDatabase().isOpen());
		Assert.assertTrue(new PayTask(null).pay("o").contains("6001"));
	}

	@ContentLayout(R.layout.loading_layout)
	public static class A extends BaseActivity {
		@ViewInject(R.id.lodingTxt)
		TextView txt;
		int logins;
		boolean net;

		@Override
		protected void doneLoginSuccess() {
			this.logins++;
		}

		@Override
		public void OnNetWorkListen(boolean n) {
			this.net = n;
		}
	}

	@ContentLayout(R.layout.loading_layout)
	public static class F extends BaseFragment {
		@ViewInject(R.id.lodingTxt)
		TextView txt;
		int quits;

		@Override
		protected void doneQuitLogin() {
			this.quits++;
		}
	}
}
