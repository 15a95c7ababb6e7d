/*
 * A drop-down popup that lists tabs in a DragGridView backed by SortAdapter. Picking a tab makes
 * it the only selected entry and closes the popup. Each dismissal passes the adapter's tab_status
 * list to the listener, so the listener must be set before the first dismiss. ShowDown builds the
 * popup the first time it is called. Later calls dismiss the existing popup, show it again under
 * the anchor, and replay the drop-down animation.
 */
package com.valtetor.conveniencemedical.views.popuwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter.SortAdapter;
import com.valtetor.conveniencemedical.bean.MediaclTabBean;
import com.valtetor.conveniencemedical.util.MrAnimation;
import com.valtetor.conveniencemedical.views.dragdropgrid.DragGridView;

import java.util.ArrayList;

import mobi.zendetro.cma.R;

public class SortTabWindow {
	private Context mContext;
	public PopupWindow mSortTabWindow;
	public DragGridView gridView;
	public SortAdapter mSortAdapter;
	public View popupView;
	private OnListChangeListener listener;
	private ArrayList<MediaclTabBean> tab_list = new ArrayList<MediaclTabBean>();

	public SortTabWindow(Context mContext, ArrayList<MediaclTabBean> tab_list) {
		super();
		this.mContext = mContext;
		this.tab_list = tab_list;
		init();
	}

	public OnListChangeListener getListener() {
		return listener;
	}

	public void setListener(OnListChangeListener listener) {
		this.listener = listener;
	}

	private void init() {

	}

	public void initPopupWindow() {
		popupView = LayoutInflater.from(mContext).inflate(R.layout.sort_tab_window, null);
		mSortTabWindow = new PopupWindow(popupView, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// UNSPECIFIED specs let popupView measure its natural size before the popup is shown.
		popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		gridView = (DragGridView) popupView.findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(0));
		mSortAdapter = new SortAdapter(mContext, tab_list);
		gridView.setAdapter(mSortAdapter);
		
		mSortTabWindow.setFocusable(true);
		mSortTabWindow.setOutsideTouchable(true);
		// Together with setFocusable and setOutsideTouchable, a non-null background lets outside
		// taps and the back key dismiss the popup.
		mSortTabWindow.setBackgroundDrawable(new BitmapDrawable());
		mSortTabWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Passes the adapter's tab_status list, with the selection flags set by the click
				// handlers below.
				listener.setList(mSortAdapter.tab_status);
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// For example, with 4 tabs and position 2, entries 0, 1 and 3 become unselected
				// and entry 2 selected, so exactly one entry is selected.
				for (int i = 0; i < mSortAdapter.tab_status.size(); i++) {
					if (i == position) {
						mSortAdapter.tab_status.get(position).setIsSelected(true);
					} else {
						mSortAdapter.tab_status.get(i).setIsSelected(false);
					}
				}
				mSortTabWindow.dismiss();
			}
		});
		// Same single-selection logic as the grid handler above, but for clicks that the adapter
		// reports through its own listener.
		mSortAdapter.setOnItemClickListener(new SortAdapter.ItemClickListener() {
			@Override
			public void onClickItem(int position) {
				
				
				for (int i = 0; i < mSortAdapter.tab_status.size(); i++) {
					if (i == position) {
						mSortAdapter.tab_status.get(position).setIsSelected(true);
					} else {
						mSortAdapter.tab_status.get(i).setIsSelected(false);
					}
				}
				mSortTabWindow.dismiss();
			}
		});

	}

	/**
	 * An existing popup is dismissed, which fires the dismiss listener, and is then reused rather
	 * than rebuilt; a new popup is built only the first time.
	 */
	public void PopupWindowInstance() {

		if (mSortTabWindow != null) {
			mSortTabWindow.dismiss();
		} else {
			initPopupWindow();
		}

	}

	public void play() {
		// popupView exists only after initPopupWindow, so this must follow PopupWindowInstance.
		MrAnimation.addDownAnimation(popupView);
	}

	// 弹出向下动画
	public void ShowDown(View view) {
		PopupWindowInstance();
		// The popup opens directly below the anchor view.
		mSortTabWindow.showAsDropDown(view);
		play();
	}

	public interface OnListChangeListener {
		public void setList(ArrayList<MediaclTabBean> list);
	}

}
