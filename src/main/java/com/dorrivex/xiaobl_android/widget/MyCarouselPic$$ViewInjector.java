/*
 * Finds the carousel's pager and dot-row views by id in the source and stores them in the target's
 * fields. Reset nulls those fields again.
 */
package com.dorrivex.xiaobl_android.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

/**
 *  Butterknife auto-gen View Injector
 */
public class MyCarouselPic$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyCarouselPic target, Object source) {
        View view;
        // If the id is absent, findRequiredView fails, and the quoted text names the field in its
        // error.
        view = finder.findRequiredView(source, R.id.my_carousel_vp, "field 'myCarouselVp'");
        target.myCarouselVp = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.my_carousel_point_ll, "field 'myCarouselPointLl'");
        target.myCarouselPointLl = (LinearLayout) view;
    }

    /**
     * After this, the target no longer holds its views.
     */
    public static void reset(MyCarouselPic target) {
        target.myCarouselVp = null;
        target.myCarouselPointLl = null;
    }
}
