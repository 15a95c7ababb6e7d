package com.valtetor.conveniencemedical.act.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalConfig;

public class SelctHospitalListAdapter
extends BaseAdapter {
    private List<CmasHospitalConfig> hospitals = new ArrayList<CmasHospitalConfig>();

    public void updateListView(List<CmasHospitalConfig> list) {
        this.hospitals = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.hospitals.size();
    }

    @Override
    public Object getItem(int position) {
        return this.hospitals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), 2130903082, null);
        }
        ((TextView)convertView).setText(this.hospitals.get(position).getHospitalName());
        return convertView;
    }
}

