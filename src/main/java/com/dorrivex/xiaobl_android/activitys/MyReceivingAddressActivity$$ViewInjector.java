/*
 * Connects MyReceivingAddressActivity's annotated view fields to views in its layout. It also
 * routes clicks on the two toolbar buttons and the empty-state add button to the activity's
 * receiving method. inject fetches each ID through the ButterKnife Finder, then casts and assigns
 * it; reset nulls the same six fields.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.widget.XListViewSimple;

public class MyReceivingAddressActivity$$ViewInjector {
  /**
   * Every view is cast to the type of the field it fills, so a layout element of another type
   * fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.MyReceivingAddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_list, "field 'addressList'");
    target.addressList = (XListViewSimple) view;
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB' and method 'receiving'");
    target.toolbarRightIB = (TextView) view;
    // Only these three click listeners call receiving, which then chooses what to do by view ID.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.receiving(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'receiving'");
    target.toolbarLeftIB = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.receiving(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_address_add, "field 'noAddressAdd' and method 'receiving'");
    target.noAddressAdd = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.receiving(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_address, "field 'noAddress'");
    target.noAddress = (LinearLayout) view;
  }

  /**
   * Drops all six view references, so the activity stops holding the inflated views and later
   * reads of these fields give null.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.MyReceivingAddressActivity target) {
    target.addressList = null;
    target.toolbarRightIB = null;
    target.toolBar = null;
    target.toolbarLeftIB = null;
    target.noAddressAdd = null;
    target.noAddress = null;
  }
}
