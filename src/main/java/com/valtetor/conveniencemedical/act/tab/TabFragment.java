/*
 * Builds the app's bottom tab bar inside the host activity's TabHost and switches child fragments
 * in a separate container as tabs change. onActivityCreated calls init, which adds tabs in a fixed
 * order chosen by application flags and the manifest hospital code. It then restores the tab tag
 * saved by onSaveInstanceState. TabManager creates each tab's fragment lazily on first selection
 * and afterwards only hides and shows it. Other code can set the static tabIndex and isDiyTabIndex
 * to request a tab, which onResume applies once.
 */
package com.valtetor.conveniencemedical.act.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.interrogation.InterrogationFragment;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.medicalInfomation.MedicalInfomationActivity;
import com.valtetor.conveniencemedical.listen.Listen;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import java.util.HashMap;

import mobi.zendetro.cma.R;

public class TabFragment extends BaseFragment {

    private static final String TAG = "ConvenienceMedical.TabFragment.";
    /**
     * Indicator views, one slot per configured tab title. The array is sized in init and filled by
     * TabManager.addTab in the order tabs are added.
     */
    static View[] tabView;
    TabHost mTabHost;
    TabManager mTabManager;
    private View view;
    // 判断tab切换哪个项
    public static int tabIndex = 0;
    //判断配置中标题位置跳转是否开启
    public static boolean isDiyTabIndex = false;
    private static HomeActivity mHomeActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);

        setContentView(R.layout.tabs);
        return view;
    }

    @SuppressWarnings("deprecation")
    public void setCurrentTab(int current) {
        // mTabHost is set only in init, so calls made before onActivityCreated are ignored.
        if (mTabHost != null) {
            mTabHost.setCurrentTab(current);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tabs must exist before the saved tag is selected, so init runs first.
        init();
        if (savedInstanceState != null) {
            mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to the fragment of the most recently shown tab, since results
        // arrive at this parent fragment.
        mTabManager.mLastTab.fragment.onActivityResult(requestCode,
                resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("deprecation")
    private void init() {
        hideBaseTitle();
        // One slot per entry in tabStr; adding more tabs than there are titles would run past this
        // array.
        tabView = new View[ConvenienceMedicalApplication.tabStr.size()];

        mHomeActivity = (HomeActivity) getActivity();
        // The TabHost lives in the activity's layout, not in this fragment's view.
        mTabHost = (TabHost) getActivity().findViewById(android.R.id.tabhost);
        // setup must be called on a TabHost outside a TabActivity before any tab is added.
        mTabHost.setup();
        mTabManager = new TabManager(getActivity(), mTabHost, R.id.realtabcontent, TabFragment.this);
        // Home is always the first tab. TabHost selects its first added tab, so the home fragment
        // is created here through onTabChanged.
        mTabManager.addTab(mTabHost.newTabSpec("home"), HomeFragment.class, null);

        // Hospital service and interrogation are mutually exclusive, decided by the same inquiry
        // flag, so the tab order depends on it.
        if (!ConvenienceMedicalApplication.isOpenInquiry()) {
            mTabManager.addTab(mTabHost.newTabSpec("hospital_service"), HospitalServiceFragment.class, null);
        }
        mTabManager.addTab(mTabHost.newTabSpec("public_notice"), NoticeFragment.class, null);
        //门诊导诊不显示问诊
        ConvenienceMedicalApplication.getApplication();
        String mhc = ConvenienceMedicalApplication.getManifestHospitalCode();

        if (ConvenienceMedicalApplication.isOpenInquiry()) {
            mTabManager.addTab(mTabHost.newTabSpec("interrogation"), InterrogationFragment.class, null);
        }
        if (ConvenienceMedicalApplication.isOpenMedical()) {
            mTabManager.addTab(mTabHost.newTabSpec("health_information"), MedicalInfomationActivity.class, null);
        }

        // Lets the home screen jump to the interrogation tab. When that tab was not added,
        // setCurrentTabByTag finds no index and nothing changes.
        HomeFragment.setFunctionListen(new Listen.functionListen() {
            @Override
            public void onClick() {
                if (mTabHost != null) {
                    mTabHost.setCurrentTabByTag("interrogation");
                }
            }
        });

        /**
         * 个人中心Tab按医院编码控制
         */
        if ("JiLin-JiLin-BeiHua-University-Hospital".equals(mhc) ||
                "JiLin-JiLin-Maternity-Hospital".equals(mhc) || "BeiJing-ChuiYangLiu-Hospital".equals(mhc) ||
                "HeNan-NanYang-TongBai-TCM-Hospital".equals(mhc) || "HeNan-NanYang-TongBai-No3-People-Hospital".equals(mhc) ||
                "HeNan-ZhengZhou-XinZheng-MCH".equals(mhc) || "HeNan-ZhengZhou-XinZheng-No2-People-Hospital".equals(mhc)
                || "HeNan-XinYang-HuaiBin-No2-People-Hospital".equals(mhc) || "HeNan-ZouKou-ChuanHui-MCH".equals(mhc)
                || "AnHui-AnQing-Zongyang-XiangYangWeiShengServerCenter".equals(mhc) || "HeNan-LuoHe-HuiYuan-TCM-Hospital".equals(mhc)
                || "ZheJiang-ShaoXing-YueCheng-South-People-Hospital".equals(mhc) || "HeNan-PingDingShan-WuGang-MCH".equals(mhc)
                || "HeNan-NanYang-SeQi-MCH".equals(mhc) || "JiangSu-TaiZhou-JingJiang-New-Habor-Town-Hospital".equals(mhc)
                || "HeNan-LuoHe-LinYing-MCH".equals(mhc) || "ZheJiang-Wenzhou-OuHai-No2-People-Hospital".equals(mhc)
                || "JiangSu-TaiZhou-GaoGang-TCM-Hospital".equals(mhc) || "HuBei-HuangGang-WuXue-MCH".equals(mhc)
                || "HuBei-HuangGang-LuoTian-NO2-People-Hospital".equals(mhc) || "ZheJiang-ShaoXing-XinChang-CentralHospital".equals(mhc)
                || "JiLin-LiaoYuan-MCH".equals(mhc) || "HaiNan-DongFang-MCH".equals(mhc) || "HeNan-XinYang-GuShi-RenMinHospital".equals(mhc)
                || "ZheJiang-HuZhou-NanXun-LianShi-Hospital".equals(mhc) || "HuBei-XiaoGan-YunMeng-MCH".equals(mhc)
                || "JiLin-TongHua-JiAn-MCH".equals(mhc) || "SiChuan-MiYang-MCH".equals(mhc) || "HuBei-XiaoGan-HanChuan-MCH".equals(mhc)
                || "JiLin-ChangChun-YuShu-Mch".equals(mhc) || "HuBei-XiaoGan-HanChuan-NO2-People-Hospital".equals(mhc)
                || "JiangSu-YanCheng-DaFeng-MCH".equals(mhc)
                ) {
        } else if ("Jining-Public-Polite-Hospital".equals(mhc)) {
            // Hospital codes in the list above get no person-centre tab. This code gets one only
            // when a user menu exists, and without arguments, so onTabChanged never calls
            // getEvaluationPeople for it.
            if (SelectHospitalUtil.hasUserMenu()) {
                mTabManager.addTab(mTabHost.newTabSpec("person_center"), PersonCenterFragment.class, null);
            }
        } else {
            // Non-null arguments are the signal onTabChanged uses to call getEvaluationPeople each
            // time this tab is selected.
            Bundle mBundle = new Bundle();
            mBundle.putString("huidao", "getEvaluationPeople");
            mTabManager.addTab(mTabHost.newTabSpec("person_center"), PersonCenterFragment.class, mBundle);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tab tag is saved; onActivityCreated re-selects it after rebuilding the tabs.
        outState.putString("tab", mTabHost.getCurrentTabTag());
    }

    /**
     * This is a helper class that implements a generic mechanism for
     * associating fragments with the tabs in a tab host. It relies on a trick.
     * Normally a tab host has a simple API for supplying a View or Intent that
     * each tab will show. This is not sufficient for switching between
     * fragments. So instead we make the content part of the tab host 0dp high
     * (it is not shown) and the TabManager supplies its own dummy view to show
     * as the tab content. It listens to changes in tabs, and takes care of
     * switch to the correct fragment shown in a separate content area whenever
     * the selected tab changes.
     */
    public static class TabManager implements TabHost.OnTabChangeListener {
        private final FragmentActivity mActivity;
        private final TabHost mTabHost;
        private final int mContainerId;
        /**
         * Tab records keyed by tag. A repeated tag replaces its entry without growing the map.
         */
        private final HashMap<String, TabInfo> mTabs = new HashMap<String, TabManager.TabInfo>();
        private final Fragment mFragment;
        private ImageView tabImageView;
        private TextView tabTV;
        /**
         * Tab currently shown. It is null until the first tab change, which happens during the
         * first addTab.
         */
        TabInfo mLastTab;

        /**
         * Holds what is needed to build a tab's fragment. The fragment stays null until the tab is
         * first selected or is found in restored state.
         */
        static final class TabInfo {
            private final String tag;
            private final Class<?> clss;
            private final Bundle args;
            private Fragment fragment;

            TabInfo(String _tag, Class<?> _class, Bundle _args) {
                tag = _tag;
                clss = _class;
                args = _args;
            }
        }

        /**
         * Supplies an empty, zero-size view as the TabHost's own content, because the real page is
         * drawn in the separate container.
         */
        static class DummyTabFactory implements TabHost.TabContentFactory {
            private final Context mContext;

            public DummyTabFactory(Context context) {
                mContext = context;
            }

            @Override
            public View createTabContent(String tag) {
                View v = new View(mContext);
                v.setMinimumWidth(0);
                v.setMinimumHeight(0);
                return v;
            }
        }

        public TabManager(FragmentActivity activity, TabHost tabHost,
                          int containerId, Fragment fragment) {
            mActivity = activity;
            mTabHost = tabHost;
            mContainerId = containerId;
            mFragment = fragment;
            // The manager is the only tab-change listener, so every selection goes through
            // onTabChanged.
            mTabHost.setOnTabChangedListener(this);
        }

        public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
            tabSpec.setContent(new DummyTabFactory(mActivity));
            String tag = tabSpec.getTag();

            TabInfo info = new TabInfo(tag, clss, args);

            // Check to see if we already have a fragment for this tab, probably
            // from a previously saved state. If so, deactivate it, because our
            // initial state is that a tab isn't shown.
            info.fragment = mFragment.getChildFragmentManager()
                    .findFragmentByTag(tag);
            // A fragment restored from saved state may still be visible. It is hidden so that only
            // the selected tab's fragment shows once onTabChanged runs.
            if (info.fragment != null && !info.fragment.isHidden()) {
                FragmentTransaction ft = mFragment.getChildFragmentManager()
                        .beginTransaction();
                ft.hide(info.fragment);
                ft.commitAllowingStateLoss();
            }

            mTabs.put(tag, info);

            // The indicator index is the tab's position in add order: after adding home and
            // notice, the map size is 2, so notice uses slot 1 of tabStr and tabImgRes.
            int i = mTabs.size() - 1;

            tabView[i] = LayoutInflater.from(mActivity).inflate(
                    R.layout.tab_item_layout, null);
            tabTV = (TextView) tabView[i].findViewById(R.id.tab_tv);
            tabTV.setText(ConvenienceMedicalApplication.tabStr.get(i));
            tabImageView = (ImageView) tabView[i].findViewById(R.id.tab_iv);
            tabImageView.setImageResource(ConvenienceMedicalApplication.tabImgRes.get(i));
            tabSpec.setIndicator(tabView[i]);
            // Adding the first tab makes TabHost select it, which calls onTabChanged before init
            // adds the remaining tabs.
            mTabHost.addTab(tabSpec);
        }

        @Override
        public void onTabChanged(String tabId) {
            TabInfo newTab = mTabs.get(tabId);
            // Re-selecting the current tab does nothing, so a fragment is never added twice.
            if (mLastTab != newTab) {
                FragmentTransaction ft = mFragment.getChildFragmentManager()
                        .beginTransaction();
                if (mLastTab != null) {
                    if (mLastTab.fragment != null) {
                        ft.hide(mLastTab.fragment);
                    }
                }

                if (newTab != null) {
                    // The first selection instantiates the class with the tab's arguments and adds
                    // it under the tab tag; later selections only show the existing instance.
                    if (newTab.fragment == null) {
                        newTab.fragment = Fragment.instantiate(mActivity,
                                newTab.clss.getName(), newTab.args);
                        ft.add(mContainerId, newTab.fragment, newTab.tag);
                    } else {
                        ft.show(newTab.fragment);
                    }
                }

                // Only the person-centre tab is added with arguments, which is why a non-null
                // bundle is treated as a PersonCenterFragment here.
                if (newTab.args != null) {
                    ((PersonCenterFragment) newTab.fragment).getEvaluationPeople();
                }
                mLastTab = newTab;
                ft.commitAllowingStateLoss();
                // Runs the hide/show transaction immediately, so the new fragment is attached when
                // this method returns.
                mFragment.getChildFragmentManager()
                        .executePendingTransactions();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies a tab index requested elsewhere through the static fields, then clears the flag
        // so later resumes keep the user's own choice.
        if (mTabHost != null&&isDiyTabIndex) {
            mTabHost.setCurrentTab(tabIndex);
            isDiyTabIndex = false;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
