/*
 * Binds one CmasUserEstimate to a list row showing the doctor's picture, name, position, an info
 * line and the estimate's state. onEntitySetted fills the row each time the holder gets an entity.
 * The picture loads asynchronously with this holder as listener, and onLoadingComplete applies it
 * only while the URL still matches the current entity. The public readed flag decides which rows
 * are visible, and mContext must be set before a row is clicked, since a click starts
 * AddEvaluation.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserEstimate;

class ViewHolder extends DTCommonHolder<CmasUserEstimate> implements  ImageLoadingListener {

	@AutoInjecter.ViewInject(R.id.main)
	private RelativeLayout main;

	@AutoInjecter.ViewInject(R.id.ratingBar2)
	private RatingBar ratingBar2;

	@AutoInjecter.ViewInject(R.id.name_textView)
	private TextView name_textView;
	
	@AutoInjecter.ViewInject(R.id.title_textView)
	private TextView title_textView;
	
	@AutoInjecter.ViewInject(R.id.info_textView)
	private TextView info_textView;
	
	@AutoInjecter.ViewInject(R.id.evaluationed_textview)
	private TextView evaluationed_textview;
	
	@AutoInjecter.ViewInject(R.id.unevaluation_textView)
	private TextView unevaluation_textView;

	@AutoInjecter.ViewInject(R.id.time_textView)
	private TextView time_textView;

	@AutoInjecter.ViewInject(R.id.content_textView)
	private TextView content_textView;

	@AutoInjecter.ViewInject(R.id.icon_imageView)
	private ImageView icon_imageView;

	/**
	 * Scratch parts of the info line, rebuilt on every bind.
	 */
	private String age ;
	private String departmentGroupName;
	private String departmentName;

	/**
	 * Set by the owner before binding; true shows evaluated estimates, false shows pending ones.
	 */
	public boolean readed ;
	public CmasUserEstimate previousUserEstimate ;

	public Context mContext;

	public ViewHolder(View listitem) {
		super(listitem);
	}

	@Override
	protected void onEntitySetted(int index) throws Exception {
		// An empty name or title clears the text a reused row had from its previous entity.
		if(!CommonUtils.isEmpty(entity.getDoctor().getDoctorImgUrl())){
			// The bitmap arrives in onLoadingComplete with this holder as the listener. No request
			// is made for an empty URL, and the icon shows the default picture.
			ImageLoader.getInstance().loadImage(entity.getDoctor().getDoctorImgUrl(), this);
		}else{
			icon_imageView.setImageResource(R.drawable.person_default);
		}
		if(!CommonUtils.isEmpty(entity.getDoctor().getDoctorName())){
			name_textView.setText(entity.getDoctor().getDoctorName());
		}else{
			name_textView.setText("");
		}
		if(!CommonUtils.isEmpty(entity.getDoctor().getDoctorPosition())){
			title_textView.setText(entity.getDoctor().getDoctorPosition());
		}else{
			title_textView.setText("");
		}

		if(entity.getDoctor().getDoctorAge() != null){
			// E.g. age 45, group "Internal", department "Cardiology" gives "45岁 Internal
			// Cardiology"; a null age leaves a leading space.
			age = entity.getDoctor().getDoctorAge()+"岁";
		}else{
			age = "";
		}
		if(!CommonUtils.isEmpty(entity.getDoctor().getDepartmentGroupName())){
			departmentGroupName = entity.getDoctor().getDepartmentGroupName();
		}else{
			departmentGroupName = "";
		}
		if(!CommonUtils.isEmpty(entity.getDoctor().getDepartmentName())){
			departmentName = entity.getDoctor().getDepartmentName();
		}else{
			departmentName = "";
		}
		info_textView.setText(age
				+" "+departmentGroupName+" "+departmentName);

		// When readed is true, rows with an estimate show time, comment and rating, and rows
		// without one are hidden.
		if(readed){
			if(entity.getEstimate().isEstimateStatus()){
				main.setVisibility(View.VISIBLE);
				unevaluation_textView.setVisibility(View.INVISIBLE);
				time_textView.setVisibility(View.VISIBLE);
				content_textView.setVisibility(View.VISIBLE);
				ratingBar2.setVisibility(View.VISIBLE);
				time_textView.setText(""+entity.getEstimate().getConvertModifyDateTime());
				content_textView.setText(""+entity.getEstimate().getEstimateComment());
				ratingBar2.setRating(entity.getEstimate().getStarLevel());
			}else{
				// GONE also removes the row's space, so rows of the other group take up no room in
				// the list.
				main.setVisibility(View.GONE);
			}
		}else{
			// A pending row shows only the unevaluated label; time, comment and rating are hidden.
			if(!entity.getEstimate().isEstimateStatus()){
				main.setVisibility(View.VISIBLE);
				unevaluation_textView.setVisibility(View.VISIBLE);
				time_textView.setVisibility(View.GONE);
				content_textView.setVisibility(View.GONE);
				ratingBar2.setVisibility(View.GONE);
			}else{
				main.setVisibility(View.GONE);
			}
		}
		// Only pending rows are clickable; the listener checks the status again on click.
		if(!entity.getEstimate().isEstimateStatus()) {
			main.setEnabled(true);
		}else{
			main.setEnabled(false);
		}
		main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!entity.getEstimate().isEstimateStatus()) {
					// The doctor goes in as a Serializable and the estimate id as a separate
					// extra, for the evaluation to be submitted against.
					Intent intent = new Intent(mContext, AddEvaluation.class);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("doctor", entity.getDoctor());
					intent.putExtras(mBundle);
					intent.putExtra("EstimateId", entity.getEstimate().getEstimateId());
					Log.i("医生ID", entity.getDoctor().getDoctorId() + "");
					mContext.startActivity(intent);
				}
			}
		});
	}


	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Holders are reused, so a load started for an earlier entity can finish late; comparing
		// URLs stops it from overwriting the current row's picture.
		if(imageUri.equals(entity.getDoctor().getDoctorImgUrl())){
			icon_imageView.setImageBitmap(loadedImage);
		}
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
}
