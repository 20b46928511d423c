/*
 * Copies the list view and the outer layout of ShowAllOrderEnd's content into its two fields by
 * resource id, and reset sets both back to null. Inject has to run after the layout is set so the
 * ids can be found.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class ShowAllOrderEnd$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.ShowAllOrderEnd target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.show_all_order_all_list_out, "field 'showAllOrderAllListOut'");
        target.showAllOrderAllListOut = (ListView) view;
        view = finder.findRequiredView(source, R.id.LinearLayout01, "field 'LinearLayout01'");
        target.LinearLayout01 = (LinearLayout) view;
    }

    public static void reset(com.dorrivex.xiaobl_android.activitys.ShowAllOrderEnd target) {
        target.showAllOrderAllListOut = null;
        target.LinearLayout01 = null;
    }
}
