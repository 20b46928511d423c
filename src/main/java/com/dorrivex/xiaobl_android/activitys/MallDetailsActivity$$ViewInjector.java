/*
 * Binds MallDetailsActivity's view fields to the views in its layout and unbinds them again.
 * inject looks up each id through the ButterKnife finder, casts the result to the field's type and
 * assigns it. For six views it also installs a click listener that forwards to the activity's
 * single onClick. reset sets every bound field back to null, so later code can test a field for
 * null to tell that the views are gone. The activity calls ButterKnife.inject in onCreate and
 * ButterKnife.reset in onDestroy, and these lead to the two methods here.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

/**
 * Holds only static methods and keeps no state of its own, so every result lives in the target
 * activity's fields.
 */
public class MallDetailsActivity$$ViewInjector {
  /**
   * Must run after the activity's content view is set, because each lookup searches source for its
   * id. If an id is missing, findRequiredView fails, and the quoted text names the field and
   * method to report. One local view variable is reused for every lookup.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.MallDetailsActivity target, Object source) {
    View view;
    // Every listener here calls the same target.onClick, which switches on the clicked view's id.
    // Adding a clickable view therefore also needs a case there.
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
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
    target.mallDetailsTV1 = (TextView) finder.findRequiredView(source, R.id.mall_details_TV1, "field 'mallDetailsTV1'");
    view = finder.findRequiredView(source, R.id.mall_details_TV2, "field 'mallDetailsTV2'");
    target.mallDetailsTV2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.mall_details_TV3, "field 'mallDetailsTV3'");
    target.mallDetailsTV3 = (TextView) view;
    // The cast ties the id pull_refresh_list to the library's PullToRefreshListView. Any other
    // widget under that id fails here with a ClassCastException.
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.mall_details_no_TV, "field 'noTV'");
    target.noTV = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.recommend_activity_TV, "field 'recommendActivityTV'");
    target.recommendActivityTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_money_TV, "field 'totalMoneyTV'");
    target.totalMoneyTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_sum_BN, "field 'totalSumBN' and method 'onClick'");
    target.totalSumBN = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.noRL = (RelativeLayout) finder.findRequiredView(source, R.id.no_RL, "field 'noRL'");
    // viewLine stays a plain View with no cast, because the activity uses it only as the anchor
    // below which its popups drop down.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * Clears exactly the eighteen fields that inject set. Listeners already attached to the views
   * are left in place.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.MallDetailsActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
    target.spinnerLL1 = null;
    target.spinnerLL2 = null;
    target.spinnerLL3 = null;
    target.mallDetailsTV1 = null;
    target.mallDetailsTV2 = null;
    target.mallDetailsTV3 = null;
    target.pullToRefreshListView = null;
    target.noTV = null;
    target.totalCartIV = null;
    target.totalSumTV = null;
    target.recommendActivityTV = null;
    target.totalMoneyTV = null;
    target.totalSumBN = null;
    target.noRL = null;
    target.viewLine = null;
  }
}
