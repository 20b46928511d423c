/*
 * Binds the fragment's list view and empty-state layout by id through ButterKnife, where
 * findRequiredView fails when a view is absent, and reset sets both fields back to null.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class MyPostedErrandsAllFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyPostedErrandsAllFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_all_order_all_list_out, "field 'showAllOrderAllListOut'");
    target.showAllOrderAllListOut = (PullToRefreshListView) view;

    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  /**
   * Reached through ButterKnife.reset in onDestroyView; after it the fragment's handler and
   * delayed refresh find these fields null.
   */
  public static void reset(MyPostedErrandsAllFragment target) {
    target.showAllOrderAllListOut = null;
    target.noInfoTasker = null;
  }
}
