package com.valtetor.conveniencemedical.views.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout
extends ViewGroup {
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static int left(View v) {
        return v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams)v.getLayoutParams()).leftMargin : 0;
    }

    private static int right(View v) {
        return v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams)v.getLayoutParams()).rightMargin : 0;
    }

    private int arrange(int width, boolean layout2) {
        int x = this.getPaddingLeft();
        int y = this.getPaddingTop();
        int lineHeight = 0;
        int maxX = width - this.getPaddingRight();
        for (int i = 0; i < this.getChildCount(); ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == 8) continue;
            int w = FlowLayout.left(child) + child.getMeasuredWidth() + FlowLayout.right(child);
            if (x + w > maxX && x > this.getPaddingLeft()) {
                x = this.getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (layout2) {
                child.layout(x + FlowLayout.left(child), y, x + FlowLayout.left(child) + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
            x += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        return y + lineHeight + this.getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        this.measureChildren(View.MeasureSpec.makeMeasureSpec(width, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(0, 0));
        this.setMeasuredDimension(width, FlowLayout.resolveSize(this.arrange(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        this.arrange(r - l, true);
    }
}

