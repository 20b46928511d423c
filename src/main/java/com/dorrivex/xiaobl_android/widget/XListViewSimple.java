/*
 * A ListView subclass that adds no behaviour: each of its three constructors hands its arguments
 * to the matching ListView constructor, so it is used exactly like ListView.
 */
package com.dorrivex.xiaobl_android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 收货地址列表，用法同ListView
 */
public class XListViewSimple extends ListView {

    public XListViewSimple(Context context) {
        super(context);
    }

    public XListViewSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListViewSimple(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
