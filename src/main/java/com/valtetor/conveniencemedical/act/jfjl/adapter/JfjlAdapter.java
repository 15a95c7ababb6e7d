/*
 * Shows a list of order details, one payment_record_item row each, and reuses recycled rows
 * through a ViewHodel kept in the view's tag, which setEntity fills with the order and its
 * position. The list is held by reference, so a caller that adds to it and then calls
 * notifyDataSetChanged sees the new rows. Item ids are simply positions.
 */
package com.valtetor.conveniencemedical.act.jfjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderDetailResult;

/** Payment records (缴费记录): one ViewHodel row per order. */
public class JfjlAdapter extends BaseAdapter {
	private Context context;
	private List<CmasGetOrderDetailResult> list;

	public JfjlAdapter(Context context, List<CmasGetOrderDetailResult> list) {
		this.context = context;
		this.list = list;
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
		ViewHodel holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.payment_record_item, parent, false);
			holder = new ViewHodel(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHodel) convertView.getTag();
		}
		holder.setEntity(list.get(position), position);
		return convertView;
	}
}
