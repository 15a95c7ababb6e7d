package com.valtetor.conveniencemedical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import java.util.List;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

public class NoticeAdapter
extends BaseAdapter {
    private List<CmasArticleHeader> list;
    private LayoutInflater mLayoutInflater;
    private boolean showTime;

    public NoticeAdapter(Context context, List<CmasArticleHeader> list, boolean showTime) {
        this.list = list;
        this.showTime = showTime;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            convertView = this.mLayoutInflater.inflate(2130903098, parent, false);
            holderView = new HolderView();
            holderView.title = (TextView)convertView.findViewById(2131230772);
            holderView.time = (TextView)convertView.findViewById(2131230888);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView)convertView.getTag();
        }
        CmasArticleHeader header = this.list.get(position);
        holderView.title.setText(header.getArticleTitle());
        holderView.time.setText(header.getCreateFullDateTime());
        holderView.time.setVisibility(this.showTime ? 0 : 8);
        return convertView;
    }

    class HolderView {
        TextView title;
        TextView time;

        HolderView() {
        }
    }
}

