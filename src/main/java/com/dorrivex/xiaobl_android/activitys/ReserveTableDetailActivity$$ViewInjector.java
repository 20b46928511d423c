/*
 * Binds ReserveTableDetailActivity's thirteen annotated fields to views found in source, casting
 * each one to its declared type; reset sets the same fields back to null. Each lookup uses
 * findRequiredView, which fails with the quoted field name when the ID is missing, so the layout
 * set in onCreate must contain every listed ID. The casts must also match the layout.
 * toolbar_left_IB is bound as an ImageButton and toolbar_right_IB as a TextView, so a view there
 * that is not of that class fails with ClassCastException.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class ReserveTableDetailActivity$$ViewInjector {
  /**
   * Lookups run in field order. If an ID is missing, injection stops at that field, and the fields
   * before it stay assigned.
   */
  public static void inject(ButterKnife.Finder finder, final ReserveTableDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB'");
    target.toolbarLeftIB = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (TextView) view;
    view = finder.findRequiredView(source, R.id.reserve_table_order_detail_name, "field 'reserveTableOrderDetailName'");
    target.reserveTableOrderDetailName = (TextView) view;
    view = finder.findRequiredView(source, R.id.scheduled_orderno, "field 'scheduledOrderno'");
    target.scheduledOrderno = (TextView) view;
    view = finder.findRequiredView(source, R.id.scheduled_status, "field 'scheduledStatus'");
    target.scheduledStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.scheduled_time, "field 'scheduledTime'");
    target.scheduledTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.scheduled_people_num, "field 'scheduledPeopleNum'");
    target.scheduledPeopleNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.scheduled_room, "field 'scheduledRoom'");
    target.scheduledRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.scheduled_type, "field 'scheduledType'");
    target.scheduledType = (TextView) view;
    view = finder.findRequiredView(source, R.id.reserve_table_order_semark, "field 'reserveTableOrderSemark'");
    target.reserveTableOrderSemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.reerve_table_order_btn, "field 'reerveTableOrderBtn'");
    target.reerveTableOrderBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.head_images, "field 'headImages'");
    target.headImages = (ImageView) view;
  }

  /**
   * After reset every bound field is null. A details, cancel or delete reply that arrives later
   * would then throw NullPointerException when it touches a view.
   */
  public static void reset(ReserveTableDetailActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
    target.reserveTableOrderDetailName = null;
    target.scheduledOrderno = null;
    target.scheduledStatus = null;
    target.scheduledTime = null;
    target.scheduledPeopleNum = null;
    target.scheduledRoom = null;
    target.scheduledType = null;
    target.reserveTableOrderSemark = null;
    target.reerveTableOrderBtn = null;
    target.headImages = null;
  }
}
