/*
 * Drives the app's home screen through Robolectric and checks where each entry point leads. It
 * reads each started Intent and asserts its target class and extras, then builds the next activity
 * from that Intent to follow the flow: banners, nav grid, events, hot products, details and cart,
 * and messages. ServerState holds the server's data; the test reads it and, for messages, adds to
 * it.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.Browsing;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.EventActivity;
import com.dorrivex.xiaobl_android.activitys.EventDetailsActivity;
import com.dorrivex.xiaobl_android.activitys.MainActivity;
import com.dorrivex.xiaobl_android.activitys.MallActivity;
import com.dorrivex.xiaobl_android.activitys.MerchDetailsActivity;
import com.dorrivex.xiaobl_android.activitys.NewsActivity;
import com.dorrivex.xiaobl_android.activitys.PromotionDetailsActivity;
import com.dorrivex.xiaobl_android.activitys.TableServiceActivity;
import com.dorrivex.xiaobl_android.activitys.WebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import standin.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomePageFragmentTest extends AppTestBase {

    @Test
    public void bannersNavAndHotProductsOpenWhatTheyName() {
        // The main screen fills its grids and carousel from the server after start-up, so the test
        // first waits until both adapters have items and the pager has an adapter.
        Activity main = launch();
        final GridView nav = (GridView) main.findViewById(R.id.fragment_home_page_GV);
        final GridView hot = (GridView) main.findViewById(R.id.fragment_home_page_GV2);
        final ViewPager banners = (ViewPager) main.findViewById(R.id.my_carousel_vp);
        waitFor(() -> nav.getAdapter().getCount() > 0 && hot.getAdapter().getCount() > 0 && banners.getAdapter() != null);

        // the first banner names a plain URL: the web screen opens it
        shown(banners).performClick();
        // getNextStartedActivity removes the Intent it returns, so each later call sees only
        // activities started after this one.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.example.com/", next.getStringExtra("url"));
        // the carousel turns by itself to the second banner, a product of merchant 1
        int at = banners.getCurrentItem();
        // Idling the main looper advances Robolectric's clock by 2 seconds and runs the delayed
        // posts due in that time. Asserting exactly at + 1 means the carousel turned one page, not
        // zero or two.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(at + 1, banners.getCurrentItem());
        // The pager also keeps off-screen pages as children, so the clicked view must come from
        // shown() rather than from a fixed child index.
        shown(banners).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(PromotionDetailsActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing extra fails this assertion instead of
        // throwing.
        assertEquals(2, next.getIntExtra("ComID", 0));
        assertEquals(1, next.getIntExtra("mearchID", 0));
        // and to the third, a table merchant
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shown(banners).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(TableServiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("ComID", 0));

        // the nav grid's 商城 opens the mall
        nav.performItemClick(nav.getChildAt(0), 0, 0);
        // Child 0 is the first cell of the nav grid; the item click is sent with position 0.
        assertEquals(MallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the nav grid's 活动 lists the events; one opens its page
        nav.performItemClick(nav.getChildAt(4), 4, 4);
        // Position 4 is the fifth nav cell.
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records a started Intent, so the test builds and sets up the target
        // activity from that Intent itself.
        Activity events = Robolectric.buildActivity(EventActivity.class, next).setup().get();
        final ListView list = Browsing.list(events.findViewById(R.id.activity_event_LV));
        waitFor(() -> Browsing.rows(list) == 3);
        // Row 1 is the second of the three events; its Intent must carry ComID 2.
        Browsing.row(list, 1).performClick();
        next = shadowOf(events).getNextStartedActivity();
        assertEquals(EventDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("ComID", 0));
        final Activity page = Robolectric.buildActivity(EventDetailsActivity.class, next).setup().get();
        final android.webkit.WebView web = (android.webkit.WebView) page.findViewById(R.id.event_web_view);
        // The details page fills its WebView with loadDataWithBaseURL. The shadow's last call
        // stays null until that happens.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("周末订桌享九折"));

        // pull to refresh reloads the hot products and stops the spinner; load more brings the next page below the first
        PullToRefreshBase<?> refresh = (PullToRefreshBase<?>) main.findViewById(R.id.home_page_refresh);
        Browsing.pull(refresh, true);
        // The spinner starts at once on a pull-down; it stops only when the reload completes.
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        assertTrue(texts(hot).contains("砂糖橘2.5kg"));
        Browsing.pull(refresh, false);
        waitFor(() -> texts(hot).contains("保温杯500ml"));
        // After load more, the first page's product is still listed. This shows the next page is
        // appended and does not replace the first.
        assertTrue(texts(hot).contains("砂糖橘2.5kg"));

        // a hot product (the first of the second page) opens its details: name, price paid, sold count
        hot.getAdapter().getView(20, null, hot).performClick();
        // The view at position 20 is the first item of the second page, so the first page held 20
        // items (positions 0 to 19).
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(MerchDetailsActivity.class.getName(), next.getComponent().getClassName());
        final Activity details = Robolectric.buildActivity(MerchDetailsActivity.class, next).setup().get();
        final TextView name = (TextView) details.findViewById(R.id.merch_details_name_TV);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("洗衣液2kg", name.getText().toString());
        // The price is compared as text, so "32.9" must be formatted exactly so.
        assertEquals("32.9", ((TextView) details.findViewById(R.id.merch_details_price_TV)).getText().toString());

        // put into the cart, it keeps the price paid
        details.findViewById(R.id.merch_details_add_TV).performClick();
        details.findViewById(R.id.merch_details_cart_IV).performClick();
        // The cart icon starts MainActivity. The cart list lives in the activity built from that
        // Intent.
        Activity cart = Robolectric.buildActivity(MainActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        final ListView rows = (ListView) cart.findViewById(R.id.fragment_cart_list_LV);
        // Exactly one row is expected: the product just added.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertTrue(texts(rows).contains("32.9"));
    }

    @Test
    public void messagesNeedLoginThenListTheServersMessages() {
        Activity main = launch();
        // Before login the toolbar's left button shows a toast and starts nothing; null confirms
        // no Intent was queued.
        main.findViewById(R.id.toolbar_left_IB).performClick();
        assertEquals("您还没有登录哦", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // The token from logIn lets ServerState add messages for this user below.
        String token = logIn();
        main.findViewById(R.id.toolbar_left_IB).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
        final Activity news = Robolectric.buildActivity(NewsActivity.class, next).setup().get();
        // nothing yet: the empty view
        final View empty = news.findViewById(R.id.no_RL);
        // With no messages on the server, the news screen shows its empty view.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // the server now holds a message for this user: pulling down lists it
        ServerState.notify(token, "下单成功", "订单SC001已提交");
        final ListView list = Browsing.list(news.findViewById(R.id.pull_refresh_list));
        // A pull-down reloads from the start, so the list shows exactly the one message.
        Browsing.pull(news.findViewById(R.id.pull_refresh_list), true);
        waitFor(() -> Browsing.rows(list) == 1);
        assertTrue(texts(Browsing.row(list, 0)).contains("下单成功"));

        // 23 messages: a pull-up shows all of them
        for (int i = 2; i <= 23; i++) {
            // i runs from 2 to 23, adding 22 messages; with the first that makes 23.
            ServerState.notify(token, "消息" + i, "第" + i + "条");
        }
        Browsing.pull(news.findViewById(R.id.pull_refresh_list), false);
        waitFor(() -> Browsing.rows(list) == 23);
    }

    /** The banner page the carousel shows now. */
    private static View shown(ViewPager pager) {
        // Finds the page whose adapter position equals getCurrentItem. ViewPager's private
        // infoForChild maps each child view to an ItemInfo, whose private position field holds
        // that position. Any reflection failure, or no child at the current position, fails the
        // test with an AssertionError.
        try {
            Method info = ViewPager.class.getDeclaredMethod("infoForChild", View.class);
            info.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                Object ii = info.invoke(pager, pager.getChildAt(i));
                Field pos = ii.getClass().getDeclaredField("position");
                pos.setAccessible(true);
                if (pos.getInt(ii) == pager.getCurrentItem()) {
                    return pager.getChildAt(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no banner shown");
    }
}
