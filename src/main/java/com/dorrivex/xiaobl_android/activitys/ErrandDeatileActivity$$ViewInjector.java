/*
 * Binds each view field of ErrandDeatileActivity to the view with the matching id, looked up
 * through finder on source, and reset sets all those fields back to null. ButterKnife.inject in
 * the activity's onCreate leads here, so the fields are usable only after that call.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrivex.xiaobl_android.R;

public class ErrandDeatileActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent, and the string names the field in that error;
   * each cast must match the view type in the layout or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.ErrandDeatileActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.post_time, "field 'postTime'");
    target.postTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.need_money, "field 'needMoney'");
    target.needMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.task_about, "field 'taskAbout'");
    target.taskAbout = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_address, "field 'sendAddress'");
    target.sendAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.btn_tasker, "field 'btnTasker'");
    target.btnTasker = (Button) view;
    view = finder.findRequiredView(source, R.id.tel_phone, "field 'telPhone'");
    target.telPhone = (ImageView) view;
  }

  /**
   * After reset any use of these fields throws NullPointerException until inject runs again.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.ErrandDeatileActivity target) {
    target.back = null;
    target.headImage = null;
    target.titleName = null;
    target.postTime = null;
    target.needMoney = null;
    target.taskAbout = null;
    target.sendAddress = null;
    target.mapView = null;
    target.btnTasker = null;
    target.telPhone = null;
  }
}
