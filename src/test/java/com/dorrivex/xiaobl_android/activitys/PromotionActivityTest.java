/*
 * Checks the group-buy list opened from the second home tile: its title, its 14 rows, sorting by
 * price through the spinner popup, and the settle button. Settling opens login while logged out,
 * only toasts when nothing is chosen, and after one + starts SettlementActivity with the chosen
 * ids as a string list. Browsing supplies the list, row and popup lookups used here.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.Browsing;
import com.dorrivex.xiaobl_android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PromotionActivityTest extends AppTestBase {

    @Test
    public void groupBuysListSortsAndSettlesWhatIsChosen() {
        Activity main = launch();
        final GridView nav = (GridView) main.findViewById(R.id.fragment_home_page_GV);
        // The home grid fills from a reply, so the click waits until all five tiles exist.
        waitFor(() -> nav.getAdapter().getCount() == 5);
        // Position 1 is the second tile, the one that leads to PromotionActivity.
        nav.performItemClick(nav.getChildAt(1), 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PromotionActivity.class.getName(), next.getComponent().getClassName());
        Activity buys = Robolectric.buildActivity(PromotionActivity.class, next).setup().get();
        assertEquals("全民团购", ((TextView) buys.findViewById(R.id.toolbar_title_TV)).getText().toString());
        final ListView list = Browsing.list(buys.findViewById(R.id.pull_refresh_list));
        // Fourteen rows means the first page of the list has arrived.
        waitFor(() -> Browsing.rows(list) == 14);

        // 价格从低到高
        buys.findViewById(R.id.spinner_LL2).performClick();
        Browsing.choose(R.id.popup_list_view, 2);
        // After sorting, the cheapest product is expected in the first row.
        waitFor(() -> texts(Browsing.row(list, 0)).contains("原味薯片"));

        // not logged in, settling opens the login screen
        buys.findViewById(R.id.total_sum_BN).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(buys).getNextStartedActivity().getComponent().getClassName());
        // The same activity is used after logging in, so the logged-in state is read when the
        // button is pressed, not when the screen opened.
        logIn();
        buys.findViewById(R.id.total_sum_BN).performClick();
        assertEquals("未选择商品", ShadowToast.getTextOfLatestToast());

        // The + on the first row, the cheapest after sorting, chooses one item and the total badge
        // follows.
        Browsing.row(list, 0).findViewById(R.id.promotion_item_add_TV).performClick();
        assertEquals("1", ((TextView) buys.findViewById(R.id.total_sum_TV)).getText().toString());
        buys.findViewById(R.id.total_sum_BN).performClick();
        next = shadowOf(buys).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one id string is sent for the one chosen product.
        assertEquals(Arrays.asList("18"), next.getStringArrayListExtra("list"));
    }
}
