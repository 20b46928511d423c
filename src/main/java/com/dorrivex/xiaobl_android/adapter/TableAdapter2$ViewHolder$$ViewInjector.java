/*
 * Fills a TableAdapter2.ViewHolder with the five views of a table_item row and clears them again.
 * inject finds each id with the finder and casts the result to the field's type. The string passed
 * along names the field in the error raised when an id is absent.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class TableAdapter2$ViewHolder$$ViewInjector {
  /**
   * Because findRequiredView is used for each lookup, a layout without one of these ids fails at
   * injection rather than leaving a null field for getView.
   */
  public static void inject(ButterKnife.Finder finder, final TableAdapter2.ViewHolder target, Object source) {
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
   * Clears only the five injected view fields; the holder's default colour lists stay set.
   */
  public static void reset(TableAdapter2.ViewHolder target) {
    target.tableItemTV = null;
    target.tableItemPTV = null;
    target.relativeLayout = null;
    target.tableItemIV = null;
    target.textView = null;
  }
}
