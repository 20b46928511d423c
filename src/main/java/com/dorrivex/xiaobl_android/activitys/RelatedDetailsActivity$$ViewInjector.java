/*
 * Binds every view field of RelatedDetailsActivity to its layout view and sends clicks from four
 * of those views to the activity's onClick. inject looks up each id through the given Finder,
 * casts the view to the field's declared type and stores it on the target. reset sets the same
 * fields back to null. inject has to run after the activity's layout is set, because every lookup
 * here is a required one and fails when the id is absent.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class RelatedDetailsActivity$$ViewInjector {
  /**
   * Each step finds the view by id in source with a required lookup. The description string names
   * the field, and the method where one is bound, for the error raised when the id is missing. The
   * view is then cast to the field's type, so a view of the wrong type fails at that cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.RelatedDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.related_details_VP, "field 'relatedDetailsVP'");
    target.relatedDetailsVP = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.related_details_name_TV, "field 'relatedDetailsNameTV'");
    target.relatedDetailsNameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.related_details_price_TV, "field 'relatedDetailsPriceTV'");
    target.relatedDetailsPriceTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.related_details_num_TV, "field 'relatedDetailsNumTV'");
    target.relatedDetailsNumTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.related_minus_TV, "field 'relatedMinusTV'");
    target.relatedMinusTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.related_cart_TV, "field 'relatedCartTV'");
    target.relatedCartTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.related_add_TV, "field 'relatedAddTV'");
    target.relatedAddTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.related_details_LV1, "field 'relatedDetailsLV1'");
    target.relatedDetailsLV1 = (ListView) view;
    view = finder.findRequiredView(source, R.id.related_details_LV2, "field 'relatedDetailsLV2'");
    target.relatedDetailsLV2 = (ListView) view;
    // The cart icon is both stored and made clickable. Its listener passes the clicked view to
    // target.onClick, which switches on the view's id, so all four clickable views share one
    // handler.
    view = finder.findRequiredView(source, R.id.related_cart_IV, "field 'relatedCartIV' and method 'onClick'");
    target.relatedCartIV = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.related_details_money_TV, "field 'relatedDetailsMoneyTV'");
    target.relatedDetailsMoneyTV = (TextView) view;
    // The sum button's clicks are forwarded the same way. In target.onClick its id selects the
    // checkout branch.
    view = finder.findRequiredView(source, R.id.related_details_sum_BN, "field 'relatedDetailsSumBN' and method 'onClick'");
    target.relatedDetailsSumBN = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Both toolbar buttons are wired the same way, and target.onClick tells them apart by id. The
    // left one closes the screen and the right one toggles the collection state.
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
    view = finder.findRequiredView(source, R.id.search_activity_toolbar, "field 'searchActivityToolbar'");
    target.searchActivityToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = (CollapsingToolbarLayout) view;
    view = finder.findRequiredView(source, R.id.related_appbar, "field 'relatedAppbar'");
    target.relatedAppbar = (AppBarLayout) view;
    view = finder.findRequiredView(source, R.id.related_details_web_view, "field 'relatedDetailsWebView'");
    target.relatedDetailsWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.total_sum_TV, "field 'totalTV'");
    target.totalTV = (TextView) view;
  }

  /**
   * Clears the same nineteen fields that inject set, so the activity holds no references to the
   * old views. The click listeners set on those views are not removed here.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.RelatedDetailsActivity target) {
    target.relatedDetailsVP = null;
    target.relatedDetailsNameTV = null;
    target.relatedDetailsPriceTV = null;
    target.relatedDetailsNumTV = null;
    target.relatedMinusTV = null;
    target.relatedCartTV = null;
    target.relatedAddTV = null;
    target.relatedDetailsLV1 = null;
    target.relatedDetailsLV2 = null;
    target.relatedCartIV = null;
    target.relatedDetailsMoneyTV = null;
    target.relatedDetailsSumBN = null;
    target.toolBarLeft = null;
    target.toolBarRight = null;
    target.searchActivityToolbar = null;
    target.collapsingToolbarLayout = null;
    target.relatedAppbar = null;
    target.relatedDetailsWebView = null;
    target.totalTV = null;
  }
}
