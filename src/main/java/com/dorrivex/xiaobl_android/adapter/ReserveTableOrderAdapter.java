package com.dorrivex.xiaobl_android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 订桌订单的页面: the fragments of the tabs, paged by MainAdapter.
 */
public class ReserveTableOrderAdapter extends MainAdapter {

    public ReserveTableOrderAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
