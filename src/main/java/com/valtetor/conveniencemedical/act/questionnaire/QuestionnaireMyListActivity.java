package com.valtetor.conveniencemedical.act.questionnaire;

import mobi.zendetro.cma.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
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

@AutoInjecter.ContentLayout(value=R.layout.questionnaire_my_list_activity)
public class QuestionnaireMyListActivity
extends BaseActivity {
    @AutoInjecter.ViewInject(value=R.id.questionnaire_listView)
    private ListView questionnaire_listView;
    private ArrayList<CmasArticleHeader> list = new ArrayList();
    private ArrayList<String> titles = new ArrayList();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageTitle("\u5065\u5eb7\u8bc4\u4f30");
        this.setleftButton(R.drawable.back, "", new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                QuestionnaireMyListActivity.this.onBackPressed();
            }
        });
        this.adapter = new ArrayAdapter<String>((Context)this, 17367043, this.titles);
        this.questionnaire_listView.setAdapter(this.adapter);
        this.questionnaire_listView.setEmptyView((View)this.findViewById(R.id.no_data_container));
        this.questionnaire_listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id2) {
                Intent intent = new Intent(QuestionnaireMyListActivity.this, NoticexiangxiActivity.class);
                intent.putExtra("articleId", ((CmasArticleHeader)QuestionnaireMyListActivity.this.list.get(position)).getArticleId());
                intent.putExtra("title", ((CmasArticleHeader)QuestionnaireMyListActivity.this.list.get(position)).getArticleTitle());
                QuestionnaireMyListActivity.this.startActivity(intent);
            }
        });
        CmaServiceHandler.serviceOf(CmaArticleService.class).getArticleList(new CmaResult<CmasControlResult<CmasGetArticleListResult>>(){

            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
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

