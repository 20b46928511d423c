/*
 * Looks up each bound view in the given source by its resource id and stores it in the matching
 * PromotionActivity field, cast to that field's type. For the six clickable views it also attaches
 * a listener that forwards the click to the activity's single onClick(View). inject has to run
 * before any of those fields is read, and PromotionActivity calls it right after setContentView.
 * reset puts every field back to null.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class PromotionActivity$$ViewInjector {
  /**
   * The finder decides how source is searched. Each findRequiredView call throws when the id is
   * not in the inflated layout, and the description string naming the field and method goes into
   * that error, so a layout missing any of these ids fails here instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final PromotionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    // Every listener built here passes the clicked view p0 to target.onClick, which tells the
    // views apart by getId(); target is final so the anonymous classes can capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.toolbarTitleTV = (TextView) finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.spinner_LL1, "field 'spinnerLL1' and method 'onClick'");
    target.spinnerLL1 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.spinner_LL2, "field 'spinnerLL2' and method 'onClick'");
    target.spinnerLL2 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.spinner_LL3, "field 'spinnerLL3' and method 'onClick'");
    target.spinnerLL3 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.promotionTV1 = (TextView) finder.findRequiredView(source, R.id.promotion_TV1, "field 'promotionTV1'");
    view = finder.findRequiredView(source, R.id.promotion_TV2, "field 'promotionTV2'");
    target.promotionTV2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.promotion_TV3, "field 'promotionTV3'");
    target.promotionTV3 = (TextView) view;
    // The cast requires the pull_refresh_list element in the layout to be a PullToRefreshListView
    // or a subclass, otherwise it fails with a ClassCastException.
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.total_cart_IV, "field 'totalCartIV' and method 'onClick'");
    target.totalCartIV = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.recommendActivityTV = (TextView) finder.findRequiredView(source, R.id.recommend_activity_TV, "field 'recommendActivityTV'");
    view = finder.findRequiredView(source, R.id.total_money_TV, "field 'totalMoneyTV'");
    target.totalMoneyTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_sum_BN, "field 'totalSumBN' and method 'onClick'");
    target.totalSumBN = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.totalSumTV = (TextView) finder.findRequiredView(source, R.id.total_sum_TV, "field 'totalSumTV'");
    view = finder.findRequiredView(source, R.id.img_drop, "field 'imgDrop'");
    target.imgDrop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.no_RL, "field 'noRL'");
    target.noRL = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is kept as a plain View with no cast; the activity uses it only as the anchor under
    // which the filter popups drop down.
    target.viewLine = view;
  }

  /**
   * Nulls exactly the eighteen fields that inject sets; the click listeners stay attached to the
   * views themselves.
   */
  public static void reset(PromotionActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
    target.spinnerLL1 = null;
    target.spinnerLL2 = null;
    target.spinnerLL3 = null;
    target.promotionTV1 = null;
    target.promotionTV2 = null;
    target.promotionTV3 = null;
    target.pullRefreshList = null;
    target.totalCartIV = null;
    target.recommendActivityTV = null;
    target.totalMoneyTV = null;
    target.totalSumBN = null;
    target.totalSumTV = null;
    target.imgDrop = null;
    target.noRL = null;
    target.viewLine = null;
  }
}
