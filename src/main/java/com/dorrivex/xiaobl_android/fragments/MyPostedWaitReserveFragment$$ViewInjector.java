/*
 * Binds the two views that MyPostedWaitReserveFragment needs and clears them again. inject looks
 * up the pull-to-refresh list and the empty-state layout by resource id in source and casts them
 * into the target's fields. reset nulls both fields, so the fragment holds no view after its view
 * is torn down.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class MyPostedWaitReserveFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.MyPostedWaitReserveFragment target,
        Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.show_all_order_all_list_out, "field 'showAllOrderAllListOut'");
        target.showAllOrderAllListOut =
            (PullToRefreshListView)view;
        view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
        target.noInfoTasker = (LinearLayout)view;
    }
    
    public static void reset(com.dorrivex.xiaobl_android.fragments.MyPostedWaitReserveFragment target)
    {
        target.showAllOrderAllListOut = null;
        target.noInfoTasker = null;
    }
}
