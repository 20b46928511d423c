/*
 * Wires LoginActivity to its layout: each annotated field receives the view with the matching id.
 * The back button, clear icon, login button, register link and forgot-password link each get a
 * listener that calls the activity's OnClick; reset undoes the field assignments.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class LoginActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final LoginActivity target, Object source) {
    // view is reused for each lookup; every cast must match the view type in the layout or the
    // assignment throws ClassCastException.
    View view;
    // findRequiredView throws with the quoted description if the id is absent, naming the field
    // and method that needed it.
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'OnClick'");
    target.toolbarLeftIB = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The title, phone and password views are only assigned; they get no click listener.
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (EditText) view;
    view = finder.findRequiredView(source, R.id.clean, "field 'clean' and method 'OnClick'");
    target.clean = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) view;
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'OnClick'");
    target.login = (Button) view;
    // This listener leads through OnClick to login(), which is what starts the network request.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'OnClick'");
    target.register = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'OnClick'");
    target.forgetPassword = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Nulls all eight fields; the listeners attached in inject are not removed.
   */
  public static void reset(LoginActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.phone = null;
    target.clean = null;
    target.password = null;
    target.login = null;
    target.register = null;
    target.forgetPassword = null;
  }
}
