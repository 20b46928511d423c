/*
 * Looks up each view the activity needs by id in the source and stores it in the matching field of
 * the activity. It also routes clicks on the two toolbar buttons to the activity's single onClick
 * method. reset later clears every one of those fields.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class MerchTableActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is not found, and its text names the field that could not be
   * bound.
   */
  public static void inject(ButterKnife.Finder finder, final MerchTableActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.fragmentTakeOutLV = ((PullToRefreshListView) finder.findRequiredView(source, R.id.fragment_take_out_LV, "field 'fragmentTakeOutLV'"));
    view = finder.findRequiredView(source, R.id.toolbar_search_ET, "field 'toolbarSearchET'");
    target.toolbarSearchET = (EditText) view;
    // The right toolbar id is stored in a TextView field and shares the left button's listener, so
    // onClick tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightTV' and method 'onClick'");
    target.toolbarRightTV = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.noRL = ((RelativeLayout) finder.findRequiredView(source, R.id.no_RL, "field 'noRL'"));
    view = finder.findRequiredView(source, R.id.no_TV, "field 'noTV'");
    target.noTV = (TextView) view;
  }

  /**
   * The activity calls this from onDestroy, so the fields are null after destruction.
   */
  public static void reset(MerchTableActivity target) {
    target.toolbarLeftIB = null;
    target.fragmentTakeOutLV = null;
    target.toolbarSearchET = null;
    target.toolbarRightTV = null;
    target.noRL = null;
    target.noTV = null;
  }
}
