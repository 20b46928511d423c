/*
 * Connects the event list screen's four views to their EventActivity fields. Only the back button
 * gets a click listener, and it calls target.onClick() without passing the view, because that
 * method takes no argument. reset nulls all four fields.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class EventActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EventActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_event_LV, "field 'activityEventLV'");
    target.activityEventLV = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // No view is passed because EventActivity.onClick takes no parameters and handles only
          // this button.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (ImageButton) view;
  }

  public static void reset(EventActivity target) {
    target.activityEventLV = null;
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
  }
}
