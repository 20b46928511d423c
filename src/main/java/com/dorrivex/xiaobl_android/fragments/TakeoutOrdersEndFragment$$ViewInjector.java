/*
 * Binds the fragment's list and empty-state views from an inflated layout and clears them again.
 * ButterKnife.inject reaches inject and ButterKnife.reset reaches reset, so after reset both
 * fragment fields are null.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class TakeoutOrdersEndFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TakeoutOrdersEndFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.take_out_order_all_out_list, "field 'takeOutOrderAllOutList'");
    target.takeOutOrderAllOutList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  public static void reset(TakeoutOrdersEndFragment target) {
    target.takeOutOrderAllOutList = null;
    target.noInfoTasker = null;
  }
}
