/*
 * Binds HomePageFragment's view fields and click handlers to the views of an inflated layout, and
 * clears those fields again. inject looks up each view by resource id through the finder, casts it
 * to the field's declared type and stores it on the target. For views that carry a handler it then
 * attaches a listener that forwards straight to a method on the target. ButterKnife.inject and
 * ButterKnife.reset on the fragment reach inject and reset, so inject must run once the layout
 * exists and reset after the view is torn down.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.widget.CustomGridView;
import com.dorrivex.xiaobl_android.widget.MyCarouselPic;

public class HomePageFragment$$ViewInjector {
  /**
   * findRequiredView throws an exception whose message includes the given description when an id
   * is missing from source, so every id listed here must exist in the inflated layout. Each cast
   * likewise fails if the layout element changes to an unrelated widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.HomePageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_home_page_GV, "field 'fragmentHomePageGV' and method 'gridViewItemClick'");
    target.fragmentHomePageGV = (CustomGridView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.gridViewItemClick(p2);
        }
      });
    // The second grid and the carousel only get their fields set; no listener is attached to them
    // here.
    view = finder.findRequiredView(source, R.id.fragment_home_page_GV2, "field 'fragmentHomePageGV2'");
    target.fragmentHomePageGV2 = (CustomGridView) view;
    view = finder.findRequiredView(source, R.id.fragment_home_page_carousel_MCP, "field 'fragmentHomePageCarouselMCP'");
    target.fragmentHomePageCarouselMCP = (MyCarouselPic) view;
    view = finder.findRequiredView(source, R.id.fragment_home_SDV, "field 'fragmentHomeSDV' and method 'onClick'");
    target.fragmentHomeSDV = (ImageView) view;
    // fragmentHomeSDV, fragmentHomePageSDV, newsSDV, toolbarLeftIB, toolbarRightIB, recommendLL
    // and errandsLL all forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_home_page_SDV, "field 'fragmentHomePageSDV' and method 'onClick'");
    target.fragmentHomePageSDV = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views with no handler, such as this refresh view, only have their field assigned.
    view = finder.findRequiredView(source, R.id.home_page_refresh, "field 'homePageRefresh'");
    target.homePageRefresh = (PullToRefreshScrollView) view;
    view = finder.findRequiredView(source, R.id.home_page_recommend_SDV, "field 'recommendSDV'");
    target.recommendSDV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.home_page_news_SDV, "field 'newsSDV' and method 'onClick'");
    target.newsSDV = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_page_express_SDV, "field 'expressSDV'");
    target.expressSDV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB' and method 'onClick'");
    target.toolbarRightIB = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_search_ET, "field 'toolbarSearchET'");
    target.toolbarSearchET = (EditText) view;
    view = finder.findRequiredView(source, R.id.toolbar_search_RL, "field 'toolbarSearchRL'");
    target.toolbarSearchRL = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.fragment_home_page_marketing_LL, "field 'promotionLL'");
    target.promotionLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.home_page_recommend_LL, "field 'recommendLL' and method 'onClick'");
    target.recommendLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_page_errands_LL, "field 'errandsLL' and method 'onClick'");
    target.errandsLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_RL, "field 'noRL'");
    target.noRL = (RelativeLayout) view;
  }

  /**
   * Nulls the same eighteen fields that inject assigned. Listeners already set stay on the views
   * themselves, and any later use of these fields on the fragment meets null.
   */
  public static void reset(com.dorrivex.xiaobl_android.fragments.HomePageFragment target) {
    target.fragmentHomePageGV = null;
    target.fragmentHomePageGV2 = null;
    target.fragmentHomePageCarouselMCP = null;
    target.fragmentHomeSDV = null;
    target.fragmentHomePageSDV = null;
    target.homePageRefresh = null;
    target.recommendSDV = null;
    target.newsSDV = null;
    target.expressSDV = null;
    target.toolbarLeftIB = null;
    target.toolbarRightIB = null;
    target.toolbarSearchET = null;
    target.toolbarSearchRL = null;
    target.toolbar = null;
    target.promotionLL = null;
    target.recommendLL = null;
    target.errandsLL = null;
    target.noRL = null;
  }
}
