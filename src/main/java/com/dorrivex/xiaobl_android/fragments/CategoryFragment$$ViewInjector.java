/*
 * Binds five views from a CategoryFragment layout to the fragment's fields and clears them again.
 * inject looks each id up in source through the Finder, casts the view to the field's type and
 * stores it. reset sets the same five fields to null. inject needs an inflated layout, and the
 * fields must not be used after reset.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class CategoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.CategoryFragment target, Object source) {
    View view;
    // The description string names the field in the error that findRequiredView raises when the id
    // is not in the layout.
    view = finder.findRequiredView(source, R.id.fragment_category_ET, "field 'fragmentCategoryET'");
    target.fragmentCategoryET = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.fragment_category_list_view1, "field 'fragmentCategoryListView1'");
    target.fragmentCategoryListView1 = (com.dorrivex.xiaobl_android.widget.TwoListView) view;
    view = finder.findRequiredView(source, R.id.fragment_category_list_view2, "field 'fragmentCategoryListView2'");
    target.fragmentCategoryListView2 = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (android.widget.ImageButton) view;
  }

  public static void reset(com.dorrivex.xiaobl_android.fragments.CategoryFragment target) {
    target.fragmentCategoryET = null;
    target.fragmentCategoryListView1 = null;
    target.fragmentCategoryListView2 = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
  }
}
