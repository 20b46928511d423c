/*
 * Looks up the fragment's pull-to-refresh list and placeholder layout by resource ID when
 * ButterKnife injects it, then sets both fields back to null on reset.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class TakeoutOrdersWaitPostFragment$$ViewInjector {
  /**
   * findRequiredView throws when an ID is absent from source, and the quoted field name is put
   * into that error message.
   */
  public static void inject(ButterKnife.Finder finder, final TakeoutOrdersWaitPostFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.take_out_order_waitpay_out_list, "field 'takeOutOrderWaitpayOutList'");
    target.takeOutOrderWaitpayOutList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  public static void reset(TakeoutOrdersWaitPostFragment target) {
    target.takeOutOrderWaitpayOutList = null;
    target.noInfoTasker = null;
  }
}
