/*
 * Drives the collection feature from end to end. Two products are collected on their detail
 * screens, and the star un-collects one and then collects it again. The list opened from Mine is
 * checked, one of its rows opens its product, and rows are deleted first singly and then all at
 * once. Each step is checked against ServerState.collected(), and each one relies on the set the
 * step before it left. A second test starts the list with a token the server does not know and
 * expects the re-login dialog to close the screen.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.Browsing;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import standin.server.ServerState;

import static com.dorrivex.xiaobl_android.activitys.MyPostedErrandsActivityTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCollectionActivityTest extends AppTestBase {

    @Test
    public void collectionsListOpenAndDeleteChosenOrAll() {
        // The user must be logged in before a star tap can record anything on the server.
        logIn();
        // two products collected on their detail screens (the hot products' screen)
        for (int comId : new int[] {13, 7}) {
            // A new detail screen is built for each product, and the ComID extra selects which
            // product it shows.
            Activity details = Robolectric.buildActivity(MerchDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MerchDetailsActivity.class).putExtra("ComID", comId)).setup().get();
            details.findViewById(R.id.tool_bar_right).performClick();
            waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
            // Resetting the toast makes the next loop's wait look for a new "收藏成功" rather than
            // match the one already shown.
            ShadowToast.reset();
        }
        // The server keeps products in collecting order, so 13 then 7 gives [13, 7].
        assertEquals(Arrays.asList(13, 7), ServerState.collected());
        // opened again, the star shows it collected: a tap un-collects, a second collects again
        ImageButton star = (ImageButton) Robolectric.buildActivity(MerchDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchDetailsActivity.class).putExtra("ComID", 7)).setup().get().findViewById(R.id.tool_bar_right);
        // A star drawn from R.mipmap.red_xing marks product 7 as collected, so the clicks wait for
        // the screen to show that state.
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.red_xing);
        star.performClick();
        // The first tap removes 7, and the second adds it back at the end, which gives [13, 7]
        // again.
        waitFor(() -> ServerState.collected().equals(Arrays.asList(13)));
        star.performClick();
        waitFor(() -> ServerState.collected().equals(Arrays.asList(13, 7)));

        Activity main = launch();
        main.findViewById(R.id.mine).performClick();
        main.findViewById(R.id.my_collection).performClick();
        // The click only records an intent, so the test takes it from the shadow and builds the
        // screen from it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCollectionActivity.class.getName(), next.getComponent().getClassName());
        Activity mine = Robolectric.buildActivity(MyCollectionActivity.class, next).setup().get();
        final ListView list = Browsing.list(mine.findViewById(R.id.fragment_cart_list_LV));
        waitFor(() -> Browsing.rows(list) == 2);
        // Product 7 was collected last and its row comes first, as the ComID check below confirms.
        View first = Browsing.row(list, 0);
        assertTrue(texts(first).contains("小笼包"));
        // a row's button opens the product
        first.findViewById(R.id.bug_my_collection).performClick();
        next = shadowOf(mine).getNextStartedActivity();
        assertEquals(MerchDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("ComID", 0));

        // edit: deleting nothing is refused
        mine.findViewById(R.id.toolbar_right_IB).performClick();
        // The toolbar's edit button shows the bottom bar that holds select-all and delete.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.fragment_cart_bottom_RL).getVisibility());
        mine.findViewById(R.id.fragment_cart_checkout_BN).performClick();
        // With no row chosen, the delete button only shows this toast and opens no confirm dialog.
        assertEquals("请选择删除的内容", ShadowToast.getTextOfLatestToast());

        // one chosen and confirmed: the server drops it and the list follows
        Browsing.row(list, 0).findViewById(R.id.select_my_collection).performClick();
        mine.findViewById(R.id.fragment_cart_checkout_BN).performClick();
        confirm();
        // Row 0 (product 7) is deleted, which leaves [13] on the server and one row on screen.
        waitFor(() -> ServerState.collected().equals(Arrays.asList(13)) && Browsing.rows(list) == 1);
        assertTrue(texts(Browsing.row(list, 0)).contains("砂糖橘2.5kg"));

        // all chosen: nothing left, the empty view shows
        mine.findViewById(R.id.fragment_cart_select_all_CB).performClick();
        mine.findViewById(R.id.fragment_cart_checkout_BN).performClick();
        confirm();
        final View empty = mine.findViewById(R.id.no_info_tasker);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(Collections.emptyList(), ServerState.collected());
        assertEquals(0, Browsing.rows(list));
    }

    /**
     * A "stale" token stored in the prefs reaches the server with the first list request.
     */
    @Test
    public void aTokenTheServerDoesNotKnowAsksToLogInAgain() {
        PrefsUtil.setString(RuntimeEnvironment.getApplication(), "token", "stale");
        Activity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pressing submit_TV on the re-login dialog finishes the collection screen.
        dialog.findViewById(R.id.submit_TV).performClick();
        assertTrue(mine.isFinishing());
    }
}
