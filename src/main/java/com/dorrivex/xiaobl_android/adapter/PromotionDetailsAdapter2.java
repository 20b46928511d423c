/*
 * Fills the right column of the promotion spec table: each ProDetails row shows its value through
 * SpecListAdapter, beside PromotionDetailsAdapter showing the matching name.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;

import com.dorrivex.xiaobl_android.entitys.PromotionDetails;

import java.util.List;

/**
 * Spec values of a promotion product (right list).
 */
public class PromotionDetailsAdapter2 extends SpecListAdapter<PromotionDetails.ProDetails> {

    public PromotionDetailsAdapter2(Context context, List<PromotionDetails.ProDetails> list) {
        super(context, list);
    }

    @Override
    protected String getText(PromotionDetails.ProDetails item) {
        return item.getVal();
    }
}
