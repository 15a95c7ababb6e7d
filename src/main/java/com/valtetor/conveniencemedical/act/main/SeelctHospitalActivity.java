/*
 * Lets the user pick a hospital from a list the server supplies, then fetches that hospital's
 * details. onCreate reads the JustCome extra, builds the list and its click handler, and then
 * requests the list. A tap on a row requests the detail for that row's hospital code. When the
 * detail reply succeeds, the installed version code is stored and the guide flag is cleared. The
 * JustCome flag then picks the exit: save the detail and open the home screen, or hand the detail
 * back to the caller as an activity result.
 */
package com.valtetor.conveniencemedical.act.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.Environment;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.LogManager;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.act.tab.HomeFragment;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaHospitalService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalConfig;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasHospitalVisibility;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalListResult;

@AutoInjecter.ContentLayout(R.layout.activity_seelct_hospital)
public class SeelctHospitalActivity extends BaseActivity {

	private SelctHospitalListAdapter hospitalListAdapter;
	/**
	 * Read once in onCreate from the JustCome extra, and false when the extra is absent. When
	 * true, a successful pick goes on to HomeActivity; when false, it is returned to the caller
	 * through setResult.
	 */
	private Boolean justCome;
	@AutoInjecter.ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView mListView;

	@AutoInjecter.ViewInject(R.id.nodata_container)
	private View nodataContainer;

	/**
	 * 引导页面的名称
	 */
	private static final String SHAREDPREFERENCES_NAME = "GuideSharedPreferences"; //$NON-NLS-1$

