/*
 * Lists every department in the supplied list as one row holding its icon and name, with no
 * special positions. New rows are inflated and their views cached in a tag-stored holder, while
 * recycled rows reuse that holder. Icons load through the singleton image loader using options
 * built once in the constructor.
 */
package com.valtetor.conveniencemedical.act.interrogation.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryDepartment;

public class MoreSectionAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	/**
	 * Overwritten by the constructor, so the adapter shares the caller's list rather than owning a
	 * copy.
	 */
	private ArrayList<CmasInquiryDepartment> list=new ArrayList<CmasInquiryDepartment>();
	
	public MoreSectionAdapter(Context mContext,
			ArrayList<CmasInquiryDepartment> list) {
		super();
		this.mContext = mContext;
		this.list=list;
		mLayoutInflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mImageLoader = ImageLoader.getInstance();

		// The logo drawable is shown for an empty URL or a failed load; RGB_565 uses half the
		// memory of a full-alpha bitmap, and results are cached in memory and on disk.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnFail(R.drawable.logo);
		builder.showImageForEmptyUri(R.drawable.logo);
		builder.showImageOnFail(R.drawable.logo);
		builder.cacheOnDisk(true);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		builder.cacheInMemory(true);
		options = builder.build();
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
		HolderView holderView = null;
		// Views are looked up once per inflated row; later binds of a recycled row only read the
		// holder from the tag.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = mLayoutInflater.inflate(R.layout.more_section_adapter,
					null);
			holderView.logo = ((ImageView) convertView.findViewById(R.id.image_logo));
			holderView.textView = ((TextView) convertView.findViewById(R.id.name_textView));
			holderView.relativeLayout=((RelativeLayout)convertView.findViewById(R.id.relative));
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		// Icon and name are rebound on every call because a recycled row may still show another
		// department.
		mImageLoader.displayImage(list.get(position).getIconUrl(),	holderView.logo, options);
		holderView.textView.setText(list.get(position).getDepartmentName());
		holderView.textView.setVisibility(View.VISIBLE);
		return convertView;
	}

	public static class HolderView {
		private ImageView logo;
		private TextView textView;
		private RelativeLayout relativeLayout;
	}
}
