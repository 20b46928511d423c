/*
 * Binds AlipayActivity's toolbar and the order number and amount labels by id; the back button
 * forwards its clicks to the activity's onClick. reset nulls the fields.
 */
package com.dorrivex.xiaobl_android.activitys.payment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class AlipayActivity$$ViewInjector {
  /**
   * findRequiredView throws with the quoted description if any of the four ids is missing from
   * activity_alipay, so injection must run after setContentView.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.payment.AlipayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    // Only the back button gets a listener; the activity's onClick sets RESULT_CANCELED before
    // closing.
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
    // The order number and amount labels are plain fields; the activity fills them from its intent
    // extras.
    view = finder.findRequiredView(source, R.id.pay_order_num, "field 'payOrderNum'");
    target.payOrderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_total_fee, "field 'payTotalFee'");
    target.payTotalFee = (TextView) view;
  }

  /**
   * reset nulls the four fields and leaves the back button's listener in place.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.payment.AlipayActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.payOrderNum = null;
    target.payTotalFee = null;
  }
}
