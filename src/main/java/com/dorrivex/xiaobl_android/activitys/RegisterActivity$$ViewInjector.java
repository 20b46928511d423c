/*
 * Binds RegisterActivity's annotated fields to views looked up by id, and clears them. inject
 * finds each required view through the Finder and casts it to the field's type. reset nulls the
 * same fields.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class RegisterActivity$$ViewInjector {
  /**
   * Each lookup passes the field's name, which findRequiredView reports if that id is absent. A
   * view of the wrong type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password_agein, "field 'passwordAgein'");
    target.passwordAgein = (EditText) view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (EditText) view;
    view = finder.findRequiredView(source, R.id.verification_code, "field 'verificationCode'");
    target.verificationCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode'");
    target.getVerificationCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) view;
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = (Button) view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.protocol, "field 'protocol'");
    target.protocol = (TextView) view;
  }

  /**
   * After reset the fields are null, so listeners that still read them would throw until inject
   * runs again.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.RegisterActivity target) {
    target.passwordAgein = null;
    target.back = null;
    target.phone = null;
    target.verificationCode = null;
    target.getVerificationCode = null;
    target.password = null;
    target.login = null;
    target.checkbox = null;
    target.protocol = null;
  }
}
