/*
 * Binds the views of RecommendActivity's layout to its fields and routes their clicks to its
 * single onClick method. inject looks up each id through the ButterKnife finder, casts the view to
 * the field's type and stores it on the target. Six views also get a listener that passes the
 * clicked view to target.onClick, which tells them apart by id. reset undoes the field half by
 * nulling each stored view. inject must run before the activity touches any of these fields, and
 * reset only once it is done with them.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class RecommendActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted text names the field
   * and method the lookup was for in that error. The local view is reused for each lookup so that
   * one object can be both stored and given a listener.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.RecommendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // Views with no click binding are cast and assigned in one step, with no listener attached.
    target.toolbarTitleTV = (TextView) finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.spinner_LL1, "field 'spinnerLL1' and method 'onClick'");
    target.spinnerLL1 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.spinner_LL2, "field 'spinnerLL2' and method 'onClick'");
    target.spinnerLL2 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.spinner_LL3, "field 'spinnerLL3' and method 'onClick'");
    target.spinnerLL3 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recommend_TV1, "field 'recommendTV1'");
    target.recommendTV1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.recommend_TV2, "field 'recommendTV2'");
    target.recommendTV2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.recommend_TV3, "field 'recommendTV3'");
    target.recommendTV3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.total_cart_IV, "field 'totalCartIV' and method 'onClick'");
    target.totalCartIV = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.totalSumTV = (TextView) finder.findRequiredView(source, R.id.total_sum_TV, "field 'totalSumTV'");
    // The total_money_TV id is stored in recommendActivityMoneyTV; the field name and the id
    // differ, so match them by id when changing the layout.
    view = finder.findRequiredView(source, R.id.total_money_TV, "field 'recommendActivityMoneyTV'");
    target.recommendActivityMoneyTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.recommend_activity_TV, "field 'recommendActivityTV'");
    target.recommendActivityTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.line_grey, "field 'viewLine'");
    // viewLine keeps the plain View type, so no cast is needed; the activity anchors its drop-down
    // popups to it.
    target.viewLine = view;
    // total_sum_BN is bound only for its click and has no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.total_sum_BN, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set, so the activity holds no views after teardown; the click
   * listeners set by inject are not removed and still point at target.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.RecommendActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
    target.spinnerLL1 = null;
    target.spinnerLL2 = null;
    target.spinnerLL3 = null;
    target.recommendTV1 = null;
    target.recommendTV2 = null;
    target.recommendTV3 = null;
    target.pullRefreshList = null;
    target.totalCartIV = null;
    target.totalSumTV = null;
    target.recommendActivityMoneyTV = null;
    target.recommendActivityTV = null;
    target.viewLine = null;
  }
}
