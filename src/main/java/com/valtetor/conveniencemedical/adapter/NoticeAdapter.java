/*
 * Shows article headers as rows with a title and, optionally, the creation time, reusing recycled
 * rows through a tagged holder. The showTime flag is fixed when the adapter is built and applies
 * to every row.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

/**
 * 通知公告列表：每行显示标题，showTime 为 true 时再显示发布时间
 */
public class NoticeAdapter extends BaseAdapter {

	private List<CmasArticleHeader> list;
	private LayoutInflater mLayoutInflater;
	/**
	 * Fixed at construction; no setter exists, so changing it needs a new adapter.
	 */
	private boolean showTime;

	public NoticeAdapter(Context context, List<CmasArticleHeader> list, boolean showTime) {
		this.list = list;
		this.showTime = showTime;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.notice_item_layout, parent, false);
			holderView = new HolderView();
			holderView.title = (TextView) convertView.findViewById(R.id.item_title);
			// Looked up once at inflation and kept in the holder, so binding needs no further view
			// searches.
			holderView.time = (TextView) convertView.findViewById(R.id.item_time);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		CmasArticleHeader header = list.get(position);
		holderView.title.setText(header.getArticleTitle());
		// The time text is filled even when hidden, so the row needs only a visibility change to
		// show it.
		holderView.time.setText(header.getCreateFullDateTime());
		// Visibility is set on every bind rather than at inflation, so every row, recycled or new,
		// follows showTime.
		holderView.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
		return convertView;
	}

	class HolderView {
		TextView title;
		TextView time;
	}
}
