/*
 * Binds the eight widget fields of a CartAdapter.ViewHolder to the views of one cart row, and
 * clears them again. inject looks up each id through the ButterKnife Finder on the given source
 * and casts the result to the field's type. The description string names the field in the error
 * raised when a required view is absent. reset sets the same eight fields back to null.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

/**
 * Injector
 */
public class CartAdapter$ViewHolder$$ViewInjector {
    /**
     * The source is the inflated cart_item row passed to the holder; every lookup is required, so
     * a layout missing any of these ids fails here rather than later.
     */
    public static void inject(ButterKnife.Finder finder, final CartAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_item_cart_CB, "field 'listItemCartCB'");
        target.listItemCartCB = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.list_item_cart_product_image_IV, "field 'listItemCartProductImageIV'");
        target.listItemCartProductImageIV = (ImageView) view;
        view = finder.findRequiredView(source, R.id.list_item_cart_product_name_TV, "field 'listItemCartProductNameTV'");
        target.listItemCartProductNameTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.list_item_cart_discount_num_TV, "field 'listItemCartDiscountNumTV'");
        target.listItemCartDiscountNumTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.list_item_cart_price_TV, "field 'listItemCartPriceTV'");
        target.listItemCartPriceTV = (TextView) view;
        // The add and subtract buttons are plain TextViews, not Button widgets, so the casts match
        // the holder's field types.
        view = finder.findRequiredView(source, R.id.list_item_cart_sub_BN, "field 'listItemCartSubBN'");
        target.listItemCartSubBN = (TextView) view;
        view = finder.findRequiredView(source, R.id.list_item_cart_num_ET, "field 'listItemCartNumET'");
        target.listItemCartNumET = (EditText) view;
        view = finder.findRequiredView(source, R.id.list_item_cart_add_BN, "field 'listItemCartAddBN'");
        target.listItemCartAddBN = (TextView) view;
    }

    /**
     * Drops the holder's view references field by field, in the same set inject fills.
     */
    public static void reset(CartAdapter.ViewHolder target) {
        target.listItemCartCB = null;
        target.listItemCartProductImageIV = null;
        target.listItemCartProductNameTV = null;
        target.listItemCartDiscountNumTV = null;
        target.listItemCartPriceTV = null;
        target.listItemCartSubBN = null;
        target.listItemCartNumET = null;
        target.listItemCartAddBN = null;
    }
}
