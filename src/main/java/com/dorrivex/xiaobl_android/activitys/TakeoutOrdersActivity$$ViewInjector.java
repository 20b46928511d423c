/*
 * Binds each annotated view of TakeoutOrdersActivity to its field by resource id and routes taps
 * on the clickable ones to the activity's single onClick method. inject looks each id up through
 * the Finder in source, casts the result to the field's type and stores it, then attaches a
 * listener that forwards the tapped view so the activity can switch on its id. reset sets all
 * those fields back to null. ButterKnife.inject(this) in the activity's onCreate reaches inject,
 * so the content view must be set before that call.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

/**
 * Static methods only; ButterKnife finds this class by the activity's class name followed by
 * $$ViewInjector.
 */
public class TakeoutOrdersActivity$$ViewInjector {
  /**
   * source is the object whose views are searched, here the activity itself; target is final
   * because the anonymous listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.TakeoutOrdersActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text names the
    // field and method for that error message.
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    // The cast must match both the field's declared type and the widget in the layout, otherwise a
    // ClassCastException is thrown during onCreate.
    target.toolbarLeftIB = (ImageButton) view;
    // Each listener passes the tapped view through unchanged, so the activity tells the views
    // apart by view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_all_tv, "field 'idAllTv' and method 'onClick'");
    target.idAllTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_posted_errands_all, "field 'myPostedErrandsAll' and method 'onClick'");
    target.myPostedErrandsAll = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_posted_tv, "field 'idPostedTv' and method 'onClick'");
    target.idPostedTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_posted_errands_posted, "field 'myPostedErrandsPosted' and method 'onClick'");
    target.myPostedErrandsPosted = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_give_tv, "field 'idGiveTv' and method 'onClick'");
    target.idGiveTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_posted_give, "field 'myPostedGive' and method 'onClick'");
    target.myPostedGive = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_end_tv, "field 'idEndTv' and method 'onClick'");
    target.idEndTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_posted_errands_end, "field 'myPostedErrandsEnd' and method 'onClick'");
    target.myPostedErrandsEnd = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Layout-only references get a field but no click listener.
    view = finder.findRequiredView(source, R.id.id_switch_errands_ll, "field 'idSwitchErrandsLl'");
    target.idSwitchErrandsLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.id_tab_line_iv, "field 'idTabLineIv'");
    // Declared as a plain View, so no cast is needed.
    target.idTabLineIv = view;
    view = finder.findRequiredView(source, R.id.take_out_order_viewpage, "field 'takeOutOrderViewpage'");
    target.takeOutOrderViewpage = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.id_give_ty, "field 'idGiveTy' and method 'onClick'");
    target.idGiveTy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_posted_po, "field 'myPostedPo' and method 'onClick'");
    target.myPostedPo = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_end_re, "field 'idEndRe' and method 'onClick'");
    target.idEndRe = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_posted_errands_re, "field 'myPostedErrandsRe' and method 'onClick'");
    target.myPostedErrandsRe = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every bound field so the activity no longer references its views; reading these fields
   * afterward throws NullPointerException until inject runs again.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.TakeoutOrdersActivity target) {
    target.toolbarLeftIB = null;
    target.idAllTv = null;
    target.myPostedErrandsAll = null;
    target.idPostedTv = null;
    target.myPostedErrandsPosted = null;
    target.idGiveTv = null;
    target.myPostedGive = null;
    target.idEndTv = null;
    target.myPostedErrandsEnd = null;
    target.idSwitchErrandsLl = null;
    target.idTabLineIv = null;
    target.takeOutOrderViewpage = null;
    target.idGiveTy = null;
    target.myPostedPo = null;
    target.idEndRe = null;
    target.myPostedErrandsRe = null;
  }
}
