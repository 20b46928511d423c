/*
 * Binds the settlement screen's views to the activity's fields and routes their clicks, then
 * clears those fields again. inject looks up each id in source through the ButterKnife Finder,
 * casts the view to the field's declared type and stores it on the target. Seven of the views (the
 * left toolbar button, the LL1, LL2, LL4 and LL6 layouts, the order button and the location image)
 * get a listener that forwards the click to settlementOnClick. reset sets the same twenty-one
 * fields back to null.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.widget.TwoListView;

public class SettlementTakeActivity$$ViewInjector {
  /**
   * The text passed with each lookup names the field and method being bound. ButterKnife's
   * findRequiredView fails with that text when the id is not found in source, so every id listed
   * here must exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final SettlementTakeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'settlementOnClick'");
    target.toolbarLeftIB = (ImageButton) view;
    // An anonymous listener captures the final target. Each click calls settlementOnClick on that
    // same activity with the clicked view, and that method then switches on the view's id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.settlementOnClick(p0);
        }
      });
    // This lookup is cast straight into the field without going through the shared view variable,
    // because no listener is attached to it.
    target.toolbarTitleTV = (TextView) finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.settlement_name_TV, "field 'settlementNameTV'");
    target.settlementNameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.settlement_phone_TV, "field 'settlementPhoneTV'");
    target.settlementPhoneTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.settlement_address_TV, "field 'settlementAddressTV'");
    target.settlementAddressTV = (TextView) view;
    // The view is cast to CheckBox, the declared type of settlementPayRB. A view of any other
    // class at this id would throw ClassCastException here.
    view = finder.findRequiredView(source, R.id.settlement_pay_CB, "field 'settlementPayRB'");
    target.settlementPayRB = (CheckBox) view;
    // LL1 is both stored as payLL and made clickable, so a tap anywhere on the row reaches
    // settlementOnClick.
    view = finder.findRequiredView(source, R.id.settlement_LL1, "field 'payLL' and method 'settlementOnClick'");
    target.payLL = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.settlementOnClick(p0);
        }
      });
    target.settlementPaymentRB = (CheckBox) finder.findRequiredView(source, R.id.settlement_payment_CB, "field 'settlementPaymentRB'");
    view = finder.findRequiredView(source, R.id.settlement_LL2, "field 'paymentLL' and method 'settlementOnClick'");
    target.paymentLL = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.settlementOnClick(p0);
        }
      });
    target.settlementMessageET = (EditText) finder.findRequiredView(source, R.id.settlement_message_ET, "field 'settlementMessageET'");
    view = finder.findRequiredView(source, R.id.settlement_LL4, "field 'settlementLL4' and method 'settlementOnClick'");
    target.settlementLL4 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.settlementOnClick(p0);
        }
      });
    target.settlementLL5 = (LinearLayout) finder.findRequiredView(source, R.id.settlement_LL5, "field 'settlementLL5'");
    view = finder.findRequiredView(source, R.id.settlement_LV, "field 'settlementLV'");
    // TwoListView is the app's own widget, so the layout must declare that exact class at
    // settlement_LV for this cast to succeed.
    target.settlementLV = (TwoListView) view;
    view = finder.findRequiredView(source, R.id.settlement_money_TV, "field 'settlementMoneyTV'");
    target.settlementMoneyTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.settlement_order_BN, "field 'settlementOrderBN' and method 'settlementOnClick'");
    target.settlementOrderBN = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.settlementOnClick(p0);
        }
      });
    // The lookup assigns expressTV directly. The activity later parses that field's text as the
    // fee when an order is sent.
    target.expressTV = (TextView) finder.findRequiredView(source, R.id.settlement_express_TV, "field 'expressTV'");
    view = finder.findRequiredView(source, R.id.settlement_LL6, "field 'linearLayout' and method 'settlementOnClick'");
    target.linearLayout = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.settlementOnClick(p0);
        }
      });
    target.deliveryTV = (TextView) finder.findRequiredView(source, R.id.settlement_delivery_TV, "field 'deliveryTV'");
    // The image view gets the same shared click handler as the layouts. Its id, however, has no
    // case in settlementOnClick's switch, so a tap on it falls through without any effect.
    view = finder.findRequiredView(source, R.id.settlement_location_IV, "field 'settlementLocationIV' and method 'settlementOnClick'");
    target.settlementLocationIV = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.settlementOnClick(p0);
        }
      });
    // The view is cast to Button, as declared for toolBarRightTV, and no listener is attached to
    // it.
    target.toolBarRightTV = (Button) finder.findRequiredView(source, R.id.tool_bar_right_TV, "field 'toolBarRightTV'");
  }

  /**
   * Each injected field is set back to null. The listeners already set on the views stay attached
   * and still hold the target.
   */
  public static void reset(SettlementTakeActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
    target.settlementNameTV = null;
    target.settlementPhoneTV = null;
    target.settlementAddressTV = null;
    target.settlementPayRB = null;
    target.payLL = null;
    target.settlementPaymentRB = null;
    target.paymentLL = null;
    target.settlementMessageET = null;
    target.settlementLL4 = null;
    target.settlementLL5 = null;
    target.settlementLV = null;
    target.settlementMoneyTV = null;
    target.settlementOrderBN = null;
    target.expressTV = null;
    target.linearLayout = null;
    target.deliveryTV = null;
    target.settlementLocationIV = null;
    target.toolBarRightTV = null;
  }
}
