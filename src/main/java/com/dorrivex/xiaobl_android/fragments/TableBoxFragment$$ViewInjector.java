/*
 * Binds the five view fields of a TableBoxFragment from a layout and sends clicks on the subscribe
 * button to its onClick method; reset sets the same fields back to null. inject casts each view it
 * finds to its field's type, so each layout id must refer to a view of that type.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class TableBoxFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.TableBoxFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_box_GV, "field 'fragmentBoxGV'");
    target.fragmentBoxGV = (GridView) view;
    view = finder.findRequiredView(source, R.id.fragment_table_box_TV, "field 'fragmentTableBoxTV'");
    target.fragmentTableBoxTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_table_box_num_TV, "field 'fragmentTableBoxNumTV'");
    target.fragmentTableBoxNumTV = (TextView) view;
    // This is the only id that also gets a listener: the button is stored in tableSubscribe, and
    // its clicks reach target.onClick with the button as argument.
    view = finder.findRequiredView(source, R.id.table_subscribe, "field 'tableSubscribe' and method 'onClick'");
    target.tableSubscribe = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time_GV, "field 'timeLv'");
    target.timeLv = (GridView) view;
  }

  public static void reset(com.dorrivex.xiaobl_android.fragments.TableBoxFragment target) {
    target.fragmentBoxGV = null;
    target.fragmentTableBoxTV = null;
    target.fragmentTableBoxNumTV = null;
    target.tableSubscribe = null;
    target.timeLv = null;
  }
}
