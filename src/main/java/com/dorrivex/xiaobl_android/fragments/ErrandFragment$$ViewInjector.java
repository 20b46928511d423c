/*
 * Looks up six required views in the inflated layout and stores each one, cast to its widget type,
 * in the matching ErrandFragment field. reset nulls the same six fields so the fragment stops
 * holding views after its view is destroyed.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class ErrandFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ErrandFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted field name is used
    // in that error message.
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB'");
    target.toolbarLeftIB = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_reselet_run, "field 'addReseletRun'");
    target.addReseletRun = (TextView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tishi, "field 'tishi'");
    target.tishi = (TextView) view;
    view = finder.findRequiredView(source, R.id.main_run_list_show, "field 'mainRunListShow'");
    target.mainRunListShow = (ListView) view;
    view = finder.findRequiredView(source, R.id.errand_LL, "field 'no_LL'");
    target.no_LL = (LinearLayout) view;
  }

  /**
   * Called through ButterKnife.reset from onDestroyView; it clears exactly the fields that inject
   * set.
   */
  public static void reset(ErrandFragment target) {
    target.toolbarLeftIB = null;
    target.addReseletRun = null;
    target.noInfoTasker = null;
    target.tishi = null;
    target.mainRunListShow = null;
    target.no_LL = null;
  }
}
