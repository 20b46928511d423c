/*
 * Binds the pull-to-refresh list and the empty-state layout of a DeliveryFragment to its fields,
 * casting each found view; reset sets both fields back to null.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class DeliveryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.DeliveryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_all_order_all_list_out, "field 'showAllOrderAllListOut'");
    target.showAllOrderAllListOut = (com.handmark.pulltorefresh.library.PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (android.widget.LinearLayout) view;
  }

  public static void reset(com.dorrivex.xiaobl_android.fragments.DeliveryFragment target) {
    target.showAllOrderAllListOut = null;
    target.noInfoTasker = null;
  }
}
