/*
 * Binds each view field of TakeOutOrderDetailActivity to its view in the layout, and clears those
 * fields again. inject looks up every view by its resource ID, casts it to the field's declared
 * type and stores it on the activity. reset sets the same fields back to null, so the activity no
 * longer keeps references to the views.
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

// Generated code from Butter Knife. Do not modify!
public class TakeOutOrderDetailActivity$$ViewInjector {
  /**
   * Assigns the fields in the order they are declared. Each lookup is required, so a view ID that
   * is missing from the layout stops injection; the quoted field name is used to identify which
   * one failed. The source argument is what the views are searched in.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.TakeOutOrderDetailActivity target, Object source) {
    View view;
    // Each lookup reuses the single view variable and then casts it. If a view's type differs from
    // the field type, the cast fails at runtime.
    view = finder.findRequiredView(source, R.id.order_detaolo_number, "field 'orderDetaoloNumber'");
    target.orderDetaoloNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detaolo_status, "field 'orderDetaoloStatus'");
    target.orderDetaoloStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_people, "field 'addressPeople'");
    target.addressPeople = (TextView) view;
    view = finder.findRequiredView(source, R.id.tel_phone, "field 'telPhone'");
    target.telPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_send_address, "field 'infoSendAddress'");
    target.infoSendAddress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.address_address, "field 'addressAddress'");
    target.addressAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detailo_twolist, "field 'orderDetailoTwolist'");
    target.orderDetailoTwolist = (TwoListView) view;
    view = finder.findRequiredView(source, R.id.send_way, "field 'sendWay'");
    target.sendWay = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_liuyan, "field 'orderDetailLiuyan'");
    target.orderDetailLiuyan = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.submit_pay, "field 'submitPay'");
    target.submitPay = (Button) view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rtv_msg_tips, "field 'rtvMsgTips'");
    target.rtvMsgTips = (LinearLayout) view;
  }

  /**
   * Undoes inject field by field. It must cover every field that inject sets, so adding a bound
   * view means adding it to both methods.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.TakeOutOrderDetailActivity target) {
    target.orderDetaoloNumber = null;
    target.orderDetaoloStatus = null;
    target.addressPeople = null;
    target.telPhone = null;
    target.infoSendAddress = null;
    target.addressAddress = null;
    target.orderDetailoTwolist = null;
    target.sendWay = null;
    target.orderDetailLiuyan = null;
    target.totalPrice = null;
    target.submitPay = null;
    target.back = null;
    target.rtvMsgTips = null;
  }
}
