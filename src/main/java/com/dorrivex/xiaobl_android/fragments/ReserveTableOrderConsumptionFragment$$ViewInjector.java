/*
 * Copies two views of an inflated layout into ReserveTableOrderConsumptionFragment's fields: the
 * pull-to-refresh list and the empty-state layout. ButterKnife's findRequiredView fails if either
 * id is missing, and reset sets both fields back to null.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class ReserveTableOrderConsumptionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReserveTableOrderConsumptionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reserve_table_order_end, "field 'reserveTableOrderEnd'");
    target.reserveTableOrderEnd = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  /**
   * ButterKnife.reset calls this from the fragment's onDestroyView, and the fragment's null checks
   * on its list field depend on it.
   */
  public static void reset(ReserveTableOrderConsumptionFragment target) {
    target.reserveTableOrderEnd = null;
    target.noInfoTasker = null;
  }
}
