package com.dorrivex.xiaobl_android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 订桌服务的页面: the fragments of the tabs, paged by MainAdapter.
 */
public class TableFragmentAdapter extends MainAdapter {

    public TableFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
