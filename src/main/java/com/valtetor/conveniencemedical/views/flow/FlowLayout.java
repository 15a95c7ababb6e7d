/*
 * Lays children out left to right and wraps to a new row when the next one would pass the right
 * padding. One pass, arrange, serves both measuring, where it only returns the height, and layout,
 * where it also places each child.
 */
package com.valtetor.conveniencemedical.views.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子控件从左到右排列，放不下时换行
 */
public class FlowLayout extends ViewGroup {

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private static int left(View v) {
		return v.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) v.getLayoutParams()).leftMargin : 0;
	}

	private static int right(View v) {
		return v.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) v.getLayoutParams()).rightMargin : 0;
	}

	/** 排列子控件；layout 为 false 时只计算高度 */
	private int arrange(int width, boolean layout) {
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
		int maxX = width - getPaddingRight();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			int w = left(child) + child.getMeasuredWidth() + right(child);
			// The x > left-padding test keeps a child wider than the row on its own row instead of
			// leaving an empty row above it. Example: at width 300, three children 120 wide fit
			// two per row, since 240 + 120 = 360 > 300 wraps the third.
			if (x + w > maxX && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += lineHeight;
				lineHeight = 0;
			}
			if (layout) {
				child.layout(x + left(child), y, x + left(child) + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			}
			x += w;
			// Row height is the tallest child's measured height. Vertical margins are not added.
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		// Example: rows 50 and 30 high with no padding give 80.
		return y + lineHeight + getPaddingBottom();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Children may take up to the full width and any height.
		measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setMeasuredDimension(width, resolveSize(arrange(width, false), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Passes this view's width. Child coordinates are relative to this view.
		arrange(r - l, true);
	}
}
