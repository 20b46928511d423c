package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;

import com.dorrivex.xiaobl_android.entitys.TakeOutDetails;

import java.util.List;

/**
 * Spec values of a takeout or merchant product (right list).
 */
public class DetailsAdapter2 extends SpecListAdapter<TakeOutDetails.TakeDetails> {

    public DetailsAdapter2(Context context, List<TakeOutDetails.TakeDetails> list) {
        super(context, list);
    }

    @Override
    protected String getText(TakeOutDetails.TakeDetails item) {
        return item.getVal();
    }
}
