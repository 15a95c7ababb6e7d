/*
 * Mirrors BaseActivity for fragments. onCreateView inflates base_layout as the fragment's root
 * view, keeps the inflater, registers the user receiver once and lets AutoInjecter supply the
 * subclass layout, which setContentView inflates into the content area before injecting fields.
 * Views can only be looked up after onCreateView has set view, because findViewById searches that
 * root. The receiver stays registered across view re-creation and is removed in onDestroy, guarded
 * by receiverRegistered, while the button and dialog helpers reuse BaseActivity's static setButton
 * and alertBuilder.
 */
package com.valtetor.conveniencemedical.act.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valtetor.conveniencemedical.util.LoadingUtil;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * Base of the app's fragments: the same title bar, user broadcasts and dialogs as BaseActivity.
 */
public class BaseFragment extends Fragment {
	/**
	 * Root of the inflated base_layout; it is null until onCreateView runs, and findViewById
	 * depends on it.
	 */
	protected View view;
	protected boolean isVisible;
	protected LocalBroadcastManager broadcastManager;
	private View baseTitleBar;
	private Button leftButton;
	private Button rightButton;
	private TextView titleText;
	private FrameLayout contentLayout;
	/**
	 * Kept from onCreateView because setContentView runs later, through AutoInjecter, and receives
	 * no inflater.
	 */
	private LayoutInflater inflater;
	private LoadingUtil loadingUtil;
	/**
	 * Pairs the registration in onCreateView with the single unregistration in onDestroy.
	 */
	private boolean receiverRegistered;
	private final BroadcastReceiver userReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BaseActivity.ACTION_LOGIN_SUCCESS.equals(action)) {
				doneLoginSuccess();
			} else if (BaseActivity.ACTION_QUIT_LOGIN.equals(action)) {
				doneQuitLogin();
			} else if (BaseActivity.ACTION_UPDATE_USER_INFO.equals(action)) {
				doneUpdateUserInfo();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// attachToRoot is false because the framework adds the returned view to container itself.
		view = inflater.inflate(R.layout.base_layout, container, false);
		baseTitleBar = view.findViewById(R.id.base_title_bar);
		leftButton = view.findViewById(R.id.base_left_btn);
		rightButton = view.findViewById(R.id.base_right_btn);
		titleText = view.findViewById(R.id.base_title);
		contentLayout = view.findViewById(R.id.base_content);
		// registered once for the fragment's life (onCreateView runs again after a back stack return)
		if (!receiverRegistered) {
			broadcastManager = LocalBroadcastManager.getInstance(getActivity());
			broadcastManager.registerReceiver(userReceiver, BaseActivity.userFilter());
			receiverRegistered = true;
		}
		AutoInjecter.onCreate(this, new AutoInjecter.ViewContentor() {
			@Override
			public void setContentView(int resLayoutId) {
				BaseFragment.this.setContentView(resLayoutId);
			}
		});
		return view;
	}

	/** Puts the layout under the title bar and injects the subclass's @ViewInject fields. */
	public void setContentView(int layoutResID) {
		// Clearing first makes a repeated call replace the content instead of adding a second
		// layout.
		contentLayout.removeAllViews();
		inflater.inflate(layoutResID, contentLayout);
		// Lookups go through this fragment's findViewById, so only views inside its own
		// base_layout root are found, title bar included.
		AutoInjecter.inject(this, BaseFragment.class, new AutoInjecter.ViewFinder() {
			@Override
			public View findViewById(int id) {
				return BaseFragment.this.findViewById(id);
			}
		});
	}

	public View findViewById(int id) {
		return view.findViewById(id);
	}

	@Override
	public void onDestroy() {
		if (receiverRegistered) {
			// The same manager instance that registered the receiver removes it, and resetting the
			// flag keeps it in step with the registration.
			broadcastManager.unregisterReceiver(userReceiver);
			receiverRegistered = false;
		}
		dismisProgressDialog();
		super.onDestroy();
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

	public void setleftButton(int resId, String text, OnClickListener listener) {
		BaseActivity.setButton(leftButton, resId, text, listener);
	}

	public void setRightButton(int resId, String text, OnClickListener listener) {
		BaseActivity.setButton(rightButton, resId, text, listener);
	}

	public void setLeftBtnVisible(int visibility) {
		leftButton.setVisibility(visibility);
	}

	public void setRightBtnVisible(int visibility) {
		rightButton.setVisibility(visibility);
	}

	public void showProgressDialog(String msg, boolean cancelable) {
		if (loadingUtil == null) {
			// Built from the host activity on first use and reused afterwards.
			loadingUtil = new LoadingUtil(getActivity());
		}
		loadingUtil.showAlertDialog(msg);
	}

	public void dismisProgressDialog() {
		if (loadingUtil != null) {
			loadingUtil.cancelAlertDialog();
		}
	}

	public void showAlertDialog(int iconId, String title, String positive, DialogInterface.OnClickListener onPositive,
			String negative, DialogInterface.OnClickListener onNegative, String message) {
		// The host activity is the dialog's context; getActivity() returns null once the fragment
		// is detached, so this must be called while it is attached.
		BaseActivity.alertBuilder(getActivity(), iconId, title, message).setPositiveButton(positive, onPositive)
				.setNegativeButton(negative, onNegative).show();
	}

	/** Counts an analytics event. */
	public void eventPlusOne(String eventId) {
		MobclickAgent.onEvent(getActivity(), eventId);
	}
}
