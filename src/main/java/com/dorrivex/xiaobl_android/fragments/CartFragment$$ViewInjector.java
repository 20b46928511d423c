/*
 * Connects CartFragment's view fields to the views with matching ids in the given source. It also
 * sends clicks on the checkout button and the toolbar right view to the fragment's single onClick
 * method, which tells the two apart by view id. reset undoes the field half of inject by setting
 * the same ten fields back to null.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class CartFragment$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's findRequiredView. The quoted text names the field, and
   * where one applies the method, that the id is for. Each found view is cast to the exact field
   * type, so the layout must use those widget types.
   */
  public static void inject(ButterKnife.Finder finder, final CartFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_cart_select_all_CB, "field 'fragmentCartSelectAllCB'");
    target.fragmentCartSelectAllCB = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.fragment_cart_list_LV, "field 'fragmentCartListLV'");
    target.fragmentCartListLV = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.fragment_cart_total_TV, "field 'fragmentCartTotalTV'");
    target.fragmentCartTotalTV = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_cart_price_LL, "field 'fragmentCartPriceLL'");
    target.fragmentCartPriceLL = (android.widget.LinearLayout) view;
    // The checkout button is both stored in its field and given a listener. The listener passes
    // the clicked view on to target.onClick, and onClick then switches on getId().
    view = finder.findRequiredView(source, R.id.fragment_cart_checkout_BN, "field 'fragmentCartCheckoutBN' and method 'onClick'");
    target.fragmentCartCheckoutBN = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_cart_null_IV, "field 'fragmentCartNullIV'");
    target.fragmentCartNullIV = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_cart_null_RL, "field 'fragmentCartNullRL'");
    target.fragmentCartNullRL = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_cart_not_empty_RL, "field 'fragmentCartNotEmptyRL'");
    target.fragmentCartNotEmptyRL = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (android.widget.TextView) view;
    // The toolbar_right_IB view is cast to TextView to match the field type. It shares the same
    // forwarding onClick as the checkout button.
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB' and method 'onClick'");
    target.toolbarRightIB = (android.widget.TextView) view;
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
   * Clears every field that inject set, in the same order, so the fragment keeps no references to
   * views after its view is torn down.
   */
  public static void reset(CartFragment target) {
    target.fragmentCartSelectAllCB = null;
    target.fragmentCartListLV = null;
    target.fragmentCartTotalTV = null;
    target.fragmentCartPriceLL = null;
    target.fragmentCartCheckoutBN = null;
    target.fragmentCartNullIV = null;
    target.fragmentCartNullRL = null;
    target.fragmentCartNotEmptyRL = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
  }
}
