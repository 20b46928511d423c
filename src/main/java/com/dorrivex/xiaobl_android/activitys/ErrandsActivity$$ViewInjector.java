/*
 * Connects the errands screen's views to the fields of an ErrandsActivity and sets up their click
 * handling. inject looks up each id in source through the Finder, casts the view to the field's
 * declared type and stores it. Four of the views (start_run, end_run, send_runnable and
 * toolbar_left_IB) also get a listener that passes the clicked view to target.onClick. reset sets
 * the same twelve fields back to null.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class ErrandsActivity$$ViewInjector {
  /**
   * The description string names the field (and method, where one is bound) so that the Finder can
   * report which binding failed when a required id is missing from source; target is final so the
   * anonymous listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final ErrandsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_one, "field 'layoutOne'");
    target.layoutOne = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_two, "field 'layoutTwo'");
    target.layoutTwo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.receiver_man, "field 'receiverMan'");
    target.receiverMan = (EditText) view;
    view = finder.findRequiredView(source, R.id.receiver_mobile, "field 'receiverMobile'");
    target.receiverMobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.scan_info, "field 'scanInfo'");
    target.scanInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.start_run, "field 'startRun' and method 'onClick'");
    target.startRun = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The clicked view is passed on so that ErrandsActivity.onClick can switch on its id;
          // all four listeners in this method share this same body.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.end_run, "field 'endRun' and method 'onClick'");
    target.endRun = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.runnable_about, "field 'runnableAbout'");
    target.runnableAbout = (EditText) view;
    view = finder.findRequiredView(source, R.id.send_runnable, "field 'sendRunnable' and method 'onClick'");
    target.sendRunnable = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    // The cast matches the TextView type that ErrandsActivity declares for this field, so it stays
    // in step with that declaration.
    target.toolbarRightIB = (TextView) view;
  }

  /**
   * Only the field references are cleared; the click listeners set by inject are left attached to
   * the views.
   */
  public static void reset(ErrandsActivity target) {
    target.layoutOne = null;
    target.layoutTwo = null;
    target.receiverMan = null;
    target.receiverMobile = null;
    target.scanInfo = null;
    target.startRun = null;
    target.endRun = null;
    target.runnableAbout = null;
    target.sendRunnable = null;
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
  }
}
