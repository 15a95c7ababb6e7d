package com.valtetor.conveniencemedical.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import com.valtetor.conveniencemedical.util.OnBlurCompleteListener;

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
        int width = decor.getWidth() / 8;
        int height = decor.getHeight() / 8;
        this.blurred = null;
        if (width > 0 && height > 0) {
            this.blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(this.blurred);
            canvas.scale(0.125f, 0.125f);
            decor.draw(canvas);
        }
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
        if (this.blurred != null) {
            BitmapDrawable drawable2 = new BitmapDrawable(activity.getResources(), this.blurred);
            drawable2.setAlpha(this.alpha);
            if (this.filterColor != -1) {
                drawable2.setColorFilter(this.filterColor, PorterDuff.Mode.DST_ATOP);
            }
            activity.getWindow().setBackgroundDrawable(drawable2);
        }
    }
}

