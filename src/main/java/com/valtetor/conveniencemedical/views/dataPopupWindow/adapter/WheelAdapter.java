package com.valtetor.conveniencemedical.views.dataPopupWindow.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.valtetor.conveniencemedical.views.wheel.adapter.WheelViewAdapter;
import java.util.List;

public class WheelAdapter
implements WheelViewAdapter {
    private Context mContext;
    private List<String> items;
    private DataSetObservable observable = new DataSetObservable();

    public WheelAdapter(Context mContext, List<String> items) {
        this.mContext = mContext;
        this.items = items;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        this.observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.observable.unregisterObserver(observer);
    }

    @Override
    public int getItemsCount() {
        return this.items.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView textView = (TextView)this.getEmptyItem(convertView, parent);
        textView.setText(this.items.get(index));
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView)convertView : new TextView(this.mContext);
        textView.setGravity(17);
        textView.setTextSize(18.0f);
        textView.setText("");
        return textView;
    }
}

