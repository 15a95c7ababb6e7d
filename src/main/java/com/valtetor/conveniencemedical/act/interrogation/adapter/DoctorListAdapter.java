/*
 * Shows the doctors available for phone consultation. Each row has the doctor's name, title,
 * online-status badge, hospital, department, service count, per-minute price and avatar. The
 * avatar options are built once in the constructor and shared by every row. getView binds one
 * CmasInquDoc to a recycled row and sets each field again on every bind.
 */
package com.valtetor.conveniencemedical.act.interrogation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDoc;

/**
 * 医生展示列表
 */
public class DoctorListAdapter extends BaseAdapter {
	/**
	 * 获取到的数据
	 */
	private ArrayList<CmasInquDoc> list = new ArrayList<>();
	private LayoutInflater mLayoutInflater;
	/**
	 * Used to get the inflater, to convert the avatar radius from dp and to read the status
	 * colours.
	 */
	private Context mContext;
	//图片缓存配置
	private ImageLoader mImageLoader;
	/**
	 * Shared avatar options: RGB_565 bitmaps, memory and disk caching, person_default for an empty
	 * URI or a failed load, and a rounded display with a 100dp radius.
	 */
	private DisplayImageOptions options;
	public DoctorListAdapter(Context activity, ArrayList<CmasInquDoc> inquiries){
		this.mContext = activity;
		// Keeps the caller's list itself, so changes the caller makes appear after the adapter is
		// refreshed.
		this.list = inquiries;
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//图片加载
		mImageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnFail(R.drawable.person_default);
		builder.showImageForEmptyUri(R.drawable.person_default);
		builder.showImageOnFail(R.drawable.person_default);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		builder.cacheOnDisk(true);
		builder.cacheInMemory(true);
		builder.imageScaleType(ImageScaleType.NONE);
		builder.displayer(new RoundedBitmapDisplayer(MrCodeUtil.dip2px(mContext,100)));//设置为圆形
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

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HolderView holderView;
		if(convertView == null){
			holderView = new HolderView();
			// Inflated without a parent; the eight row views are looked up once and kept in the
			// holder tag.
			convertView = mLayoutInflater.inflate(R.layout.doctor_list_adapter, null);
			holderView.name = (TextView)convertView.findViewById(R.id.name);
			holderView.image_logo = (ImageView)convertView.findViewById(R.id.image_logo);
			holderView.post = (TextView)convertView.findViewById(R.id.post);
			holderView.status = (TextView)convertView.findViewById(R.id.status);
			holderView.hospital_name = (TextView)convertView.findViewById(R.id.hospital_name);
			holderView.section = (TextView)convertView.findViewById(R.id.section);
			holderView.phone_textView = (TextView)convertView.findViewById(R.id.phone_textView);
			holderView.service_textView = (TextView)convertView.findViewById(R.id.service_textView);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		holderView.name.setText(list.get(position).getDoctorName());
		holderView.post.setText(list.get(position).getDoctorPosition());
		// Only an online doctor gets the orange badge with orange text. Offline and busy share the
		// doctor_offline background with white text and differ only in their label. Any other
		// value leaves the badge as it was on the recycled row.
		switch (list.get(position).getIsOnline()){
			case ON_LINE://在线
				holderView.status.setText("在线");
				holderView.status.setBackgroundResource(R.drawable.round_orange_white);
				holderView.status.setTextColor(mContext.getResources().getColor(R.color.text_orange));
				break;
			case OFF_LINE://离线
				holderView.status.setText("离线");
				holderView.status.setBackgroundResource(R.drawable.doctor_offline);
				holderView.status.setTextColor(mContext.getResources().getColor(R.color.white));
				break;
			case BUSYNESS://繁忙
				holderView.status.setText("繁忙");
				holderView.status.setBackgroundResource(R.drawable.doctor_offline);
				holderView.status.setTextColor(mContext.getResources().getColor(R.color.white));
				break;
			default:break;
		}
		holderView.hospital_name.setText(list.get(position).getHospitalName());
		holderView.section.setText(list.get(position).getDepartmentName());
		// Number of consultations the doctor has served, shown after the label.
		holderView.service_textView.setText("服务数 "+list.get(position).getNumberOfTimes());
		// The per-minute price is stored in ten-thousandths of a yuan. For example, 15000 becomes
		// 1.5 before twoDecimalPlaces formats it.
		holderView.phone_textView.setText("电询 "+ MrCodeUtil.twoDecimalPlaces(list.get(position).getUnivalent() / 10000.00)+"元/分钟");
		//医生头像
		mImageLoader.displayImage(list.get(position).getAvatarUrl(),holderView.image_logo, options);
		return convertView;
	}

	/**
	 * Row views cached in the row's tag by getView.
	 */
	public static class HolderView{
		//医生头像
		private ImageView image_logo;
		//在线状态
		private TextView status;
		//医生名称
		private TextView name;
		//医生职称
		private TextView post;
		//医院名称
		private TextView hospital_name;
		//医院科室
		private TextView section;
		//服务数
		private TextView service_textView;
		/**
		 * Shows the per-minute phone consultation price.
		 */
		private TextView phone_textView;
	}

}
