/*
 * Supplies the wheel view with centred 18sp TextViews, one per string in the given list. getItem
 * sets the text on the view that getEmptyItem returns, which is the TextView passed in or a new
 * one.
 */
package com.valtetor.conveniencemedical.views.dataPopupWindow.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtetor.conveniencemedical.views.wheel.adapter.WheelViewAdapter;

import java.util.List;

/**
 * 日期滚轮的文字适配器：每项是一行居中的文字。
 */
public class WheelAdapter implements WheelViewAdapter {

    private Context mContext;
    /**
     * Held as passed, not copied, so getItemsCount reads its current size.
     */
    private List<String> items;
    private DataSetObservable observable = new DataSetObservable();

    public WheelAdapter(Context mContext, List<String> items) {
        this.mContext = mContext;
        this.items = items;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView textView = (TextView) getEmptyItem(convertView, parent);
        textView.setText(items.get(index));
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // A recycled view that is not a TextView is ignored and a new one is created.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        // Clears any text left from a recycled item before getItem sets its own.
        textView.setText("");
        return textView;
    }
}
