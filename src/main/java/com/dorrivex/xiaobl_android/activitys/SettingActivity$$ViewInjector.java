/*
 * Connects SettingActivity's annotated fields and its click method to views in the inflated
 * layout. inject looks up each id with findRequiredView, casts the view to the field's declared
 * type and stores it on target. The six clickable views also get a listener that passes the
 * clicked view to target.onClick, whose switch on the view id picks the action. reset nulls every
 * bound field so the views can be released; it does not remove the listeners.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.SettingActivity target, Object source) {
    View view;
    // findRequiredView takes the id and a text naming what is being bound; if the id is missing
    // from the layout, the lookup fails here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.show_caching, "field 'showCaching'");
    // The cast must match the field's type; a different view class under this id would throw
    // ClassCastException during inject.
    target.showCaching = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.update_password, "field 'updatePassword' and method 'onClick'");
    target.updatePassword = (android.widget.LinearLayout) view;
    // target is final so the anonymous listener can capture it, and the listener passes the view
    // itself so onClick can switch on its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.clean_info, "field 'cleanInfo' and method 'onClick'");
    target.cleanInfo = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tel_us, "field 'telUs' and method 'onClick'");
    target.telUs = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_our, "field 'aboutOur' and method 'onClick'");
    target.aboutOur = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.help_center, "field 'helpCenter' and method 'onClick'");
    target.helpCenter = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    // The back button is routed to the same onClick, where its id leads to finish.
    target.toolbarLeftIB = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title view gets no listener, matching its absence from the @OnClick id list.
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (android.widget.TextView) view;
  }
  /**
   * Clears only the field references; the views keep their listeners, which still point at target.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.SettingActivity target) {
    target.showCaching = null;
    target.updatePassword = null;
    target.cleanInfo = null;
    target.telUs = null;
    target.aboutOur = null;
    target.helpCenter = null;
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
  }
}
