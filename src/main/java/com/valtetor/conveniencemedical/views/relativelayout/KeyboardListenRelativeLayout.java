/*
 * Tells an optional listener whether its height shrank (-3), read as the soft keyboard opening, or
 * grew (-2), read as it closing.
 */
package com.valtetor.conveniencemedical.views.relativelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根据高度变化判断软键盘弹出(-3)或收起(-2)
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {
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
		// oldh 0 is the first size pass, so that one is not reported. Width-only changes are
		// ignored too.
		if (listener != null && oldh != 0 && h != oldh) {
			listener.onKeyboardStateChanged(h < oldh ? -3 : -2);
		}
	}

	public interface IOnKeyboardStateChangedListener {
		public void onKeyboardStateChanged(int state);
	}
}
