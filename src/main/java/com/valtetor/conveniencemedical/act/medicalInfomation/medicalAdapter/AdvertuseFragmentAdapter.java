/*
 * Pages through a caller-supplied list of carousel detail fragments, one per position, and holds
 * the list by reference. FragmentPagerAdapter calls getItem only the first time a position is
 * shown; after that the manager keeps the fragment.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valtetor.conveniencemedical.act.medicalInfomation.AdvertuseInfoFragment;

import java.util.ArrayList;

/**
 * 轮播活动详情的分页
 */
public class AdvertuseFragmentAdapter extends FragmentPagerAdapter {
	private ArrayList<AdvertuseInfoFragment> fragments;

	public AdvertuseFragmentAdapter(FragmentManager fm, ArrayList<AdvertuseInfoFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public AdvertuseInfoFragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
