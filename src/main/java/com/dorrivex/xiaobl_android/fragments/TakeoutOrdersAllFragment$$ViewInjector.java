/*
 * Binds the all-orders fragment's order list and its empty-state layout by resource id, then
 * clears them again. inject looks up each required view in source and casts it into the matching
 * field of the target. reset nulls both fields so the fragment holds no views once its view is
 * gone.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class TakeoutOrdersAllFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TakeoutOrdersAllFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.take_out_order_all_out_list, "field 'takeOutOrderAllOutList'");
    target.takeOutOrderAllOutList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  /**
   * Runs when the fragment's view is destroyed, so code that later reads these fields must check
   * for null first.
   */
  public static void reset(TakeoutOrdersAllFragment target) {
    target.takeOutOrderAllOutList = null;
    target.noInfoTasker = null;
  }
}
