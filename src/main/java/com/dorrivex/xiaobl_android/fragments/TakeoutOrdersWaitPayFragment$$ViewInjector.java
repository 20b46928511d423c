/*
 * Copies the two views the fragment needs from the inflated layout into its fields, casting each
 * to the field's type; reset puts both fields back to null.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class TakeoutOrdersWaitPayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.TakeoutOrdersWaitPayFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so a layout missing
    // either view breaks injection.
    view = finder.findRequiredView(source, R.id.take_out_order_all_out_list, "field 'takeOutOrderAllOutList'");
    target.takeOutOrderAllOutList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  public static void reset(com.dorrivex.xiaobl_android.fragments.TakeoutOrdersWaitPayFragment target) {
    target.takeOutOrderAllOutList = null;
    target.noInfoTasker = null;
  }
}
