package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;

/**
 * 注册协议：取 REGISTERED_AGREEMENT 分类的文章内容（HTML）显示在 WebView 里
 */
@AutoInjecter.ContentLayout(R.layout.article_content_layout)
public class RegistryProtocolActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.webView)
    private WebView webView;
    @AutoInjecter.ViewInject(R.id.hint_text)
    private TextView hint_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("注册协议");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);
        CmaArticleService cma = CmaServiceHandler.serviceOf(CmaArticleService.class);
        cma.getArticleContentByCategory(new CmaResult<CmasControlResult<CmasGetArticleContentResult>>() {
            @Override
            public boolean onBefore() {
                showProgressDialog("加载中...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasGetArticleContentResult> result) throws Throwable {
                if (!result.isSuccessful()) {
                    showHint(result.getErrorMessage());
                } else if (result.getResult() == null || TextUtils.isEmpty(result.getResult().getArticleContent())) {
                    showHint(getString(R.string.nodata));
                } else {
                    webView.loadData(result.getResult().getArticleContent(), "text/html; charset=UTF-8", null);
                }
            }

            @Override
            public void onError(Throwable t) {
                showHint(getString(R.string.net_error_hint) + "，加载失败");
            }

            @Override
            public void onAfter() {
                dismisProgressDialog();
            }
        }, CmasArticleCategory.REGISTERED_AGREEMENT);
    }

    /** 没有内容时不留空白页，显示提示 */
    private void showHint(String msg) {
        webView.setVisibility(View.GONE);
        hint_text.setVisibility(View.VISIBLE);
        hint_text.setText(msg);
    }
}
