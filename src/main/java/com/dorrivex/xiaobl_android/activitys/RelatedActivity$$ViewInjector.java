/*
 * Finds RelatedActivity's two toolbar image buttons, toolbar title and pull-to-refresh list
 * through the ButterKnife finder, stores them in the activity's fields and routes clicks on the
 * left button to the activity's onClick. reset nulls those same four fields so the activity no
 * longer holds the views.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class RelatedActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.RelatedActivity target, Object source) {
    View view;
    // The third argument only names the field and method for the error ButterKnife raises when
    // this id is missing from the source.
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = (PullToRefreshListView) view;
  }

  public static void reset(com.dorrivex.xiaobl_android.activitys.RelatedActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
    target.pullRefreshList = null;
  }
}
