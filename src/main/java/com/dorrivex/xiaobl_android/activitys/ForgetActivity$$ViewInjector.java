/*
 * Binds ForgetActivity's annotated fields to views in its inflated layout and routes clicks on the
 * back button, the code link and the next button to its OnClick method; reset clears those fields
 * again.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class ForgetActivity$$ViewInjector {
  /**
   * findRequiredView throws with the quoted description when an id is missing from source, so the
   * layout ids and these fields must stay in step.
   */
  public static void inject(final ButterKnife.Finder finder, final ForgetActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'OnClick'");
    target.toolbarLeftIB = (ImageButton) view;
    // Each listener calls target.OnClick with the clicked view, so the switch there must handle
    // every id given a listener here.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The title, phone and code views get no listener.
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (EditText) view;
    view = finder.findRequiredView(source, R.id.verification_code, "field 'verificationCode'");
    target.verificationCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'OnClick'");
    target.getVerificationCode = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'OnClick'");
    target.next = (Button) view;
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
   * Sets every bound field to null; the listeners stay attached to the views.
   */
  public static void reset(ForgetActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.phone = null;
    target.verificationCode = null;
    target.getVerificationCode = null;
    target.next = null;
  }
}
