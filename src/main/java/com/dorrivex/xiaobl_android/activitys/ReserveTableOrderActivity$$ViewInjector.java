/*
 * Connects ReserveTableOrderActivity's annotated fields to the views found by id in source, and
 * sends taps on seven of them to the activity's single onClick method. Every lookup is required.
 * The order of the lookups has no effect, since each one writes its own field. reset clears the
 * same ten fields, so the activity no longer holds references to the views.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class ReserveTableOrderActivity$$ViewInjector {
  /**
   * target is final because each anonymous listener captures it. The single local view is reused
   * for every lookup, and each result is cast to the type of the field it fills.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.ReserveTableOrderActivity target, Object source) {
    View view;
    // The description string names the field and the method that need this id; it is used when the
    // view cannot be found.
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    // The listener passes on the tapped view itself, so the activity's onClick can tell the seven
    // sources apart by getId.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reserve_table_order_all_tv, "field 'reserveTableOrderAllTv' and method 'onClick'");
    target.reserveTableOrderAllTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reserve_table_order_all, "field 'reserveTableOrderAll' and method 'onClick'");
    target.reserveTableOrderAll = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reserve_table_order_no_consumption, "field 'reserveTableOrderNoConsumption' and method 'onClick'");
    target.reserveTableOrderNoConsumption = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_posted_errands_posted, "field 'myPostedErrandsPosted' and method 'onClick'");
    target.myPostedErrandsPosted = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reserve_table_order_consumption, "field 'reserveTableOrderConsumption' and method 'onClick'");
    target.reserveTableOrderConsumption = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_posted_errands_end, "field 'myPostedErrandsEnd' and method 'onClick'");
    target.myPostedErrandsEnd = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // These three views are looked up without a listener, which matches their absence from the ids
    // handled by onClick.
    view = finder.findRequiredView(source, R.id.id_switch_errands_ll, "field 'idSwitchErrandsLl'");
    target.idSwitchErrandsLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.id_tab_line_iv, "field 'idTabLineIv'");
    // No cast is needed because the field is declared as a plain View.
    target.idTabLineIv = view;
    view = finder.findRequiredView(source, R.id.reserve_table_order_viewpage, "field 'reserveTableOrderViewpage'");
    target.reserveTableOrderViewpage = (ViewPager) view;
  }

  /**
   * Only the field references are cleared; the click listeners set on the views during inject are
   * not removed here.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.ReserveTableOrderActivity target) {
    target.toolbarLeftIB = null;
    target.reserveTableOrderAllTv = null;
    target.reserveTableOrderAll = null;
    target.reserveTableOrderNoConsumption = null;
    target.myPostedErrandsPosted = null;
    target.reserveTableOrderConsumption = null;
    target.myPostedErrandsEnd = null;
    target.idSwitchErrandsLl = null;
    target.idTabLineIv = null;
    target.reserveTableOrderViewpage = null;
  }
}
