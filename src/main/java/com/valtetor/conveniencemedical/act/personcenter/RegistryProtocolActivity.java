/*
 * Fills the inherited article page with the registration agreement. It supplies only the page
 * title, and in load() it points the inherited result callback at the lookup that fetches an
 * article by category.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;

import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;

/**
 * 注册协议：取 REGISTERED_AGREEMENT 分类的文章内容（HTML）显示在 WebView 里
 */
public class RegistryProtocolActivity extends NoticexiangxiActivity {

	@Override
	protected String pageTitle() {
		return "注册协议";
	}

	@Override
	protected void load(CmaResult<CmasControlResult<CmasGetArticleContentResult>> cmaResult) {
		// The parent's callback is passed through unchanged, so the parent alone handles success,
		// errors and display.
		CmaServiceHandler.serviceOf(CmaArticleService.class).getArticleContentByCategory(cmaResult, CmasArticleCategory.REGISTERED_AGREEMENT);
	}
}
