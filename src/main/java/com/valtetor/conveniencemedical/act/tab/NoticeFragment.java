/*
 * Shows the hospital's announcement list in a pull-to-refresh list view and opens a detail screen
 * when a notice is tapped. onCreateView runs init to build the title buttons, list listeners and
 * adapter, then fires doGetNoticeList. Every reload, whether from the refresh button, pull-down,
 * load-more or a hospital-switch broadcast, goes through doGetNoticeList. Its callbacks toggle the
 * data, no-data and loading containers and refill the single lstNotice list that the adapter
 * reads.
 */
package com.valtetor.conveniencemedical.act.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.main.LeftMenuFragment;
import com.valtetor.conveniencemedical.adapter.NoticeAdapter;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView.OnLoadMoreListener;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView.OnRefreshListener;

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

@AutoInjecter.ContentLayout(R.layout.act_notice_list)
public class NoticeFragment extends BaseFragment implements OnClickListener {

    private static final String TAG = "ConvenienceMedical.NoticeActivity";

    /*
     * 获取公告列表接口
     */
    public static final int HANDLER_MSG_ID_GET_NOTICE = 1001;
    @AutoInjecter.ViewInject(R.id.dataLayout)
    private View dataLayout;
    @AutoInjecter.ViewInject(R.id.recording_container)
    private View recordingContainer;
    @AutoInjecter.ViewInject(R.id.nodata_container)
    private View nodataContainer;
    /**
     * Backing list shared with the adapter. It is assigned only in init and is afterwards cleared
     * and refilled in place, so notifyDataSetChanged is enough to redraw it.
     */
    private List<CmasArticleHeader> lstNotice;
    private NoticeAdapter adapter;
    private PullRefreshAndSlideListView mListView;
    private int page = 1;
    private int num = 20;
    private int getPageIndex = 0;
    private int curGetCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        try {
            // init must run before the first request, because the request callbacks write into the
            // list view, adapter and list that init creates.
            init();
            doGetNoticeList(true, 0);
            // The broadcast receiver is registered only when hospital switching is enabled in
            // SelectHospitalUtil.
            if (SelectHospitalUtil.openSelectHospital) {
                initRegister();
            }

        } catch (Throwable tr) {
            // A failure anywhere in setup is only logged; the inflated view is still returned.
            Log.e(TAG + "onCreate", "Create activity exception,", tr);
        }
        return view;
    }

    /**
     * 注册广播接收者,用来接收切换医院广播
     */
    private void initRegister() {
        // Uses the app-local broadcast bus. The filter admits only the hospital-switch action, and
        // its receiver reloads the notice list.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(HomeFragment.ACTION_SWITCHING_HOSPITAL);
        broadcastManager.registerReceiver(switchingHospitalReceiver, intentFilter);

    }

    @Override
    public void onDestroy() {
        // Counterpart of initRegister. It uses the same receiver instance so the right
        // registration is removed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(switchingHospitalReceiver);
        super.onDestroy();
    }

    //接收广播
    private BroadcastReceiver switchingHospitalReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again because the receiver object does not know which filter
            // delivered the intent.
            if (HomeFragment.ACTION_SWITCHING_HOSPITAL.equals(action)) {
                doGetNoticeList(false, 0);
            }
        }
    };

    private void init() {
        this.setPageTitle("通知公告");
        // The left button opens the side menu only when the menu has entries; with zero entries it
        // is hidden.
        if (LeftMenuFragment.getMenuNum() > 0) {
            setleftButton(R.drawable.btn_left_menu_normal, "", new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The activity may be null once detached, or may not be a HomeActivity, and
                    // only a HomeActivity has the toggle used here.
                    if (getActivity() != null && (getActivity() instanceof HomeActivity)) {
                        HomeActivity homeActivity = (HomeActivity) getActivity();
                        homeActivity.toggle();
                    }

                }
            });
        } else {
            setLeftBtnVisible(View.GONE);
        }
        // The refresh text button reloads without clearing the list first, so old notices stay
        // visible until new ones arrive.
        setRightButton(R.color.transparent, "刷新", new OnClickListener() {

            @Override
            public void onClick(View v) {
                doGetNoticeList(false, 0);
            }
        });
        mListView = (PullRefreshAndSlideListView) findViewById(R.id.mListView);
        // Load-more starts enabled; the first successful non-empty response turns it off in
        // onResult.
        mListView.setCanLoadMore(true);
        mListView.setAutoLoadMore(true);
        mListView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-down clears the list and redraws before fetching, so stale notices are not
                // shown during the request.
                lstNotice.clear();
                adapter.notifyDataSetChanged();
                doGetNoticeList(false, 0);
            }
        });
        mListView.setOnLoadListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                if (!CommonUtils.isEmpty(lstNotice)) {
                    // Counts the full blocks of 20 already loaded and passes the next number: 45
                    // loaded notices give 45/20 = 2, so 3 is passed. An empty list passes nothing.
                    int pageCount = lstNotice.size()/20;
                    doGetNoticeList(false, pageCount+1 );
                }
            }
        });
        // The list is created after the listeners are registered; that order works because the
        // listeners only read it when they fire later.
        lstNotice = new ArrayList<CmasArticleHeader>();
        adapter = new NoticeAdapter(getActivity(), lstNotice, true);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the list view's own adapter rather than lstNotice, so
                // the position is resolved by whatever adapter the view reports. A null item shows
                // a toast instead of opening the detail screen.
                CmasArticleHeader bean = (CmasArticleHeader) mListView.getAdapter().getItem(position);
                if (bean == null) {
                    CommonUtils.showToastShort(getActivity(), "公告信息丢失");
                    return;
                }
                Bundle bundle = new Bundle();
                // The title travels in a bundle and the article id as a direct extra; putExtras
                // merges both into the same intent.
                bundle.putString("title", bean.getArticleTitle());
                Intent intent = new Intent(getActivity(), NoticexiangxiActivity.class);
                intent.putExtra("articleId", bean.getArticleId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Resets the refresh and load-more indicators so neither starts in a busy state.
        mListView.onRefreshComplete();
        mListView.onLoadMoreComplete();

        // Hides the side-menu button for a fixed set of hospitals. The earlier branches test the
        // selected default hospital code, while the last branch tests the code from the manifest.
        if ("JiLin-JiLin-BeiHua-University-Hospital".equals(SelectHospitalUtil.defaultHospitalCode)) {
            setLeftBtnVisible(View.GONE);
        } else if ("JiLin-JiLin-Maternity-Hospital".equals(SelectHospitalUtil.defaultHospitalCode)) {
            setLeftBtnVisible(View.GONE);
        } else if ("JiLin-JiLin-TCM-WM-Combine-Hospital".equals(SelectHospitalUtil.defaultHospitalCode)) {
            setLeftBtnVisible(View.GONE);
        } else if ("BeiJing-ChuiYangLiu-Hospital".equals(SelectHospitalUtil.defaultHospitalCode)) {
            setLeftBtnVisible(View.GONE);
        } else if ("BeiJing-HuiYuanTang".equals(SelectHospitalUtil.defaultHospitalCode)) {
            setLeftBtnVisible(View.GONE);
        } else if (ConvenienceMedicalApplication.getManifestHospitalCode().equals("HeBei-XingTai-NanHe-Application")) {
            setLeftBtnVisible(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
    }

    private void doGetNoticeList(final boolean isShowProgress, int getPageIndex) {
        // The service is looked up on every call and asks for the announcement category with the
        // two remaining filters left null.
        CmaArticleService mCmaArticleService = CmaServiceHandler.serviceOf(CmaArticleService.class);
        mCmaArticleService.getArticleList(new CmaResult<CmasControlResult<CmasGetArticleListResult>>() {

            @Override
            public void onResult(CmasControlResult<CmasGetArticleListResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    // A successful call with no result body shows the no-data view; any non-null
                    // body shows the data view before its articles are checked.
                    if (page == 1 && result.getResult() == null) {
                        //没有数据的时候显示无数据样式
                        dataLayout.setVisibility(View.GONE);
                        nodataContainer.setVisibility(View.VISIBLE);
                    } else {
                        dataLayout.setVisibility(View.VISIBLE);
                        nodataContainer.setVisibility(View.GONE);
                    }
                    if (result.getResult() != null) {
                        CmasArticleHeader[] mCmasArticleHeaders = result.getResult().getArticles();
                        // A non-empty article array replaces the list instead of appending to it.
                        // For example, 20 shown notices followed by a reply of 20 leave exactly
                        // those 20. An empty array switches to the no-data view.
                        if (mCmasArticleHeaders != null && mCmasArticleHeaders.length > 0) {
                            lstNotice.clear();
                            lstNotice.addAll(Arrays.asList(mCmasArticleHeaders));
                            mListView.setCanLoadMore(false);//是否隐藏加载更多多出来的条目
                            adapter.notifyDataSetChanged();
                        } else {
                            //没有数据的时候显示无数据样式
                            dataLayout.setVisibility(View.GONE);
                            nodataContainer.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A failed call shows the server message as a toast only when one is present;
                    // otherwise it fails silently.
                    String strError = result.getErrorMessage();
                    if (strError != null) {
                        CommonUtils.showToastShort(getActivity(), strError);
                    }
                }
            }

            @Override
            public boolean onBefore() {
                // Shows the loading overlay before the request goes out; onAfter hides it again.
                recordingContainer.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onError(Throwable t) {
                // Network failures get a fixed hint text plus a load-failed suffix, logged
                // together with the throwable.
                String msg = getString(R.string.net_error_hint) + "，加载失败";
                Log.e("通知公告:", msg, t);
                CommonUtils.showToastShort(getActivity(), msg);
            }

            @Override
            public void onAfter() {
                // Clears both list indicators and the loading overlay, whichever action started
                // the request.
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
                recordingContainer.setVisibility(View.GONE);
            }
        }, CmasArticleCategory.ANNOUNCEMENT, null, null);

    }

}
