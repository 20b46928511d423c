/*
 * Binds the refund fragment's pull-to-refresh list and its empty-state layout from the inflated
 * view by resource ID, and sets both fields back to null. The fragment calls inject right after
 * inflating and reset when its view is destroyed.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class MyPostedErrandsRefundFragment$$ViewInjector {
    /**
     * Each lookup fails when its ID is absent from the layout, and the quoted field name labels
     * that failure.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.MyPostedErrandsRefundFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.show_all_order_all_list_out, "field 'showAllOrderAllListOut'");
        target.showAllOrderAllListOut = (PullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
        target.noInfoTasker = (LinearLayout) view;

    }


    /**
     * The handler checks the list field for null, so after this reset any late replies are
     * ignored.
     */
    public static void reset(com.dorrivex.xiaobl_android.fragments.MyPostedErrandsRefundFragment target) {
        target.showAllOrderAllListOut = null;
        target.noInfoTasker = null;

    }
}
