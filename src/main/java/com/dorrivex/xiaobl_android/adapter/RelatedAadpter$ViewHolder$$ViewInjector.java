/*
 * Binds the four views of one RelatedAadpter row to its ViewHolder fields, and clears them again.
 * inject finds each view by layout id through the finder and casts it to the field's type, so the
 * look view must be a Button; reset sets every field back to null.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class RelatedAadpter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RelatedAadpter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.related_item_SDV, "field 'relatedItemSDV'");
    target.relatedItemSDV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.related_item_name_TV, "field 'relatedItemNameTV'");
    target.relatedItemNameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.related_item_price_TV, "field 'relatedItemPriceTV'");
    target.relatedItemPriceTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.related_item_look_BN, "field 'relatedItemLookBN'");
    target.relatedItemLookBN = (Button) view;
  }

  public static void reset(RelatedAadpter.ViewHolder target) {
    target.relatedItemSDV = null;
    target.relatedItemNameTV = null;
    target.relatedItemPriceTV = null;
    target.relatedItemLookBN = null;
  }
}
