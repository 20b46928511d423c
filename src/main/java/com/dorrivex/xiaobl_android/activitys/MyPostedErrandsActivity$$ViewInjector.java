/*
 * Binds the views of MyPostedErrandsActivity's layout onto its fields and sends clicks on eight of
 * them to that activity's single onClick method. reset clears the fields again. inject looks up
 * each view by resource id in source, casts it to the field's widget type and stores it on target,
 * so it can only succeed once the layout exists. The same seventeen fields are set by inject and
 * cleared by reset.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class MyPostedErrandsActivity$$ViewInjector {
    /**
     * findRequiredView fails rather than returning null when an id is absent, and the quoted text
     * names the field and method for that failure message. target is final because every anonymous
     * listener below captures it.
     */
    public static void inject(ButterKnife.Finder finder, final MyPostedErrandsActivity target, Object source) {
        // Reused for each clickable lookup, so one reference is both stored on the field and given
        // its listener.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
        target.toolbarLeftIB = (ImageButton) view;
        // Each listener forwards the clicked view itself, so the activity's onClick can switch on
        // its id. For this button that switch calls finish().
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Clicks here reach the onClick branch that opens ErrandsActivity when a token is stored.
        view = finder.findRequiredView(source, R.id.add_reselet_run, "field 'addReseletRun' and method 'onClick'");
        target.addReseletRun = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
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
        // Container layouts have no click handling, so they are only looked up, cast and stored.
        target.myPostedErrandsAll = (LinearLayout) finder.findRequiredView(source, R.id.my_posted_errands_all, "field 'myPostedErrandsAll'");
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
        target.idSwitchErrandsLl = (LinearLayout) finder.findRequiredView(source, R.id.id_switch_errands_ll, "field 'idSwitchErrandsLl'");
        // Kept as a plain View with no cast; the activity only changes its layout params to size
        // and slide it.
        target.idTabLineIv = finder.findRequiredView(source, R.id.id_tab_line_iv, "field 'idTabLineIv'");
        // Hosts all six fragment pages in the order set up in the activity's initView.
        target.myPostedErrandsEndViewpage = (ViewPager) finder.findRequiredView(source, R.id.my_posted_errands_end_viewpage, "field 'myPostedErrandsEndViewpage'");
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
        target.deliveryLL = (LinearLayout) finder.findRequiredView(source, R.id.my_posted_errands_delivery, "field 'deliveryLL'");
        // The field name differs from the id here (deliveryTV for id_delivery_tv), and the message
        // text uses the field name.
        view = finder.findRequiredView(source, R.id.id_delivery_tv, "field 'deliveryTV' and method 'onClick'");
        target.deliveryTV = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Bound as a TextView; its click moves the pager to the last page, index 5.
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
     * Nulls every field inject set, so the activity no longer refers to those views. Listeners
     * already attached to the views are not removed here.
     */
    public static void reset(MyPostedErrandsActivity target) {
        target.toolbarLeftIB = null;
        target.addReseletRun = null;
        target.idAllTv = null;
        target.myPostedErrandsAll = null;
        target.idPostedTv = null;
        target.myPostedErrandsPosted = null;
        target.idEndTv = null;
        target.myPostedErrandsEnd = null;
        target.idSwitchErrandsLl = null;
        target.idTabLineIv = null;
        target.myPostedErrandsEndViewpage = null;
        target.idWaitTv = null;
        target.myPostedWaitPosted = null;
        target.deliveryLL = null;
        target.deliveryTV = null;
        target.idEndRe = null;
        target.myPostedErrandsRe = null;
    }
}
