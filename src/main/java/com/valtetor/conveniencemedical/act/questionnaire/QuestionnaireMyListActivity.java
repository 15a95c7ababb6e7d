/*
 * Fetches the article list once when the screen is created and keeps two parallel lists. Index i
 * in titles is the title of header i in list. The ArrayAdapter draws only titles. The click
 * handler uses the same position to take the id and title from list and pass them to the article
 * page as extras.
 */
package com.valtetor.conveniencemedical.act.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleListResult;

/** The health-assessment questionnaires (SURVEY_ANNOUNCEMENT articles) by title; a row opens its page. */
@AutoInjecter.ContentLayout(R.layout.questionnaire_my_list_activity)
public class QuestionnaireMyListActivity extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.questionnaire_listView)
	private ListView questionnaire_listView;
	/**
	 * Parallel to titles: both are appended together in one loop, so positions match.
	 */
	private ArrayList<CmasArticleHeader> list = new ArrayList<>();
	private ArrayList<String> titles = new ArrayList<>();
	/**
	 * Backed by titles itself, so adding to titles and then notifying is enough to show new rows.
	 */
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("健康评估");
		setleftButton(R.drawable.back, "", new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Each row is the platform's one-line text layout showing a title string.
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
		questionnaire_listView.setAdapter(adapter);
		// Shown while titles is empty, for example before the response or when no articles come
		// back.
		questionnaire_listView.setEmptyView(findViewById(R.id.no_data_container));
		questionnaire_listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(QuestionnaireMyListActivity.this, NoticexiangxiActivity.class);
				// Extras are keyed "articleId" and "title". The position is valid in list because
				// list and titles grow in step.
				intent.putExtra("articleId", list.get(position).getArticleId());
				intent.putExtra("title", list.get(position).getArticleTitle());
				startActivity(intent);
			}
		});
		// The request is made only in onCreate, and results are appended without clearing, so each
		// new activity instance loads once.
		CmaServiceHandler.serviceOf(CmaArticleService.class).getArticleList(new CmaResult<CmasControlResult<CmasGetArticleListResult>>() {
			@Override
			public boolean onBefore() {
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetArticleListResult> result) throws Throwable {
				// On failure a toast appears and the lists stay as they were.
				if (!result.isSuccessful()) {
					MrCodeUtil.showErrorToast(QuestionnaireMyListActivity.this, result.getErrorMessage());
					return;
				}
				// A null article array adds nothing and leaves the empty view showing.
				if (result.getResult().getArticles() != null) {
					for (CmasArticleHeader header : result.getResult().getArticles()) {
						list.add(header);
						titles.add(header.getArticleTitle());
					}
				}
				// One notify after the whole loop redraws all the added titles at once.
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Throwable t) {
				MrCodeUtil.showErrorToast(QuestionnaireMyListActivity.this, getString(R.string.net_error_hint));
			}

			@Override
			public void onAfter() {
			}
		}, CmasArticleCategory.SURVEY_ANNOUNCEMENT, 0, 100);
	}
}
