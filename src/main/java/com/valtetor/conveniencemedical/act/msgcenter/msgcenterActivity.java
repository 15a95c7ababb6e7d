/*
 * Drives the message list from one shared list, lstMsg, which NoticeAdapter reads. onCreate and
 * each pull-to-refresh start doGetMsgList with a fresh empty collector; it chains two requests and
 * only then replaces lstMsg. Tapping a row opens NoticexiangxiActivity with the article's id and
 * title.
 */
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

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleListResult;

/**
 * 消息中心：登录用户的消息（未读在前，已读在后），点击打开消息内容
 */
@AutoInjecter.ContentLayout(R.layout.act_msg_center)
public class msgcenterActivity extends BaseActivity {

	@AutoInjecter.ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView mListView;
	@AutoInjecter.ViewInject(R.id.nodata_container)
	private View nodataContainer;

	private List<CmasArticleHeader> lstMsg = new ArrayList<CmasArticleHeader>();
	private NoticeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("消息中心");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightBtnVisible(View.GONE);
		adapter = new NoticeAdapter(this, lstMsg, true);
		mListView.setAdapter(adapter);
		// Load-more is turned off, so the list changes only through a full refresh.
		mListView.setCanLoadMore(false);
		mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A new empty collector on each refresh keeps the new result from being appended
				// to the previous one.
				doGetMsgList(false, new ArrayList<CmasArticleHeader>());
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row is read back through the list view's adapter instead of lstMsg, and a
				// row that yields no article is ignored.
				CmasArticleHeader bean = (CmasArticleHeader) mListView.getAdapter().getItem(position);
				if (bean == null) {
					return;
				}
				Intent intent = new Intent(msgcenterActivity.this, NoticexiangxiActivity.class);
				intent.putExtra("articleId", bean.getArticleId());
				intent.putExtra("title", bean.getArticleTitle());
				startActivity(intent);
			}
		});
		doGetMsgList(false, new ArrayList<CmasArticleHeader>());
	}

	/** 先取未读的消息，再取已读的，两次都回来后一起显示 */
	private void doGetMsgList(final boolean read, final List<CmasArticleHeader> got) {
		// The collector got is shared across both calls. The read=false call adds the unread
		// articles, and its onAfter starts the read=true call with the same list. Only that second
		// onAfter copies got into lstMsg, refreshes the adapter, ends the refresh and shows the
		// empty view when nothing arrived.
		CmaArticleService cma = CmaServiceHandler.serviceOf(CmaArticleService.class);
		cma.getArticleListWithReadStatus(new CmaResult<CmasControlResult<CmasGetArticleListResult>>() {
			@Override
			public boolean onBefore() {
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetArticleListResult> result) throws Throwable {
				// A failed result shows its message when it has one and adds nothing to got.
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
				CommonUtils.showToastShort(msgcenterActivity.this, getString(R.string.net_error_hint) + "，加载失败");
			}

			@Override
			public void onAfter() {
				// The first pass ends by starting the second. Returning here keeps the half-filled
				// list off screen.
				if (!read) {
					doGetMsgList(true, got);
					return;
				}
				lstMsg.clear();
				lstMsg.addAll(got);
				adapter.notifyDataSetChanged();
				mListView.onRefreshComplete();
				nodataContainer.setVisibility(lstMsg.isEmpty() ? View.VISIBLE : View.GONE);
			}
		}, CmasArticleCategory.MESSAGE_CENTER, read, 0, 20);
	}
}
