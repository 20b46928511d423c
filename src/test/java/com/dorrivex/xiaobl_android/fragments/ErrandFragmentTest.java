/*
 * Browses the Errand tab in MainActivity: while logged out it refuses with a toast, and after
 * signedIn it lists the open errands from the server's seed around the location fix, nearest start
 * first. The city label on the toolbar opens ChooseActivity, and its result is fed back by hand.
 * Picking 宁波市 reloads the tab, which then shows its empty view and no rows.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.ChooseActivity;
import com.dorrivex.xiaobl_android.entitys.ChooseModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ErrandFragmentTest extends AppTestBase {

    /** Browse open errands near me: refused when logged out; the seed's two errands around the fix; another city lists none. */
    @Test
    public void errandTabListsOpenErrandsNearTheFix() {
        Activity main = launch();
        main.findViewById(R.id.errand).performClick();
        idle();
        // The first click, with no login, only gives the refusal toast.
        assertEquals("您还没有登录,请先登录哦!", ShadowToast.getTextOfLatestToast());

        // signedIn stores the token from ServerState.login, so the second click loads the list.
        signedIn(ServerState.login("13900000000", "123456"));
        main.findViewById(R.id.errand).performClick();
        final ListView list = (ListView) main.findViewById(R.id.main_run_list_show);
        // Both the adapter and its two errands are awaited, since the list arrives asynchronously.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        idle();
        List<String> shown = texts(list);
        // nearest start first: 武林广场 is about 1 km from the fix, 湖滨银泰 about 1.9 km
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("起:武林广场", "终:西湖文化广场", "起:湖滨银泰", "终:杭州东站")));
        assertTrue(shown.indexOf("起:武林广场") < shown.indexOf("起:湖滨银泰"));
        // The four distances across the two rows are checked as shown, with two decimals and km.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("1.08km", "1.95km", "2.03km", "5.86km")));
        // The left toolbar button shows the current city, 杭州市.
        assertEquals("杭州市", ((android.widget.TextView) main.findViewById(R.id.toolbar_left_IB)).getText().toString());

        // the city chooser: 宁波市 has no open errand
        main.findViewById(R.id.toolbar_left_IB).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent toChoose = shadow.getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), toChoose.getComponent().getClassName());
        ActivityController<ChooseActivity> chooser = Robolectric.buildActivity(ChooseActivity.class, toChoose).setup();
        final ListView cities = (ListView) chooser.get().findViewById(R.id.choose_LV);
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
        // The chooser's items are ChooseModel, so 宁波市 is found by name instead of by a fixed
        // position.
        int ningbo = -1;
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if ("宁波市".equals(((ChooseModel) cities.getAdapter().getItem(i)).getName())) {
                ningbo = i;
            }
        }
        // The click finishes the chooser with a result. Robolectric does not deliver it, so
        // receiveResult passes the result code and intent to main.
        cities.performItemClick(null, ningbo, ningbo);
        ShadowActivity chooserShadow = shadowOf(chooser.get());
        assertTrue(chooser.get().isFinishing());
        shadow.receiveResult(toChoose, chooserShadow.getResultCode(), chooserShadow.getResultIntent());
        final View none = main.findViewById(R.id.errand_LL);
        // errand_LL is the no-errand view, and it shows once the 宁波市 reload returns with an empty
        // adapter.
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("宁波市", ((android.widget.TextView) main.findViewById(R.id.toolbar_left_IB)).getText().toString());
    }
}
