package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;

import java.util.List;

/**
 * Picture pager of the takeout and merchant product details, the same as
 * PromotionDatailsVPAdapter.
 */
public class TakeOutDetailsAdapter extends PromotionDatailsVPAdapter {

    public TakeOutDetailsAdapter(List<String> urls, Context context) {
        super(urls, context);
    }
}
