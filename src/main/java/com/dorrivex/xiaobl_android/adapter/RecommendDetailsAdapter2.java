/*
 * Fills the right column of a related product's spec table: each Details row shows its value
 * through SpecListAdapter, beside RecommendDetailsAdapter showing names.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;

import com.dorrivex.xiaobl_android.entitys.RecommendDetails;

import java.util.List;

/**
 * Spec values of a related product (right list).
 */
public class RecommendDetailsAdapter2 extends SpecListAdapter<RecommendDetails.Details> {

    public RecommendDetailsAdapter2(Context context, List<RecommendDetails.Details> list) {
        super(context, list);
    }

    @Override
    protected String getText(RecommendDetails.Details item) {
        return item.getVal();
    }
}
