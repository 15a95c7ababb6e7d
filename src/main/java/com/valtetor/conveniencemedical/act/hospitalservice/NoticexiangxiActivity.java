package com.valtetor.conveniencemedical.act.hospitalservice;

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
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;

@AutoInjecter.ContentLayout(value=2130903054)
public class NoticexiangxiActivity
extends BaseActivity {
    @AutoInjecter.ViewInject(value=2131230757)
    private WebView webView;
    @AutoInjecter.ViewInject(value=2131230758)
    private TextView hint_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageTitle(this.getIntent().getStringExtra("title"));
        this.setleftButton(2130837505, "", new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                NoticexiangxiActivity.this.finish();
            }
        });
        this.setRightBtnVisible(8);
        CmaArticleService cma = CmaServiceHandler.serviceOf(CmaArticleService.class);
        cma.getArticleContent(new CmaResult<CmasControlResult<CmasGetArticleContentResult>>(){

            @Override
            public boolean onBefore() {
                NoticexiangxiActivity.this.showProgressDialog("\u52a0\u8f7d\u4e2d...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasGetArticleContentResult> result) throws Throwable {
                if (!result.isSuccessful()) {
                    NoticexiangxiActivity.this.showHint(result.getErrorMessage());
                } else if (result.getResult() == null || TextUtils.isEmpty(result.getResult().getArticleContent())) {
                    NoticexiangxiActivity.this.showHint(NoticexiangxiActivity.this.getString(2131099650));
                } else {
                    NoticexiangxiActivity.this.webView.loadData(result.getResult().getArticleContent(), "text/html; charset=UTF-8", null);
                }
            }

            @Override
            public void onError(Throwable t) {
                NoticexiangxiActivity.this.showHint(NoticexiangxiActivity.this.getString(2131099649) + "\uff0c\u52a0\u8f7d\u5931\u8d25");
            }

            @Override
            public void onAfter() {
                NoticexiangxiActivity.this.dismisProgressDialog();
            }
        }, this.getIntent().getStringExtra("articleId"), null, null);
    }

    private void showHint(String msg) {
        this.webView.setVisibility(8);
        this.hint_text.setVisibility(0);
        this.hint_text.setText(msg);
    }
}

