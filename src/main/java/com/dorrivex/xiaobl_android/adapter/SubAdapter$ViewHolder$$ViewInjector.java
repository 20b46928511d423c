/*
 * Binds SubAdapter.ViewHolder's single TextView from id sublist_item_TV with ButterKnife's
 * findRequiredView, and reset clears it to null.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class SubAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, SubAdapter.ViewHolder target, Object source) {
        View view = finder.findRequiredView(source, R.id.sublist_item_TV, "field 'textView'");
        target.textView = (TextView) view;
    }

    public static void reset(SubAdapter.ViewHolder target) {
        target.textView = null;
    }
}
