/*
 * Binds the views of the takeout details layout to the fields of a TakeOutDetailsActivity and
 * undoes that binding. inject looks up each view by its resource id through the ButterKnife
 * Finder, casts it to the field's type and stores it. Four of the views also get a listener that
 * forwards their clicks to the activity's single onClick method. reset nulls the same set of
 * fields, so inject must run before the activity touches any of them.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.widget.TwoListView;

public class TakeOutDetailsActivity$$ViewInjector {
    /**
     * The Finder hides whether source is an activity or a view, so the same lookups work for
     * either root. Each lookup is required: if an id is missing from the layout, ButterKnife
     * throws, and the quoted description names the field in the error. A view of the wrong class
     * fails at the cast right after it.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.TakeOutDetailsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_take_out_details_VP, "field 'activityTakeOutDetailsVP'");
        target.activityTakeOutDetailsVP = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.activity_take_out_details_name_TV, "field 'activityTakeOutDetailsNameTV'");
        target.activityTakeOutDetailsNameTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.activity_take_out_details_money_TV, "field 'activityTakeOutDetailsMoneyTV'");
        target.activityTakeOutDetailsMoneyTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.activity_take_out_details_num_TV, "field 'activityTakeOutDetailsNumTV'");
        target.activityTakeOutDetailsNumTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.activity_take_list1, "field 'activityTakeList1'");
        target.activityTakeList1 = (TwoListView) view;
        view = finder.findRequiredView(source, R.id.activity_take_list2, "field 'activityTakeList2'");
        target.activityTakeList2 = (TwoListView) view;
        // This view is both stored in a field and given a click listener, as the description
        // string says.
        view = finder.findRequiredView(source, R.id.take_out_details_BN, "field 'takeOutDetailsBN' and method 'onClick'");
        target.takeOutDetailsBN = (Button) view;
        // Each of the four click listeners passes the clicked view to target.onClick, which picks
        // the action by switching on the view's id. Adding a new clickable view therefore needs
        // both a listener here and a case there.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.take_out_details_IV, "field 'takeOutDetailsIV' and method 'onClick'");
        target.takeOutDetailsIV = (ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        // The minus, count and plus views are only stored here. The activity sets their click and
        // text listeners itself in onCreate.
        view = finder.findRequiredView(source, R.id.takout_details_minus_TV, "field 'takoutDetailsMinusTV'");
        target.takoutDetailsMinusTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.takout_details_cart_TV, "field 'takoutDetailsCartTV'");
        target.takoutDetailsCartTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.takout_details_add_TV, "field 'takoutDetailsAddTV'");
        target.takoutDetailsAddTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.take_out_details_total_TV, "field 'takeOutDetailsTotalTV'");
        target.takeOutDetailsTotalTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.tool_bar_left, "field 'toolBarLeft' and method 'onClick'");
        target.toolBarLeft = (ImageButton) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tool_bar_right, "field 'toolBarRight' and method 'onClick'");
        target.toolBarRight = (ImageButton) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.search_activity_toolbar, "field 'searchActivityToolbar'");
        target.searchActivityToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
        target.collapsingToolbarLayout = (CollapsingToolbarLayout) view;
        view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
        target.appBar = (AppBarLayout) view;
        view = finder.findRequiredView(source, R.id.take_out_web_view, "field 'takeOutWebView'");
        target.takeOutWebView = (WebView) view;
        view = finder.findRequiredView(source, R.id.promotion_activity_TV, "field 'promotionActivityTV'");
        target.promotionActivityTV = (TextView) view;
        // Views are bound by resource id, not by field name, so totalTV is filled from
        // total_sum_TV.
        view = finder.findRequiredView(source, R.id.total_sum_TV, "field 'totalTV'");
        target.totalTV = (TextView) view;
    }

    /**
     * Clears every field that inject set, in the same order. Only the fields are cleared: the
     * click listeners stay on the views. After this call any code that reads these fields, such as
     * a late handler message, sees null.
     */
    public static void reset(com.dorrivex.xiaobl_android.activitys.TakeOutDetailsActivity target) {
        target.activityTakeOutDetailsVP = null;
        target.activityTakeOutDetailsNameTV = null;
        target.activityTakeOutDetailsMoneyTV = null;
        target.activityTakeOutDetailsNumTV = null;
        target.activityTakeList1 = null;
        target.activityTakeList2 = null;
        target.takeOutDetailsBN = null;
        target.takeOutDetailsIV = null;
        target.takoutDetailsMinusTV = null;
        target.takoutDetailsCartTV = null;
        target.takoutDetailsAddTV = null;
        target.takeOutDetailsTotalTV = null;
        target.toolBarLeft = null;
        target.toolBarRight = null;
        target.searchActivityToolbar = null;
        target.collapsingToolbarLayout = null;
        target.appBar = null;
        target.takeOutWebView = null;
        target.promotionActivityTV = null;
        target.totalTV = null;
    }
}
