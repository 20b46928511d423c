/*
 * Binds SettingInfo's four fields to views in its layout by id, casting each view to the field's
 * declared type. No listeners are attached here; SettingInfo sets its own in onCreate, so inject
 * must run before those calls. reset sets all four fields back to null.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class SettingInfo$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.SettingInfo target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB'");
    // The toolbar button is bound as an ImageView, which is the field's declared type; any view
    // under this id must be an ImageView subclass, or the cast throws.
    target.toolbarLeftIB = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = (android.widget.Button) view;
  }
  public static void reset(com.dorrivex.xiaobl_android.activitys.SettingInfo target) {
    target.toolbarLeftIB = null;
    target.toolbarRightIB = null;
    target.phone = null;
    target.submit = null;
  }
}
