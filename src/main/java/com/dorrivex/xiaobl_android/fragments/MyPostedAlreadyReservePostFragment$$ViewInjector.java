/*
 * Binds and unbinds the fragment's two views: inject looks up each required view by resource ID in
 * the source and assigns it to the target's field. reset sets both fields back to null.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class MyPostedAlreadyReservePostFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.MyPostedAlreadyReservePostFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_all_order_all_list_out, "field 'showAllOrderAllListOut'");
    target.showAllOrderAllListOut = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  /**
   * After this runs, code that still holds the target sees null views.
   */
  public static void reset(com.dorrivex.xiaobl_android.fragments.MyPostedAlreadyReservePostFragment target) {
    target.showAllOrderAllListOut = null;
    target.noInfoTasker = null;
  }
}
