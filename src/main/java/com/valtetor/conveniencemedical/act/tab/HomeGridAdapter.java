/*
 * Feeds a grid of home-page module entries, where each cell shows a module's name and an icon
 * chosen from its module code. getView reuses recycled cells through a holder object kept in the
 * view's tag, then maps the module code through a string switch to a drawable id. Codes not listed
 * in the switch get id 0. The list given to the constructor is kept by reference, so the caller's
 * later changes to it are what the grid shows once the adapter is told to refresh.
 */
package com.valtetor.conveniencemedical.act.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;

public class HomeGridAdapter extends BaseAdapter {

    /**
     * The empty list set here is replaced by the constructor argument, which must be non-null
     * because getCount calls size on it directly.
     */
    private ArrayList<CmasHospitalModule> mCmasHospitalModules = new ArrayList<CmasHospitalModule>();

    public HomeGridAdapter(ArrayList<CmasHospitalModule> CmasHospitalModules) {

        mCmasHospitalModules = CmasHospitalModules;
    }

    @Override
    public int getCount() {

        return mCmasHospitalModules.size();
    }

    @Override
    public Object getItem(int position) {

        return mCmasHospitalModules.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The row id is simply the position, so an id names a slot in the grid rather than a
        // particular module, and it changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The module is read by position first; position is in 0..getCount()-1 as supplied by the
        // grid.
        CmasHospitalModule mCmasHospitalModule = mCmasHospitalModules.get(position);
        HomeGridHodler mHomeGridHodler;
        // With no recycled cell, inflate the item layout and cache its image and text views in a
        // holder attached through setTag, so a later reuse in the else branch reads the holder
        // back instead of calling findViewById again.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.home_item_layout, null);
            mHomeGridHodler = new HomeGridHodler();

            mHomeGridHodler.mainMenuImage = (ImageView) convertView.findViewById(R.id.mainMenuImage);
            mHomeGridHodler.mainMenuText = (TextView) convertView.findViewById(R.id.mainMenuText);
            convertView.setTag(mHomeGridHodler);
        } else {
            mHomeGridHodler = (HomeGridHodler) convertView.getTag();
        }
        // Starts at 0; every case of the switch below, including default, assigns its own value.
        int resourceId = 0;
        mHomeGridHodler.mainMenuText.setText(mCmasHospitalModule.getModuleName());
        //这里判断的是客户端code
        switch (mCmasHospitalModule.getModuleCode()) {
//             预约挂号
            case "Reservation-Management":
                resourceId = R.drawable.yygh;
                break;
            case "Introduce-Reservation-Registration":
                resourceId = R.drawable.yygh;
                break;
//      缴费充值
            case "Payment-Detail":
                resourceId = R.drawable.jfcz;
                break;
//           金额充值
            case "Recharge-Payment":
                resourceId = R.drawable.jfcz;
                break;
            case "Introduce-Recharge-Payment":
                resourceId = R.drawable.jfcz;
                break;
//            排队叫号
            case "Queuing-Calling":
                resourceId = R.drawable.pdjh;
                break;
            case "Introduce-Queuing-Calling":
                resourceId = R.drawable.pdjh;
                break;
// 自诊
            case "Self-Diagnosis":
                resourceId = R.drawable.dz;
                break;
// 检查报告
            case "Inspection-Report":
                resourceId = R.drawable.jcbg;
                break;
            case "Introduce-Inspection-Report":
                resourceId = R.drawable.jcbg;
                break;

// 医生处方
            case "Doctor-Prescription":
                resourceId = R.drawable.cfcx;
                break;
            case "Introduce-Doctor-Prescription":
                resourceId = R.drawable.cfcx;
                break;

// 电话预约
            case "Telephone-Reservation-Registration":
                resourceId = R.drawable.home_dhyy;
                break;

// 便民信息

            case "Treatment-Guide":
                resourceId = R.drawable.home_jzzn;
                break;

            case "Experts-Introduction":
                resourceId = R.drawable.home_zjjs;
                break;
            case "Features-Departments":
                resourceId = R.drawable.home_tsks;
                break;


//          高级功能占位符
            case "Fake-Advanced-Function":
                resourceId = R.drawable.home_gjgn_02;
                break;

// 预约挂号
            case "Reservation-Registration":
                resourceId = R.drawable.yygh;
                break;
//       专家实时
            case "Expert-Realtime-Registration":
                resourceId = R.drawable.home_ksgzjh;
                break;
//         科室挂号
            case "General-Realtime-Registration":
                resourceId = R.drawable.home_ksgpth;
                break;
            case "Realtime-Registration":
                resourceId = R.drawable.home_ssgh;
                break;
// 通知公告
            case "Notice-Bulletin":
                resourceId = R.drawable.home_tzgg;
                break;
// 用户反馈
            case "User-Feedback":
                resourceId = R.drawable.home_yyhk;
                break;
// 医院导航
            case "Hospital-Navigation":
                resourceId = R.drawable.home_yndh;
                break;
// 乘车路线
            case "Hospital-Transportation":
                resourceId = R.drawable.home_lyjt;
                break;
// 联系我们
            case "Telephone-Us":
                resourceId = R.drawable.home_lxwm;
                break;
// 健康知识
            case "Health-Knowledge":
                resourceId = R.drawable.home_jkzs;
                break;
// 常见问题
            case "New-Dynamic":
                resourceId = R.drawable.home_jkzj;
                break;
//		检查报告
            case "Query-Inspection-Report":
               resourceId = R.drawable.jcbg;
                break;
            case "Affiliated-Hospital"://附属医院
                resourceId = R.drawable.fsyy;
                break;
            case "Physiotherapy"://理疗康复
                resourceId = R.drawable.llkf;
                break;
            case "Health-Family"://健康专家
                resourceId = R.drawable.jkzj;
                break;
            case "Knowledge-Library"://知识库
               resourceId = R.drawable.zsk;
                break;
            case "Contact-Us"://联系我们
               resourceId = R.drawable.lxwm;
                break;
            case "Chinese-Medicine-Library"://中医芒果药库
               resourceId = R.drawable.zymg;
                break;
            case "Hospital-Service"://医院服务
               resourceId = R.drawable.hospital_service;
                break;
            case "Health-Assessment"://健康评估
                resourceId = R.drawable.main_menu;
                break;
            case "Hospital-Introduction"://医院介绍
               resourceId = R.drawable.yyjj;
                break;
            case "Public-Affairs":
               resourceId = R.drawable.home_xwdt;
                break;
            case "Consulting-Inquiry":
                resourceId = R.drawable.server_interrogation;
                break;

            // A code missing from the cases above, such as "Foo", ends here with id 0.
            default:
                resourceId = 0;

                break;
        }

        //资源ID为零（未匹配的模块）时清空图片
        if (mHomeGridHodler.mainMenuImage != null) {
            // The icon is set on every bind, including id 0, because a recycled cell would
            // otherwise keep the icon of the module it showed before.
            mHomeGridHodler.mainMenuImage.setImageResource(resourceId);
        }


        return convertView;
    }

}
