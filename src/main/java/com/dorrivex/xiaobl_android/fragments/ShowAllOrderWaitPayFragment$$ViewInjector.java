/*
 * Copies the two views that ShowAllOrderWaitPayFragment marks with @InjectView from an inflated
 * layout into its fields, and sets them back to null on reset.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class ShowAllOrderWaitPayFragment$$ViewInjector {
  /**
   * findRequiredView fails with the given field description when an id is missing from source, so
   * both views must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.ShowAllOrderWaitPayFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_all_order_all_list_out, "field 'showAllOrderAllListOut'");
    target.showAllOrderAllListOut = (PullToRefreshListView)(view);
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout)(view);
  }

  public static void reset(com.dorrivex.xiaobl_android.fragments.ShowAllOrderWaitPayFragment target) {
    target.showAllOrderAllListOut = null;
    target.noInfoTasker = null;
  }
}
