/*
 * Wraps every screen in one shared frame. onCreate first installs base_layout with its title bar
 * and an empty content area, registers the activity with ActivityManage and with its two
 * receivers, then lets AutoInjecter supply the subclass layout. The overridden setContentView
 * inflates that layout into the content area before injecting fields. User broadcasts sent through
 * LocalBroadcastManager reach the doneLoginSuccess, doneQuitLogin and doneUpdateUserInfo hooks,
 * and system connectivity changes reach OnNetWorkListen. onDestroy undoes each registration and
 * closes the loading dialog, while the static userFilter, setButton and alertBuilder helpers are
 * shared with BaseFragment so both bases behave alike.
 */
package com.valtetor.conveniencemedical.act.base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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

import com.umeng.analytics.MobclickAgent;
import com.valtetor.conveniencemedical.util.LoadingUtil;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * Base of the app's screens: the shared title bar (base_layout) around the content layout,
 * the login/user broadcasts, network changes, the loading and alert dialogs.
 */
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
	/**
	 * Registered only with LocalBroadcastManager, so the three actions reach these hooks only when
	 * they are sent through that manager, not as a global broadcast.
	 */
	private final BroadcastReceiver userReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ACTION_LOGIN_SUCCESS.equals(action)) {
				doneLoginSuccess();
			} else if (ACTION_QUIT_LOGIN.equals(action)) {
				doneQuitLogin();
			} else if (ACTION_UPDATE_USER_INFO.equals(action)) {
				doneUpdateUserInfo();
			}
		}
	};
	/**
	 * Registered with the system, because CONNECTIVITY_ACTION is a system broadcast; it re-reads
	 * the connection state itself rather than reading the intent's extras.
	 */
	private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			OnNetWorkListen(isNetworkConnected());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls the superclass version on purpose: the override below inflates into contentLayout,
		// which is still null at this point.
		super.setContentView(R.layout.base_layout);
		baseTitleBar = findViewById(R.id.base_title_bar);
		leftButton = findViewById(R.id.base_left_btn);
		rightButton = findViewById(R.id.base_right_btn);
		titleText = findViewById(R.id.base_title);
		rightLayout = findViewById(R.id.base_right_layout);
		contentLayout = findViewById(R.id.base_content);
		ActivityManage.getInstance().addActivity(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(userReceiver, userFilter());
		registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// Runs before the subclass layout exists, so an OnNetWorkListen override sees null
		// injected views on this first call; subclasses such as MedicationRemindersActivity use
		// their injected views only after super.onCreate has returned.
		OnNetWorkListen(isNetworkConnected());
		// a subclass's @ContentLayout goes into base_content
		AutoInjecter.onCreate(this, new AutoInjecter.ViewContentor() {
			@Override
			public void setContentView(int resLayoutId) {
				BaseActivity.this.setContentView(resLayoutId);
			}
		});
	}

	/** The three user broadcasts; BaseFragment listens to them too. */
	static IntentFilter userFilter() {
		IntentFilter filter = new IntentFilter(ACTION_LOGIN_SUCCESS);
		filter.addAction(ACTION_QUIT_LOGIN);
		filter.addAction(ACTION_UPDATE_USER_INFO);
		return filter;
	}

	/** Puts the layout under the title bar and injects the subclass's @ViewInject fields. */
	@Override
	public void setContentView(int layoutResID) {
		// Clearing first makes a second call replace the previous content instead of stacking
		// layouts.
		contentLayout.removeAllViews();
		getLayoutInflater().inflate(layoutResID, contentLayout);
		// Lookups search the whole window, so views in the title bar are found as well as those in
		// the newly inflated layout.
		AutoInjecter.inject(this, BaseActivity.class, new AutoInjecter.ViewFinder() {
			@Override
			public View findViewById(int id) {
				return BaseActivity.this.findViewById(id);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Each receiver is removed through the mechanism that registered it: the local manager for
		// userReceiver, the activity itself for netReceiver.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(userReceiver);
		unregisterReceiver(netReceiver);
		ActivityManage.getInstance().removeActivity(this);
		// Closes a loading dialog that is still showing, so it is not left attached to a destroyed
		// activity.
		dismisProgressDialog();
		super.onDestroy();
	}

	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network, which counts as
		// disconnected here.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Called on create and on every connectivity change. */
	public void OnNetWorkListen(boolean isNetWork) {
	}

	protected void closeSoftKeyboard() {
		// Without a focused view there is no window token to hide the keyboard from, so nothing
		// happens.
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
		titleText.setText(title);
	}

	public void hideBaseTitle() {
		baseTitleBar.setVisibility(View.GONE);
	}

	/**
	 * For example, setleftButton(R.drawable.back, "", listener) shows the back icon with no text.
	 */
	public void setleftButton(int resId, String text, OnClickListener listener) {
		setButton(leftButton, resId, text, listener);
	}

	public void setRightButton(int resId, String text, OnClickListener listener) {
		setButton(rightButton, resId, text, listener);
	}

	public void setRightButton(String text, OnClickListener listener) {
		setButton(rightButton, 0, text, listener);
	}

	/** Shows a title-bar button; resId 0 keeps its background. */
	static void setButton(Button button, int resId, String text, OnClickListener listener) {
		if (resId != 0) {
			button.setBackgroundResource(resId);
		}
		button.setText(text);
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
	}

	public void setLeftBtnVisible(int visibility) {
		leftButton.setVisibility(visibility);
	}

	public void setRightBtnVisible(int visibility) {
		rightButton.setVisibility(visibility);
	}

	/**
	 * Replaces whatever is in the right-side slot, so only one custom view is shown there at a
	 * time.
	 */
	public void setTitleBarRightView(View view, LinearLayout.LayoutParams params) {
		rightLayout.removeAllViews();
		rightLayout.addView(view, params);
	}

	public void showProgressDialog(String msg, boolean cancelable) {
		// The LoadingUtil is created on first use and reused for every later call.
		if (loadingUtil == null) {
			loadingUtil = new LoadingUtil(this);
		}
		loadingUtil.showAlertDialog(msg);
	}

	public void dismisProgressDialog() {
		// Does nothing when no dialog was ever shown, which lets onDestroy call it
		// unconditionally.
		if (loadingUtil != null) {
			loadingUtil.cancelAlertDialog();
		}
	}

	public void showAlertDialog(int iconId, String title, String positive, DialogInterface.OnClickListener onPositive,
			String negative, DialogInterface.OnClickListener onNegative, String message) {
		// No cancelable flag is set here, so the builder's default applies.
		alertBuilder(this, iconId, title, message).setPositiveButton(positive, onPositive)
				.setNegativeButton(negative, onNegative).show();
	}

	public void showAlertDialog(int iconId, String title, String positive, DialogInterface.OnClickListener onPositive,
			String message, boolean cancelable) {
		// There is only a positive button; with cancelable false, the Back key does not dismiss
		// the dialog.
		alertBuilder(this, iconId, title, message).setPositiveButton(positive, onPositive).setCancelable(cancelable).show();
	}

	/** iconId 0 and an empty title are left out. */
	static AlertDialog.Builder alertBuilder(Context context, int iconId, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
		if (iconId != 0) {
			builder.setIcon(iconId);
		}
		if (title != null && title.length() > 0) {
			builder.setTitle(title);
		}
		return builder;
	}

	/** Counts an analytics event. */
	public void eventPlusOne(String eventId) {
		MobclickAgent.onEvent(this, eventId);
	}
}
