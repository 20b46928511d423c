/*
 * Binds the fragment's five view fields to views looked up by id in the given source, and sends
 * taps on the subscribe button to the fragment's onClick. reset drops those references again, so
 * inject must run before the fields are used and reset after the view is gone.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class TableHallFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.TableHallFragment target, Object source) {
    View view;
    // Each lookup passes a description that ButterKnife reports when the id is missing from the
    // layout. The view is then cast to the widget type the field declares.
    view = finder.findRequiredView(source, R.id.fragment_hall_GV, "field 'fragmentAllGV'");
    target.fragmentAllGV = (GridView) view;
    view = finder.findRequiredView(source, R.id.fragment_table_hall_TV, "field 'fragmentTableHallTV'");
    target.fragmentTableHallTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_table_hall_num_TV, "field 'fragmentTableHallNumTV'");
    target.fragmentTableHallNumTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_GV, "field 'timeGv'");
    target.timeGv = (GridView) view;
    view = finder.findRequiredView(source, R.id.table_subscribe, "field 'tableSubscribe' and method 'onClick'");
    target.tableSubscribe = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.dorrivex.xiaobl_android.fragments.TableHallFragment target) {
    target.fragmentAllGV = null;
    target.fragmentTableHallTV = null;
    target.fragmentTableHallNumTV = null;
    target.timeGv = null;
    target.tableSubscribe = null;
  }
}
