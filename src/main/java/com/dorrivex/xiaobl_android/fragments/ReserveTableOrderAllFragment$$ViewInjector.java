/*
 * Binds the two views of ReserveTableOrderAllFragment by resource ID. inject finds each required
 * view in the source and casts it into the fragment's field. reset nulls both, after which the
 * fragment's handler ignores replies because noInfoTasker is null.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class ReserveTableOrderAllFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.ReserveTableOrderAllFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reserve_table_order_all, "field 'reserveTableOrderAll'");
    target.reserveTableOrderAll = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  public static void reset(com.dorrivex.xiaobl_android.fragments.ReserveTableOrderAllFragment target) {
    target.reserveTableOrderAll = null;
    target.noInfoTasker = null;
  }
}
