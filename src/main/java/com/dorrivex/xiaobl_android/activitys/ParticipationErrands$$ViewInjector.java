/*
 * Looks up each view by id in source and stores it in the matching field of the
 * ParticipationErrands target. For the toolbar button and the four tabs, it attaches a click
 * listener that forwards to target.onClick, which dispatches on the view id. findRequiredView
 * fails when an id is absent, and its description string names the field and method for that
 * error. reset clears every field to null, and inject must run before the activity touches any of
 * them.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class ParticipationErrands$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.ParticipationErrands target, Object source) {
        View view;
        // The same local view is reused for each lookup, and each listener is attached to the view
        // just found, before the variable is reassigned.
        view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
        target.toolbarLeftIB = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.all_order_partici, "field 'allOrderPartici' and method 'onClick'");
        target.allOrderPartici = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.give_order_partici, "field 'giveOrderPartici' and method 'onClick'");
        target.giveOrderPartici = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.end_order_partici, "field 'endOrderPartici' and method 'onClick'");
        target.endOrderPartici = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                target.onClick(view);
            }
        });
        // No cast here, since the target field is declared as a plain View.
        view = finder.findRequiredView(source, R.id.id_tab_line_iv, "field 'idTabLineIv'");
        target.idTabLineIv = view;
        view = finder.findRequiredView(source, R.id.take_out_order_viewpage_partici, "field 'takeOutOrderViewpagePartici'");
        // Each cast must match the widget type in the layout; otherwise a ClassCastException is
        // thrown during injection.
        target.takeOutOrderViewpagePartici = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.my_take_errands_all, "field 'myTakeErrandsAll'");
        target.myTakeErrandsAll = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.my_take_errands_posted, "field 'myTakeErrandsPosted'");
        target.myTakeErrandsPosted = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.my_take_errands_end, "field 'myTakeErrandsEnd'");
        target.myTakeErrandsEnd = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.id_take_errands_ll, "field 'idTakeErrandsLl'");
        target.idTakeErrandsLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.give_order_send, "field 'giveOrderSend' and method 'onClick'");
        target.giveOrderSend = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_take_errands_send, "field 'myTakeErrandsSend'");
        target.myTakeErrandsSend = (LinearLayout) view;
    }

    /**
     * Drops every reference set by inject, so the target no longer holds its views; listeners
     * already set on those views are left in place.
     */
    public static void reset(com.dorrivex.xiaobl_android.activitys.ParticipationErrands target) {
        target.toolbarLeftIB = null;
        target.allOrderPartici = null;
        target.giveOrderPartici = null;
        target.endOrderPartici = null;
        target.idTabLineIv = null;
        target.takeOutOrderViewpagePartici = null;
        target.myTakeErrandsAll = null;
        target.myTakeErrandsPosted = null;
        target.myTakeErrandsEnd = null;
        target.idTakeErrandsLl = null;
        target.giveOrderSend = null;
        target.myTakeErrandsSend = null;
    }
}
