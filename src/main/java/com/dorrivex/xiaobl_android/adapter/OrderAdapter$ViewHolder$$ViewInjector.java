/*
 * Binds the four row views of an order item to the fields of OrderAdapter.ViewHolder. inject looks
 * up each view by its resource id in the given source and casts it to its widget type. reset sets
 * the same four fields back to null so the holder no longer refers to those views.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class OrderAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted text names
    // the field in that error, so a layout without any of these ids fails here rather than later.
    view = finder.findRequiredView(source, R.id.order_item_name_TV, "field 'orderItemNameTV'");
    target.orderItemNameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_num_TV, "field 'orderItemNumTV'");
    target.orderItemNumTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_money_TV, "field 'orderItemMoneyTV'");
    target.orderItemMoneyTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_IV, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  public static void reset(OrderAdapter.ViewHolder target) {
    target.orderItemNameTV = null;
    target.orderItemNumTV = null;
    target.orderItemMoneyTV = null;
    target.imageView = null;
  }
}
