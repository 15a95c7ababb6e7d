/*
 * Shows the wallet withdrawal history in a pull-to-refresh list, loaded 20 rows at a time from
 * CmaWithdrawalService. init wires refresh and load-more, then loads the first page. Each load
 * goes through date(), whose callback replaces or appends rows according to isUpData and turns
 * paging on only after a full page.
 */
package com.valtetor.conveniencemedical.act.interrogation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.interrogation.adapter.BalanceHistoryAdapter;
import com.valtetor.conveniencemedical.util.LoadingUtil;
import com.valtetor.conveniencemedical.util.MrCodeUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.zendetro.cma.api.CmaWithdrawalService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasWalletWithdrawalResult;
import mobi.zendetro.medical.convenience.cmas.api.result.WalletWithdrawal;

@AutoInjecter.ContentLayout(mobi.zendetro.cma.R.layout.call_history_activity)
public class HistoryBalanceActivity extends BaseActivity {

	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.mListView)
	private PullRefreshAndSlideListView mListView;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.no_data_container)
	private LinearLayout no_data_Container;

	private BalanceHistoryAdapter adapter;
	private LoadingUtil loadingUtil;
	/**
	 * Zero-based page; the offset sent is page * 20, so page 1 starts at row 20.
	 */
	private int page = 0;
	/**
	 * Starts true so the first load, made directly from init, replaces rather than appends;
	 * onAfter resets it to false.
	 */
	private boolean isUpData = true;
	private ArrayList<WalletWithdrawal> list = new ArrayList<WalletWithdrawal>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		setPageTitle("账户明细");
		setleftButton(mobi.zendetro.cma.R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		adapter = new BalanceHistoryAdapter(list);
		mListView.setAdapter(adapter);
		mListView.setCanLoadMore(false);
		mListView.setAutoLoadMore(false);

		mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 0;
				isUpData = true;
				date();
			}
		});
		mListView.setOnLoadListener(new PullRefreshAndSlideListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Leaves isUpData as is, which is false after any finished load, so the next page
				// is appended.
				++page;
				date();
			}
		});
		date();
	}

	private void date() {
		CmaWithdrawalService cma = CmaServiceHandler.serviceOf(CmaWithdrawalService.class);
		cma.walletWithdrawal(new CmaResult<CmasControlResult<CmasWalletWithdrawalResult>>() {
			@Override
			public boolean onBefore() {
				// Paging is off while the request runs, so no second load-more can start on top of
				// it.
				if (mListView != null) {
					mListView.setAutoLoadMore(false);
					mListView.setCanLoadMore(false);
				}
				return true;
			}

			@Override
			public void onResult(
					CmasControlResult<CmasWalletWithdrawalResult> result)
			throws Throwable {
				if (result.isSuccessful()) {
					if (isUpData) {
						list.clear();
					}
					// A null array adds no rows. Load-more then stays off, as onBefore set it.
					if (result.getResult().getWalletWithdrawal() != null) {
						list.addAll(Arrays.asList(result.getResult().getWalletWithdrawal()));
						// Exactly 20 rows means there may be more, so load-more is enabled; 19 or
						// fewer marks the last page.
						if (result.getResult().getWalletWithdrawal().length < 20) {
							mListView.setAutoLoadMore(false);
							mListView.setCanLoadMore(false);
						} else {
							mListView.setAutoLoadMore(true);
							mListView.setCanLoadMore(true);
						}
					}
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(Throwable t) {
				MrCodeUtil.showErrorToast(HistoryBalanceActivity.this, getString(mobi.zendetro.cma.R.string.net_error_hint));
			}

			@Override
			public void onAfter() {
				// Both completion calls run after either kind of load, and the empty view reflects
				// the whole accumulated list.
				if (mListView != null) {
					mListView.onLoadMoreComplete();
					mListView.onRefreshComplete();
				}
				isUpData = false;
				if (list.size() == 0) {
					no_data_Container.setVisibility(View.VISIBLE);
				} else {
					no_data_Container.setVisibility(View.GONE);
				}
			}
		}, page * 20, 20);
	}
}
