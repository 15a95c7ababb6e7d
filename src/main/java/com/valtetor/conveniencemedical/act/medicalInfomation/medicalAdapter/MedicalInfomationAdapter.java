/*
 * Serves news tab pages straight from the given fragment list, position for position, and holds
 * the list by reference, so its size is the page count. As a FragmentPagerAdapter it creates each
 * page's fragment once and then lets the fragment manager keep it.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valtetor.conveniencemedical.act.medicalInfomation.MedicalInfomationFragment;

import java.util.ArrayList;

/**
 * 健康资讯的分页，每个标签一页
 */
public class MedicalInfomationAdapter extends FragmentPagerAdapter {
	private ArrayList<MedicalInfomationFragment> fragments;

	public MedicalInfomationAdapter(FragmentManager fm, Context context, ArrayList<MedicalInfomationFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public MedicalInfomationFragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
