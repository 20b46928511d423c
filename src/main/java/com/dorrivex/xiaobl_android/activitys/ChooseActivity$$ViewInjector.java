/*
 * Binds ChooseActivity's view fields to the views with matching ids found in source, and routes
 * clicks on two of them to chooseOnClick. inject must run before any of those fields are read, and
 * reset clears the references afterwards.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.widget.SideBar;

public class ChooseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseActivity target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so a layout missing any of
    // these five ids stops injection.
    view = finder.findRequiredView(source, R.id.tool_bar_left, "field 'toolBarLeft' and method 'chooseOnClick'");
    target.toolBarLeft = (ImageView) view;
    // Both clickable views share one handler method, which tells them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.chooseOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.choose_grid_view, "field 'chooseTV' and method 'chooseOnClick'");
    target.chooseTV = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.chooseOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.choose_grid_view1, "field 'chooseTV1'");
    target.chooseTV1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.choose_LV, "field 'chooseLV'");
    target.chooseLV = (ListView) view;
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = (SideBar) view;
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay attached to their views.
   */
  public static void reset(ChooseActivity target) {
    target.toolBarLeft = null;
    target.chooseTV = null;
    target.chooseTV1 = null;
    target.chooseLV = null;
    target.sideBar = null;
  }
}
