/*
 * Binds the two views that ShowAllOrderEndReceiverFragment declares with @InjectView. inject looks
 * up each id in source through the ButterKnife Finder, which requires the view to be present, and
 * casts it into the matching field.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class ShowAllOrderEndReceiverFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShowAllOrderEndReceiverFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_all_order_all_list_out, "field 'showAllOrderAllListOut'");
    target.showAllOrderAllListOut = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  /**
   * Called through ButterKnife.reset from the fragment's onDestroyView, so the fragment stops
   * holding the destroyed views.
   */
  public static void reset(ShowAllOrderEndReceiverFragment target) {
    target.showAllOrderAllListOut = null;
    target.noInfoTasker = null;
  }
}
