/*
 * Lists hospitals by name. updateListView swaps in the caller's list itself, not a copy, and
 * refreshes the view. Until then the adapter holds an empty list and shows no rows.
 */
package com.valtetor.conveniencemedical.act.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalConfig;

/**
 * 医院列表：each row shows a hospital's name.
 */
public class SelctHospitalListAdapter extends BaseAdapter {

	private List<CmasHospitalConfig> hospitals = new ArrayList<CmasHospitalConfig>();

	public void updateListView(List<CmasHospitalConfig> list) {
		hospitals = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return hospitals.size();
	}

	@Override
	public Object getItem(int position) {
		return hospitals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The item layout's root must itself be a TextView, because the row view is cast to
			// TextView below. Recycled rows just get new text.
			convertView = View.inflate(parent.getContext(), R.layout.item_select_hospital, null);
		}
		((TextView) convertView).setText(hospitals.get(position).getHospitalName());
		return convertView;
	}
}
