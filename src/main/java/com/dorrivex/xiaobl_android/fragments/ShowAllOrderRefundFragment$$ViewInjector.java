/*
 * Binds the refund-order fragment's two views: inject finds each required id in the inflated
 * layout and casts it onto the fragment's field, and reset clears both fields.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class ShowAllOrderRefundFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShowAllOrderRefundFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_all_order_all_list_out, "field 'showAllOrderAllListOut'");
    target.showAllOrderAllListOut = (PullToRefreshListView) view;

    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  /**
   * Nulling the list field is what lets the fragment's message handler see that the view is gone
   * and drop late replies.
   */
  public static void reset(ShowAllOrderRefundFragment target) {
    target.showAllOrderAllListOut = null;
    target.noInfoTasker = null;
  }
}
