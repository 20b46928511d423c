/*
 * Binds the edit-address screen's views to the activity's fields and routes its clicks; it runs
 * through ButterKnife.inject in onCreate. inject finds each view by id with findRequiredView,
 * which names the field or method when a view is missing, then casts the view to the field's type
 * and assigns it. Six views get listeners: confirm, back, open region, picker OK, picker cancel
 * and map. All of them call setOnClick, which tells them apart by view id. reset clears the same
 * twelve fields, so the activity no longer holds the views.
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

public class UpdateMyReceiveAddressActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners capture it; source is the object searched for
   * the views.
   */
  public static void inject(ButterKnife.Finder finder, final UpdateMyReceiveAddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_name_receiving_address, "field 'setNameReceivingAddress'");
    // Each cast must match the view class in the layout, or it fails here with ClassCastException.
    target.setNameReceivingAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.set_mobile_receiving_address, "field 'setMobileReceivingAddress'");
    target.setMobileReceivingAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.set_province_city_address, "field 'setProvinceCityAddress'");
    target.setProvinceCityAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.detailed_address, "field 'detailedAddress'");
    target.detailedAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.confirm_add_address, "field 'confirmAddAddress' and method 'setOnClick'");
    target.confirmAddAddress = (Button) view;
    // The confirm button both fills a field and forwards its clicks to setOnClick.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.setOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'setOnClick'");
    target.toolbarLeftIB = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.setOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_show, "field 'addressShow'");
    target.addressShow = (TextView) view;
    view = finder.findRequiredView(source, R.id.lin_area, "field 'area'");
    target.area = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.wheel_provice, "field 'wv_provice'");
    target.wv_provice = (WheelView) view;
    view = finder.findRequiredView(source, R.id.wheel_city, "field 'wv_city'");
    target.wv_city = (WheelView) view;
    view = finder.findRequiredView(source, R.id.wheel_area, "field 'wv_area'");
    target.wv_area = (WheelView) view;
    // From here on the ids have no field; each view is looked up only so a click listener can be
    // attached.
    view = finder.findRequiredView(source, R.id.tv_address, "method 'setOnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.setOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'setOnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.setOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'setOnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.setOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_receive_add_map, "method 'setOnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.setOnClick(p0);
        }
      });
  }
  /**
   * Only the field references are dropped; the click listeners set in inject stay on the views.
   */
  public static void reset(UpdateMyReceiveAddressActivity target) {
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
