/*
 * Connects SubscribeActivity to its layout. inject uses the ButterKnife finder to look up seven
 * views by id inside source and stores each one in the matching target field. It also gives the
 * back button, the people-count row and the submit button a click listener that forwards to
 * target.onClick. reset sets the same seven fields back to null.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class SubscribeActivity$$ViewInjector {
  /**
   * The third argument of each findRequiredView call is the text ButterKnife puts in its error
   * when the id is absent, naming the field and method being bound.
   */
  public static void inject(ButterKnife.Finder finder, final SubscribeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    // Each listener is an anonymous class that captures the final target, so all three clickable
    // views share one handler that tells them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.toolbarTitleTV = (TextView) finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    // The right toolbar button is bound as a field only and gets no listener.
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.subscribe_num_LL, "field 'subscribeNumLL' and method 'onClick'");
    target.subscribeNumLL = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.subscribeRemarkET = (EditText) finder.findRequiredView(source, R.id.subscribe_remark_ET, "field 'subscribeRemarkET'");
    view = finder.findRequiredView(source, R.id.subscribe_submit_BN, "field 'subscribeSubmitBN' and method 'onClick'");
    target.subscribeSubmitBN = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.numTV = (TextView) finder.findRequiredView(source, R.id.subscribe_num_TV, "field 'numTV'");
  }

  /**
   * Only the fields are cleared; listeners already attached to the views by inject are left in
   * place.
   */
  public static void reset(SubscribeActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
    target.subscribeNumLL = null;
    target.subscribeRemarkET = null;
    target.subscribeSubmitBN = null;
    target.numTV = null;
  }
}
