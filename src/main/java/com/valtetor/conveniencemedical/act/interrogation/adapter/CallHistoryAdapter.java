/*
 * Lists past phone consultations with doctors. Each row shows the doctor's name, avatar, start
 * time, order number, duration and amount. The constructor builds one set of image options that
 * every row shares. getView binds a CmasInquiryPhoneRecord to a recycled row and makes the whole
 * row open DoctorInfoActivity for that doctor.
 */
package com.valtetor.conveniencemedical.act.interrogation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.valtetor.conveniencemedical.act.interrogation.activity.DoctorInfoActivity;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryPhoneRecord;

/**
 * 拨打医生记录
 *
 */
public class CallHistoryAdapter extends BaseAdapter {

	/**
	 * 获取到的数据
	 */
	private ArrayList<CmasInquiryPhoneRecord> list = new ArrayList<>();
	private LayoutInflater mLayoutInflater;
	/**
	 * Used to get the inflater, to convert the avatar radius from dp and to start
	 * DoctorInfoActivity.
	 */
	private Context mContext;
	//图片缓存配置
	private ImageLoader mImageLoader;
	/**
	 * Shared avatar options: RGB_565 bitmaps, memory and disk caching, the person_default image
	 * for an empty URI or a failed load, and a 100dp corner radius that rounds the avatar.
	 */
	private DisplayImageOptions options;
	public CallHistoryAdapter(Context activity,ArrayList<CmasInquiryPhoneRecord> data){
		this.mContext = activity;
		// Keeps the caller's list itself, so changes the caller makes appear after the adapter is
		// refreshed.
		this.list = data;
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
			// Inflated without a parent; the holder keeps the six looked-up views in the row's
			// tag.
			convertView = mLayoutInflater.inflate(R.layout.call_history_adapter, null);
			holderView.name = (TextView)convertView.findViewById(R.id.name);
			holderView.image_logo = (ImageView)convertView.findViewById(R.id.image_logo);
			holderView.time = (TextView)convertView.findViewById(R.id.time);
			holderView.numText = (TextView)convertView.findViewById(R.id.numText);

			holderView.duration = (TextView)convertView.findViewById(R.id.duration);
			holderView.sum = (TextView)convertView.findViewById(R.id.sum);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		// A null record skips all binding, including the click listener.
		if (list.get(position) != null) {
			// A missing name or start time is shown as an empty string instead of "null".
			holderView.name.setText(list.get(position).getDoctorName() == null ? "" : list.get(position).getDoctorName());
			holderView.time.setText(list.get(position).getBeginDateTime() == null ? "" : list.get(position).getBeginDateTime());
			//订单号
			holderView.numText.setText("订单号："+list.get(position).getSerialNumber());
			//时长
			holderView.duration.setText("时长："+list.get(position).getDuration()+"分钟");
			// The amount is in ten-thousandths of a yuan. For example, 30000 becomes 3.0 before
			// twoDecimalPlaces formats it behind the "￥" sign.
			holderView.sum.setText("￥"+ MrCodeUtil.twoDecimalPlaces(list.get(position).getAmount()/10000.00));
			//医生头像
			mImageLoader.displayImage(list.get(position).getAvatarUrl(),holderView.image_logo, options);
			// The listener is replaced on every bind, so a recycled row opens the doctor at its
			// current position.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,DoctorInfoActivity.class);
					// DoctorInfoActivity receives the doctor through the "doctorId" extra.
					intent.putExtra("doctorId",list.get(position).getDoctorId());
					mContext.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	/**
	 * Row views cached in the row's tag by getView.
	 */
	public static class HolderView{
		//医生头像
		private ImageView image_logo;
		//医生名称
		private TextView name;
		//电话时间
		private TextView time;
		//订单号
		private TextView numText;
		//电话时长
		private TextView duration;
		//电话金额
		private TextView sum;
	}

}
