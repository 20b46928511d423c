/*
 * Looks up each view field of TakeOutServiceActivity in its layout by resource ID, casts it to the
 * field's type and stores it, and gives six of those views a click listener that forwards to the
 * activity's single onClick. inject has to run after the activity's layout is set, since every
 * lookup is required. reset sets all sixteen fields back to null when the activity is destroyed.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class TakeOutServiceActivity$$ViewInjector {
  /**
   * One local view variable is reused for every lookup. Each cast must match the widget type in
   * the layout, or a ClassCastException is thrown during injection.
   */
  public static void inject(ButterKnife.Finder finder, final TakeOutServiceActivity target, Object source) {
    View view;
    // findRequiredView fails with an exception naming this description when the ID is absent from
    // the layout, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.fragment_take_out_LV, "field 'fragmentTakeOutLV'");
    target.fragmentTakeOutLV = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    // Each listener only calls target.onClick with the tapped view. The activity tells the six
    // clickable views apart by their IDs, so a new clickable ID also needs a case there.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    // The right toolbar button gets a field but no listener, and the activity hides it.
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.take_out_TV1, "field 'takeOutTV1'");
    target.takeOutTV1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.spinner_LL1, "field 'spinnerLL1' and method 'onClick'");
    target.spinnerLL1 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.take_out_TV2, "field 'takeOutTV2'");
    target.takeOutTV2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.spinner_LL2, "field 'spinnerLL2' and method 'onClick'");
    target.spinnerLL2 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.take_out_TV3, "field 'takeOutTV3'");
    target.takeOutTV3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.spinner_LL3, "field 'spinnerLL3' and method 'onClick'");
    target.spinnerLL3 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.take_out_no_TV, "field 'takeOutNoTV'");
    target.takeOutNoTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is stored as a plain View with no cast. The activity uses it as the anchor its
    // dropdowns open under.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.total_cart_IV, "field 'totalCartIV' and method 'onClick'");
    target.totalCartIV = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.total_sum_TV, "field 'totalSumTV'");
    target.totalSumTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_money_TV, "field 'totalMoneyTV'");
    target.totalMoneyTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_sum_BN, "field 'totalSumBN' and method 'onClick'");
    target.totalSumBN = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the fields, and the listeners set in inject stay on their views. After this,
   * activity code that checks fragmentTakeOutLV for null can tell the screen is gone.
   */
  public static void reset(TakeOutServiceActivity target) {
    target.fragmentTakeOutLV = null;
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
    target.takeOutTV1 = null;
    target.spinnerLL1 = null;
    target.takeOutTV2 = null;
    target.spinnerLL2 = null;
    target.takeOutTV3 = null;
    target.spinnerLL3 = null;
    target.takeOutNoTV = null;
    target.viewLine = null;
    target.totalCartIV = null;
    target.totalSumTV = null;
    target.totalMoneyTV = null;
    target.totalSumBN = null;
  }
}
