/*
 * Captures the current activity's window at one eighth of its size and later sets that bitmap as
 * another activity's window background, where stretching it back to full size gives the blur. The
 * shared instance keeps the bitmap, alpha and filter colour between execute and setBackground, so
 * execute has to run first.
 */
package com.valtetor.conveniencemedical.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * 截取当前页面并模糊（缩小后再放大），作为下一个页面的背景
 */
public class BlurBehind {
	private static final int SCALE = 8;
	private static BlurBehind instance;
	private Bitmap blurred;
	private int alpha = 255;
	private int filterColor = -1;

	public static BlurBehind getInstance() {
		if (instance == null) {
			instance = new BlurBehind();
		}
		return instance;
	}

	public void execute(Activity activity, OnBlurCompleteListener listener) {
		View decor = activity.getWindow().getDecorView();
		// Example: a 1080x1920 decor gives a 135x240 bitmap. A view that has not been laid out yet
		// divides down to zero, and no bitmap is made.
		int width = decor.getWidth() / SCALE, height = decor.getHeight() / SCALE;
		blurred = null;
		if (width > 0 && height > 0) {
			blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(blurred);
			canvas.scale(1f / SCALE, 1f / SCALE);
			decor.draw(canvas);
		}
		// Called on both paths, even when no bitmap was made, and then setBackground does nothing.
		listener.onBlurComplete();
	}

	public BlurBehind withAlpha(int alpha) {
		this.alpha = alpha;
		return this;
	}

	public BlurBehind withFilterColor(int filterColor) {
		this.filterColor = filterColor;
		return this;
	}

	public void setBackground(Activity activity) {
		if (blurred != null) {
			BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), blurred);
			drawable.setAlpha(alpha);
			// -1 means no filter. As an int it is also opaque white, so that colour cannot be
			// applied.
			if (filterColor != -1) {
				drawable.setColorFilter(filterColor, PorterDuff.Mode.DST_ATOP);
			}
			activity.getWindow().setBackgroundDrawable(drawable);
		}
	}
}
