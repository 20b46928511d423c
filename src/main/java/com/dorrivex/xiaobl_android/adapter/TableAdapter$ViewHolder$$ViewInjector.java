/*
 * Binds the five views of TableAdapter.ViewHolder from the table_item layout by id, and clears
 * them again. inject fetches each view with findRequiredView, which fails naming the quoted field
 * when the id is absent, and casts it to the field's type. reset nulls the same five fields.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class TableAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, TableAdapter.ViewHolder target, Object source) {
        View view = finder.findRequiredView(source, R.id.table_item_RL, "field 'tableRootRL'");
        target.tableRootRL = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.table_item_TV, "field 'tableItemTV'");
        target.tableItemTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.table_item_p_TV, "field 'tableItemPTV'");
        target.tableItemPTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.table_item_IV, "field 'tableItemIV'");
        target.tableItemIV = (ImageView) view;
        // The view with id table_item_ren_TV lands in the field named textView.
        view = finder.findRequiredView(source, R.id.table_item_ren_TV, "field 'textView'");
        target.textView = (TextView) view;
    }

    public static void reset(TableAdapter.ViewHolder target) {
        target.tableRootRL = null;
        target.tableItemTV = null;
        target.tableItemPTV = null;
        target.tableItemIV = null;
        target.textView = null;
    }
}
