package com.valtetor.conveniencemedical.views.slideView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.LinearLayout;

public class SlideView
extends LinearLayout {
    private int holderWidth;
    private float downX;
    private float lastX;
    private boolean sliding;
    private final int touchSlop;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHolderWidth(int holderWidth) {
        this.holderWidth = holderWidth;
    }

    public void shrink() {
        this.scrollTo(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case 0: {
                this.downX = this.lastX = ev.getRawX();
                this.sliding = false;
                break;
            }
            case 2: {
                if (!this.sliding && Math.abs(ev.getRawX() - this.downX) > (float)this.touchSlop) {
                    this.sliding = true;
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (this.sliding) {
                    this.scrollTo(Math.max(0, Math.min(this.holderWidth, this.getScrollX() + (int)(this.lastX - ev.getRawX()))), 0);
                }
                this.lastX = ev.getRawX();
                break;
            }
            case 1: {
                if (this.sliding) {
                    this.scrollTo(this.getScrollX() > this.holderWidth / 2 ? this.holderWidth : 0, 0);
                    break;
                }
                if (this.getScrollX() != 0) {
                    this.shrink();
                    break;
                }
                this.clickItem();
                break;
            }
            case 3: {
                if (this.getScrollX() >= this.holderWidth) break;
                this.shrink();
            }
        }
        return true;
    }

    private void clickItem() {
        View row = this;
        ViewParent parent = this.getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View)((Object)parent);
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView list = (AdapterView)parent;
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
    }
}

