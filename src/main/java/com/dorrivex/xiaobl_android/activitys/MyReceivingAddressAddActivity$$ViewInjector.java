/*
 * Binds the views of MyReceivingAddressAddActivity by id and routes their clicks. inject looks up
 * each required view in source, casts it into the matching field, and gives the six clickable ids
 * a listener that forwards to target.setOnClick. reset puts the fields back to null.
 * ButterKnife.inject(this) in onCreate is what triggers inject, so every one of these fields is
 * null before that call.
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
import com.dorrivex.xiaobl_android.wheel.WheelView;

public class MyReceivingAddressAddActivity$$ViewInjector {
  /**
   * findRequiredView fails, rather than returning null, when an id is missing from the layout, and
   * the description string names the field or method for that error. The target is final so the
   * anonymous listeners can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.MyReceivingAddressAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_name_receiving_address, "field 'setNameReceivingAddress'");
    target.setNameReceivingAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.set_mobile_receiving_address, "field 'setMobileReceivingAddress'");
    target.setMobileReceivingAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.set_province_city_address, "field 'setProvinceCityAddress'");
    target.setProvinceCityAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.detailed_address, "field 'detailedAddress'");
    target.detailedAddress = (EditText) view;
    // The confirm button is both stored in a field and wired for clicks.
    view = finder.findRequiredView(source, R.id.confirm_add_address, "field 'confirmAddAddress' and method 'setOnClick'");
    target.confirmAddAddress = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Every listener forwards to the same method, which branches on the view's id.
          target.setOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'setOnClick'");
    target.toolbarLeftIB = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.setOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_show, "field 'addressShow'");
    target.addressShow = (TextView) view;
    // The panel and the three wheels used by the region picker are bound here.
    view = finder.findRequiredView(source, R.id.lin_area, "field 'area'");
    target.area = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.wheel_provice, "field 'wv_provice'");
    target.wv_provice = (WheelView) view;
    view = finder.findRequiredView(source, R.id.wheel_city, "field 'wv_city'");
    target.wv_city = (WheelView) view;
    view = finder.findRequiredView(source, R.id.wheel_area, "field 'wv_area'");
    target.wv_area = (WheelView) view;
    // tv_address, tv_ok, tv_cancel and my_receive_add_map get only a click listener and no field.
    view = finder.findRequiredView(source, R.id.tv_address, "method 'setOnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.setOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'setOnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.setOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'setOnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.setOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_receive_add_map, "method 'setOnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.setOnClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set; the listeners already attached to the views are left in
   * place.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.MyReceivingAddressAddActivity target) {
    target.setNameReceivingAddress = null;
    target.setMobileReceivingAddress = null;
    target.setProvinceCityAddress = null;
    target.detailedAddress = null;
    target.confirmAddAddress = null;
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.addressShow = null;
    target.area = null;
    target.wv_provice = null;
    target.wv_city = null;
    target.wv_area = null;
  }
}
