package com.valtetor.conveniencemedical.act.main;

import com.valtetor.conveniencemedical.act.base.BaseFragment;

public class LeftMenuFragment
extends BaseFragment {
    private static int menuNum = 0;

    public static int getMenuNum() {
        return menuNum;
    }
}

