/*
 * Binds the two views ShowAllOrderCompleted reads. inject finds each one by id and casts it into
 * its field, and reset sets both fields back to null. The swipe list is stored in a field that has
 * the same name as its type, SideslipListView.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.widget.SideslipListView;

public class ShowAllOrderCompleted$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.ShowAllOrderCompleted target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Sideslip_list_view, "field 'SideslipListView'");
    target.SideslipListView = (SideslipListView) view;
    view = finder.findRequiredView(source, R.id.LinearLayout03, "field 'LinearLayout03'");
    target.LinearLayout03 = (LinearLayout) view;
  }

  public static void reset(com.dorrivex.xiaobl_android.activitys.ShowAllOrderCompleted target) {
    target.SideslipListView = null;
    target.LinearLayout03 = null;
  }
}
