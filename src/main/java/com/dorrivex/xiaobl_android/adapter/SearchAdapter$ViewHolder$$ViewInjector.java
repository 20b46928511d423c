/*
 * Binds the row views of SearchAdapter.ViewHolder from the promotion_item layout by resource id,
 * and clears them again. inject looks up each of the nine views with ButterKnife's
 * findRequiredView, which fails with the quoted field name in its message when the id is absent,
 * and then casts the view to the field's type. reset sets the same nine fields back to null.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class SearchAdapter$ViewHolder$$ViewInjector {
    /**
     * The quantity field cartTV is cast to EditText, so the view with id promotion_item_cart_TV
     * must be an EditText or the cast throws ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, SearchAdapter.ViewHolder target, Object source) {
        View view = finder.findRequiredView(source, R.id.promotion_item_SDV, "field 'imageSDV'");
        target.imageSDV = (ImageView) view;
        view = finder.findRequiredView(source, R.id.promotion_item_name_TV, "field 'nameTV'");
        target.nameTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.promotion_item_long_TV, "field 'longTV'");
        target.longTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.promotion_item_jine_TV, "field 'jineTV'");
        target.jineTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.take_out_item_TV, "field 'takeOutItemTV'");
        target.takeOutItemTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.promotion_item_money_TV, "field 'moneyTV'");
        target.moneyTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.promotion_item_minus_TV, "field 'promotionItemMinusTV'");
        target.promotionItemMinusTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.promotion_item_cart_TV, "field 'cartTV'");
        target.cartTV = (EditText) view;
        view = finder.findRequiredView(source, R.id.promotion_item_add_TV, "field 'promotionItemAddTV'");
        target.promotionItemAddTV = (TextView) view;
    }

    /**
     * Drops the holder's view references; a later inject call binds them again.
     */
    public static void reset(SearchAdapter.ViewHolder target) {
        target.imageSDV = null;
        target.nameTV = null;
        target.longTV = null;
        target.jineTV = null;
        target.takeOutItemTV = null;
        target.moneyTV = null;
        target.promotionItemMinusTV = null;
        target.cartTV = null;
        target.promotionItemAddTV = null;
    }
}
