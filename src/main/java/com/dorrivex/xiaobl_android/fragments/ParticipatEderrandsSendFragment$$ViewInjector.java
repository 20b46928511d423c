/*
 * Binds the two views of ParticipatEderrandsSendFragment by resource ID. inject finds each
 * required view in the source and casts it into the fragment's field. reset nulls both fields, and
 * the fragment's reply handler checks for null before it touches any view.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class ParticipatEderrandsSendFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.ParticipatEderrandsSendFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_all_order_all_list_out, "field 'showAllOrderAllListOut'");
    target.showAllOrderAllListOut = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
    target.noInfoTasker = (LinearLayout) view;
  }

  public static void reset(com.dorrivex.xiaobl_android.fragments.ParticipatEderrandsSendFragment target) {
    target.showAllOrderAllListOut = null;
    target.noInfoTasker = null;
  }
}
