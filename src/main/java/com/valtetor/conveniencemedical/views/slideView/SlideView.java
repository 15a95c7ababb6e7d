/*
 * A row the user drags left to reveal a holderWidth-wide area on its right, by scrolling its
 * content. On release it snaps fully open past half that width and shut otherwise. A tap without a
 * drag closes an open row, or on a closed row is passed to the enclosing AdapterView as an item
 * click.
 */
package com.valtetor.conveniencemedical.views.slideView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * 列表行：左滑露出右侧宽 holderWidth 的按钮区，超过一半松手即展开，否则收起；不滑动的点击交给所在列表
 */
public class SlideView extends LinearLayout {
	/**
	 * 0 until setHolderWidth is called, and while it is 0 the row cannot open.
	 */
	private int holderWidth;
	private float downX, lastX;
	private boolean sliding;
	private final int touchSlop;

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setHolderWidth(int holderWidth) {
		this.holderWidth = holderWidth;
	}

	public void shrink() {
		scrollTo(0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen X, so positions do not shift with this view's own scroll.
			downX = lastX = ev.getRawX();
			sliding = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!sliding && Math.abs(ev.getRawX() - downX) > touchSlop) {
				sliding = true;
				// Stops the parent list from taking the rest of the gesture once the drag starts.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (sliding) {
				// Moving left increases the scroll, which is clamped to 0..holderWidth.
				scrollTo(Math.max(0, Math.min(holderWidth, getScrollX() + (int) (lastX - ev.getRawX()))), 0);
			}
			lastX = ev.getRawX();
			break;
		case MotionEvent.ACTION_UP:
			if (sliding) {
				// Example with holderWidth 200: a scroll of 120 snaps open to 200, and 80 snaps
				// shut.
				scrollTo(getScrollX() > holderWidth / 2 ? holderWidth : 0, 0);
			} else if (getScrollX() != 0) {
				shrink();
			} else {
				clickItem();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture keeps a fully open row open and closes a partly open one.
			if (getScrollX() < holderWidth) {
				shrink();
			}
			break;
		}
		// Always true so this view receives every event of the gesture.
		return true;
	}

	private void clickItem() {
		View row = this;
		ViewParent parent = getParent();
		// Climbs until it reaches an AdapterView, so row ends as that AdapterView's direct child.
		// With no AdapterView above, no click is sent.
		while (parent instanceof View && !(parent instanceof AdapterView)) {
			row = (View) parent;
			parent = parent.getParent();
		}
		if (parent instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) parent;
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		}
	}
}
