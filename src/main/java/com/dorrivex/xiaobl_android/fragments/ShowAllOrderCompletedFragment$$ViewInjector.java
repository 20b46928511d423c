/*
 * Binds the fragment's pull-to-refresh list and empty-state layout by looking up each required id
 * in the source and casting it to the field's type, while reset clears both fields again.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class ShowAllOrderCompletedFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ShowAllOrderCompletedFragment target, Object source) {
    View view;
    // The description string names the field being bound, so a failed lookup can point at it.
    view = finder.findRequiredView(source, R.id.Sideslip_list_view, "field 'SideslipListView'");
    target.SideslipListView = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  /**
   * Nulls both view fields so the fragment holds no views once they are torn down; later code must
   * null-check them.
   */
  public static void reset(ShowAllOrderCompletedFragment target) {
    target.SideslipListView = null;
    target.noInfoTasker = null;
  }
}
