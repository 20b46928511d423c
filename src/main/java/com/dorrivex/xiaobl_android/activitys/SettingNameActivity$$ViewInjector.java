/*
 * Binds SettingNameActivity's four fields to views in its layout by id, casting each view to the
 * field's declared type. No listeners are set here; the activity attaches them itself in onCreate,
 * right after inject. reset nulls all four fields so the views can be released.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class SettingNameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.SettingNameActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB'");
    target.toolbarLeftIB = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    // The ids match those used for SettingInfo, so both activities can use layouts with the same
    // view ids.
    target.phone = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = (android.widget.Button) view;
  }
  public static void reset(com.dorrivex.xiaobl_android.activitys.SettingNameActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarRightIB = null;
    target.phone = null;
    target.submit = null;
  }
}
