package com.valtetor.conveniencemedical.act.tab;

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
import com.valtetor.conveniencemedical.act.tab.HomeGridAdapter;
import com.valtetor.conveniencemedical.listen.Listen;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import java.util.ArrayList;
import mobi.zendetro.cma.api.CmaHospitalService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModulePosition;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

@AutoInjecter.ContentLayout(value=2130903074)
public class HomeFragment
extends BaseFragment {
    public static final String ACTION_SWITCHING_HOSPITAL = "com.valtetor.conveniencemedical.act.tab.HomeFragment.SwitchingHospital";
    private static final int REQUEST_SELECT_HOSPITAL = 1;
    private static Listen.functionListen functionListen;
    @AutoInjecter.ViewInject(value=2131230831)
    private GridView homeGrid;
    private ArrayList<CmasHospitalModule> modules = new ArrayList();
    private HomeGridAdapter adapter;
    private BroadcastReceiver switchingHospitalReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            HomeFragment.this.showHospital();
        }
    };

    public static void setFunctionListen(Listen.functionListen listen) {
        functionListen = listen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.adapter = new HomeGridAdapter(this.modules);
        this.homeGrid.setAdapter(this.adapter);
        this.homeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id2) {
                String code = ((CmasHospitalModule)HomeFragment.this.modules.get(position)).getModuleCode();
                if ("Consulting-Inquiry".equals(code)) {
                    if (functionListen != null) {
                        functionListen.onClick();
                    }
                } else if (code.startsWith("Introduce-")) {
                    Intent intent = new Intent(HomeFragment.this.getActivity(), BusinessProfileActivity.class);
                    intent.putExtra("moduleCode", code);
                    HomeFragment.this.startActivity(intent);
                }
            }
        });
        if (SelectHospitalUtil.openSelectHospital) {
            this.setRightButton(2131034112, "\u5207\u6362\u533b\u9662", new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeFragment.this.getActivity(), SeelctHospitalActivity.class);
                    HomeFragment.this.getParentFragment().startActivityForResult(intent, 1);
                }
            });
            LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.switchingHospitalReceiver, new IntentFilter(ACTION_SWITCHING_HOSPITAL));
            this.showHospital();
        } else {
            this.loadDefaultHospital();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.switchingHospitalReceiver);
        super.onDestroyView();
    }

    private void showHospital() {
        CmasGetHospitalDetailResult detail = SelectHospitalUtil.getHosplitalObject();
        this.modules.clear();
        if (detail != null) {
            this.setPageTitle(detail.getHospital().getHospitalName());
            if (detail.getModules() != null) {
                for (CmasHospitalModule module : detail.getModules()) {
                    if (module.getModulePosition() != CmasModulePosition.main_menu) continue;
                    this.modules.add(module);
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    private void loadDefaultHospital() {
        CmaServiceHandler.serviceOf(CmaHospitalService.class).getHospitalDetail(new CmaResult<CmasControlResult<CmasGetHospitalDetailResult>>(){

            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasGetHospitalDetailResult> result) throws Throwable {
                if (result.isSuccessful() && result.getResult() != null) {
                    SelectHospitalUtil.setHosplitalInfo(new Gson().toJson(result.getResult()));
                    HomeFragment.this.showHospital();
                } else {
                    ToastUtil.showToastImmediately(HomeFragment.this.getActivity(), result.getErrorMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtil.showToastImmediately(HomeFragment.this.getActivity(), "\u52a0\u8f7d\u533b\u9662\u4fe1\u606f\u51fa\u73b0\u9519\u8bef");
            }

            @Override
            public void onAfter() {
            }
        }, SelectHospitalUtil.defaultHospitalCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == -1) {
            CmasGetHospitalDetailResult detail = (CmasGetHospitalDetailResult)data.getSerializableExtra("value");
            SelectHospitalUtil.setHosplitalInfo(new Gson().toJson(detail));
            LocalBroadcastManager.getInstance(this.getActivity()).sendBroadcast(new Intent(ACTION_SWITCHING_HOSPITAL));
        }
    }
}

