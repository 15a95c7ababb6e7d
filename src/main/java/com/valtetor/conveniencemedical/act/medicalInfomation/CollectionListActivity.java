/*
 * Shows the user's collected articles in a paged, pull-to-refresh list and keeps that list in step
 * with un-collect actions. The list field holds the rows. Refresh clears it, each page reply
 * appends to it, and both row deletion and the article screen's result remove from it before the
 * adapter is notified. Paging follows the page counter, which refresh resets to 1 and load-more
 * raises by one, and load-more is switched back on only after a full page. The no-data view is
 * recalculated from the list size after each of these changes.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter.MyCollectionAdapter;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCollectionType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasArticleCollectionResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleListResult;

@AutoInjecter.ContentLayout(R.layout.medical_infomation_fragment)
public class CollectionListActivity extends BaseActivity {
	
	
	@AutoInjecter.ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView mListView;
	//收藏的文章集合
	private ArrayList<CmasArticleHeader> list = new ArrayList<CmasArticleHeader>();
	private MyCollectionAdapter myCollectionAdapter;
	@AutoInjecter.ViewInject(R.id.nodata_container)
	private View no_data_Container;

	@AutoInjecter.ViewInject(R.id.nodataText)
	private TextView no_data_Text;

	private CmaArticleService cma;

	/**
	 * A 1-based page number, which data() turns into a start index.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * 初始化页面和数据
	 */
	private void init() {
		setPageTitle("我的收藏");

		no_data_Text.setText("暂无数据");

		setleftButton(R.drawable.back, "", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		cma = CmaServiceHandler.serviceOf(CmaArticleService.class);

		// Load-more stays off until the first reply shows a full page.
		mListView.setCanLoadMore(false);
		mListView.setAutoLoadMore(false);
		mListView.setCanSlide(true);
		myCollectionAdapter = new MyCollectionAdapter(this, list);
		mListView.setAdapter(myCollectionAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(CollectionListActivity.this, NewsInfoActivity.class);
				MedicalNewsBean bean = new MedicalNewsBean();
				// The header row takes position 0, hence the minus one. Request code 1 lets
				// onActivityResult pick out this screen's reply.
				bean.setHeader(list.get(position - 1));
				intent.putExtra("MedicalNewsBean", bean);
				startActivityForResult(intent, 1);

			}
		});

		// 回调实现删除项目
		myCollectionAdapter.setOnDeleteLinear(new MyCollectionAdapter.DeleteLinear() {

			@Override
			public void deleteItem(final int position) {
				cancelCollection(position);

			}

		});

		// 下拉刷新和上滑加载更多的实现
		mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// The page is reset so the next data() call asks for the first page again. The
				// list is emptied so that reply is not appended to stale rows.
				page = 1;
				list.clear();
				myCollectionAdapter.notifyDataSetChanged();
				data();

			}
		});

		mListView.setOnLoadListener(new PullRefreshAndSlideListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				page = page + 1;
				data();
			}
		});
		// Posted to the list view so that upData runs from the message queue after init has
		// finished.
		mListView.post(new Runnable() {

			@Override
			public void run() {
				mListView.upData();

			}
		});

	}

	/**
	 * 获取数据
	 */
	private void data() {
		// Start index and page size: page 1 sends 0 and 10, page 3 sends 20 and 10.
		cma.getCollectionArticleListByType(new CmaResult<CmasControlResult<CmasGetArticleListResult>>() {

			@Override
			public boolean onBefore() {
				// Load-more is switched off for as long as a request is pending.
				mListView.setAutoLoadMore(false);
				mListView.setCanLoadMore(false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetArticleListResult> result) throws Throwable {
				if (result.isSuccessful()) {
					if (result.getResult().getArticles().length > 0) {
						list.addAll(Arrays.asList(result.getResult().getArticles()));

					}
					myCollectionAdapter.notifyDataSetChanged();
					// A short page ends paging. For example, 7 articles means there is nothing
					// more to fetch, while exactly 10 turns load-more back on even if the next
					// page turns out empty.
					if (result.getResult().getArticles().length < 10) {
						mListView.setAutoLoadMore(false);
						mListView.setCanLoadMore(false);
					} else {
						mListView.setAutoLoadMore(true);
						mListView.setCanLoadMore(true);
					}
				}
			}

			@Override
			public void onError(Throwable t) {
				// A failed request keeps the rows already loaded and shows the network error hint.
				Log.i("我的收藏报错", t.getMessage() + "");
				MrCodeUtil.showErrorToast(CollectionListActivity.this, getString(R.string.net_error_hint));
			}

			@Override
			public void onAfter() {
				// Ends both the refresh and load-more states, and shows the no-data view when no
				// article is left in the list.
				if (mListView != null) {
					mListView.onLoadMoreComplete();
					mListView.onRefreshComplete();
					if (list.size() == 0) {
						no_data_Container.setVisibility(View.VISIBLE);
					} else {
						no_data_Container.setVisibility(View.GONE);
					}

				}

			}
		}, (page - 1) * 10, 10);

	}

	/**
	 * 取消收藏
	 */
	private void cancelCollection(final int position) {
		// The row's article, not its position: the list can change before the reply arrives.
		final CmasArticleHeader article = list.get(position);
		CmaArticleService cma = CmaServiceHandler.serviceOf(CmaArticleService.class);

		cma.setArticleCollectionStatusByArticleId(new CmaResult<CmasControlResult<CmasArticleCollectionResult>>() {

			@Override
			public boolean onBefore() {
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasArticleCollectionResult> result) throws Throwable {

				if (result.isSuccessful()) {
					list.remove(article);
					myCollectionAdapter.notifyDataSetChanged();

				}
				// This no-data check runs whether or not the un-collect request succeeded.
				if (list.size() == 0) {
					no_data_Container.setVisibility(View.VISIBLE);
				} else {
					no_data_Container.setVisibility(View.GONE);
				}
				Log.i("返回", result.getErrorCode() + result.getErrorMessage());

			}

			@Override
			public void onError(Throwable t) {
				Log.i("错误", "" + t.getMessage());

			}

			@Override
			public void onAfter() {
				// 加载完成
			}

		}, article.getArticleId(), CmasArticleCollectionType.CANCELCOLLECTION);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			switch (resultCode) {
			// Result code 1 from the article screen carries its MedicalNewsBean back; any other
			// code leaves the list unchanged.
			case 1:

				if (data != null) {
					MedicalNewsBean bean = (MedicalNewsBean) data.getSerializableExtra("MedicalNewsBean");
					if (bean != null) {
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i) != null
									&& list.get(i).getArticleId().equals(bean.getHeader().getArticleId())) {
								// Only an article whose returned status is CANCELCOLLECTION is
								// dropped; an article that is still collected keeps its row.
								if (bean.getHeader().getCollectionStatus() == CmasArticleCollectionType.CANCELCOLLECTION) {
									list.remove(i);
									myCollectionAdapter.notifyDataSetChanged();
								}

							}

						}
						if (list.size() == 0) {
							no_data_Container.setVisibility(View.VISIBLE);
						} else {
							no_data_Container.setVisibility(View.GONE);
						}
					}

				}

				break;

			default:
				break;
			}

		}

	}

}
