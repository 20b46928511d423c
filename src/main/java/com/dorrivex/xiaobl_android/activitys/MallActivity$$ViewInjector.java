/*
 * Fills MallActivity's toolbar, two list and search field fields from its layout, and clears them
 * again. inject finds each required view by id, casts it to the field type and stores it. reset
 * sets the same six fields back to null, which the activity does in onDestroy.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class MallActivity$$ViewInjector {
  /**
   * Only the left toolbar button gets a listener. It calls the activity's no-argument onClick,
   * which closes the screen.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.MallActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.activity_mall_list_view1, "field 'activityMallListView1'");
    target.activityMallListView1 = (ListView) view;
    view = finder.findRequiredView(source, R.id.activity_mall_list_view2, "field 'activityMallListView2'");
    target.activityMallListView2 = (ListView) view;
    view = finder.findRequiredView(source, R.id.activity_mall_ET, "field 'activityMallET'");
    target.activityMallET = (EditText) view;
  }

  /**
   * After reset the activity's view fields are null, so nothing may touch them afterwards.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.MallActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
    target.activityMallListView1 = null;
    target.activityMallListView2 = null;
    target.activityMallET = null;
  }
}
