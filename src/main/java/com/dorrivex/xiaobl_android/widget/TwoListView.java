package com.dorrivex.xiaobl_android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的ListView
 * Measured at the full height of all its rows, so it can sit inside another list's row or a
 * ScrollView and show everything.
 */
public class TwoListView extends ListView {

    public TwoListView(Context context) {
        super(context);
    }

    public TwoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
