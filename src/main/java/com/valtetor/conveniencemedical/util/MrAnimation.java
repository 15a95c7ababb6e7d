/*
 * Static helpers that start a one-off animation on the given view.
 */
package com.valtetor.conveniencemedical.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Short view animations: drop in from above, zoom out and back, one turn.
 */
public class MrAnimation {
	public static void addDownAnimation(View view) {
		// Y runs from -1 to 0 of the view's own height, so the view slides down from one height
		// above its place over 300 ms.
		TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
		an.setDuration(300);
		view.startAnimation(an);
	}

	public static void addZoomAnimation(View view) {
		// Grows to 130% around the centre for 200 ms, then one REVERSE repeat shrinks it back, 400
		// ms in all.
		ScaleAnimation an = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		an.setDuration(200);
		an.setRepeatCount(1);
		an.setRepeatMode(Animation.REVERSE);
		view.startAnimation(an);
	}

	public static void addRotateAnimation(View view) {
		// One full turn about the centre in 400 ms.
		RotateAnimation an = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		an.setDuration(400);
		view.startAnimation(an);
	}
}
