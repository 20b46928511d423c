/*
 * Binds the fragment's two views by resource id and releases them again. inject looks up each
 * required view through the ButterKnife finder and casts it to its field's type. reset sets both
 * fields to null so the fragment stops holding them once its view is gone.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class TakeoutOrdersWaitReceiveFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.TakeoutOrdersWaitReceiveFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted string names the field in that
    // failure's message.
    view = finder.findRequiredView(source, R.id.show_all_order_waitreceive_list_out, "field 'showAllOrderWaitreceiveListOut'");
    target.showAllOrderWaitreceiveListOut = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  public static void reset(com.dorrivex.xiaobl_android.fragments.TakeoutOrdersWaitReceiveFragment target) {
    target.showAllOrderWaitreceiveListOut = null;
    target.noInfoTasker = null;
  }
}
