/*
 * Binds each view of the settlement layout to its matching field of a SettlementActivity by
 * resource id, casting the found view to the field's type. It also wires eight of those views so
 * that a click calls the activity's settlementOnClick with the clicked view. inject has to run
 * after the activity's layout is set, because every lookup goes through findRequiredView, which
 * fails when the id is absent. reset sets the same twenty-one fields back to null, so the two
 * methods must be kept in step whenever a field is added or removed.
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

public class SettlementActivity$$ViewInjector {
  /**
   * source is the object the finder searches, here the activity itself. The single view variable
   * is reused for every lookup, so each cast must come straight after its own findRequiredView. A
   * layout whose view type differs from the field type makes that cast throw ClassCastException.
   */
  public static void inject(final ButterKnife.Finder finder, final SettlementActivity target, Object source) {
    View view;
    // The description string names the field and method being bound, and findRequiredView puts it
    // in the error it raises when the id is not found.
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'settlementOnClick'");
    target.toolbarLeftIB = (ImageButton) view;
    // The anonymous listener captures the final target, so every click is forwarded to the
    // injected activity, and that activity's switch on the view id decides what happens.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.settlementOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.settlement_name_TV, "field 'settlementNameTV'");
    target.settlementNameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.settlement_phone_TV, "field 'settlementPhoneTV'");
    target.settlementPhoneTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.settlement_address_TV, "field 'settlementAddressTV'");
    target.settlementAddressTV = (TextView) view;
    // This checkbox gets a click listener here as well as a checked-change listener set in the
    // activity. settlementOnClick has no branch for its id, so a tap only toggles the box, and the
    // checked-change listener then clears the other payment box.
    view = finder.findRequiredView(source, R.id.settlement_pay_CB, "field 'settlementPayRB' and method 'settlementOnClick'");
    target.settlementPayRB = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.settlementOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settlement_LL1, "field 'payLL' and method 'settlementOnClick'");
    target.payLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.settlementOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settlement_payment_CB, "field 'settlementPaymentRB'");
    target.settlementPaymentRB = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.settlement_LL2, "field 'deliveryLL' and method 'settlementOnClick'");
    target.deliveryLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.settlementOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settlement_message_ET, "field 'settlementMessageET'");
    target.settlementMessageET = (EditText) view;
    view = finder.findRequiredView(source, R.id.settlement_LL4, "field 'settlementLL4' and method 'settlementOnClick'");
    target.settlementLL4 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.settlementOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settlement_LL5, "field 'settlementLL5'");
    target.settlementLL5 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.settlement_LV, "field 'settlementLV'");
    target.settlementLV = (TwoListView) view;
    view = finder.findRequiredView(source, R.id.settlement_money_TV, "field 'settlementMoneyTV'");
    target.settlementMoneyTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.settlement_order_BN, "field 'settlementOrderBN' and method 'settlementOnClick'");
    target.settlementOrderBN = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.settlementOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settlement_express_TV, "field 'expressTV'");
    target.expressTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.settlement_LL6, "field 'linearLayout' and method 'settlementOnClick'");
    target.linearLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.settlementOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settlement_delivery_TV, "field 'deliveryTV'");
    target.deliveryTV = (TextView) view;
    // settlementOnClick has no branch for settlement_location_IV either, so this listener runs the
    // switch without any effect.
    view = finder.findRequiredView(source, R.id.settlement_location_IV, "field 'settlementLocationIV' and method 'settlementOnClick'");
    target.settlementLocationIV = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.settlementOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tool_bar_right_TV, "field 'toolBarRightTV'");
    target.toolBarRightTV = (Button) view;
  }

  /**
   * Called from the activity's onDestroy; it clears only the field references and leaves the click
   * listeners on the views as they are.
   */
  public static void reset(SettlementActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
    target.settlementNameTV = null;
    target.settlementPhoneTV = null;
    target.settlementAddressTV = null;
    target.settlementPayRB = null;
    target.payLL = null;
    target.settlementPaymentRB = null;
    target.deliveryLL = null;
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
