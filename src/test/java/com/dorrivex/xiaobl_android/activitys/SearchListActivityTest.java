/*
 * Drives a product search end to end under Robolectric: the home toolbar's search box starts
 * SearchListActivity with the keyword, the result list is polled until it fills, and the settle
 * button is tried logged out, logged in with an empty cart, and with one product added. Each
 * screen is built from the intent the previous one started, so every step depends on the intent
 * checked just before it. The keyword "面" has to survive the trip through LoginActivity and back.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchListActivityTest extends AppTestBase {

    @Test
    public void homeSearchFindsProductsThatGoToCartAndSettlement() {
        Activity main = launch();
        EditText box = (EditText) main.findViewById(R.id.toolbar_search_ET);
        // blanks are no keyword
        box.setText("  ");
        // Firing IME_ACTION_SEARCH on the box is what submits the query; no button is clicked.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        // Whitespace-only input only shows the toast; no activity is queued, so
        // getNextStartedActivity returns null.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        box.setText("面");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("面", next.getStringExtra("text"));

        // setup() takes the activity through create, start and resume, so it sends its search with
        // the "text" extra; the rows appear only after the reply, hence the waitFor.
        Activity search = Robolectric.buildActivity(SearchListActivity.class, next).setup().get();
        final ListView list = Browsing.list(search.findViewById(R.id.pull_refresh_list));
        waitFor(() -> Browsing.rows(list) == 2);
        assertTrue(texts(Browsing.row(list, 0)).contains("葱油拌面"));

        // not logged in, settling asks for a login that comes back to this search
        search.findViewById(R.id.total_sum_BN).performClick();
        next = shadowOf(search).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(89, next.getIntExtra("flag", 0));
        assertEquals("面", next.getStringExtra("text"));

        // logIn(next) completes the login that intent began; the screen it returns starts
        // SearchListActivity again with the same "text", which a fresh instance below reloads.
        next = shadowOf(logIn(next)).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("面", next.getStringExtra("text"));
        search = Robolectric.buildActivity(SearchListActivity.class, next).setup().get();
        final ListView again = Browsing.list(search.findViewById(R.id.pull_refresh_list));
        waitFor(() -> Browsing.rows(again) == 2);
        search.findViewById(R.id.total_sum_BN).performClick();
        // Now logged in, settling with nothing added stops at the 未选择商品 toast instead of going to
        // login.
        assertEquals("未选择商品", ShadowToast.getTextOfLatestToast());

        // the sort popup: 价格从高到低, then 综合排序 asks the server again
        search.findViewById(R.id.spinner_LL2).performClick();
        Browsing.choose(R.id.popup_list_view, 1);
        // Choosing index 1 reorders the rows; the wait ends once 虾爆鳝面 is first, ahead of 葱油拌面
        // under the price order.
        waitFor(() -> texts(Browsing.row(again, 0)).contains("虾爆鳝面"));
        search.findViewById(R.id.spinner_LL2).performClick();
        Browsing.choose(R.id.popup_list_view, 0);
        // The label changes to 综合排序 at once, while the rows return to their first order only after
        // the new reply, so the check below polls.
        assertEquals("综合排序", ((TextView) search.findViewById(R.id.search_TV2)).getText().toString());
        waitFor(() -> Browsing.rows(again) == 2 && texts(Browsing.row(again, 0)).contains("葱油拌面"));

        // one 葱油拌面 in the cart: the badge counts it and settling hands it on
        Browsing.row(again, 0).findViewById(R.id.promotion_item_add_TV).performClick();
        TextView badge = (TextView) search.findViewById(R.id.total_sum_TV);
        assertEquals("1", badge.getText().toString());
        search.findViewById(R.id.total_sum_BN).performClick();
        next = shadowOf(search).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), next.getComponent().getClassName());
        // The cart goes to SettlementActivity as a string list under "list"; one product added
        // gives a single entry.
        assertEquals(Arrays.asList("6"), next.getStringArrayListExtra("list"));
    }
}
