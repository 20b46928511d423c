/*
 * Binds DeliveryTimeActivity's toolbar, list and blank-layout fields to views found in source, and
 * routes toolbar back-button clicks to onClick. reset drops those references.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class DeliveryTimeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DeliveryTimeActivity target, Object source) {
    View view;
    // This is the only view given a click listener; the title, right button, list and blank layout
    // are only stored.
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) view;
    // Stored as a plain View with no cast, matching the field's declared type.
    view = finder.findRequiredView(source, R.id.blankLayout, "field 'blankLayout'");
    target.blankLayout = view;
  }

  /**
   * Listeners set in inject are not removed; only the five field references are cleared.
   */
  public static void reset(DeliveryTimeActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
    target.listView = null;
    target.blankLayout = null;
  }
}
