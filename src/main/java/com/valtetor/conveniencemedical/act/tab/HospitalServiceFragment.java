/*
 * Lists hospital-service articles in a pull-to-refresh list and opens a detail screen when one is
 * tapped. When the activity is created, init builds the title bar, list, adapter and click
 * handler; then a load is started directly and doPullRefresh is called on the list.
 * Pull-to-refresh, the right-hand "刷新" button and, when hospital selection is enabled, a local
 * hospital-switch broadcast all call the same loader, doGetNoticeList. Its callbacks toggle a
 * loading view and switch between the data layout and the no-data container. The list lstBMXX is
 * shared with the adapter and refilled in place on each successful load.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.main.LeftMenuFragment;
import com.valtetor.conveniencemedical.adapter.BianminAdapter;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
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
 * 医院服务
 */

@AutoInjecter.ContentLayout(R.layout.hospital_service_list_layout)
public class HospitalServiceFragment extends BaseFragment implements View.OnClickListener {
    public static final int HANDLER_MSG_ID_HOSPTLE_NOTICE = 1015;
    @AutoInjecter.ViewInject(R.id.recording_container)
    protected View recordingContainer;
    private PullRefreshAndSlideListView mListView;
    private BianminAdapter adapter;
    private List<CmasArticleHeader> lstBMXX;
    private LinearLayout ll_convenience_into1;
    private LinearLayout ll_notice1;
    //数据区域
    @AutoInjecter.ViewInject(R.id.dataLayout)
    private View dataLayout;

