package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;

import com.dorrivex.xiaobl_android.entitys.TakeOutDetails;

import java.util.List;

/**
 * Spec names of a takeout or merchant product (left list).
 */
public class DetailsAdapter extends SpecListAdapter<TakeOutDetails.TakeDetails> {

    public DetailsAdapter(Context context, List<TakeOutDetails.TakeDetails> list) {
        super(context, list);
    }

    @Override
    protected String getText(TakeOutDetails.TakeDetails item) {
        return item.getName();
    }
}
