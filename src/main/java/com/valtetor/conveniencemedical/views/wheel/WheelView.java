package com.valtetor.conveniencemedical.views.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import com.valtetor.conveniencemedical.views.wheel.OnWheelScrollListener;
import com.valtetor.conveniencemedical.views.wheel.adapter.WheelViewAdapter;
import java.util.ArrayList;
import java.util.List;

public class WheelView
extends LinearLayout {
    private static final int VISIBLE_ITEMS = 3;
    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final int itemHeight;
    private float lastY;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(1);
        this.itemHeight = (int)(40.0f * context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        this.currentItem = Math.max(0, Math.min(this.currentItem, viewAdapter.getItemsCount() - 1));
        this.rebuild();
    }

    public int getCurrentItem() {
        return this.currentItem;
    }

    public void setCurrentItem(int index) {
        if (this.viewAdapter == null || this.viewAdapter.getItemsCount() == 0) {
            return;
        }
        this.currentItem = Math.max(0, Math.min(index, this.viewAdapter.getItemsCount() - 1));
        this.rebuild();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        this.scrollingListeners.add(listener);
    }

    private void rebuild() {
        this.removeAllViews();
        for (int i = this.currentItem - 1; i <= this.currentItem + 1; ++i) {
            View item = i >= 0 && i < this.viewAdapter.getItemsCount() ? this.viewAdapter.getItem(i, null, this) : this.viewAdapter.getEmptyItem(null, this);
            item.setAlpha(i == this.currentItem ? 1.0f : 0.4f);
            this.addView(item, new LinearLayout.LayoutParams(-1, this.itemHeight));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.viewAdapter == null) {
            return true;
        }
        switch (event.getAction()) {
            case 0: {
                this.lastY = event.getY();
                if (this.getParent() == null) break;
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case 2: {
                int steps = (int)((this.lastY - event.getY()) / (float)this.itemHeight);
                if (steps == 0) break;
                if (!this.scrolling) {
                    this.scrolling = true;
                    for (OnWheelScrollListener listener : this.scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                this.lastY -= (float)(steps * this.itemHeight);
                this.setCurrentItem(this.currentItem + steps);
                break;
            }
            case 1: 
            case 3: {
                if (!this.scrolling) break;
                this.scrolling = false;
                for (OnWheelScrollListener listener : this.scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
                break;
            }
        }
        return true;
    }
}

