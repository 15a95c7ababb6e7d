package com.valtetor.conveniencemedical.act.interrogation.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLayout
extends LinearLayout {
    private OnResizeListener mListener;

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener l) {
        this.mListener = l;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.mListener != null) {
            this.mListener.OnResize(w, h, oldw, oldh);
        }
    }

    public static interface OnResizeListener {
        public void OnResize(int var1, int var2, int var3, int var4);
    }
}

