/*
 * Lists the user's phone consultation records, fetched from the inquiry phone record service in
 * pages of 20. Pull-to-refresh resets to the first page and replaces the list; load-more advances
 * the page and appends. Both paths go through date(), which turns load-more off before each
 * request and turns it back on only after a full page arrives. onAfter ends both loading
 * indicators and shows the empty-state view whenever the list is empty.
 */
package com.valtetor.conveniencemedical.act.interrogation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.interrogation.adapter.CallHistoryAdapter;
import com.valtetor.conveniencemedical.util.LoadingUtil;
import com.valtetor.conveniencemedical.util.MrCodeUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaInquiryPhoneRecordService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryPhoneRecord;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryPhoneRecordResult;

@AutoInjecter.ContentLayout(R.layout.call_history_activity)
public class CallHistoryListActivity extends BaseActivity {


    @AutoInjecter.ViewInject(R.id.mListView)
    private PullRefreshAndSlideListView mListView;
    @AutoInjecter.ViewInject(R.id.hint_layout)
    private LinearLayout hint_layout;
    @AutoInjecter.ViewInject(R.id.no_data_container)
    private LinearLayout no_data_Container;

    private CallHistoryAdapter adapter;

    private LoadingUtil loadingUtil;
    /**
     * Zero-based page index; the request offset is page * 20, so page 2 asks for records 40 to 59.
     */
    private int page = 0;
    /**
     * Refresh sets this so the next successful result clears the list before adding; onAfter
     * clears it after every request.
     */
    private boolean isUpData = false;

    private ArrayList<CmasInquiryPhoneRecord> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setPageTitle("电话咨询记录");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        hint_layout.setVisibility(View.GONE);
        adapter = new CallHistoryAdapter(this, list);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        // Load-more stays off until a full page has been received.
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
                page++;
                date();
            }
        });
        // Posted so the first load starts only after init returns.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                mListView.upData();
            }
        });
    }

    private void date() {
        CmaInquiryPhoneRecordService cma = CmaServiceHandler.serviceOf(CmaInquiryPhoneRecordService.class);

        cma.getInquiryPhoneRecordList(new CmaResult<CmasControlResult<CmasInquiryPhoneRecordResult>>() {
            @Override
            public boolean onBefore() {
                // Load-more is turned off for the length of the request and stays off unless the
                // answer turns it back on; the null check covers views that are already gone.
                if (mListView != null) {
                    mListView.setAutoLoadMore(false);
                    mListView.setCanLoadMore(false);
                }
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasInquiryPhoneRecordResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    if (isUpData) {
                        list.clear();
                    }
                    // A null record array adds nothing and leaves load-more off; after a refresh
                    // the list stays cleared.
                    if (result.getResult().getCmasInquiryPhoneRecord() != null) {
                        list.addAll(Arrays.asList(result.getResult().getCmasInquiryPhoneRecord()));
                        // Fewer than 20 records marks the last page: with 13 returned, load-more
                        // stays off. Exactly 20 turns it back on even if no more records exist;
                        // the next request then returns fewer and turns it off.
                        if (result.getResult().getCmasInquiryPhoneRecord().length < 20) {
                            mListView.setAutoLoadMore(false);
                            mListView.setCanLoadMore(false);
                        } else {
                            mListView.setAutoLoadMore(true);
                            mListView.setCanLoadMore(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    MrCodeUtil.showErrorToast(CallHistoryListActivity.this, result.getErrorMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                MrCodeUtil.showErrorToast(CallHistoryListActivity.this, getString(R.string.net_error_hint));
            }

            @Override
            public void onAfter() {
                if (mListView != null) {
                    mListView.onLoadMoreComplete();
                    mListView.onRefreshComplete();
                }
                // Reset even on failure, so a failed refresh does not make a later load-more clear
                // the list.
                isUpData = false;
                // The empty view follows the list contents rather than the last response, so a
                // failed load-more keeps the earlier rows visible.
                if (list.size() == 0) {
                    no_data_Container.setVisibility(View.VISIBLE);
                } else {
                    no_data_Container.setVisibility(View.GONE);
                }
            }
        }, page * 20, 20);
    }
}
