package com.valtetor.conveniencemedical.act.questionnaire;

import mobi.zendetro.cma.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.AdapterView.OnItemClickListener;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.util.MrCodeUtil;
import java.util.ArrayList;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleListResult;

@AutoInjecter.ContentLayout(R.layout.questionnaire_my_list_activity)
public class QuestionnaireMyListActivity extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.questionnaire_listView)
	private ListView questionnaire_listView;
	private ArrayList<CmasArticleHeader> list = new ArrayList<>();
	private ArrayList<String> titles = new ArrayList<>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle("健康评估");
		this.setleftButton(R.drawable.back, "", new OnClickListener() {
			@Override
			public void onClick(View v) {
				QuestionnaireMyListActivity.this.onBackPressed();
			}
		});
		this.adapter = new ArrayAdapter<>(this, 17367043, this.titles);
		this.questionnaire_listView.setAdapter((ListAdapter)this.adapter);
		this.questionnaire_listView.setEmptyView(this.findViewById(R.id.no_data_container));
		this.questionnaire_listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(QuestionnaireMyListActivity.this, NoticexiangxiActivity.class);
				intent.putExtra("articleId", QuestionnaireMyListActivity.this.list.get(position).getArticleId());
				intent.putExtra("title", QuestionnaireMyListActivity.this.list.get(position).getArticleTitle());
				QuestionnaireMyListActivity.this.startActivity(intent);
			}
		});
		CmaServiceHandler.serviceOf(CmaArticleService.class).getArticleList(new CmaResult<CmasControlResult<CmasGetArticleListResult>>() {
			@Override
			public boolean onBefore() {
				return true;
			}

			public void onResult(CmasControlResult<CmasGetArticleListResult> result) throws Throwable {
				if (result.isSuccessful()) {
					if (result.getResult().getArticles() != null) {
						for (CmasArticleHeader header : result.getResult().getArticles()) {
							QuestionnaireMyListActivity.this.list.add(header);
							QuestionnaireMyListActivity.this.titles.add(header.getArticleTitle());
						}
					}

					QuestionnaireMyListActivity.this.adapter.notifyDataSetChanged();
				} else {
					MrCodeUtil.showErrorToast(QuestionnaireMyListActivity.this, result.getErrorMessage());
				}
			}

			@Override
			public void onError(Throwable t) {
				MrCodeUtil.showErrorToast(QuestionnaireMyListActivity.this, QuestionnaireMyListActivity.this.getString(R.string.net_error_hint));
			}

			@Override
			public void onAfter() {
			}
		}, CmasArticleCategory.SURVEY_ANNOUNCEMENT, 0, 100);
	}
}
