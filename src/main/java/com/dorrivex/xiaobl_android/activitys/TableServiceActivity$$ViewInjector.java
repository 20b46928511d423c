/*
 * Binds the views of TableServiceActivity's layout to its fields, wires their click forwarding,
 * and later clears those fields. inject looks up each id through the finder in a fixed sequence,
 * casts the view to the field's declared type and stores it on the target. Seven of the views also
 * get a listener that passes the tapped view to target.onClick, which then dispatches by view id.
 * reset nulls every one of the nineteen fields, so any code that runs after it must check a field
 * for null before using it.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class TableServiceActivity$$ViewInjector {
  /**
   * source is the object whose view hierarchy is searched. Each lookup carries a description
   * naming the field, and the method where there is one, for the error raised when the id is
   * absent. Because lookups run in order, a missing id stops injection there and leaves the
   * earlier fields already assigned.
   */
  public static void inject(ButterKnife.Finder finder, final TableServiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_all_tv, "field 'idAllTv' and method 'onClick'");
    target.idAllTv = (TextView) view;
    // The anonymous listener captures target, which is why the parameter is final. It forwards the
    // tapped view unchanged, so the single onClick can tell the three labels apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_hall_tv, "field 'idHallTv' and method 'onClick'");
    target.idHallTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_box_tv, "field 'idBoxTv' and method 'onClick'");
    target.idBoxTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The indicator line is stored as a plain View with no cast, so any view type the layout uses
    // for this id is accepted.
    view = finder.findRequiredView(source, R.id.id_tab_line_iv, "field 'idTabLineIv'");
    target.idTabLineIv = view;
    view = finder.findRequiredView(source, R.id.fragment_table_LV, "field 'fragmentTableLV'");
    // The cast throws ClassCastException if the layout declares a different view type under this
    // id. The same holds for every cast below.
    target.fragmentTableLV = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.activity_table_VP, "field 'activityTableVP'");
    target.activityTableVP = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.activity_table_name_TV, "field 'activityTableNameTV'");
    target.activityTableNameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_table_address_TV, "field 'activityTableAddressTV'");
    target.activityTableAddressTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_table_time_TV, "field 'activityTableTimeTV'");
    target.activityTableTimeTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_table_content_TV, "field 'activityTableContentTV'");
    target.activityTableContentTV = (WebView) view;
    view = finder.findRequiredView(source, R.id.activity_table_tel_IB, "field 'activityTableTelIB'");
    target.activityTableTelIB = (ImageButton) view;
    // The three tab containers forward to the same onClick as the labels above. Tapping a label or
    // the layout around it therefore selects the same page.
    view = finder.findRequiredView(source, R.id.id_tab_chat_ll, "field 'idTabChatLl' and method 'onClick'");
    target.idTabChatLl = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_tab_hall_ll, "field 'idTabHallLl' and method 'onClick'");
    target.idTabHallLl = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_tab_box_ll, "field 'idTabBoxLl' and method 'onClick'");
    target.idTabBoxLl = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tool_bar_left, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Unlike toolBarLeft, toolBarRight is stored without a click listener.
    view = finder.findRequiredView(source, R.id.tool_bar_right, "field 'toolBarRight'");
    target.toolBarRight = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.search_activity_toolbar, "field 'searchActivityToolbar'");
    target.searchActivityToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = (CollapsingToolbarLayout) view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
    target.appBarLayout = (AppBarLayout) view;
  }

  /**
   * Nulls the fields in the order inject set them. The views themselves are untouched, so the
   * listeners set in inject stay attached to them.
   */
  public static void reset(TableServiceActivity target) {
    target.idAllTv = null;
    target.idHallTv = null;
    target.idBoxTv = null;
    target.idTabLineIv = null;
    target.fragmentTableLV = null;
    target.activityTableVP = null;
    target.activityTableNameTV = null;
    target.activityTableAddressTV = null;
    target.activityTableTimeTV = null;
    target.activityTableContentTV = null;
    target.activityTableTelIB = null;
    target.idTabChatLl = null;
    target.idTabHallLl = null;
    target.idTabBoxLl = null;
    target.toolBarLeft = null;
    target.toolBarRight = null;
    target.searchActivityToolbar = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
  }
}