    @AutoInjecter.ViewInject(R.id.nodata_container)
    private View nodataContainer;
    /**
     * Holds the root view returned by the base class; init looks the list view up inside it, so
     * init must run after onCreateView, which onActivityCreated guarantees.
     */
    private View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come before the first load because the loader's callbacks use mListView,
        // adapter and lstBMXX, which init creates.
        init();
        doGetNoticeList();//获取通知公告数据
        mListView.doPullRefresh();
        if (SelectHospitalUtil.openSelectHospital) {
            initRegister();
        }
    }

    /**
     * Reacts only to the hospital-switch action and reloads the articles; intents with any other
     * action are ignored.
     */
    private BroadcastReceiver switchingHospitalReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //切换医院的广播
            if (HomeFragment.ACTION_SWITCHING_HOSPITAL.equals(action)) {
                //刷新数据 显示界面
                doGetNoticeList();
            }

        }
    };


    /**
     * Registers through the local broadcast manager, so only broadcasts sent inside this app with
     * the hospital-switch action reach the receiver.
     */
    private void initRegister() {
        broadcastManager = LocalBroadcastManager
                .getInstance(getActivity());

        IntentFilter intentFilter = new IntentFilter(
                HomeFragment.ACTION_SWITCHING_HOSPITAL);

        broadcastManager.registerReceiver(
                switchingHospitalReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy pairs with initRegister, so the receiver does not
        // outlive the fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(switchingHospitalReceiver);
        super.onDestroy();
    }

    private void init() {

        setPageTitle("医院服务");
        // The left button toggles the side menu only when the menu has entries and the host is a
        // HomeActivity; with no entries the button is hidden.
        if (LeftMenuFragment.getMenuNum() > 0) {
            setleftButton(R.drawable.btn_left_menu_normal, "", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (getActivity() != null && getActivity() instanceof HomeActivity) {
                        HomeActivity activity = (HomeActivity) getActivity();
                        activity.toggle();
                    }
                }
            });
        } else {
            setLeftBtnVisible(View.GONE);
        }
        // The right button triggers the same reload as a pull refresh.
        setRightButton(R.color.transparent, "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetNoticeList();
            }
        });
        mListView = (PullRefreshAndSlideListView) view.findViewById(R.id.mListView);
        // Load-more is turned off here and again after every successful load, so only a full
        // reload refreshes the list.
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(true);
        mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                doGetNoticeList();
            }
        });
        // The same list instance is given to the adapter; the loader clears and refills it and
        // then passes it to updateListView.
        lstBMXX = new ArrayList<CmasArticleHeader>();
        adapter = new BianminAdapter(getActivity(), lstBMXX);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the list view's own adapter at the clicked position; a
                // null item shows a short toast and opens nothing.
                CmasArticleHeader bean = (CmasArticleHeader) mListView.getAdapter().getItem(position);
                if (bean == null) {
                    CommonUtils.showToastShort(getActivity(), "信息丢失");
                    return;
                }
                // The detail screen receives the title through a bundle and the article id as its
                // own extra; putExtras merges both into the one intent.
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.getArticleTitle());
                Intent intent = new Intent(getActivity(), NoticexiangxiActivity.class);
                intent.putExtra("articleId", bean.getArticleId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //以下医院不显示左侧菜单按钮
        if ("JiLin-JiLin-BeiHua-University-Hospital".equals(SelectHospitalUtil.defaultHospitalCode)) {
            setLeftBtnVisible(View.GONE);
        } else if ("JiLin-JiLin-Maternity-Hospital".equals(SelectHospitalUtil.defaultHospitalCode)) {
            setLeftBtnVisible(View.GONE);
        } else if ("JiLin-JiLin-TCM-WM-Combine-Hospital".equals(SelectHospitalUtil.defaultHospitalCode)) {
            setLeftBtnVisible(View.GONE);
        }
        // （北京垂杨柳）
        else if ("BeiJing-ChuiYangLiu-Hospital".equals(SelectHospitalUtil.defaultHospitalCode)) {
            setLeftBtnVisible(View.GONE);
        }
        //（北京惠源堂）
        else if ("BeiJing-HuiYuanTang".equals(SelectHospitalUtil.defaultHospitalCode)) {
            setLeftBtnVisible(View.GONE);
        }
        // 河北省南和医院   HeBei-XingTai-NanHe-Application
        else if (ConvenienceMedicalApplication.getApplication().getManifestHospitalCode().equals("HeBei-XingTai-NanHe-Application")) {
            setLeftBtnVisible(View.GONE);
        }

    }


    /**
     * 获取医院服务文章列表
     */
    private void doGetNoticeList() {
        // The request runs asynchronously, and the result reaches the UI only through the
        // callbacks below.
        CmaArticleService mCmaArticleService = CmaServiceHandler.serviceOf(CmaArticleService.class);
        mCmaArticleService.getArticleList(new CmaResult<CmasControlResult<CmasGetArticleListResult>>() {
            @Override
            public void onResult(CmasControlResult<CmasGetArticleListResult> result) throws Throwable {
                // The loading view is hidden and both the refresh and load-more indicators are
                // ended before any branching, so every result stops the list's progress state.
                recordingContainer.setVisibility(View.GONE);
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
                // Example: a successful result with 5 article headers replaces the list with those
                // 5 and shows the data layout. A successful result with a null or empty array, or
                // a null result body, shows the no-data container. An unsuccessful result only
                // shows a toast with its error message when there is one, and leaves the visible
                // layouts as they were.
                if (result.isSuccessful()) {
                    if (result.getResult() != null) {
                        CmasArticleHeader[] cmasArticleHeaders = result.getResult().getArticles();
                        if (cmasArticleHeaders != null && cmasArticleHeaders.length > 0) {
                            lstBMXX.clear();
                            lstBMXX.addAll(Arrays.asList(cmasArticleHeaders));
                            adapter.updateListView(lstBMXX);
                            mListView.setCanLoadMore(false);
                            dataLayout.setVisibility(View.VISIBLE);
                            nodataContainer.setVisibility(View.GONE);

                        } else {
                            dataLayout.setVisibility(View.GONE);
                            nodataContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        dataLayout.setVisibility(View.GONE);
                        nodataContainer.setVisibility(View.VISIBLE);
                    }

                } else {
                    String strError = result.getErrorMessage();
                    if (strError != null) {
                        CommonUtils.showToastShort(getActivity(), strError);
                    }

                }

            }

            @Override
            public void onError(Throwable t) {
                // On failure the no-data container is shown, and a message made from the
                // network-error string plus "，加载失败" is logged together with the throwable and
                // shown as a toast.
                recordingContainer.setVisibility(View.GONE);
                //显示没有数据界面
                dataLayout.setVisibility(View.GONE);
                nodataContainer.setVisibility(View.VISIBLE);
                String msg = getString(R.string.net_error_hint) + "，加载失败";
                Log.e("通知公告:", msg, t);
                CommonUtils.showToastShort(getActivity(), msg);
            }

            @Override
            public boolean onBefore() {
                // The loading view is shown before the request starts; onAfter hides it again.
                recordingContainer.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onAfter() {
                recordingContainer.setVisibility(View.GONE);
            }
        }, CmasArticleCategory.HOSPITAL_SERVICE, null, null);
    }

    @Override
    public void onClick(View v) {

    }

}