	/**
	 * 引导页sharedPreferences的key值
	 */
	private static final String KEY_GUIDE_ACTIVITY = "FristLogin"; //$NON-NLS-1$

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		justCome = this.getIntent().getBooleanExtra("JustCome", false);
		// initView must run first because it creates hospitalListAdapter, which the list request's
		// callback fills.
		initView();
		sendRequestData();

	}

	/**
	 * 发送请求，获取医院列表
	 */
	private void sendRequestData() {
		Environment env = ConvenienceMedicalApplication.getEnvironment();
		CmasHospitalVisibility[] visibilities;
		// RELEASE and TESTING environments ask only for VISIABLE hospitals; any other environment
		// value also gets the hospitals marked TESTING.
		if (env == Environment.RELEASE || env == Environment.TESTING) {
			visibilities = new CmasHospitalVisibility[] { CmasHospitalVisibility.VISIABLE };
		} else {
			visibilities = new CmasHospitalVisibility[] { CmasHospitalVisibility.VISIABLE, CmasHospitalVisibility.TESTING };
		}
		CmaHospitalService mCmaHospitalService = CmaServiceHandler.serviceOf(CmaHospitalService.class);
		mCmaHospitalService.getHospitalList(new CmaResult<CmasControlResult<CmasGetHospitalListResult>>() {

			@Override
			public void onResult(CmasControlResult<CmasGetHospitalListResult> result) throws Throwable {
				// A successful reply with hospitals fills the adapter and shows the list. A
				// successful reply with a null or empty hospital array shows the no-data view
				// instead.
				if (result.isSuccessful()) {
					if (result.getResult() != null) {
						if (result.getResult().getHospitals() != null && result.getResult().getHospitals().length > 0) {
							hospitalListAdapter
									.updateListView(Arrays.asList(result.getResult().getHospitals()));
							nodataContainer.setVisibility(View.GONE);
							mListView.setVisibility(View.VISIBLE);
						} else {
							nodataContainer.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
						}
					}
				} else {
					// An unsuccessful reply shows the no-data view and a toast. onError below does
					// the same for a thrown failure and also logs it.
					nodataContainer.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
					ToastUtil.showToastImmediately(SeelctHospitalActivity.this, "加载医院列表失败");
				}

			}

			@Override
			public void onError(Throwable t) {
				ToastUtil.showToastImmediately(SeelctHospitalActivity.this, "加载医院列表出现错误");
				nodataContainer.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
				LogManager.LogShow("选择医生", "数据获取失败\t", t, 112);
			}

			@Override
			public boolean onBefore() {
				SeelctHospitalActivity.this.showProgressDialog("医院加载中...", false);
				return true;
			}

			@Override
			public void onAfter() {
				// Ends any pull-to-refresh or load-more state the list is in, then dismisses the
				// loading dialog.
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				SeelctHospitalActivity.this.dismisProgressDialog();
			}
		}, ConvenienceMedicalApplication.getManifestHospitalCode(), visibilities);

	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		setPageTitle("选择医院");
		setleftButton(R.color.transparent, "取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		hospitalListAdapter = new SelctHospitalListAdapter();
		mListView.setAdapter(hospitalListAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表头部占一个位置
				final CmasHospitalConfig mCmasHospitalConfig = (CmasHospitalConfig) hospitalListAdapter
						.getItem(position - 1);
				// Asks for the tapped hospital's details by its hospital code. Nothing is saved
				// and the screen is not closed until this reply succeeds, so an unsuccessful reply
				// leaves the user on the list.
				CmaHospitalService mCmaHospitalService = CmaServiceHandler.serviceOf(CmaHospitalService.class);
				mCmaHospitalService.getHospitalDetail(
						new CmaResult<CmasControlResult<CmasGetHospitalDetailResult>>() {

							@Override
							public void onResult(CmasControlResult<CmasGetHospitalDetailResult> result)
									throws Throwable {
								if (result.isSuccessful()) {

									PackageManager packageManager = getPackageManager();
									SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(
											SeelctHospitalActivity.this);
									PackageInfo packInfo;
									try {
										// Stores this app's own versionCode as a string, so 12
										// becomes "12". A lookup failure is only printed, and the
										// pick still goes on.
										packInfo = packageManager.getPackageInfo(getPackageName(), 0);
										sharePreferenceUtil.setNewVersion(packInfo.versionCode + "");
									} catch (PackageManager.NameNotFoundException e) {
										e.printStackTrace();
									}

									setGuided();

									// 如果是从登陆界面过来的，就跳转去首页，如果是从设置按钮点击过来的返回数据
									if (justCome) {
										// Coming from login, the detail is serialized with Gson
										// and stored through SelectHospitalUtil. Listeners of
										// ACTION_SWITCHING_HOSPITAL inside this process are told
										// through LocalBroadcastManager, then HomeActivity is
										// started and this screen closes.
										CmasGetHospitalDetailResult mCmasGetHospitalDetailResult = result.getResult();
										setPageTitle(mCmasGetHospitalDetailResult.getHospital().getHospitalName());
										Gson mGson = new Gson();
										String hosplitalObject = mGson.toJson(mCmasGetHospitalDetailResult);
										SelectHospitalUtil.setHosplitalInfo(hosplitalObject);

										LocalBroadcastManager.getInstance(SeelctHospitalActivity.this)
												.sendBroadcast(new Intent(
														HomeFragment.ACTION_SWITCHING_HOSPITAL));

										Intent mIntent = new Intent();
										mIntent.setClass(SeelctHospitalActivity.this, HomeActivity.class);
										SeelctHospitalActivity.this.startActivity(mIntent);
										finish();

									} else {

										// Coming from settings, the detail result goes back as the
										// "value" extra on this activity's own launch intent,
										// together with RESULT_OK.
										SeelctHospitalActivity.this.getIntent().putExtra("value", result.getResult());
										SeelctHospitalActivity.this.setResult(Activity.RESULT_OK,
												SeelctHospitalActivity.this.getIntent());
										finish();
									}

								}
							}

							@Override
							public void onError(Throwable t) {
								ToastUtil.showToastImmediately(SeelctHospitalActivity.this, "加载医院信息出现错误");
								LogManager.LogShow("选择医院", "数据获取失败\t", t, 112);
							}

							@Override
							public boolean onBefore() {
								SeelctHospitalActivity.this.showProgressDialog("医院切换中...", false);
								return true;
							}

							@Override
							public void onAfter() {
								SeelctHospitalActivity.this.dismisProgressDialog();
							}
						}, mCmasHospitalConfig.getHospitalCode());
			}
		});
	}

	/**
	 * 设置已经显示过引导页
	 */
	private void setGuided() {
		// 存入数据
		SharedPreferences settings = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Stores the text "false" rather than a boolean, so any reader of this key has to use
		// getString.
		editor.putString(KEY_GUIDE_ACTIVITY, "false"); //$NON-NLS-1$
		// commit writes synchronously, so the flag is on disk before the caller goes on to switch
		// screens.
		editor.commit();
	}

}
