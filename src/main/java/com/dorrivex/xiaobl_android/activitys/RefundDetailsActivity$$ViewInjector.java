/*
 * Binds RefundDetailsActivity's annotated view fields to views found by id in a source, and clears
 * them again. inject looks up each id through the given Finder and casts the result to the field's
 * declared type, ImageView, TextView or LinearLayout. reset sets every one of those fields back to
 * null.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class RefundDetailsActivity$$ViewInjector {
  /**
   * The target's fields are assigned directly, so they must not be private. The text passed with
   * each id names the field, and findRequiredView uses it in its error when the view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.RefundDetailsActivity target, Object source) {
    View view;
    // A cast fails with ClassCastException if the view found for an id is not the field's declared
    // type. For example, monen_num must be a TextView.
    view = finder.findRequiredView(source, R.id.monen_num, "field 'monenNum'");
    target.monenNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.monen_place, "field 'monenPlace'");
    target.monenPlace = (TextView) view;
    view = finder.findRequiredView(source, R.id.monen_time, "field 'monenTime'");
    target.monenTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.point1, "field 'point1'");
    target.point1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.point2, "field 'point2'");
    target.point2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.point3, "field 'point3'");
    target.point3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.point1_1, "field 'point11'");
    target.point11 = (TextView) view;
    view = finder.findRequiredView(source, R.id.point1_1_1, "field 'point111'");
    target.point111 = (TextView) view;
    view = finder.findRequiredView(source, R.id.point1_2, "field 'point12'");
    target.point12 = (TextView) view;
    view = finder.findRequiredView(source, R.id.point1_2_2, "field 'point122'");
    target.point122 = (TextView) view;
    view = finder.findRequiredView(source, R.id.point1_3, "field 'point13'");
    target.point13 = (TextView) view;
    view = finder.findRequiredView(source, R.id.point1_3_3, "field 'point133'");
    target.point133 = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB'");
    target.toolbarLeftIB = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_one, "field 'layoutOne'");
    target.layoutOne = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_two, "field 'layoutTwo'");
    target.layoutTwo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_three, "field 'layoutThree'");
    target.layoutThree = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_four, "field 'layoutFour'");
    target.layoutFour = (LinearLayout) view;
  }

  /**
   * After reset, any use of these fields throws NullPointerException until inject runs again.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.RefundDetailsActivity target) {
    target.monenNum = null;
    target.monenPlace = null;
    target.monenTime = null;
    target.point1 = null;
    target.point2 = null;
    target.point3 = null;
    target.point11 = null;
    target.point111 = null;
    target.point12 = null;
    target.point122 = null;
    target.point13 = null;
    target.point133 = null;
    target.toolbarLeftIB = null;
    target.layoutOne = null;
    target.layoutTwo = null;
    target.layoutThree = null;
    target.layoutFour = null;
  }
}
