/*
 * Fills ResetPasswordActivity's four annotated fields with the views found by id in source. No
 * click listeners are attached here, because the activity sets its own listeners in onCreate.
 * reset sets the same four fields back to null.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class ResetPasswordActivity$$ViewInjector {
  /**
   * Each lookup is required and cast to its field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.ResetPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) view;
    view = finder.findRequiredView(source, R.id.password_again, "field 'passwordAgain'");
    target.passwordAgain = (EditText) view;
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = (Button) view;
  }

  public static void reset(com.dorrivex.xiaobl_android.activitys.ResetPasswordActivity target) {
    target.back = null;
    target.password = null;
    target.passwordAgain = null;
    target.login = null;
  }
}
