package com.valtetor.conveniencemedical.act.main;

import com.valtetor.conveniencemedical.act.base.BaseFragment;

/**
 * 左侧菜单。The tabs show their menu button only when it has entries; this build configures none.
 */
public class LeftMenuFragment extends BaseFragment {

	private static int menuNum = 0;

	public static int getMenuNum() {
		return menuNum;
	}
}
