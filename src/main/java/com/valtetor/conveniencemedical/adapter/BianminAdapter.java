package com.valtetor.conveniencemedical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import java.util.List;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

public class BianminAdapter
extends BaseAdapter {
    private List<CmasArticleHeader> list;
    private LayoutInflater mLayoutInflater;

    public BianminAdapter(Context context, List<CmasArticleHeader> list) {
        this.list = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void updateListView(List<CmasArticleHeader> list) {
        this.list = list;
        this.notifyDataSetChanged();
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
            convertView = this.mLayoutInflater.inflate(2130903058, parent, false);
            holderView = new HolderView();
            holderView.title = (TextView)convertView.findViewById(2131230772);
            holderView.content = (TextView)convertView.findViewById(2131230773);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView)convertView.getTag();
        }
        CmasArticleHeader header = this.list.get(position);
        holderView.title.setText(header.getArticleTitle());
        holderView.content.setText(header.getSubTitle());
        return convertView;
    }

    class HolderView {
        TextView title;
        TextView content;

        HolderView() {
        }
    }
}

