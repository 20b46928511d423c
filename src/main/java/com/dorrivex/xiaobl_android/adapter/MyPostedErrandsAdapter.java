package com.dorrivex.xiaobl_android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 我发布的跑腿/全部订单的页面: the fragments of the tabs, paged by MainAdapter.
 */
public class MyPostedErrandsAdapter extends MainAdapter {

    public MyPostedErrandsAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
