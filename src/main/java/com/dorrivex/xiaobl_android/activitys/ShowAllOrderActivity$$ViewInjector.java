/*
 * Binds the views of ShowAllOrderActivity's layout to its package-private fields and wires seven
 * of them to the activity's single onClick method. inject looks up each view by resource id
 * through the ButterKnife Finder, casts it to the field's type and stores it in the target. reset
 * sets the same seventeen fields back to null. inject can only succeed once the layout is in
 * place, because every lookup is required, so the activity calls ButterKnife.inject right after
 * setContentView.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

/**
 * Holds only static methods and keeps no state of its own, so every result lives in the target's
 * fields.
 */
public class ShowAllOrderActivity$$ViewInjector {
    /**
     * For an activity, source is the object the Finder searches. Each findRequiredView call passes
     * a text naming the field and, where present, the method, and the Finder puts that text in the
     * exception it throws when the id is missing. A failure stops injection partway, with the
     * fields before it already set.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.ShowAllOrderActivity target, Object source) {
        View view;
        // The local view is reused for each view that also needs a listener, so the field cast and
        // the listener hookup share one lookup.
        view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
        target.toolbarLeftIB = (ImageButton) view;
        // Each clickable view gets its own anonymous listener that only forwards to
        // target.onClick, which tells the views apart by getId. A new clickable id added here
        // without a matching case there makes the click do nothing, since that switch has no
        // default.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Views without a click binding are looked up, cast and assigned in a single step.
        target.addReseletRun = (TextView) finder.findRequiredView(source, R.id.add_reselet_run, "field 'addReseletRun'");
        view = finder.findRequiredView(source, R.id.id_all_tv, "field 'idAllTv' and method 'onClick'");
        target.idAllTv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.myPostedErrandsAll = (LinearLayout) finder.findRequiredView(source, R.id.my_posted_errands_all, "field 'myPostedErrandsAll'");
        view = finder.findRequiredView(source, R.id.id_wait_tv, "field 'idWaitTv' and method 'onClick'");
        target.idWaitTv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.myPostedWaitPosted = (LinearLayout) finder.findRequiredView(source, R.id.my_posted_wait_posted, "field 'myPostedWaitPosted'");
        view = finder.findRequiredView(source, R.id.id_posted_tv, "field 'idPostedTv' and method 'onClick'");
        target.idPostedTv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.myPostedErrandsPosted = (LinearLayout) finder.findRequiredView(source, R.id.my_posted_errands_posted, "field 'myPostedErrandsPosted'");
        view = finder.findRequiredView(source, R.id.id_end_tv, "field 'idEndTv' and method 'onClick'");
        target.idEndTv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.myPostedErrandsEnd = (LinearLayout) finder.findRequiredView(source, R.id.my_posted_errands_end, "field 'myPostedErrandsEnd'");
        // This lookup goes through view but gets no listener, so it is bound as a field only.
        view = finder.findRequiredView(source, R.id.id_switch_errands_ll, "field 'idSwitchErrandsLl'");
        target.idSwitchErrandsLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.id_tab_line_iv, "field 'idTabLineIv'");
        // There is no cast because the field is declared as a plain View, so any widget type under
        // this id is accepted.
        target.idTabLineIv = view;
        target.myPostedErrandsEndViewpage = (ViewPager) finder.findRequiredView(source, R.id.my_posted_errands_end_viewpage, "field 'myPostedErrandsEndViewpage'");
        view = finder.findRequiredView(source, R.id.id_posted_receiver, "field 'idPostedReceiver' and method 'onClick'");
        target.idPostedReceiver = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.myPostedErrandsReceiver = (LinearLayout) finder.findRequiredView(source, R.id.my_posted_errands_receiver, "field 'myPostedErrandsReceiver'");
        view = finder.findRequiredView(source, R.id.id_end_re, "field 'idEndRe' and method 'onClick'");
        target.idEndRe = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.myPostedErrandsRe = (LinearLayout) finder.findRequiredView(source, R.id.my_posted_errands_re, "field 'myPostedErrandsRe'");
    }

    /**
     * Drops every view reference taken by inject so the activity no longer holds its views. It
     * touches the fields only and leaves the listeners attached to the views themselves.
     */
    public static void reset(com.dorrivex.xiaobl_android.activitys.ShowAllOrderActivity target) {
        target.toolbarLeftIB = null;
        target.addReseletRun = null;
        target.idAllTv = null;
        target.myPostedErrandsAll = null;
        target.idWaitTv = null;
        target.myPostedWaitPosted = null;
        target.idPostedTv = null;
        target.myPostedErrandsPosted = null;
        target.idEndTv = null;
        target.myPostedErrandsEnd = null;
        target.idSwitchErrandsLl = null;
        target.idTabLineIv = null;
        target.myPostedErrandsEndViewpage = null;
        target.idPostedReceiver = null;
        target.myPostedErrandsReceiver = null;
        target.idEndRe = null;
        target.myPostedErrandsRe = null;
    }
}
