/*
 * Fills the left column of a related product's spec table: each Details row shows its name through
 * SpecListAdapter, beside RecommendDetailsAdapter2 showing values.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;

import com.dorrivex.xiaobl_android.entitys.RecommendDetails;

import java.util.List;

/**
 * Spec names of a related product (left list).
 */
public class RecommendDetailsAdapter extends SpecListAdapter<RecommendDetails.Details> {

    public RecommendDetailsAdapter(Context context, List<RecommendDetails.Details> list) {
        super(context, list);
    }

    @Override
    protected String getText(RecommendDetails.Details item) {
        return item.getName();
    }
}
