package com.valtetor.conveniencemedical.views.relativelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardListenRelativeLayout
extends RelativeLayout {
    private IOnKeyboardStateChangedListener listener;

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.listener != null && oldh != 0 && h != oldh) {
            this.listener.onKeyboardStateChanged(h < oldh ? -3 : -2);
        }
    }

    public static interface IOnKeyboardStateChangedListener {
        public void onKeyboardStateChanged(int var1);
    }
}

