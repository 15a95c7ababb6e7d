package com.valtetor.conveniencemedical.act.base;

import mobi.zendetro.cma.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.umeng.analytics.MobclickAgent;
import com.valtetor.conveniencemedical.util.LoadingUtil;
import mobi.zendetro.cma.util.AutoInjecter;

public class BaseFragment extends Fragment {
	protected View view;
	protected boolean isVisible;
	protected LocalBroadcastManager broadcastManager;
	private View baseTitleBar;
	private Button leftButton;
	private Button rightButton;
	private TextView titleText;
	private FrameLayout contentLayout;
	private LayoutInflater inflater;
	private LoadingUtil loadingUtil;
	private boolean receiverRegistered;
	private final BroadcastReceiver userReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("broadcast_login_success".equals(action)) {
				BaseFragment.this.doneLoginSuccess();
			} else if ("broadcast_quit_login".equals(action)) {
				BaseFragment.this.doneQuitLogin();
			} else if ("broadcast_update_user_info".equals(action)) {
				BaseFragment.this.doneUpdateUserInfo();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.view = inflater.inflate(R.layout.base_layout, container, false);
		this.baseTitleBar = this.view.findViewById(R.id.base_title_bar);
		this.leftButton = this.view.findViewById(R.id.base_left_btn);
		this.rightButton = this.view.findViewById(R.id.base_right_btn);
		this.titleText = this.view.findViewById(R.id.base_title);
		this.contentLayout = this.view.findViewById(R.id.base_content);
		if (!this.receiverRegistered) {
			this.broadcastManager = LocalBroadcastManager.getInstance(this.getActivity());
			this.broadcastManager.registerReceiver(this.userReceiver, BaseActivity.userFilter());
			this.receiverRegistered = true;
		}

		AutoInjecter.onCreate(this, new AutoInjecter.ViewContentor() {
			@Override
			public void setContentView(int resLayoutId) {
				BaseFragment.this.setContentView(resLayoutId);
			}
		});
		return this.view;
	}

	public void setContentView(int layoutResID) {
		this.contentLayout.removeAllViews();
		this.inflater.inflate(layoutResID, this.contentLayout);
		AutoInjecter.inject(this, BaseFragment.class, new AutoInjecter.ViewFinder() {
			@Override
			public View findViewById(int id) {
				return BaseFragment.this.findViewById(id);
			}
		});
	}

	public View findViewById(int id) {
		return this.view.findViewById(id);
	}

	@Override
	public void onDestroy() {
		if (this.receiverRegistered) {
			this.broadcastManager.unregisterReceiver(this.userReceiver);
			this.receiverRegistered = false;
		}

		this.dismisProgressDialog();
		super.onDestroy();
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
		BaseActivity.setButton(this.leftButton, resId, text, listener);
	}

	public void setRightButton(int resId, String text, OnClickListener listener) {
		BaseActivity.setButton(this.rightButton, resId, text, listener);
	}

	public void setLeftBtnVisible(int visibility) {
		this.leftButton.setVisibility(visibility);
	}

	public void setRightBtnVisible(int visibility) {
		this.rightButton.setVisibility(visibility);
	}

	public void showProgressDialog(String msg, boolean cancelable) {
		if (this.loadingUtil == null) {
			this.loadingUtil = new LoadingUtil(this.getActivity());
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
		BaseActivity.alertBuilder(this.getActivity(), iconId, title, message).setPositiveButton(positive, onPositive).setNegativeButton(negative, onNegative).show();
	}

	public void eventPlusOne(String eventId) {
		MobclickAgent.onEvent(this.getActivity(), eventId);
	}
}
