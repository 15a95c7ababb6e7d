package com.valtetor.conveniencemedical.act.base;

import mobi.zendetro.cma.R;

import android.app.AlertDialog.Builder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.LinearLayout.LayoutParams;
import com.umeng.analytics.MobclickAgent;
import com.valtetor.conveniencemedical.util.LoadingUtil;
import mobi.zendetro.cma.util.AutoInjecter;

public class BaseActivity extends FragmentActivity {
	public static final String ACTION_LOGIN_SUCCESS = "broadcast_login_success";
	public static final String ACTION_QUIT_LOGIN = "broadcast_quit_login";
	public static final String ACTION_UPDATE_USER_INFO = "broadcast_update_user_info";
	private View baseTitleBar;
	private Button leftButton;
	private Button rightButton;
	private TextView titleText;
	private LinearLayout rightLayout;
	private FrameLayout contentLayout;
	private LoadingUtil loadingUtil;
	private final BroadcastReceiver userReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("broadcast_login_success".equals(action)) {
				BaseActivity.this.doneLoginSuccess();
			} else if ("broadcast_quit_login".equals(action)) {
				BaseActivity.this.doneQuitLogin();
			} else if ("broadcast_update_user_info".equals(action)) {
				BaseActivity.this.doneUpdateUserInfo();
			}
		}
	};
	private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			BaseActivity.this.OnNetWorkListen(BaseActivity.this.isNetworkConnected());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.base_layout);
		this.baseTitleBar = this.findViewById(R.id.base_title_bar);
		this.leftButton = this.findViewById(R.id.base_left_btn);
		this.rightButton = this.findViewById(R.id.base_right_btn);
		this.titleText = this.findViewById(R.id.base_title);
		this.rightLayout = this.findViewById(R.id.base_right_layout);
		this.contentLayout = this.findViewById(R.id.base_content);
		ActivityManage.getInstance().addActivity(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(this.userReceiver, userFilter());
		this.registerReceiver(this.netReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		this.OnNetWorkListen(this.isNetworkConnected());
		AutoInjecter.onCreate(this, new AutoInjecter.ViewContentor() {
			@Override
			public void setContentView(int resLayoutId) {
				BaseActivity.this.setContentView(resLayoutId);
			}
		});
	}

	static IntentFilter userFilter() {
		IntentFilter filter = new IntentFilter("broadcast_login_success");
		filter.addAction("broadcast_quit_login");
		filter.addAction("broadcast_update_user_info");
		return filter;
	}

	@Override
	public void setContentView(int layoutResID) {
		this.contentLayout.removeAllViews();
		this.getLayoutInflater().inflate(layoutResID, this.contentLayout);
		AutoInjecter.inject(this, BaseActivity.class, new AutoInjecter.ViewFinder() {
			@Override
			public View findViewById(int id) {
				return BaseActivity.this.findViewById(id);
			}
		});
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(this.userReceiver);
		this.unregisterReceiver(this.netReceiver);
		ActivityManage.getInstance().removeActivity(this);
		this.dismisProgressDialog();
		super.onDestroy();
	}

	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void OnNetWorkListen(boolean isNetWork) {
	}

	protected void closeSoftKeyboard() {
		View focus = this.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	protected void doneLoginSuccess() {
	}

	protected void doneQuitLogin() {
	}

	protected void doneUpdateUserInfo() {
	}

	public void setPageTitle(String title) {
		this.titleText.setText(title);
	}

	public void hideBaseTitle() {
		this.baseTitleBar.setVisibility(View.GONE);
	}

	public void setleftButton(int resId, String text, OnClickListener listener) {
		setButton(this.leftButton, resId, text, listener);
	}

	public void setRightButton(int resId, String text, OnClickListener listener) {
		setButton(this.rightButton, resId, text, listener);
	}

	public void setRightButton(String text, OnClickListener listener) {
		setButton(this.rightButton, 0, text, listener);
	}

	static void setButton(Button button, int resId, String text, OnClickListener listener) {
		if (resId != 0) {
			button.setBackgroundResource(resId);
		}

		button.setText(text);
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
	}

	public void setLeftBtnVisible(int visibility) {
		this.leftButton.setVisibility(visibility);
	}

	public void setRightBtnVisible(int visibility) {
		this.rightButton.setVisibility(visibility);
	}

	public void setTitleBarRightView(View view, LayoutParams params) {
		this.rightLayout.removeAllViews();
		this.rightLayout.addView(view, params);
	}

	public void showProgressDialog(String msg, boolean cancelable) {
		if (this.loadingUtil == null) {
			this.loadingUtil = new LoadingUtil(this);
		}

		this.loadingUtil.showAlertDialog(msg);
	}

	public void dismisProgressDialog() {
		if (this.loadingUtil != null) {
			this.loadingUtil.cancelAlertDialog();
		}
	}

	public void showAlertDialog(
		int iconId,
		String title,
		String positive,
		android.content.DialogInterface.OnClickListener onPositive,
		String negative,
		android.content.DialogInterface.OnClickListener onNegative,
		String message
	) {
		alertBuilder(this, iconId, title, message).setPositiveButton(positive, onPositive).setNegativeButton(negative, onNegative).show();
	}

	public void showAlertDialog(
		int iconId, String title, String positive, android.content.DialogInterface.OnClickListener onPositive, String message, boolean cancelable
	) {
		alertBuilder(this, iconId, title, message).setPositiveButton(positive, onPositive).setCancelable(cancelable).show();
	}

	static Builder alertBuilder(Context context, int iconId, String title, String message) {
		Builder builder = new Builder(context).setMessage(message);
		if (iconId != 0) {
			builder.setIcon(iconId);
		}

		if (title != null && title.length() > 0) {
			builder.setTitle(title);
		}

		return builder;
	}

	public void eventPlusOne(String eventId) {
		MobclickAgent.onEvent(this, eventId);
	}
}
