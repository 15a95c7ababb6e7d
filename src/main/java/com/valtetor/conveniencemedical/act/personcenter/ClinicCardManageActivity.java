/*
 * Picks one of three modes from the "key_clinic_manage_use" extra. Payment records fill a list
 * from the order service through JfjlAdapter. Reservation management and every other value load a
 * module introduction into the WebView. Both loads report errors and empty data through showHint.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.jfjl.adapter.JfjlAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaHospitalService;
import mobi.zendetro.cma.api.CmaOrderService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.cma.util.CmasHospitalModule;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderDetailResult;

/**
 * One screen for three personal-centre rows, chosen by "key_clinic_manage_use": payment records
 * list the user's orders; card and reservation management (no contract of their own) show their
 * module's introduction.
 */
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
	/**
	 * Shared with JfjlAdapter by reference; the order callback adds into it and then notifies the
	 * adapter.
	 */
	private ArrayList<CmasGetOrderDetailResult> list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setleftButton(R.drawable.back, "", new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		String use = getIntent().getStringExtra("key_clinic_manage_use");
		// Calling equals on the constant means a missing extra (null) just falls through. Anything
		// that matches neither of the first two, null included, becomes card management.
		if (CmasHospitalModule.PAYMENT_RECORD.equals(use)) {
			setPageTitle("缴费记录");
			loadRecords();
		} else if (CmasHospitalModule.RESERVATION_MANAGEMENT.equals(use)) {
			setPageTitle("预约管理");
			loadIntroduce(CmasHospitalModule.INTRODUCE_RESERVATION_MANAGEMENT);
		} else {
			setPageTitle("就诊卡管理");
			loadIntroduce(CmasHospitalModule.INTRODUCE_CARD_MANAGEMENT);
		}
	}

	private void loadIntroduce(String moduleCode) {
		CmaServiceHandler.serviceOf(CmaHospitalService.class).getModuleIntroduce(new CmaResult<CmasControlResult<CmasGetArticleContentResult>>() {
			@Override
			public boolean onBefore() {
				showProgressDialog("加载中...", false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetArticleContentResult> result) throws Throwable {
				if (!result.isSuccessful()) {
					showHint(result.getErrorMessage());
				} else if (result.getResult() != null && !TextUtils.isEmpty(result.getResult().getArticleContent())) {
					introduce_webView.setVisibility(View.VISIBLE);
					// The charset in the MIME type makes the WebView decode the HTML as UTF-8. The
					// null encoding means the data is not treated as Base64.
					introduce_webView.loadData(result.getResult().getArticleContent(), "text/html; charset=UTF-8", null);
				} else {
					showHint(getString(R.string.nodata));
				}
			}

			@Override
			public void onError(Throwable t) {
				showHint(getString(R.string.net_error_hint));
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}
		}, moduleCode);
	}

	private void loadRecords() {
		// The list view is made visible before the request, so rows appear as soon as
		// notifyDataSetChanged runs. showHint hides it again on failure or when there is no data.
		final JfjlAdapter adapter = new JfjlAdapter(this, list);
		record_listView.setAdapter(adapter);
		record_listView.setVisibility(View.VISIBLE);
		CmaServiceHandler.serviceOf(CmaOrderService.class).getOrderList(new CmaResult<CmasControlResult<CmasGetOrderDetailResult[]>>() {
			@Override
			public boolean onBefore() {
				showProgressDialog("加载中...", false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetOrderDetailResult[]> result) throws Throwable {
				if (!result.isSuccessful()) {
					showHint(result.getErrorMessage());
					return;
				}
				if (result.getResult() != null) {
					// Appends to the shared list; loadRecords runs once per screen, from onCreate.
					list.addAll(Arrays.asList(result.getResult()));
				}
				adapter.notifyDataSetChanged();
				// An empty result, whether the server sent null or no orders, swaps the list for
				// the no-records hint.
				if (list.isEmpty()) {
					showHint("暂无缴费记录");
				}
			}

			@Override
			public void onError(Throwable t) {
				showHint(getString(R.string.net_error_hint));
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}
		}, 0, 100);
	}

	/** Hides the page's content and shows the message in its place. */
	private void showHint(String msg) {
		// Both content views are hidden whatever the mode, so the same method serves either
		// screen.
		record_listView.setVisibility(View.GONE);
		introduce_webView.setVisibility(View.GONE);
		no_data_container.setVisibility(View.VISIBLE);
		no_data_textView.setText(msg);
	}
}
