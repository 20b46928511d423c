/*
 * Copies two views of an inflated layout into ReserveTableOrderNoConsumptionFragment's fields: the
 * pull-to-refresh list and the empty-state layout. ButterKnife's findRequiredView fails if either
 * id is missing, and reset sets both back to null.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class ReserveTableOrderNoConsumptionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReserveTableOrderNoConsumptionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reserve_table_order_no, "field 'reserveTableOrderNo'");
    target.reserveTableOrderNo = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  /**
   * Run via ButterKnife.reset from the fragment's onDestroyView; the fragment's handler and
   * delayed runnable test the list field for null.
   */
  public static void reset(ReserveTableOrderNoConsumptionFragment target) {
    target.reserveTableOrderNo = null;
    target.noInfoTasker = null;
  }
}
