package com.valtetor.conveniencemedical.act.msgcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.adapter.NoticeAdapter;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleListResult;

@AutoInjecter.ContentLayout(value=2130903040)
public class msgcenterActivity
extends BaseActivity {
    @AutoInjecter.ViewInject(value=2131230720)
    private PullRefreshAndSlideListView mListView;
    @AutoInjecter.ViewInject(value=2131230721)
    private View nodataContainer;
    private List<CmasArticleHeader> lstMsg = new ArrayList<CmasArticleHeader>();
    private NoticeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageTitle("\u6d88\u606f\u4e2d\u5fc3");
        this.setleftButton(2130837505, "", new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                msgcenterActivity.this.finish();
            }
        });
        this.setRightBtnVisible(8);
        this.adapter = new NoticeAdapter(this, this.lstMsg, true);
        this.mListView.setAdapter(this.adapter);
        this.mListView.setCanLoadMore(false);
        this.mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener(){

            @Override
            public void onRefresh() {
                msgcenterActivity.this.doGetMsgList(false, new ArrayList());
            }
        });
        this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id2) {
                CmasArticleHeader bean = (CmasArticleHeader)msgcenterActivity.this.mListView.getAdapter().getItem(position);
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(msgcenterActivity.this, NoticexiangxiActivity.class);
                intent.putExtra("articleId", bean.getArticleId());
                intent.putExtra("title", bean.getArticleTitle());
                msgcenterActivity.this.startActivity(intent);
            }
        });
        this.doGetMsgList(false, new ArrayList<CmasArticleHeader>());
    }

    private void doGetMsgList(final boolean read, final List<CmasArticleHeader> got) {
        CmaArticleService cma = CmaServiceHandler.serviceOf(CmaArticleService.class);
        cma.getArticleListWithReadStatus(new CmaResult<CmasControlResult<CmasGetArticleListResult>>(){

            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasGetArticleListResult> result) throws Throwable {
                if (!result.isSuccessful()) {
                    if (result.getErrorMessage() != null) {
                        CommonUtils.showToastShort(msgcenterActivity.this, result.getErrorMessage());
                    }
                } else if (result.getResult() != null && result.getResult().getArticles() != null) {
                    got.addAll(Arrays.asList(result.getResult().getArticles()));
                }
            }

            @Override
            public void onError(Throwable t) {
                CommonUtils.showToastShort(msgcenterActivity.this, msgcenterActivity.this.getString(2131099649) + "\uff0c\u52a0\u8f7d\u5931\u8d25");
            }

            @Override
            public void onAfter() {
                if (!read) {
                    msgcenterActivity.this.doGetMsgList(true, got);
                    return;
                }
                msgcenterActivity.this.lstMsg.clear();
                msgcenterActivity.this.lstMsg.addAll(got);
                msgcenterActivity.this.adapter.notifyDataSetChanged();
                msgcenterActivity.this.mListView.onRefreshComplete();
                msgcenterActivity.this.nodataContainer.setVisibility(msgcenterActivity.this.lstMsg.isEmpty() ? 0 : 8);
            }
        }, CmasArticleCategory.MESSAGE_CENTER, read, 0, 20);
    }
}

