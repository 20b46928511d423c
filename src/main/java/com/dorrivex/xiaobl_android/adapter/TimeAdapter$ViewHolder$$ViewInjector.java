/*
 * Binds the one time TextView of a TimeAdapter.ViewHolder by its layout id and nulls it on reset.
 * A missing id makes findRequiredView fail.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class TimeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.adapter.TimeAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_item_Tv, "field 'timeItemTv'");
    target.timeItemTv = (TextView) view;
  }

  public static void reset(com.dorrivex.xiaobl_android.adapter.TimeAdapter.ViewHolder target) {
    target.timeItemTv = null;
  }
}
