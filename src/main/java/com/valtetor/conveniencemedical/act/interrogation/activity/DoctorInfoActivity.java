/*
 * Shows one doctor's profile and lets the user start a paid phone consultation with that doctor.
 * The doctor comes from the starting intent, either as a whole serialized record, which is drawn
 * at once, or as a bare id. In both cases a detail request keyed by that id follows, and its
 * answer replaces the record, rebuilds the specialty tags and redraws the views. doctorBean is the
 * state that every step shares: the views read it, the request takes its id, and the call button
 * checks its online state and hands it on to the balance screen. A return from that screen with
 * result code 1210 repeats the request.
 */
package com.valtetor.conveniencemedical.act.interrogation.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.MrCodeUtil;
import com.valtetor.conveniencemedical.views.flow.FlowLayout;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaInquDocService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter.ContentLayout;
import mobi.zendetro.cma.util.AutoInjecter.ViewInject;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDoc;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDocDetailResult;

/**
 * 
 *  医生详情
 *
 */
@ContentLayout(R.layout.doctor_info_activity)
public class DoctorInfoActivity extends BaseActivity {

	@ViewInject(R.id.image_logo)
	private ImageView image_logo;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.post)
	private TextView post;
	@ViewInject(R.id.status)
	private TextView status;
	@ViewInject(R.id.hospital_name)
	private TextView hospital_name;
	@ViewInject(R.id.section)
	private TextView section;
	@ViewInject(R.id.phone_textView)
	private TextView phone_textView;
	@ViewInject(R.id.synopsis_textView)
	private TextView synopsis_textView;
	@ViewInject(R.id.service_textView)
	private TextView service_textView;
	@ViewInject(R.id.FlowLayout)
	private FlowLayout FlowLayout;
	@ViewInject(R.id.btn_next)
	private LinearLayout btn_next;
	@ViewInject(R.id.arrow)
	private ImageView arrow;
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;

	/**
	 * The doctor being shown. It starts as the intent's record or as a stub holding only the id,
	 * is replaced by the detail response, and is passed on as the "DoctorBean" extra when a call
	 * starts.
	 */
	public CmasInquDoc doctorBean;
	private String doctorId;

	public ImageLoader mImageLoader;
	public DisplayImageOptions options;
	/**
	 * Shared by every specialty tag: the tag wraps its text and leaves 10dp on its left and right.
	 */
	private LayoutParams mLayoutParams;
	/**
	 * Shared by the blank spacer views placed after each tag: 10dp wide, wrapping its height.
	 */
	private LayoutParams mParams;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		setPageTitle("医生简介");
		setleftButton(R.drawable.back, "", new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		arrow.setVisibility(View.GONE);
		mImageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// Failed loads and empty urls both fall back to the default person picture. The avatar is
		// cached in memory and on disk, decoded as RGB_565, left unscaled, and drawn with rounded
		// corners of radius 100.
		builder.showImageOnFail(R.drawable.person_default);
		builder.showImageForEmptyUri(R.drawable.person_default);
		builder.showImageOnFail(R.drawable.person_default);
		builder.cacheOnDisk(true);
		builder.bitmapConfig(Config.RGB_565);
		builder.cacheInMemory(true);
		builder.imageScaleType(ImageScaleType.NONE);

		builder.displayer(new RoundedBitmapDisplayer(100));
		options = builder.build();
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;
		int itemWidth = (mScreenWidth - CommonUtils.dip2px(
				DoctorInfoActivity.this, 50)) / 4;
		mLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		mLayoutParams.setMargins(CommonUtils.dip2px(this, 10f), 0,
				CommonUtils.dip2px(this, 10f), 0);
		mParams = new LayoutParams(CommonUtils.dip2px(this, 10f),
				LayoutParams.WRAP_CONTENT);
		// Without a passed record, a stub carrying only the id is made, so the views keep their
		// layout text until the request answers. With a record, the views are filled at once and
		// then refreshed when the request answers.
		doctorBean = (CmasInquDoc) getIntent().getSerializableExtra("DoctorBean");
		doctorId = getIntent().getStringExtra("doctorId");
		if (doctorBean == null) {
			doctorBean = new CmasInquDoc();
			doctorBean.setDoctorId(doctorId);
		}else {
			initDoctor();
		}
		date();
	}

	/**初始化控件*/
	@SuppressLint("SetTextI18n")
	private void initDoctor() {
		name.setText(doctorBean.getDoctorName());
		post.setText(doctorBean.getDoctorPosition());
		// Online turns the status orange and the call button green. Offline and busy share the
		// grey look and differ only in the label. Any other value leaves the previous look in
		// place.
		switch (doctorBean.getIsOnline()) {
		case ON_LINE:
			status.setText("在线");
			status.setBackgroundResource(R.drawable.round_orange_white);
			status.setTextColor(getResources().getColor(R.color.text_orange));
			btn_next.setBackgroundResource(R.drawable.round_green_bg);
			break;
		case OFF_LINE:
			status.setText("离线");
			status.setBackgroundResource(R.drawable.doctor_offline);
			status.setTextColor(getResources().getColor(R.color.white));
			btn_next.setBackgroundResource(R.drawable.round_gray_white);
			break;
		case BUSYNESS:
			status.setText("繁忙");
			status.setBackgroundResource(R.drawable.doctor_offline);
			status.setTextColor(getResources().getColor(R.color.white));
			btn_next.setBackgroundResource(R.drawable.round_gray_white);
			break;
		default:break;
		}
		hospital_name.setText(doctorBean.getHospitalName());
		section.setText(doctorBean.getDepartmentName());
		// The unit price is divided by 10000, so a value of 15000 becomes 1.5 before it is
		// formatted to two places and shown as a price per minute.
		phone_textView.setText("电询 " +  MrCodeUtil.twoDecimalPlaces(doctorBean.getUnivalent()/10000.00) + "元/分钟");
		synopsis_textView.setText(doctorBean.getIntroduce());
		service_textView.setText("服务数 " + doctorBean.getNumberOfTimes());
		mImageLoader.displayImage(doctorBean.getAvatarUrl(), image_logo,
				options);
	}
	
	/**请求医生详情*/
	private void date() {
		CmaInquDocService cma=CmaServiceHandler.serviceOf(CmaInquDocService.class);
		cma.getInquDocDetail(new CmaResult<CmasControlResult<CmasInquDocDetailResult>>() {
			
			@Override
			public boolean onBefore() {
				// Clears earlier tags so that a repeated request, such as the one made after
				// returning from the balance screen, does not add the specialties twice.
				FlowLayout.removeAllViewsInLayout();
				return true;
			}
			
			@Override
			public void onResult(CmasControlResult<CmasInquDocDetailResult> result)
					throws Throwable {
				if (result.isSuccessful()) {
					// Each specialty becomes a grey rounded tag followed by a blank 10dp spacer
					// view. The tag padding is 10 by 5, converted from sp to pixels.
					for (int i = 0; i < result.getResult().getSpecializeDisease().length; i++) {
						TextView textview = new TextView(DoctorInfoActivity.this);
						textview.setText(result.getResult().getSpecializeDisease()[i]);
						textview.setGravity(Gravity.CENTER);
						textview.setTextColor(getResources().getColor(R.color.text_black));
						textview.setBackgroundResource(R.drawable.round_gray);
						textview.setPadding(CommonUtils.sp2px(DoctorInfoActivity.this, 10f), CommonUtils.sp2px(DoctorInfoActivity.this, 5f),
								CommonUtils.sp2px(DoctorInfoActivity.this, 10f),
								CommonUtils.sp2px(DoctorInfoActivity.this, 5f));
						textview.setTextSize(12f);
						
						View Clearance = new View(DoctorInfoActivity.this); 
						FlowLayout.addView(textview, mLayoutParams);
						FlowLayout.addView(Clearance, mParams);
					}
					// Only a successful answer replaces the doctor and redraws the views. A failed
					// one leaves the tags cleared and the old record in place.
					doctorBean = result.getResult().getInquDoc();
					initDoctor();
				}
			}
			
			@Override
			public void onError(Throwable t) {
				// Network or call failures only show a toast, and the screen keeps whatever it
				// already showed.
				MrCodeUtil.showErrorToast(DoctorInfoActivity.this, getString(R.string.net_error_hint));
			}
			
			@Override
			public void onAfter() {
				
			}
		}, doctorBean.getDoctorId());
	}

	/**点击拨打电话*/
	public void CallDoctor(View view) {
		// A call can only start when the doctor is online; offline and busy give a toast, other
		// states, and a doctor whose details have not loaded, do nothing.
		if (doctorBean.getIsOnline() == null) {
			return;
		}
		switch (doctorBean.getIsOnline()) {
		case ON_LINE:
			// A logged-in user goes to the balance screen with this doctor and request code 1210.
			// Otherwise a yes/no dialog offers to open the login screen, and choosing no just
			// closes the dialog.
			if (BusinessUtils.isLogined(DoctorInfoActivity.this)) {
				Intent intent = new Intent(DoctorInfoActivity.this,
						BalanceActivity.class);
				intent.putExtra("DoctorBean", doctorBean);
				startActivityForResult(intent, 1210);
			} else {
				showAlertDialog(0, "提示", "是",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								Intent intent = new Intent(
										DoctorInfoActivity.this,
										LoginActivity.class);
								startActivity(intent);
							}
						}, "否", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();

							}
						}, "您还没有登录，请您登录");
			}
			break;
		case OFF_LINE:
			CommonUtils.showToastShort(DoctorInfoActivity.this, "对不起，当前医生不在线");
			break;
		case BUSYNESS:
			CommonUtils.showToastShort(DoctorInfoActivity.this, "对不起，当前医生繁忙");
			break;
		default:break;
		}

	}

	@Override
	public void onBackPressed() {
		// The title bar's back button also ends up here, so both ways of leaving finish the
		// activity before the default back handling runs.
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Compares the result code, not the request code, with 1210. When it matches, the details
		// are requested again, which rebuilds the tags and redraws the doctor.
		if (resultCode == 1210) {
			date();
		}
	}

}
