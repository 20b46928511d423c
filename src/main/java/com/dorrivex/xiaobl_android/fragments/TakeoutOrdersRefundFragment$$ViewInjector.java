/*
 * Binds the fragment's pull-to-refresh list and empty-state layout from a view source by resource
 * id, and nulls both fields again when the view is torn down.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class TakeoutOrdersRefundFragment$$ViewInjector {
  /**
   * Both lookups are required; the quoted field name only labels the failure when an id is
   * missing.
   */
  public static void inject(ButterKnife.Finder finder, final TakeoutOrdersRefundFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.take_out_order_all_out_list, "field 'takeOutOrderAllOutList'");
    target.takeOutOrderAllOutList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  public static void reset(TakeoutOrdersRefundFragment target) {
    target.takeOutOrderAllOutList = null;
    target.noInfoTasker = null;
  }
}
