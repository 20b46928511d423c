/*
 * Binds MyCollectionActivity's layout views into its fields. Clicks on the back button, edit text,
 * select-all checkbox and delete button are all routed to its MyCollectionClick method.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class MyCollectionActivity$$ViewInjector {

    /**
     * Looks up each view by ID within source and stores it in the matching field. The description
     * string names the field and method for the error reported when a required view is missing.
     * The four clickable views get listeners that pass the clicked view on, so MyCollectionClick
     * can branch on its ID.
     */
    public static void inject(final ButterKnife.Finder finder, final MyCollectionActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'MyCollectionClick'");
        target.toolbarLeftIB = (ImageButton) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.MyCollectionClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB' and method 'MyCollectionClick'");
        target.toolbarRightIB = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.MyCollectionClick(v);
                    }
                });
        // The list, select-all row, bottom bar and empty view are only stored, with no listener;
        // the pull-to-refresh listener is set in onCreate.
        target.fragmentCartListLV = (PullToRefreshListView) finder.findRequiredView(source, R.id.fragment_cart_list_LV, "field 'fragmentCartListLV'");
        view = finder.findRequiredView(source, R.id.fragment_cart_select_all_CB, "field 'fragmentCartSelectAllCB' and method 'MyCollectionClick'");
        target.fragmentCartSelectAllCB = (CheckBox) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.MyCollectionClick(v);
                    }
                });
        ;
        target.fragmentCartSelectAllLL = (LinearLayout) finder.findRequiredView(source, R.id.fragment_cart_select_all_LL, "field 'fragmentCartSelectAllLL'");
        view = finder.findRequiredView(source, R.id.fragment_cart_checkout_BN, "field 'fragmentCartCheckoutBN' and method 'MyCollectionClick'");
        target.fragmentCartCheckoutBN = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.MyCollectionClick(v);
                    }
                });
        ;
        target.fragmentCartBottomRL = (RelativeLayout) finder.findRequiredView(source, R.id.fragment_cart_bottom_RL, "field 'fragmentCartBottomRL'");
        view = finder.findRequiredView(source, R.id.no_info_tasker, "field 'noInfoTasker'");
        target.noInfoTasker = (LinearLayout) view;
    }

    /**
     * Nulls every bound field so the activity no longer holds references to the views it was
     * given.
     */
    public static void reset(MyCollectionActivity target) {
        target.toolbarLeftIB = null;
        target.toolbarRightIB = null;
        target.fragmentCartListLV = null;
        target.fragmentCartSelectAllCB = null;
        target.fragmentCartSelectAllLL = null;
        target.fragmentCartCheckoutBN = null;
        target.fragmentCartBottomRL = null;
        target.noInfoTasker = null;
    }
}
