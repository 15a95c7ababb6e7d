/*
 * Reuses the article-detail page of NoticexiangxiActivity under its own title and replaces only
 * how the content is loaded. The parent's callback is passed to the module-introduction request
 * for the "moduleCode" extra, so the parent handles the result. A missing extra sends a null code.
 */
package com.valtetor.conveniencemedical.act.main;

import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;

import mobi.zendetro.cma.api.CmaHospitalService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;

/**
 * 业务简介：按 "moduleCode" 取该模块的简介内容（HTML）显示在 WebView 里
 */
public class BusinessProfileActivity extends NoticexiangxiActivity {

	@Override
	protected String pageTitle() {
		return "业务简介";
	}

	@Override
	protected void load(CmaResult<CmasControlResult<CmasGetArticleContentResult>> cmaResult) {
		CmaServiceHandler.serviceOf(CmaHospitalService.class).getModuleIntroduce(cmaResult, getIntent().getStringExtra("moduleCode"));
	}
}
