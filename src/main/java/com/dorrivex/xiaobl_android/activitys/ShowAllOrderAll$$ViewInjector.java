/*
 * Binds the three views ShowAllOrderAll reads from its layout. inject looks each one up by id
 * through the Finder and casts it into the matching field. reset nulls those same fields. The
 * description string passed with each id names the field in the error ButterKnife raises when a
 * required view is absent.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class ShowAllOrderAll$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.ShowAllOrderAll target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_all_order_all_list_out, "field 'showAllOrderAllListOut'");
    target.showAllOrderAllListOut = (ListView) view;
    view = finder.findRequiredView(source, R.id.no_info_show_for_oder_all, "field 'noInfoShowForOderAll'");
    target.noInfoShowForOderAll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.LinearLayout01, "field 'LinearLayout01'");
    target.LinearLayout01 = (LinearLayout) view;
  }

  /**
   * Clears every field that inject sets, so the activity keeps no view references after reset.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.ShowAllOrderAll target) {
    target.showAllOrderAllListOut = null;
    target.noInfoShowForOderAll = null;
    target.LinearLayout01 = null;
  }
}
