/*
 * Looks up each of the seven mall row views by its layout id and stores it, cast to its widget
 * type, in the matching MallAdapter.ViewHolder field; reset clears the same fields.
 * ButterKnife.inject, called from the ViewHolder constructor, uses this class to fill the holder,
 * so the ids here must match the mall_item layout.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class MallAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from source, and the string names the field in
   * that failure. Each cast must match the widget type in the layout, so mall_item_nums_TV has to
   * be an EditText.
   */
  public static void inject(ButterKnife.Finder finder, final MallAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mall_item_SDV, "field 'mallItemSDV'");
    target.mallItemSDV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mall_item_name_TV, "field 'mallItemNameTV'");
    target.mallItemNameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.mall_item_num_TV, "field 'mallItemNumTV'");
    target.mallItemNumTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.mall_item_money_TV, "field 'mallItemMoneyTV'");
    target.mallItemMoneyTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.mall_item_minus_TV, "field 'mallItemMinusTV'");
    target.mallItemMinusTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.mall_item_nums_TV, "field 'mallItemNumsTV'");
    target.mallItemNumsTV = (EditText) view;
    view = finder.findRequiredView(source, R.id.mall_item_add_TV, "field 'mallItemAddTV'");
    target.mallItemAddTV = (TextView) view;
  }

  /**
   * Nulls every view field so the holder no longer refers to the row's views.
   */
  public static void reset(MallAdapter.ViewHolder target) {
    target.mallItemSDV = null;
    target.mallItemNameTV = null;
    target.mallItemNumTV = null;
    target.mallItemMoneyTV = null;
    target.mallItemMinusTV = null;
    target.mallItemNumsTV = null;
    target.mallItemAddTV = null;
  }
}
