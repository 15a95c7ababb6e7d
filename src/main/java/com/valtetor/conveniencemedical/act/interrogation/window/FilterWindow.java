/*
 * Shows filter choices in a drop-down popup that allows a single selection and reports that
 * selection to a listener when the popup closes. Construction only measures the screen, and the
 * popup itself is built on the first ShowDown call. A row click marks only that entry as selected,
 * refreshes the adapter and dismisses the popup. The dismiss handler then passes each selected
 * bean to setList and calls dismiss on the listener. The bean list is shared with
 * FilterWindowAdapter, so the flags set here are what the adapter renders.
 */
package com.valtetor.conveniencemedical.act.interrogation.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valtetor.conveniencemedical.act.interrogation.adapter.FilterWindowAdapter;
import com.valtetor.conveniencemedical.act.interrogation.bean.FilterBean;

import java.util.ArrayList;

import mobi.zendetro.cma.R;

public class FilterWindow {
	private LinearLayout layout;
	public ListView listView;
	public FilterWindowAdapter Adapter;
	private Context mContext;
	public PopupWindow mWindow;
	public View contentView;
	private int mWindowHeight;
	/**
	 * Must be set before the popup first closes, because the dismiss handler calls it without a
	 * null check.
	 */
	private OnListChangeListener listener;
	private ArrayList<FilterBean> list = new ArrayList<FilterBean>();
	private int type;

	public OnListChangeListener getListener() {
		return listener;
	}

	public void setListener(OnListChangeListener listener) {
		this.listener = listener;
	}

	public FilterWindow(Context mContext, ArrayList<FilterBean> list, int type) {
		super();
		this.mContext = mContext;
		this.list = list;
		this.type = type;
		init();
	}

	/**
	 * The context must be an Activity for this cast. The popup height is two thirds of the screen,
	 * for example 1920 pixels gives 1280.
	 */
	private void init() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		mWindowHeight = dm.heightPixels * 2 / 3;
	}

	public void initPopupWindow() {
		contentView = LayoutInflater.from(mContext).inflate(
				R.layout.filter_window_layout, null);
		mWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				mWindowHeight);
		listView = (ListView) contentView.findViewById(R.id.mListView);
		layout = (LinearLayout) contentView.findViewById(R.id.layout);
		// A tap on the layout area outside the list closes the popup, which then runs the dismiss
		// handler below.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWindow.dismiss();
			}
		});
		Adapter = new FilterWindowAdapter(mContext, list, type);
		listView.setAdapter(Adapter);
		// Focus lets the back key close the popup. On older platform versions a background
		// drawable is also needed before touches outside the popup dismiss it.
		mWindow.setFocusable(true);
		mWindow.setOutsideTouchable(true);
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// After a row click exactly one entry is selected, so setList runs once. If
				// nothing is selected, only dismiss is reported.
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).isSelected()) {
						listener.setList(list.get(i));
					}
				}
				listener.dismiss();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping position 2 of four entries leaves the flags false, false, true, false,
				// which clears any earlier choice.
				for (int i = 0; i < list.size(); i++) {
					if (i == position) {
						list.get(i).setSelected(true);
					} else {
						list.get(i).setSelected(false);
					}
				}
				upDate();
				mWindow.dismiss();
			}
		});

	}

	public void upDate() {
		if (Adapter != null)
			Adapter.notifyDataSetChanged();
	}

	/**
	 * The first call builds the popup. Later calls keep the existing instance, dismissing it if it
	 * is showing.
	 */
	public void PopupWindowInstance() {
		if (mWindow != null) {
			mWindow.dismiss();
		} else {
			initPopupWindow();
		}
	}

	public void ShowDown(View view) {
		PopupWindowInstance();
		// Anchors the popup directly under the given view with no offset.
		mWindow.showAsDropDown(view, 0, 0);
	}

	public interface OnListChangeListener {
		void setList(FilterBean bean);
		void dismiss();
	}
}
