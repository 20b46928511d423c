/*
 * Binds every view of the merchandise details screen to its field on MerchDetailsActivity, looking
 * each one up by layout id through the supplied ButterKnife Finder and casting it to the field's
 * type. Four of the views (cart icon, settle button and both toolbar buttons) also get a click
 * listener that forwards to the activity's one onClick method, which then switches on the view id.
 * inject has to run after the activity's layout is set, because every lookup is required. reset is
 * the counterpart that drops the view references when the activity is torn down.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.widget.TwoListView;

public class MerchDetailsActivity$$ViewInjector {
  /**
   * Each findRequiredView call takes a description naming the field, and also the method where one
   * is wired; that text appears in the error raised when the id is absent from the layout. The
   * cast that follows each lookup fails if the layout declares a different view type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.MerchDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_merch_details_VP, "field 'activityMerchDetailsVP'");
    target.activityMerchDetailsVP = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.merch_details_name_TV, "field 'activityMerchDetailsNameTV'");
    target.activityMerchDetailsNameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.merch_details_price_TV, "field 'activityMerchDetailsMoneyTV'");
    target.activityMerchDetailsMoneyTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_merch_details_num_TV, "field 'activityMerchDetailsNumTV'");
    target.activityMerchDetailsNumTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_merch_list1, "field 'activityMerchList1'");
    target.activityMerchList1 = (TwoListView) view;
    view = finder.findRequiredView(source, R.id.activity_merch_list2, "field 'activityMerchList2'");
    target.activityMerchList2 = (TwoListView) view;
    // The cart icon is stored and also made clickable; the listener captures the final target, so
    // clicks reach this same activity instance.
    view = finder.findRequiredView(source, R.id.merch_details_cart_IV, "field 'merchDetailsCartIV' and method 'onClick'");
    target.merchDetailsCartIV = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.merch_details_money_TV, "field 'merchDetailsMoneyTV'");
    target.merchDetailsMoneyTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.merch_details_sum_BN, "field 'merchDetailsSumBN' and method 'onClick'");
    target.merchDetailsSumBN = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.merch_details_minus_TV, "field 'merchDetailsMinusTV'");
    target.merchDetailsMinusTV = (TextView) view;
    // The editable quantity field comes from the id merch_details_cart_TV; the activity's
    // TextWatcher and plus/minus buttons all read and write this view.
    view = finder.findRequiredView(source, R.id.merch_details_cart_TV, "field 'merchDetailsNumTV'");
    target.merchDetailsNumTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.merch_details_add_TV, "field 'merchDetailsAddTV'");
    target.merchDetailsAddTV = (TextView) view;
    // Both toolbar buttons share onClick with the cart icon and settle button; the id of the
    // clicked view decides which branch runs.
    view = finder.findRequiredView(source, R.id.tool_bar_left, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tool_bar_right, "field 'toolBarRight' and method 'onClick'");
    target.toolBarRight = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_activity_toolbar, "field 'searchActivityToolbar'");
    target.searchActivityToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = (CollapsingToolbarLayout) view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = (AppBarLayout) view;
    view = finder.findRequiredView(source, R.id.tool_bar_title, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.merch_web_view, "field 'merchWebView'");
    target.merchWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.total_sum_TV, "field 'totalTV'");
    target.totalTV = (TextView) view;
  }

  /**
   * Clears all twenty fields that inject set, so the activity no longer holds its views. The click
   * listeners stay attached to the views themselves.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.MerchDetailsActivity target) {
    target.activityMerchDetailsVP = null;
    target.activityMerchDetailsNameTV = null;
    target.activityMerchDetailsMoneyTV = null;
    target.activityMerchDetailsNumTV = null;
    target.activityMerchList1 = null;
    target.activityMerchList2 = null;
    target.merchDetailsCartIV = null;
    target.merchDetailsMoneyTV = null;
    target.merchDetailsSumBN = null;
    target.merchDetailsMinusTV = null;
    target.merchDetailsNumTV = null;
    target.merchDetailsAddTV = null;
    target.toolBarLeft = null;
    target.toolBarRight = null;
    target.searchActivityToolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBar = null;
    target.titleTv = null;
    target.merchWebView = null;
    target.totalTV = null;
  }
}
