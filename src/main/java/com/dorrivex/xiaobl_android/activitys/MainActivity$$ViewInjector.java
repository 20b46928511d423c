/*
 * Binds MainActivity's tab bar and page container from a layout. inject looks up each view by id,
 * stores it in the activity's package-visible field, and wires the five tab buttons to the
 * activity's single onClick(View). reset clears the same seven fields. inject must run after the
 * activity's content view is set, because every lookup is required and fails with the given
 * description when the id is missing.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.widget.NoScrollViewPager;

public class MainActivity$$ViewInjector {
  /**
   * source is the object the finder searches, here the activity itself. Each found view is cast to
   * its field's type, so a layout element of another type fails with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.index, "field 'index' and method 'onClick'");
    target.index = (RadioButton) view;
    // All five tab listeners call the same target.onClick, which tells the tabs apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.category, "field 'category' and method 'onClick'");
    target.category = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.errand, "field 'errand' and method 'onClick'");
    target.errand = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.cart, "field 'cart' and method 'onClick'");
    target.cart = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.mine, "field 'mine' and method 'onClick'");
    target.mine = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.main_VP, "field 'mainVP'");
    target.mainVP = (NoScrollViewPager) view;
  }

  /**
   * Sets every injected field back to null so the views can be released; any later use of these
   * fields sees null.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.MainActivity target) {
    target.radioGroup = null;
    target.index = null;
    target.category = null;
    target.errand = null;
    target.cart = null;
    target.mine = null;
    target.mainVP = null;
  }
}
