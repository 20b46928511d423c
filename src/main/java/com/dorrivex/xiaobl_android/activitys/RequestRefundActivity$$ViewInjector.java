/*
 * Binds RequestRefundActivity's annotated view fields. inject looks up each ID in the given source
 * and casts the view to the field's type, and reset nulls the same eight fields. findRequiredView
 * fails when an ID is absent, and the quoted field name goes into that failure message. inject
 * must therefore run after setContentView, as onCreate does through ButterKnife.inject.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.widget.TwoListView;

public class RequestRefundActivity$$ViewInjector {
  /**
   * Lookups run in field order. If an ID is missing, injection stops there, and the fields
   * assigned before it stay set.
   */
  public static void inject(ButterKnife.Finder finder, final RequestRefundActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB'");
    target.toolbarLeftIB = (ImageView) view;
    view = finder.findRequiredView(source, R.id.add_reselet_run, "field 'addReseletRun'");
    target.addReseletRun = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_num, "field 'moneyNum'");
    target.moneyNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (TwoListView) view;
    view = finder.findRequiredView(source, R.id.evaluation, "field 'evaluation'");
    target.evaluation = (EditText) view;
    view = finder.findRequiredView(source, R.id.request_refund, "field 'requestRefund'");
    target.requestRefund = (Button) view;
    view = finder.findRequiredView(source, R.id.title_show, "field 'titleShow'");
    target.titleShow = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_way, "field 'payWay'");
    target.payWay = (TextView) view;
  }

  /**
   * After reset every bound field is null, so any later handler message that touches a view would
   * throw NullPointerException.
   */
  public static void reset(RequestRefundActivity target) {
    target.toolbarLeftIB = null;
    target.addReseletRun = null;
    target.moneyNum = null;
    target.listView = null;
    target.evaluation = null;
    target.requestRefund = null;
    target.titleShow = null;
    target.payWay = null;
  }
}
