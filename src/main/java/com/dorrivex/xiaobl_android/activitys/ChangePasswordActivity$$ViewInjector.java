/*
 * Binds ChangePasswordActivity's toolbar, the three password fields and the confirm button by id.
 * The back button and the confirm button forward their clicks to the activity's onClick; reset
 * nulls the fields.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class ChangePasswordActivity$$ViewInjector {
  /**
   * Lookups follow the order of the activity's fields; findRequiredView throws with the quoted
   * description when an id is absent, so a missing view stops injection there and the later fields
   * stay null.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.ChangePasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    // The back button's listener hands the raw view to onClick, where the id decides between
    // closing the screen and starting the password update.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    // The three password fields are bound without listeners; the activity reads their text only
    // when the confirm button is tapped.
    view = finder.findRequiredView(source, R.id.old_password, "field 'oldPassword'");
    target.oldPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
    target.newPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.new_password_again, "field 'newPasswordAgain'");
    target.newPasswordAgain = (EditText) view;
    view = finder.findRequiredView(source, R.id.confirm_update_password, "field 'confirmUpdatePassword' and method 'onClick'");
    target.confirmUpdatePassword = (Button) view;
    // Confirm shares the back button's onClick rather than having a method of its own.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * reset nulls all six fields; the two click listeners set above stay on their views.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.ChangePasswordActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.newPasswordAgain = null;
    target.confirmUpdatePassword = null;
  }
}
