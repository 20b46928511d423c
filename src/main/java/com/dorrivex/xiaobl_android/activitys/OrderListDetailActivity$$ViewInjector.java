/*
 * Binds OrderListDetailActivity's annotated fields to the views of its current layout and sends
 * clicks on three of them to its onClick; ButterKnife.inject(this) in onCreate runs inject, and
 * reset clears the same fields. findRequiredView throws, naming the field in its description, if
 * an ID is missing, so every listed ID must exist in the layout set before inject.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.widget.TwoListView;

public class OrderListDetailActivity$$ViewInjector {
  /**
   * Each view is looked up in source by ID and cast to the field's declared type, so a view of a
   * different type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final OrderListDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_detaolo_number, "field 'orderDetaoloNumber'");
    target.orderDetaoloNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detaolo_status, "field 'orderDetaoloStatus'");
    target.orderDetaoloStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_people, "field 'addressPeople'");
    target.addressPeople = (TextView) view;
    view = finder.findRequiredView(source, R.id.tel_phone, "field 'telPhone'");
    target.telPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_address, "field 'addressAddress'");
    target.addressAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detailo_twolist, "field 'orderDetailoTwolist'");
    target.orderDetailoTwolist = (TwoListView) view;
    view = finder.findRequiredView(source, R.id.send_way, "field 'sendWay'");
    target.sendWay = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.submit_pay, "field 'submitPay' and method 'onClick'");
    target.submitPay = (Button) view;
    // submit_pay, info_send_address and back each get a listener that forwards the clicked view to
    // target.onClick, which then switches on the view ID.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.info_send_address, "field 'infoSendAddress' and method 'onClick'");
    target.infoSendAddress = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_detail_liuyan, "field 'orderDetailLiuyan'");
    target.orderDetailLiuyan = (TextView) view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rtv_msg_tips, "field 'rtvMsgTips'");
    target.rtvMsgTips = (LinearLayout) view;
  }

  /**
   * Sets every field that inject assigned back to null, so the activity no longer holds the views;
   * this list has to match the fields set in inject.
   */
  public static void reset(OrderListDetailActivity target) {
    target.orderDetaoloNumber = null;
    target.orderDetaoloStatus = null;
    target.addressPeople = null;
    target.telPhone = null;
    target.addressAddress = null;
    target.orderDetailoTwolist = null;
    target.sendWay = null;
    target.totalPrice = null;
    target.submitPay = null;
    target.infoSendAddress = null;
    target.orderDetailLiuyan = null;
    target.back = null;
    target.rtvMsgTips = null;
  }
}
