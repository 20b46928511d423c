/*
 * Binds every view field of PromotionDetailsActivity to its widget in a layout, and later clears
 * those fields. inject looks up each id through the supplied finder, casts the result to the
 * field's declared type and stores it. The four clickable widgets (cart icon, checkout button and
 * both toolbar buttons) also get a listener that hands the tapped view to the activity's single
 * onClick. reset sets every field back to null, so it must list exactly the fields that inject
 * fills.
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

public class PromotionDetailsActivity$$ViewInjector {
  /**
   * source is whatever the finder searches, and target must already have its layout set, or the
   * first required lookup fails. Each description string only labels the field, and the method
   * when one is wired, in the error raised when a view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final PromotionDetailsActivity target, Object source) {
    // One local is reused for every lookup, and each lookup is followed at once by its cast into
    // the matching field.
    View view;
    view = finder.findRequiredView(source, R.id.activity_promotion_details_VP, "field 'activityPromotionDetailsVP'");
    // The cast fails at runtime if the layout declares a different widget type for this id, so
    // layout and field types must change together.
    target.activityPromotionDetailsVP = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = (CollapsingToolbarLayout) view;
    view = finder.findRequiredView(source, R.id.activity_promotion_details_name_TV, "field 'activityPromotionDetailsNameTV'");
    target.activityPromotionDetailsNameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_promotion_details_price_TV, "field 'activityPromotionDetailsPriceTV'");
    target.activityPromotionDetailsPriceTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_promotion_details_num_TV, "field 'activityPromotionDetailsNumTV'");
    target.activityPromotionDetailsNumTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.promotion_details_cart_IV, "field 'promotionDetailsCartIV' and method 'onClick'");
    target.promotionDetailsCartIV = (ImageView) view;
    // Every wired listener forwards to the same target.onClick, which tells the buttons apart by
    // view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.promotion_details_money_TV, "field 'promotionDetailsMoneyTV'");
    target.promotionDetailsMoneyTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.promotion_details_sum_BN, "field 'promotionDetailsSumBN' and method 'onClick'");
    target.promotionDetailsSumBN = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.promotion_minus_TV, "field 'promotionMinusTV'");
    target.promotionMinusTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.promotion_cart_TV, "field 'promotionCartTV'");
    target.promotionCartTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.promotion_add_TV, "field 'promotionAddTV'");
    target.promotionAddTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_promotion_details_LV1, "field 'promotionDetailsLV1'");
    // Both lists share the TwoListView type and are told apart only by id.
    target.promotionDetailsLV1 = (TwoListView) view;
    view = finder.findRequiredView(source, R.id.activity_promotion_details_LV2, "field 'promotionDetailsLV2'");
    target.promotionDetailsLV2 = (TwoListView) view;
    view = finder.findRequiredView(source, R.id.search_activity_toolbar, "field 'searchActivityToolbar'");
    target.searchActivityToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tool_bar_left, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tool_bar_right, "field 'toolBarRight' and method 'onClick'");
    target.toolBarRight = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.promotion_appbar, "field 'promotionAppbar'");
    target.promotionAppbar = (AppBarLayout) view;
    view = finder.findRequiredView(source, R.id.tool_bar_title, "field 'toolBarTitle'");
    target.toolBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.promotion_details_web_view, "field 'promotionDetailsWebView'");
    target.promotionDetailsWebView = (WebView) view;
    // This is the last lookup; a new bound field needs a line here and a matching null in reset.
    view = finder.findRequiredView(source, R.id.total_sum_TV, "field 'totalTV'");
    target.totalTV = (TextView) view;
  }

  /**
   * Drops every view reference so the activity no longer holds the widgets; after this, code
   * touching these fields sees null.
   */
  public static void reset(PromotionDetailsActivity target) {
    target.activityPromotionDetailsVP = null;
    target.collapsingToolbarLayout = null;
    target.activityPromotionDetailsNameTV = null;
    target.activityPromotionDetailsPriceTV = null;
    target.activityPromotionDetailsNumTV = null;
    target.promotionDetailsCartIV = null;
    target.promotionDetailsMoneyTV = null;
    target.promotionDetailsSumBN = null;
    target.promotionMinusTV = null;
    target.promotionCartTV = null;
    target.promotionAddTV = null;
    target.promotionDetailsLV1 = null;
    target.promotionDetailsLV2 = null;
    target.searchActivityToolbar = null;
    target.toolBarLeft = null;
    target.toolBarRight = null;
    target.promotionAppbar = null;
    target.toolBarTitle = null;
    target.promotionDetailsWebView = null;
    target.totalTV = null;
  }
}
