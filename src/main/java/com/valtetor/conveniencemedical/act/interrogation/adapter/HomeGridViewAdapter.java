/*
 * Feeds a grid of inquiry departments from a caller-supplied list, inflating one cell layout per
 * new view and reusing recycled cells through a holder stored in the view's tag. The constructor
 * builds one set of image options that every getView call passes to the singleton image loader, so
 * each department icon is loaded with the same fallback drawable and caching. Cells at positions
 * below 11 show a department's icon and name, and position 11 hides that block and shows a
 * separate centered image instead.
 */
package com.valtetor.conveniencemedical.act.interrogation.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryDepartment;

public class HomeGridViewAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	/**
	 * Replaced by the constructor argument, so the adapter reads the caller's list directly and
	 * sees its changes after notifyDataSetChanged.
	 */
	private ArrayList<CmasInquiryDepartment> list=new ArrayList<CmasInquiryDepartment>();

	public HomeGridViewAdapter(Context mContext,
			ArrayList<CmasInquiryDepartment> list) {
		super();
		this.mContext = mContext;
		this.list=list;
		mLayoutInflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mImageLoader = ImageLoader.getInstance();

		// RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap memory, and the icons are
		// cached both in memory and on disk; the logo drawable stands in when a URL is empty or
		// loading fails.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnFail(R.drawable.logo);
		builder.showImageForEmptyUri(R.drawable.logo);
		builder.showImageOnFail(R.drawable.logo);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		builder.cacheOnDisk(true);
		builder.cacheInMemory(true);
		options = builder.build();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return  list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// Only a newly inflated cell pays for the findViewById lookups; recycled cells get the
		// same holder back from the tag.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = mLayoutInflater.inflate(R.layout.home_grid_adapter,
					null);
			holderView.logo = ((ImageView) convertView
					.findViewById(R.id.image_logo));
			holderView.center_image=((ImageView) convertView
					.findViewById(R.id.center_image));
			holderView.textView = ((TextView) convertView
					.findViewById(R.id.name_textView));
			holderView.linearLayout=(LinearLayout)convertView.findViewById(R.id.linearLayout);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// Both branches set both visibilities because a recycled cell keeps its old state, for
		// example a cell first shown at position 11 and later reused at position 3 must have its
		// layout made visible again.
		if(position==11){
			holderView.linearLayout.setVisibility(View.GONE);
			holderView.center_image.setVisibility(View.VISIBLE);
			
		}else if(position<11){
			mImageLoader.displayImage(list.get(position).getIconUrl(),
					holderView.logo, options);
			holderView.textView.setText(list.get(position).getDepartmentName());
			holderView.linearLayout.setVisibility(View.VISIBLE);
			holderView.center_image.setVisibility(View.GONE);
		}

		return convertView;
	}

	public static class HolderView {
		private ImageView logo,center_image;
		private TextView textView;
		private LinearLayout linearLayout;
	}
}
