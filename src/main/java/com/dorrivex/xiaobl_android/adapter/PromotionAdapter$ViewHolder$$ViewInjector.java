/*
 * Binds each field of a PromotionAdapter.ViewHolder to its view in a promotion list row, and
 * clears those fields again. inject looks up eight views in source through the finder, each by its
 * layout id, and casts each one to the type of the field it fills. reset sets the same eight
 * fields to null, so the holder no longer refers to the row's views.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class PromotionAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup also passes a description of the target field. The cast of promotion_item_cart_TV
   * to EditText requires that layout view to be an EditText; otherwise it throws
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final PromotionAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.promotion_item_SDV, "field 'imageSDV'");
    target.imageSDV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.promotion_item_name_TV, "field 'nameTV'");
    target.nameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.promotion_item_long_TV, "field 'longTV'");
    target.longTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.promotion_item_jine_TV, "field 'jineTV'");
    target.jineTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.promotion_item_money_TV, "field 'moneyTV'");
    target.moneyTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.promotion_item_minus_TV, "field 'promotionItemMinusTV'");
    target.promotionItemMinusTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.promotion_item_cart_TV, "field 'cartTV'");
    target.cartTV = (EditText) view;
    view = finder.findRequiredView(source, R.id.promotion_item_add_TV, "field 'promotionItemAddTV'");
    target.promotionItemAddTV = (TextView) view;
  }

  public static void reset(PromotionAdapter.ViewHolder target) {
    target.imageSDV = null;
    target.nameTV = null;
    target.longTV = null;
    target.jineTV = null;
    target.moneyTV = null;
    target.promotionItemMinusTV = null;
    target.cartTV = null;
    target.promotionItemAddTV = null;
  }
}
