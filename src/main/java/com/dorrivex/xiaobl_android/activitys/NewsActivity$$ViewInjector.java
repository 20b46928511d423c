/*
 * Binds the six views of NewsActivity by id for ButterKnife.inject and makes the back button
 * forward its clicks to target.onClick.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class NewsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.NewsActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the string names the
    // field and method for that error.
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.news_no_TV, "field 'newsNoTV'");
    target.newsNoTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.no_RL, "field 'noRL'");
    target.noRL = (RelativeLayout) view;
  }

  /**
   * Nulls all six fields that inject set; the back button's click listener stays attached to its
   * view.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.NewsActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
    target.pullRefreshList = null;
    target.newsNoTV = null;
    target.noRL = null;
  }
}
