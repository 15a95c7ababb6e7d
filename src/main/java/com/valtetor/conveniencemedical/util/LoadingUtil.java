/*
 * Shows a cancelable loading dialog whose content is an inflated layout with a message text and a
 * progress bar spun by a rotation animation. The constructor inflates the view and builds an empty
 * AlertDialog once. showAlertDialog sets the text, shows the dialog, attaches the view and starts
 * the spin. cancelAlertDialog dismisses it and stops the spin.
 */
package com.valtetor.conveniencemedical.util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import mobi.zendetro.cma.R;

public class LoadingUtil {

	private Context context;
	private View myView;

	private ProgressBar progressBar1;

	private TextView lodingTxt;

	private AlertDialog alertDialog;

	public LoadingUtil(Context context) {
		super();
		this.context = context;
		myView=LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
		lodingTxt = (TextView) myView.findViewById(R.id.lodingTxt);
		progressBar1 = (ProgressBar) myView.findViewById(R.id.progressBar1);
		initView();

	}

	private void initView() {

		alertDialog = new AlertDialog.Builder(context).create();
	}

	/**
	 * 弹窗加载中的显示
	 * @param str  可传字符串
	 */
	public void showAlertDialog(String... str) {
		// Passing no strings, or more than one, leaves the previous text unchanged.
		if (str.length == 1) {// 如果传入一个字符串，表明传值
			lodingTxt.setText(str[0]);
		} 

		alertDialog.show();
		alertDialog.setContentView(myView);
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(true);
		// 加载的动画效果
		RotateAnimation an = new RotateAnimation(0.0f, 360.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);

		// Linear interpolation keeps the rotation speed constant instead of easing in and out.
		an.setInterpolator(new LinearInterpolator());

		// Repeats forever; each full turn about the centre takes 1500 ms.
		an.setRepeatCount(RotateAnimation.INFINITE);
		an.setDuration(1500);
		progressBar1.startAnimation(an);
		
	}

	public void cancelAlertDialog() {

		if (alertDialog != null) {
			alertDialog.dismiss();
			progressBar1.clearAnimation();
		} else {
			Log.e("tag", "dialog==null");
			Timer ti=new Timer();
			// Retries the dismissal once after 1000 ms through RemindTask.
			ti.schedule(new RemindTask(), 1000);

		}

	}

	/**
	 * Runs on the Timer's own thread, not the thread that scheduled it.
	 */
	class RemindTask extends TimerTask {

		@Override
		public void run() {
			Log.e("tag", "dismiss()");

			alertDialog.dismiss();
			progressBar1.clearAnimation();

		}
	}
}
