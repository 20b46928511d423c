/*
 * Fills the left column of the promotion spec table: each ProDetails row shows its name through
 * SpecListAdapter, beside PromotionDetailsAdapter2 showing the value.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;

import com.dorrivex.xiaobl_android.entitys.PromotionDetails;

import java.util.List;

/**
 * Spec names of a promotion product (left list).
 */
public class PromotionDetailsAdapter extends SpecListAdapter<PromotionDetails.ProDetails> {

    public PromotionDetailsAdapter(Context context, List<PromotionDetails.ProDetails> list) {
        super(context, list);
    }

    @Override
    protected String getText(PromotionDetails.ProDetails item) {
        return item.getName();
    }
}
