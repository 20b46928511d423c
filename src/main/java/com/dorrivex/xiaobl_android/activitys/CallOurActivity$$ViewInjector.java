/*
 * Binds CallOurActivity's toolbar, phone label and dial button by id; the back and dial buttons
 * forward their clicks to the activity's onClick. reset nulls the fields.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class CallOurActivity$$ViewInjector {
  /**
   * The lookups run in this order, and each throws with its quoted description when the id is
   * missing, so the first absent view stops injection and the fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.CallOurActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    // This listener and the dial button's both call the same onClick with the clicked view, which
    // tells them apart by getId.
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
    // call_our_phone is bound only as a field, with no listener; the activity sets its text once
    // the number arrives.
    view = finder.findRequiredView(source, R.id.call_our_phone, "field 'callOurPhone'");
    target.callOurPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.call_our_dial, "field 'callOurDial' and method 'onClick'");
    target.callOurDial = (Button) view;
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
   * reset clears the four fields but leaves both click listeners attached to their views.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.CallOurActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.callOurPhone = null;
    target.callOurDial = null;
  }
}
