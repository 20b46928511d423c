/*
 * Binds a MerchActivity's views to its fields once its layout is set. inject looks up six views by
 * id through the finder, casts each to its field's type and assigns it, and sends clicks on the
 * left and right toolbar views to the activity's onClick. reset sets the same six fields back to
 * null, so both methods must change together when a bound field is added or removed.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;

public class MerchActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.MerchActivity target, Object source) {
        View view;
        // findRequiredView uses the description string in its error when the id is not found. One
        // view variable is reused for the cast and then for the listener.
        view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
        target.toolbarLeftIB = (ImageButton) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {

                        target.onClick(p0);
                    }
                });
        target.toolbarSearchET = (EditText) finder.findRequiredView(source, R.id.toolbar_search_ET, "field 'toolbarSearchET'");
        view = finder.findRequiredView(source, R.id.fragment_take_out_LV, "field 'fragmentTakeOutLV'");
        target.fragmentTakeOutLV = (PullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.no_RL, "field 'noRL'");
        target.noRL = (RelativeLayout) view;
        // Both click listeners forward to the same target.onClick, which tells the two views apart
        // by their id.
        view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'textView' and method 'onClick'");
        target.textView = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {

                        target.onClick(p0);
                    }
                });
        target.noTV = (TextView) finder.findRequiredView(source, R.id.no_TV, "field 'noTV'");
    }

    /**
     * Drops the activity's references to its views. The click listeners set in inject are left
     * attached.
     */
    public static void reset(com.dorrivex.xiaobl_android.activitys.MerchActivity target) {
        target.toolbarLeftIB = null;
        target.toolbarSearchET = null;
        target.fragmentTakeOutLV = null;
        target.noRL = null;
        target.textView = null;
        target.noTV = null;
    }
}
