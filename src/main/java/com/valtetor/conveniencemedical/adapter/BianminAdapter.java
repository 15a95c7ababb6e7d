/*
 * Shows each article header as a title and a subtitle in rows that are recycled through a tagged
 * holder. updateListView swaps in a new list and redraws. getCount, getItem and getView all read
 * that list at call time, so the swap takes effect on the next layout.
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
 * 医院服务（便民信息）列表：每行显示标题和副标题
 */
public class BianminAdapter extends BaseAdapter {

	private List<CmasArticleHeader> list;
	private LayoutInflater mLayoutInflater;

	public BianminAdapter(Context context, List<CmasArticleHeader> list) {
		this.list = list;
		mLayoutInflater = LayoutInflater.from(context);
	}

	/** 换成新的数据并刷新列表 */
	public void updateListView(List<CmasArticleHeader> list) {
		// The reference is replaced, not copied, so later changes to the caller's list also appear
		// after the next notify.
		this.list = list;
		notifyDataSetChanged();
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
		// Inflation and the findViewById lookups happen only for new rows; recycled rows reuse the
		// holder stored in the tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.bianmin_item_layout, parent, false);
			holderView = new HolderView();
			holderView.title = (TextView) convertView.findViewById(R.id.item_title);
			holderView.content = (TextView) convertView.findViewById(R.id.item_content);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// Both text fields are set on every bind, so a recycled row never keeps an earlier item's
		// text.
		CmasArticleHeader header = list.get(position);
		holderView.title.setText(header.getArticleTitle());
		holderView.content.setText(header.getSubTitle());
		return convertView;
	}

	class HolderView {
		TextView title;
		TextView content;
	}
}
