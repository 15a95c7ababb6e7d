package com.valtetor.conveniencemedical.util;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class MrAnimation {
	public static void addDownAnimation(View view) {
		TranslateAnimation an = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, -1.0F, 1, 0.0F);
		an.setDuration(300L);
		view.startAnimation(an);
	}

	public static void addZoomAnimation(View view) {
		ScaleAnimation an = new ScaleAnimation(1.0F, 1.3F, 1.0F, 1.3F, 1, 0.5F, 1, 0.5F);
		an.setDuration(200L);
		an.setRepeatCount(1);
		an.setRepeatMode(2);
		view.startAnimation(an);
	}

	public static void addRotateAnimation(View view) {
		RotateAnimation an = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
		an.setDuration(400L);
		view.startAnimation(an);
	}
}
