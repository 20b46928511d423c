/*
 * Binds the five views of a table_item row into a TableAdapter1.ViewHolder and later lets go of
 * them. inject looks up each id through the finder, passing a field description that names the
 * field if the lookup fails, and casts the found view to the holder field's type. reset nulls the
 * same five fields.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class TableAdapter1$ViewHolder$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails here instead
   * of leaving a null field for getView to dereference later.
   */
  public static void inject(ButterKnife.Finder finder, final TableAdapter1.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.table_item_TV, "field 'tableItemTV'");
    target.tableItemTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.table_item_p_TV, "field 'tableItemPTV'");
    target.tableItemPTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.table_item_RL, "field 'relativeLayout'");
    target.relativeLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.table_item_IV, "field 'tableItemIV'");
    target.tableItemIV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.table_item_ren_TV, "field 'textView'");
    target.textView = (TextView) view;
  }

  /**
   * Undoes inject for the five view fields only; the holder's three captured colour lists are left
   * as they are.
   */
  public static void reset(TableAdapter1.ViewHolder target) {
    target.tableItemTV = null;
    target.tableItemPTV = null;
    target.relativeLayout = null;
    target.tableItemIV = null;
    target.textView = null;
  }
}
