/*
 * Looks up the list view and the outer layout by id in ShowAllOrderWaitPay's content and stores
 * them in its two fields, and reset clears both to null. It has to run after setContentView, and
 * the strings name the field in ButterKnife's error when an id is missing.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class ShowAllOrderWaitPay$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.ShowAllOrderWaitPay target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.show_all_order_all_list_out, "field 'showAllOrderAllListOut'");
        target.showAllOrderAllListOut = (ListView) view;
        view = finder.findRequiredView(source, R.id.LinearLayout01, "field 'LinearLayout01'");
        target.LinearLayout01 = (LinearLayout) view;
    }

    public static void reset(com.dorrivex.xiaobl_android.activitys.ShowAllOrderWaitPay target) {
        target.showAllOrderAllListOut = null;
        target.LinearLayout01 = null;
    }
}
