package com.valtetor.conveniencemedical.act.personcenter;

import mobi.zendetro.cma.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.jfjl.adapter.JfjlAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import mobi.zendetro.cma.api.CmaHospitalService;
import mobi.zendetro.cma.api.CmaOrderService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderDetailResult;

@AutoInjecter.ContentLayout(R.layout.clinic_card_manage_activity)
public class ClinicCardManageActivity extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.introduce_webView)
	private WebView introduce_webView;
	@AutoInjecter.ViewInject(R.id.record_listView)
	private ListView record_listView;
	@AutoInjecter.ViewInject(R.id.no_data_container)
	private View no_data_container;
	@AutoInjecter.ViewInject(R.id.no_data_textView)
	private TextView no_data_textView;
	private ArrayList<CmasGetOrderDetailResult> list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setleftButton(R.drawable.back, "", new OnClickListener() {
			@Override
			public void onClick(View v) {
				ClinicCardManageActivity.this.onBackPressed();
			}
		});
		String use = this.getIntent().getStringExtra("key_clinic_manage_use");
		if ("Payment-Record".equals(use)) {
			this.setPageTitle("缴费记录");
			this.loadRecords();
		} else if ("Reservation-Management".equals(use)) {
			this.setPageTitle("预约管理");
			this.loadIntroduce("Introduce-Reservation-Management");
		} else {
			this.setPageTitle("就诊卡管理");
			this.loadIntroduce("Introduce-Card-Management");
		}
	}

	private void loadIntroduce(String moduleCode) {
		CmaServiceHandler.serviceOf(CmaHospitalService.class).getModuleIntroduce(new CmaResult<CmasControlResult<CmasGetArticleContentResult>>() {
			@Override
			public boolean onBefore() {
				ClinicCardManageActivity.this.showProgressDialog("加载中...", false);
				return true;
			}

			public void onResult(CmasControlResult<CmasGetArticleContentResult> result) throws Throwable {
				if (!result.isSuccessful()) {
					ClinicCardManageActivity.this.showHint(result.getErrorMessage());
				} else if (result.getResult() != null && !TextUtils.isEmpty(result.getResult().getArticleContent())) {
					ClinicCardManageActivity.this.introduce_webView.setVisibility(View.VISIBLE);
					ClinicCardManageActivity.this.introduce_webView.loadData(result.getResult().getArticleContent(), "text/html; charset=UTF-8", null);
				} else {
					ClinicCardManageActivity.this.showHint(ClinicCardManageActivity.this.getString(R.string.nodata));
				}
			}

			@Override
			public void onError(Throwable t) {
				ClinicCardManageActivity.this.showHint(ClinicCardManageActivity.this.getString(R.string.net_error_hint));
			}

			@Override
			public void onAfter() {
				ClinicCardManageActivity.this.dismisProgressDialog();
			}
		}, moduleCode);
	}

	private void loadRecords() {
		final JfjlAdapter adapter = new JfjlAdapter(this, this.list);
		this.record_listView.setAdapter((ListAdapter)adapter);
		this.record_listView.setVisibility(View.VISIBLE);
		CmaServiceHandler.serviceOf(CmaOrderService.class).getOrderList(new CmaResult<CmasControlResult<CmasGetOrderDetailResult[]>>() {
			@Override
			public boolean onBefore() {
				ClinicCardManageActivity.this.showProgressDialog("加载中...", false);
				return true;
			}

			public void onResult(CmasControlResult<CmasGetOrderDetailResult[]> result) throws Throwable {
				if (!result.isSuccessful()) {
					ClinicCardManageActivity.this.showHint(result.getErrorMessage());
				} else {
					if (result.getResult() != null) {
						ClinicCardManageActivity.this.list.addAll(Arrays.asList(result.getResult()));
					}

					adapter.notifyDataSetChanged();
					if (ClinicCardManageActivity.this.list.isEmpty()) {
						ClinicCardManageActivity.this.showHint("暂无缴费记录");
					}
				}
			}

			@Override
			public void onError(Throwable t) {
				ClinicCardManageActivity.this.showHint(ClinicCardManageActivity.this.getString(R.string.net_error_hint));
			}

			@Override
			public void onAfter() {
				ClinicCardManageActivity.this.dismisProgressDialog();
			}
		}, 0, 100);
	}

	private void showHint(String msg) {
		this.record_listView.setVisibility(View.GONE);
		this.introduce_webView.setVisibility(View.GONE);
		this.no_data_container.setVisibility(View.VISIBLE);
		this.no_data_textView.setText(msg);
	}
}
