/*
 * Tests the base classes on their own, without the rest of the app. Subclasses A and F inflate
 * loading_layout through @ContentLayout, inject lodingTxt through @ViewInject, and count the login
 * and quit-login callbacks the base classes make when local broadcasts arrive. The list test puts
 * PullRefreshAndSlideListView in A's content frame with a two-item ArrayAdapter and drives refresh
 * and load-more by hand. The db test round-trips a UserBean through DBHandler and checks MD5
 * against a fixed digest.
 */
package com.valtetor.conveniencemedical.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.base.util.MD5;
import com.valtetor.conveniencemedical.bean.UserBean;
import com.valtetor.conveniencemedical.util.DBHandler;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView.OnLoadMoreListener;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView.OnRefreshListener;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter.ContentLayout;
import mobi.zendetro.cma.util.AutoInjecter.ViewInject;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The base pieces on their own: BaseActivity/BaseFragment, the pull-refresh list, DBHandler, MD5. */
@RunWith(RobolectricTestRunner.class)
public class BasePiecesTest {
	@Test
	public void activity() {
		A a = Robolectric.buildActivity(A.class).setup().get();
		assertNotNull(a.txt);
		// net is set only through OnNetWorkListen, so true shows that the base class called it
		// with true during setup.
		assertTrue(a.net);
		a.setPageTitle("标题");
		assertEquals("标题", a.<TextView>findViewById(R.id.base_title).getText().toString());
		// A one-element array lets the anonymous listener change the count it captured.
		final int[] clicks = {0};
		a.setleftButton(0, "取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
				clicks[0]++;
			}
		});
		a.findViewById(R.id.base_left_btn).performClick();
		assertEquals(1, clicks[0]);
		LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent(BaseActivity.ACTION_LOGIN_SUCCESS));
		// LocalBroadcastManager delivers on the main looper, so the looper is idled before the
		// count is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, a.logins);
		a.showProgressDialog("加载", false);
		a.dismisProgressDialog();
		a.showAlertDialog(0, "提示", "是", null, "否", null, "消息");
		// Robolectric records each dialog shown, and getLatestDialog returns the alert just
		// created.
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		a.hideBaseTitle();
		assertEquals(View.GONE, a.findViewById(R.id.base_title_bar).getVisibility());
	}

	@Test
	public void fragment() {
		FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		F f = new F();
		// A plain FragmentActivity hosts the fragment, so BaseFragment's injection and receivers
		// are tested without a BaseActivity.
		act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		// Runs the commit now, so the fragment's view and its injected field exist before the
		// asserts.
		act.getSupportFragmentManager().executePendingTransactions();
		assertNotNull(f.txt);
		f.setPageTitle("我的");
		LocalBroadcastManager.getInstance(act).sendBroadcast(new Intent(BaseActivity.ACTION_QUIT_LOGIN));
		shadowOf(Looper.getMainLooper()).idle();
		// One quit broadcast gives one doneQuitLogin call.
		assertEquals(1, f.quits);
	}

	@Test
	public void list() {
		A a = Robolectric.buildActivity(A.class).setup().get();
		PullRefreshAndSlideListView lv = new PullRefreshAndSlideListView(a);
		a.<FrameLayout>findViewById(R.id.base_content).addView(lv);
		ArrayAdapter<String> ad = new ArrayAdapter<>(a, android.R.layout.simple_list_item_1);
		ad.add("x");
		ad.add("y");
		lv.setAdapter(ad);
		final int[] n = {0, 0};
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
		// upData starts a refresh and calls onRefresh once. The second call, made while that
		// refresh is still running, does not call it again, so the count stays 1.
		lv.upData();
		assertEquals(1, n[0]);
		lv.upData();
		assertEquals(1, n[0]);
		// Ending the refresh lets doPullRefresh start another one, which brings the count to 2.
		lv.onRefreshComplete();
		lv.doPullRefresh();
		assertEquals(2, n[0]);
		// The list's adapter adds one header row in front of the ArrayAdapter, so position 1 is x
		// and the header at 0 has no item.
		assertEquals("x", lv.getAdapter().getItem(1));
		assertNull(lv.getAdapter().getItem(0));
		// Turns the footer on. After the refresh completes and a layout, getCount is 4: header, x,
		// y, footer.
		lv.setCanLoadMore(true);
		lv.setAutoLoadMore(true);
		lv.onRefreshComplete();
		// Measured and laid out at 480x800 so the list creates its child views, with the footer as
		// the last child.
		lv.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 800);
		assertEquals(4, lv.getCount());
		((ViewGroup) lv.getChildAt(lv.getChildCount() - 1)).getChildAt(0).performClick();
		// Clicking the footer's first child calls onLoadMore once.
		assertEquals(1, n[1]);
		lv.onLoadMoreComplete();
	}

	@Test
	public void db() {
		// The digest is compared as a lowercase hex string.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.GetMD5Code("abc"));
		UserBean u = new UserBean();
		u.setUserId("u1");
		u.setNAME("张三");
		u.setSex(CmasGender.MALE);
		u.setToken("t");
		DBHandler db = DBHandler.getInstance(RuntimeEnvironment.getApplication());
		assertTrue(db.saveLoginUserInfo(u));
		u.setNAME("李四");
		// A second save with the same user id also returns true, and the later name is what is
		// read back.
		assertTrue(db.saveLoginUserInfo(u));
		UserBean r = db.getLoginUserInfo("u1");
		assertEquals("李四", r.getNAME());
		// The sex comes back as the same enum constant.
		assertEquals(CmasGender.MALE, r.getSex());
		// An unknown user id gives null, not an empty bean.
		assertNull(db.getLoginUserInfo("nobody"));
	}

	/**
	 * A and F share loading_layout because it holds the lodingTxt view both of them inject.
	 */
	@ContentLayout(R.layout.loading_layout)
	public static class A extends BaseActivity {
		@ViewInject(R.id.lodingTxt)
		TextView txt;
		int logins;
		/**
		 * Holds the last value passed to OnNetWorkListen, and stays false until the base class
		 * calls it.
		 */
		boolean net;

		@Override
		protected void doneLoginSuccess() {
			logins++;
		}

		@Override
		public void OnNetWorkListen(boolean n) {
			net = n;
		}
	}

	@ContentLayout(R.layout.loading_layout)
	public static class F extends BaseFragment {
		@ViewInject(R.id.lodingTxt)
		TextView txt;
		int quits;

		@Override
		protected void doneQuitLogin() {
			quits++;
		}
	}
}
