/*
 * Binds the views of SearchListActivity's inflated layout to its fields and routes their clicks to
 * its onClick, and later clears those fields again. inject looks up each view by id through the
 * ButterKnife finder and casts it to the field's type. For each clickable view it attaches a
 * listener that forwards to target.onClick(v). reset nulls every field that inject set. inject
 * needs the layout to be in place first, which is why the activity calls it after setContentView.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class SearchListActivity$$ViewInjector
{
  /**
   * Every lookup is required. The description string names the field and method, so ButterKnife's
   * error for a missing view says which binding failed. A view of the wrong type fails at the cast
   * instead.
   */
  public static void inject(ButterKnife.Finder finder, final SearchListActivity target, Object source)
  {
    target.toolbarLeftIB = ((ImageButton)finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'"));
    target.toolbarLeftIB.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.onClick(v);
      }
    });
    target.toolbarTitleTV = ((TextView)finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'"));
    target.toolbarRightIB = ((ImageButton)finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'"));
    // One view, total_cart_IV, backs two fields, so searchIV and totalCartIV always refer to the
    // same ImageView and share the single click listener set below.
    View cartView = finder.findRequiredView(source, R.id.total_cart_IV, "field 'searchIV', field 'totalCartIV', and method 'onClick'");
    target.searchIV = ((ImageView)cartView);
    target.totalCartIV = ((ImageView)cartView);
    cartView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.onClick(v);
      }
    });
    target.searchTotalTV = ((TextView)finder.findRequiredView(source, R.id.total_money_TV, "field 'searchTotalTV'"));
    target.searchSumBN = ((Button)finder.findRequiredView(source, R.id.total_sum_BN, "field 'searchSumBN' and method 'onClick'"));
    target.searchSumBN.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.onClick(v);
      }
    });
    target.pullRefreshList = ((PullToRefreshListView)finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'"));
    target.spinnerLL1 = ((LinearLayout)finder.findRequiredView(source, R.id.spinner_LL1, "field 'spinnerLL1' and method 'onClick'"));
    target.spinnerLL1.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.onClick(v);
      }
    });
    target.searchTV2 = ((TextView)finder.findRequiredView(source, R.id.search_TV2, "field 'searchTV2'"));
    target.spinnerLL2 = ((LinearLayout)finder.findRequiredView(source, R.id.spinner_LL2, "field 'spinnerLL2' and method 'onClick'"));
    target.spinnerLL2.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.onClick(v);
      }
    });
    target.searchTV3 = ((TextView)finder.findRequiredView(source, R.id.search_TV3, "field 'searchTV3'"));
    target.spinnerLL3 = ((LinearLayout)finder.findRequiredView(source, R.id.spinner_LL3, "field 'spinnerLL3' and method 'onClick'"));
    target.spinnerLL3.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.onClick(v);
      }
    });
    target.searchTV1 = ((TextView)finder.findRequiredView(source, R.id.search_TV1, "field 'searchTV1'"));
    target.recommendActivityTV = ((TextView)finder.findRequiredView(source, R.id.recommend_activity_TV, "field 'recommendActivityTV'"));
    target.totalSumTV = ((TextView)finder.findRequiredView(source, R.id.total_sum_TV, "field 'totalSumTV'"));
  }
  
  /**
   * Only the fields are cleared; the click listeners attached in inject stay on the views. Any
   * code that runs after this, such as a delayed callback, has to check the fields for null.
   */
  public static void reset(SearchListActivity target)
  {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
    target.searchIV = null;
    target.totalCartIV = null;
    target.searchTotalTV = null;
    target.searchSumBN = null;
    target.pullRefreshList = null;
    target.spinnerLL1 = null;
    target.searchTV2 = null;
    target.spinnerLL2 = null;
    target.searchTV3 = null;
    target.spinnerLL3 = null;
    target.searchTV1 = null;
    target.recommendActivityTV = null;
    target.totalSumTV = null;
  }
}
