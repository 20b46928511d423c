/*
 * Opens the recommend list from the home screen, checks its title and its 12 rows, and sorts by
 * price through the spinner popup. Settling while logged out opens LoginActivity with flag 2, and
 * logging in there starts RecommendActivity again. On that fresh list, settling with nothing
 * chosen only shows a toast.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.Browsing;
import com.dorrivex.xiaobl_android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RecommendActivityTest extends AppTestBase {

    @Test
    public void recommendTileListsRecommendedProductsSorted() {
        Activity main = launch();
        // The second home grid filling shows the home reply has arrived, so the recommend tile is
        // ready to open.
        waitFor(() -> ((android.widget.GridView) main.findViewById(R.id.fragment_home_page_GV2)).getAdapter().getCount() > 0);
        main.findViewById(R.id.home_page_recommend_LL).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), next.getComponent().getClassName());
        Activity recommend = Robolectric.buildActivity(RecommendActivity.class, next).setup().get();
        assertEquals("同城预约", ((TextView) recommend.findViewById(R.id.toolbar_title_TV)).getText().toString());
        final ListView list = Browsing.list(recommend.findViewById(R.id.pull_refresh_list));
        // Twelve rows means the recommended products have loaded.
        waitFor(() -> Browsing.rows(list) == 12);

        // 价格从低到高
        recommend.findViewById(R.id.spinner_LL2).performClick();
        Browsing.choose(R.id.popup_list_view, 2);
        // After sorting, the cheapest recommended product is expected in the first row.
        waitFor(() -> texts(Browsing.row(list, 0)).contains("杨枝甘露"));

        recommend.findViewById(R.id.total_sum_BN).performClick();
        next = shadowOf(recommend).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so reading 2 shows the extra was really set.
        assertEquals(2, next.getIntExtra("flag", 0));
        // logged in, the login screen opens the list again
        next = shadowOf(logIn(next)).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), next.getComponent().getClassName());
        // The list is rebuilt from the login screen's intent, so it starts already logged in.
        recommend = Robolectric.buildActivity(RecommendActivity.class, next).setup().get();
        recommend.findViewById(R.id.total_sum_BN).performClick();
        assertEquals("未选择商品", ShadowToast.getTextOfLatestToast());
    }
}
