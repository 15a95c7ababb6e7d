/*
 * Draws a vertical picker of three rows: the current item at full opacity, with its neighbours
 * above and below at 0.4. Out-of-range neighbours are filled with the adapter's empty item. A
 * finger drag moves the selection one item per row height of travel. Each change clamps the index
 * and rebuilds all three child views. Scroll listeners hear once when the first step of a drag
 * happens and once when that finger lifts or the gesture is cancelled.
 */
package com.valtetor.conveniencemedical.views.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.valtetor.conveniencemedical.views.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮控件：竖直显示当前项和它上下各一项，上下拖动按项换位，松手时通知滚动监听。
 */
public class WheelView extends LinearLayout {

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
		setOrientation(VERTICAL);
		// Each row is 40 dp tall, for example 80 px at density 2.
		itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		// On an empty adapter, min(currentItem, -1) gives -1, and max(0, -1) brings the index back
		// to 0, so all three rows become empty items.
		currentItem = Math.max(0, Math.min(currentItem, viewAdapter.getItemsCount() - 1));
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// Without items there is nothing to clamp against, so the index is left unchanged.
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		currentItem = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		rebuild();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void rebuild() {
		removeAllViews();
		// With VISIBLE_ITEMS at 3, i runs from currentItem - 1 to currentItem + 1.
		for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
			View item = i >= 0 && i < viewAdapter.getItemsCount() ? viewAdapter.getItem(i, null, this)
					: viewAdapter.getEmptyItem(null, this);
			item.setAlpha(i == currentItem ? 1f : 0.4f);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are still consumed so that later move and up events keep arriving.
		if (viewAdapter == null) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				if (getParent() != null) {
					// This stops a scrolling parent from taking over the vertical drag.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// 手指每上移一项的高度，选中下一项
				int steps = (int) ((lastY - event.getY()) / itemHeight);
				if (steps != 0) {
					if (!scrolling) {
						scrolling = true;
						for (OnWheelScrollListener listener : scrollingListeners) {
							listener.onScrollingStarted(this);
						}
					}
					// Only the distance consumed by whole steps is removed, so the 10 px left over
					// in that example carries into the next move.
					lastY -= steps * itemHeight;
					setCurrentItem(currentItem + steps);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// onScrollingFinished fires only if a step started this drag, which keeps each
				// start paired with one finish.
				if (scrolling) {
					scrolling = false;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingFinished(this);
					}
				}
				break;
		}
		return true;
	}
}
