package com.valtetor.conveniencemedical.act.personcenter;

import mobi.zendetro.cma.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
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

@AutoInjecter.ContentLayout(value=R.layout.clinic_card_manage_activity)
public class ClinicCardManageActivity
extends BaseActivity {
    @AutoInjecter.ViewInject(value=R.id.introduce_webView)
    private WebView introduce_webView;
    @AutoInjecter.ViewInject(value=R.id.record_listView)
    private ListView record_listView;
    @AutoInjecter.ViewInject(value=R.id.no_data_container)
    private View no_data_container;
    @AutoInjecter.ViewInject(value=R.id.no_data_textView)
    private TextView no_data_textView;
    private ArrayList<CmasGetOrderDetailResult> list = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setleftButton(R.drawable.back, "", new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ClinicCardManageActivity.this.onBackPressed();
            }
        });
        String use = this.getIntent().getStringExtra("key_clinic_manage_use");
        if ("Payment-Record".equals(use)) {
            this.setPageTitle("\u7f34\u8d39\u8bb0\u5f55");
            this.loadRecords();
        } else if ("Reservation-Management".equals(use)) {
            this.setPageTitle("\u9884\u7ea6\u7ba1\u7406");
            this.loadIntroduce("Introduce-Reservation-Management");
        } else {
            this.setPageTitle("\u5c31\u8bca\u5361\u7ba1\u7406");
            this.loadIntroduce("Introduce-Card-Management");
        }
    }

    private void loadIntroduce(String moduleCode) {
        CmaServiceHandler.serviceOf(CmaHospitalService.class).getModuleIntroduce(new CmaResult<CmasControlResult<CmasGetArticleContentResult>>(){

            @Override
            public boolean onBefore() {
                ClinicCardManageActivity.this.showProgressDialog("\u52a0\u8f7d\u4e2d...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasGetArticleContentResult> result) throws Throwable {
                if (!result.isSuccessful()) {
                    ClinicCardManageActivity.this.showHint(result.getErrorMessage());
                } else if (result.getResult() == null || TextUtils.isEmpty(result.getResult().getArticleContent())) {
                    ClinicCardManageActivity.this.showHint(ClinicCardManageActivity.this.getString(R.string.nodata));
                } else {
                    ClinicCardManageActivity.this.introduce_webView.setVisibility(0);
                    ClinicCardManageActivity.this.introduce_webView.loadData(result.getResult().getArticleContent(), "text/html; charset=UTF-8", null);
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
        this.record_listView.setAdapter(adapter);
        this.record_listView.setVisibility(0);
        CmaServiceHandler.serviceOf(CmaOrderService.class).getOrderList(new CmaResult<CmasControlResult<CmasGetOrderDetailResult[]>>(){

            @Override
            public boolean onBefore() {
                ClinicCardManageActivity.this.showProgressDialog("\u52a0\u8f7d\u4e2d...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasGetOrderDetailResult[]> result) throws Throwable {
                if (!result.isSuccessful()) {
                    ClinicCardManageActivity.this.showHint(result.getErrorMessage());
                    return;
                }
                if (result.getResult() != null) {
                    ClinicCardManageActivity.this.list.addAll(Arrays.asList(result.getResult()));
                }
                adapter.notifyDataSetChanged();
                if (ClinicCardManageActivity.this.list.isEmpty()) {
                    ClinicCardManageActivity.this.showHint("\u6682\u65e0\u7f34\u8d39\u8bb0\u5f55");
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
        this.record_listView.setVisibility(8);
        this.introduce_webView.setVisibility(8);
        this.no_data_container.setVisibility(0);
        this.no_data_textView.setText(msg);
    }
}

