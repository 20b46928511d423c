/*
 * Binds the four row views of an order item to the fields of OrderAdapter1.ViewHolder. inject
 * finds each view by resource id in the source and casts it to an ImageView or TextView. reset
 * clears all four references to null.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class OrderAdapter1$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderAdapter1.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks this id, so
    // all four views must exist in the row layout.
    view = finder.findRequiredView(source, R.id.order_item_name_TV, "field 'orderItemNameTV'");
    target.orderItemNameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_num_TV, "field 'orderItemNumTV'");
    target.orderItemNumTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_money_TV, "field 'orderItemMoneyTV'");
    target.orderItemMoneyTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_IV, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  public static void reset(OrderAdapter1.ViewHolder target) {
    target.orderItemNameTV = null;
    target.orderItemNumTV = null;
    target.orderItemMoneyTV = null;
    target.imageView = null;
  }
}
