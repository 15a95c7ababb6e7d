package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;

@AutoInjecter.ContentLayout(value=2130903054)
public class RegistryProtocolActivity
extends BaseActivity {
    @AutoInjecter.ViewInject(value=2131230757)
    private WebView webView;
    @AutoInjecter.ViewInject(value=2131230758)
    private TextView hint_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageTitle("\u6ce8\u518c\u534f\u8bae");
        this.setleftButton(2130837505, "", new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                RegistryProtocolActivity.this.finish();
            }
        });
        this.setRightBtnVisible(8);
        CmaArticleService cma = CmaServiceHandler.serviceOf(CmaArticleService.class);
        cma.getArticleContentByCategory(new CmaResult<CmasControlResult<CmasGetArticleContentResult>>(){

            @Override
            public boolean onBefore() {
                RegistryProtocolActivity.this.showProgressDialog("\u52a0\u8f7d\u4e2d...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasGetArticleContentResult> result) throws Throwable {
                if (!result.isSuccessful()) {
                    RegistryProtocolActivity.this.showHint(result.getErrorMessage());
                } else if (result.getResult() == null || TextUtils.isEmpty(result.getResult().getArticleContent())) {
                    RegistryProtocolActivity.this.showHint(RegistryProtocolActivity.this.getString(2131099650));
                } else {
                    RegistryProtocolActivity.this.webView.loadData(result.getResult().getArticleContent(), "text/html; charset=UTF-8", null);
                }
            }

            @Override
            public void onError(Throwable t) {
                RegistryProtocolActivity.this.showHint(RegistryProtocolActivity.this.getString(2131099649) + "\uff0c\u52a0\u8f7d\u5931\u8d25");
            }

            @Override
            public void onAfter() {
                RegistryProtocolActivity.this.dismisProgressDialog();
            }
        }, CmasArticleCategory.REGISTERED_AGREEMENT);
    }

    private void showHint(String msg) {
        this.webView.setVisibility(8);
        this.hint_text.setVisibility(0);
        this.hint_text.setText(msg);
    }
}

