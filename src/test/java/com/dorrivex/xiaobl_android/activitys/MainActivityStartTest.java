/*
 * Checks the main screen at launch. With the network up, the home tab fills its navigation grid,
 * its hot-item grid and its banner pager from the server. With no active network, it shows the
 * empty-state layout and an empty navigation grid. findPager searches the carousel's view tree for
 * the ViewPager inside it.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityStartTest extends AppTestBase {

    @Test
    public void launcherShowsHomeTabFromServer() {
        final Activity activity = launch();
        assertTrue(activity instanceof MainActivity);
        final GridView nav = (GridView) activity.findViewById(R.id.fragment_home_page_GV);
        final GridView hot = (GridView) activity.findViewById(R.id.fragment_home_page_GV2);
        // The test waits until both adapters have rows before counting either of them.
        waitFor(() -> nav.getAdapter().getCount() > 0 && hot.getAdapter().getCount() > 0);
        // There must be exactly five navigation entries, and all five names below must be among
        // their texts.
        assertEquals(5, nav.getAdapter().getCount());
        assertTrue(texts(nav).containsAll(java.util.Arrays.asList("商城", "团购", "订桌", "外卖", "活动")));
        assertTrue(texts(hot).contains("土鸡蛋30枚"));
        // findPager returns the carousel view itself if it is a ViewPager, and otherwise the first
        // ViewPager nested inside it.
        ViewPager banners = findPager(activity.findViewById(R.id.fragment_home_page_carousel_MCP));
        waitFor(() -> banners.getAdapter() != null);
        assertTrue(banners.getAdapter().getCount() > 0);
    }

    @Test
    public void offlineHomeTabShowsEmptyState() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the device look offline before the launch, so the
        // screen takes its offline path from the start.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity activity = launch();
        // The no-network layout is visible, and the navigation grid has an adapter that holds
        // nothing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_RL).getVisibility());
        assertEquals(0, ((GridView) activity.findViewById(R.id.fragment_home_page_GV)).getAdapter().getCount());
    }

    /**
     * The search is depth-first and the first match wins: the view itself, then each child in
     * order. A view that is not a group, or a group with no pager anywhere inside it, gives null.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
