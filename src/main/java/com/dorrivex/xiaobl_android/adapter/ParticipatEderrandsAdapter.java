package com.dorrivex.xiaobl_android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 我参与的跑腿的页面: the fragments of the tabs, paged by MainAdapter.
 */
public class ParticipatEderrandsAdapter extends MainAdapter {

    public ParticipatEderrandsAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
