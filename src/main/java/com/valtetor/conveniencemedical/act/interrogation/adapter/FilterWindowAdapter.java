/*
 * Feeds the options of a filter list, either cities or departments, depending on the type given to
 * the constructor. Each FilterBean carries its own selected flag, and that flag decides whether
 * its row's text is green or black.
 */
package com.valtetor.conveniencemedical.act.interrogation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.interrogation.bean.FilterBean;

import java.util.ArrayList;

import mobi.zendetro.cma.R;

/**
 * 筛选的listView需要适配器
 *
 */
public class FilterWindowAdapter extends BaseAdapter {

	/**
	 * 获取到的数据
	 */
	private ArrayList<FilterBean> list = new ArrayList<>();
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	//判断是市还是科室
	private int type;
	/**
	 * A type of 0 lists cities and 1 lists departments. With any other value getView leaves the
	 * row's text and colour untouched.
	 */
	public FilterWindowAdapter(Context activity, ArrayList<FilterBean> list,int type){
		this.mContext = activity;
		this.list = list;
		this.type = type;
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HolderView holderView;
		if(convertView == null){
			holderView = new HolderView();
			// Inflated without a parent; the single text view is kept in the holder tag.
			convertView = mLayoutInflater.inflate(R.layout.filter_window_adapter_layout, null);
			holderView.textView = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		// The type is fixed for the adapter's lifetime, so every row reads the same kind of bean.
		switch (type){
			case 0://市
				// The city name is read through the bean's getProvince() object.
				holderView.textView.setText(list.get(position).getProvince().getCityName());
				// Both branches set a colour, so a recycled row never keeps the green of an
				// earlier selected item.
				if (list.get(position).isSelected()){
					holderView.textView.setTextColor(mContext.getResources().getColor(R.color.text_green));
				}else{
					holderView.textView.setTextColor(mContext.getResources().getColor(R.color.text_black));
				}
				break;
			case 1://科室
				// The department name comes from the bean's department object.
				holderView.textView.setText(list.get(position).getDepartment().getDepartmentName());
				// As with cities, a selected department is green and any other is reset to black.
				if (list.get(position).isSelected()){
					holderView.textView.setTextColor(mContext.getResources().getColor(R.color.text_green));
				}else{
					holderView.textView.setTextColor(mContext.getResources().getColor(R.color.text_black));
				}
				break;
		}
		return convertView;
	}

	/**
	 * Row view cached in the row's tag by getView.
	 */
	public static class HolderView{
		//筛选项名称
		private TextView textView;
	}

}
