/*
 * A GridView whose items are reordered by long-press and drag, with the first cell fixed. A long
 * press records the dragged position. The touch handler then asks the adapter, which has to
 * implement DragGridBaseAdapter, to move the item and keep it hidden as the finger crosses other
 * cells.
 */
package com.valtetor.conveniencemedical.views.dragdropgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 长按格子后拖动排序的 GridView，第0格固定不动
 */
public class DragGridView extends GridView {
	private int mDragPosition = AdapterView.INVALID_POSITION;

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Rejects position 0 and INVALID_POSITION (-1), so the first cell is never
				// dragged.
				if (position <= 0) {
					return false;
				}
				mDragPosition = position;
				((DragGridBaseAdapter) getAdapter()).setHideItem(position);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mDragPosition == AdapterView.INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		DragGridBaseAdapter adapter = (DragGridBaseAdapter) getAdapter();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Off every cell this gives INVALID_POSITION, which the > 0 test skips, as it does
			// cell 0.
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position > 0 && position != mDragPosition) {
				adapter.reorderItems(mDragPosition, position);
				adapter.setHideItem(position);
				mDragPosition = position;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// -1 clears the hidden position.
			adapter.setHideItem(-1);
			mDragPosition = AdapterView.INVALID_POSITION;
			break;
		}
		// While a drag is active every event is consumed, so the grid neither scrolls nor clicks.
		return true;
	}
}
