/*
 * Binds the eight row views of a TakeOutAdapter.ViewHolder from a source view and clears them
 * again. inject looks up each view by its layout id through the ButterKnife finder and casts it to
 * the field's type. reset sets each of those fields back to null.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class TakeOutAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so a missing id makes findRequiredView fail with the quoted field
   * name in its message. A view of another type makes the cast throw, so the layout must give an
   * EditText for the cart count.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.adapter.TakeOutAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.take_out_item_SDV, "field 'imageSDV'");
    target.imageSDV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.take_out_item_name_TV, "field 'nameTV'");
    target.nameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.take_out_item_long_TV, "field 'longTV'");
    target.longTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.take_out_item_jine_TV, "field 'jineTV'");
    target.jineTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.take_out_item_money_TV, "field 'moneyTV'");
    target.moneyTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.take_out_service_item_minus_TV, "field 'minusTV'");
    target.minusTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.take_out_item_cart_TV, "field 'cartTV'");
    target.cartTV = (EditText) view;
    view = finder.findRequiredView(source, R.id.take_out_service_item_add_TV, "field 'addTV'");
    target.addTV = (TextView) view;
  }

  /**
   * Clears the eight view fields but leaves limitTextWatcher as it is.
   */
  public static void reset(com.dorrivex.xiaobl_android.adapter.TakeOutAdapter.ViewHolder target) {
    target.imageSDV = null;
    target.nameTV = null;
    target.longTV = null;
    target.jineTV = null;
    target.moneyTV = null;
    target.minusTV = null;
    target.cartTV = null;
    target.addTV = null;
  }
}
