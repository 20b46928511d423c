/*
 * Binds the views of a TableAllFragment layout to its fields, wires the subscribe button to its
 * omClick method, and can undo the binding. inject looks up each id in source through the
 * ButterKnife Finder, casts the view to its field's type and stores it on target. reset sets the
 * same eight fields back to null, which the fragment's handler relies on to tell that its view is
 * gone.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class TableAllFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.TableAllFragment target, Object source) {
    View view;
    // The quoted text names the binding in the error ButterKnife raises when this id is absent
    // from the layout being bound.
    view = finder.findRequiredView(source, R.id.fragment_all_GV, "field 'fragmentAllGV'");
    target.fragmentAllGV = (GridView) view;
    view = finder.findRequiredView(source, R.id.fragment_table_all_hall_TV, "field 'fragmentTableAllHallTV'");
    target.fragmentTableAllHallTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_table_all_num_TV, "field 'fragmentTableAllNumTV'");
    target.fragmentTableAllNumTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.table_subscribe, "field 'tableSubscribe' and method 'omClick'");
    target.tableSubscribe = (Button) view;
    // The listener captures target, which is why it is final, and passes on the clicked view, so
    // omClick receives the button itself and can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.omClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time_item_Gv, "field 'timeGv'");
    target.timeGv = (GridView) view;
    view = finder.findRequiredView(source, R.id.table_all_tv, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.table_all_tv1, "field 'textView1'");
    target.textView1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.table_all_tv2, "field 'textView2'");
    target.textView2 = (TextView) view;
  }

  public static void reset(com.dorrivex.xiaobl_android.fragments.TableAllFragment target) {
    target.fragmentAllGV = null;
    target.fragmentTableAllHallTV = null;
    target.fragmentTableAllNumTV = null;
    target.tableSubscribe = null;
    target.timeGv = null;
    target.textView = null;
    target.textView1 = null;
    target.textView2 = null;
  }
}
