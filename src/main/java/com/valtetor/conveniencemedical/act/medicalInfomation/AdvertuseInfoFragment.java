package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.support.v4.app.Fragment;

/**
 * 轮播活动详情中的一页
 */
public class AdvertuseInfoFragment extends Fragment {
}
