/*
 * Shows one article. onCreate sets the title from pageTitle, then calls load with a callback that
 * shows the loading dialog before the request and closes it afterwards. A successful result with
 * content is rendered as HTML in the WebView. A failed result, empty content or a network error
 * hides the WebView and shows a hint instead. Subclasses change what is shown by overriding
 * pageTitle and load.
 */
package com.valtetor.conveniencemedical.act.hospitalservice;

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
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;

/**
 * 公告/医院服务文章详情：以 "title" 为标题，按 "articleId" 取文章内容（HTML）显示在 WebView 里
 */
@AutoInjecter.ContentLayout(R.layout.article_content_layout)
public class NoticexiangxiActivity extends BaseActivity {

	@AutoInjecter.ViewInject(R.id.webView)
	private WebView webView;
	@AutoInjecter.ViewInject(R.id.hint_text)
	private TextView hint_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(pageTitle());
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightBtnVisible(View.GONE);
		load(new CmaResult<CmasControlResult<CmasGetArticleContentResult>>() {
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
					// loadData takes the HTML itself rather than a URL; the charset in the MIME
					// type tells the WebView how to read the text, and a null encoding means the
					// data is not base64.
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
		});
	}

	protected String pageTitle() {
		// Returns null when the starting intent has no "title" extra.
		return getIntent().getStringExtra("title");
	}

	/** 请求要显示的内容；业务简介、注册协议页面换成各自的接口 */
	protected void load(CmaResult<CmasControlResult<CmasGetArticleContentResult>> cmaResult) {
		CmaServiceHandler.serviceOf(CmaArticleService.class).getArticleContent(cmaResult, getIntent().getStringExtra("articleId"), null, null);
	}

	/** 没有内容时不留空白页，显示提示 */
	private void showHint(String msg) {
		webView.setVisibility(View.GONE);
		hint_text.setVisibility(View.VISIBLE);
		hint_text.setText(msg);
	}
}
