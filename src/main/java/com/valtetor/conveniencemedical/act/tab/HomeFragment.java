/*
 * Builds the home grid from the stored hospital detail, keeping only modules placed in the main
 * menu. When hospital selection is on, the choice is made in another activity. Its result is
 * stored as JSON and announced by a local broadcast, and the receiver redraws the grid from
 * storage. When selection is off, the default hospital is fetched, stored the same way and then
 * shown. Grid clicks go by module code to the function listener, to a profile page, or to one of
 * the parent's tabs.
 */
package com.valtetor.conveniencemedical.act.tab;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.main.BusinessProfileActivity;
import com.valtetor.conveniencemedical.act.main.SeelctHospitalActivity;
import com.valtetor.conveniencemedical.listen.Listen;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaHospitalService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModulePosition;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

/**
 * 首页：the chosen hospital's home-grid modules. The hospital can be switched here when
 * selection is on; otherwise the manifest's default hospital is loaded.
 */
@AutoInjecter.ContentLayout(R.layout.fragment_home)
public class HomeFragment extends BaseFragment {

    /**
     * Local broadcast action that tells registered HomeFragments to redraw from the stored
     * hospital.
     */
    public static final String ACTION_SWITCHING_HOSPITAL = "com.valtetor.conveniencemedical.act.tab.HomeFragment.SwitchingHospital";
    private static final int REQUEST_SELECT_HOSPITAL = 1;
    /**
     * Static and set from outside, so it is shared by every instance. While it is null, clicks on
     * the function module do nothing.
     */
    private static Listen.functionListen functionListen;
    /** Home-grid modules that are tabs of TabFragment, with their tab tags. */
    private static final Map<String, String> TAB_MODULES = new HashMap<String, String>();

    static {
        // Keys are module codes from the server; values are the tab tags passed to the parent's
        // tab host.
        TAB_MODULES.put("Notice-Bulletin", "public_notice");
        TAB_MODULES.put("Health-Knowledge", "health_information");
        TAB_MODULES.put("Hospital-Service", "hospital_service");
    }

    @AutoInjecter.ViewInject(R.id.homeGrid)
    private GridView homeGrid;
    /**
     * The adapter holds this same list object, so showHospital clears and refills it in place
     * rather than replacing it.
     */
    private ArrayList<CmasHospitalModule> modules = new ArrayList<CmasHospitalModule>();
    private HomeGridAdapter adapter;

    public static void setFunctionListen(Listen.functionListen listen) {
        functionListen = listen;
    }

    /**
     * Registered only when hospital selection is on, and it redraws on each switch broadcast.
     */
    private BroadcastReceiver switchingHospitalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showHospital();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new HomeGridAdapter(modules);
        homeGrid.setAdapter(adapter);
        homeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String code = modules.get(position).getModuleCode();
                // The function-module check runs first, so that code is never handled by the later
                // branches.
                if (mobi.zendetro.cma.util.CmasHospitalModule.FUNCTION_MODULE.equals(code)) {
                    if (functionListen != null) {
                        functionListen.onClick();
                    }
                } else if (code.startsWith("Introduce-")) {
                    Intent intent = new Intent(getActivity(), BusinessProfileActivity.class);
                    intent.putExtra("moduleCode", code);
                    startActivity(intent);
                } else if (TAB_MODULES.containsKey(code)) {
                    // A tag with no tab here (hospital_service when inquiry is on) changes nothing.
                    ((TabFragment) getParentFragment()).mTabHost.setCurrentTabByTag(TAB_MODULES.get(code));
                }
            }
        });
        // This static flag decides both whether the switch button appears and whether the receiver
        // is registered.
        if (SelectHospitalUtil.openSelectHospital) {
            setRightButton(R.color.transparent, "切换医院", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SeelctHospitalActivity.class);
                    // The request is started from the parent fragment, with
                    // REQUEST_SELECT_HOSPITAL as its request code.
                    getParentFragment().startActivityForResult(intent, REQUEST_SELECT_HOSPITAL);
                }
            });
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(switchingHospitalReceiver,
                    new IntentFilter(ACTION_SWITCHING_HOSPITAL));
            // Draws right away from whatever hospital is already stored. If nothing is stored, the
            // grid is empty and the title is left unchanged.
            showHospital();
        } else {
            // Without selection, the default hospital is fetched every time the view is created.
            loadDefaultHospital();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes away so that a broadcast cannot reach this fragment's
        // destroyed views.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(switchingHospitalReceiver);
        super.onDestroyView();
    }

    /** Shows the stored hospital's name and home-grid modules. */
    private void showHospital() {
        // Null when no hospital has been stored.
        CmasGetHospitalDetailResult detail = SelectHospitalUtil.getHosplitalObject();
        // Cleared before the null check, so a missing hospital empties the grid instead of leaving
        // the old modules.
        modules.clear();
        if (detail != null) {
            setPageTitle(detail.getHospital().getHospitalName());
            if (detail.getModules() != null) {
                for (CmasHospitalModule module : detail.getModules()) {
                    // Only modules positioned in main_menu reach the grid; other positions are
                    // skipped.
                    if (module.getModulePosition() == CmasModulePosition.main_menu) {
                        modules.add(module);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void loadDefaultHospital() {
        CmaServiceHandler.serviceOf(CmaHospitalService.class).getHospitalDetail(new CmaResult<CmasControlResult<CmasGetHospitalDetailResult>>() {
            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasGetHospitalDetailResult> result) throws Throwable {
                if (result.isSuccessful() && result.getResult() != null) {
                    // Stored as JSON like a user's choice, so showHospital reads both cases from
                    // the same place.
                    SelectHospitalUtil.setHosplitalInfo(new Gson().toJson(result.getResult()));
                    showHospital();
                } else {
                    // Also reached on success with a null result, in which case the message shown
                    // is whatever getErrorMessage returns.
                    ToastUtil.showToastImmediately(getActivity(), result.getErrorMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtil.showToastImmediately(getActivity(), "加载医院信息出现错误");
            }

            @Override
            public void onAfter() {
            }
        }, SelectHospitalUtil.defaultHospitalCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request is handled; a cancelled selection keeps the current
        // hospital.
        if (requestCode == REQUEST_SELECT_HOSPITAL && resultCode == Activity.RESULT_OK) {
            // The selection screen returns the chosen detail as a Serializable extra under
            // "value".
            CmasGetHospitalDetailResult detail = (CmasGetHospitalDetailResult) data.getSerializableExtra("value");
            SelectHospitalUtil.setHosplitalInfo(new Gson().toJson(detail));
            // Broadcasting instead of calling showHospital directly also refreshes any other
            // registered HomeFragment.
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(ACTION_SWITCHING_HOSPITAL));
        }
    }
}
