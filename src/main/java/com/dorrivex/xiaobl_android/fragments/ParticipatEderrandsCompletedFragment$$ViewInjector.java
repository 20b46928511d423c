/*
 * Connects the completed-errands fragment to its layout: inject finds the list and the empty-state
 * view by id in source and casts each into the target's field, and reset sets both fields back to
 * null.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class ParticipatEderrandsCompletedFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when the id is not found in source,
   * so both views must exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.ParticipatEderrandsCompletedFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_all_order_all_list_out, "field 'showAllOrderAllListOut'");
    target.showAllOrderAllListOut = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  public static void reset(com.dorrivex.xiaobl_android.fragments.ParticipatEderrandsCompletedFragment target) {
    target.showAllOrderAllListOut = null;
    target.noInfoTasker = null;
  }
}
