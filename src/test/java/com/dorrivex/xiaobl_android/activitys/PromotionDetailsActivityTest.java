/*
 * Covers the product detail screen in two ways. The first test opens the top group-buy row, checks
 * the name, price, sold count, two-page image pager and the HTML body given to the WebView, then
 * drives the quantity buttons and back key and hands the detail's result to the list by hand. The
 * second test opens the detail from the home ad tile and checks that the star collects and
 * uncollects on the server only once logged in, with its drawable following the server's record.
 * Every read of loaded data waits first, since the screen fills from replies.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.Browsing;
import com.dorrivex.xiaobl_android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import standin.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PromotionDetailsActivityTest extends AppTestBase {

    @Test
    public void groupBuyRowShowsTheProductAndCountsWhatGoesInTheCart() {
        Activity main = launch();
        final GridView nav = (GridView) main.findViewById(R.id.fragment_home_page_GV);
        waitFor(() -> nav.getAdapter().getCount() == 5);
        nav.performItemClick(nav.getChildAt(1), 1, 1);
        // The intent the tile click started is used as is, so the list gets the same extras it
        // would in the app.
        Activity buys = Robolectric.buildActivity(PromotionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final ListView list = Browsing.list(buys.findViewById(R.id.pull_refresh_list));
        waitFor(() -> Browsing.rows(list) == 14);
        // the best seller on promotion: 砂糖橘2.5kg, 35 for 29.9, 560 sold
        Browsing.row(list, 0).performClick();
        Intent next = shadowOf(buys).getNextStartedActivity();
        assertEquals(PromotionDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(PromotionDetailsActivity.class, next).setup().get();
        final TextView name = (TextView) details.findViewById(R.id.activity_promotion_details_name_TV);
        // An empty name means the product reply has not arrived yet.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("砂糖橘2.5kg", name.getText().toString());
        assertEquals("29.9", ((TextView) details.findViewById(R.id.activity_promotion_details_price_TV)).getText().toString());
        assertEquals("560", ((TextView) details.findViewById(R.id.activity_promotion_details_num_TV)).getText().toString());
        // The pager is expected to hold two images for this product.
        assertEquals(2, ((ViewPager) details.findViewById(R.id.activity_promotion_details_VP)).getAdapter().getCount());
        WebView web = (WebView) details.findViewById(R.id.promotion_details_web_view);
        // The body reaches the WebView through loadDataWithBaseURL, and its data is expected to
        // hold an HTML paragraph.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>"));

        // quantity: none at first, one after +, the cart badge follows
        TextView qty = (TextView) details.findViewById(R.id.promotion_cart_TV);
        TextView badge = (TextView) details.findViewById(R.id.total_sum_TV);
        assertEquals("0", qty.getText().toString());
        // At quantity 0, minus is disabled so the count cannot go below zero.
        assertFalse(details.findViewById(R.id.promotion_minus_TV).isEnabled());
        details.findViewById(R.id.promotion_add_TV).performClick();
        assertEquals("1", qty.getText().toString());
        assertEquals("1", badge.getText().toString());
        // The sum is shown with two decimals: 1 × 29.9 gives "29.90".
        assertEquals("29.90", ((TextView) details.findViewById(R.id.promotion_details_money_TV)).getText().toString());
        // back: the list shows the count and the badge
        details.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // The back key finishes the detail with a result instead of leaving it open.
        assertTrue(details.isFinishing());
        // The detail's result is handed to the list by hand, matched to the request by the intent
        // that opened it, as if startActivityForResult had returned.
        shadowOf(buys).receiveResult(next, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals("1", ((TextView) buys.findViewById(R.id.total_sum_TV)).getText().toString());
        // The first row's own cart count follows the quantity chosen on the detail.
        assertEquals("1", ((TextView) Browsing.row(list, 0).findViewById(R.id.promotion_item_cart_TV)).getText().toString());

        // 99 at most: there + stops
        qty.setText("99");
        // Setting the text alone flips the buttons, so their enabling follows the field's content
        // and not only the + and − clicks.
        assertFalse(details.findViewById(R.id.promotion_add_TV).isEnabled());
        assertTrue(details.findViewById(R.id.promotion_minus_TV).isEnabled());
    }

    @Test
    public void starCollectsAndUncollectsOnceLoggedIn() {
        Activity main = launch();
        // Waiting for the second grid makes sure the home data, ad tile included, has loaded.
        waitFor(() -> ((GridView) main.findViewById(R.id.fragment_home_page_GV2)).getAdapter().getCount() > 0);
        // the ad tile names product 1
        main.findViewById(R.id.home_page_news_SDV).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PromotionDetailsActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PromotionDetailsActivity> controller = Robolectric.buildActivity(PromotionDetailsActivity.class, next).setup();
        final PromotionDetailsActivity details = controller.get();
        final TextView name = (TextView) details.findViewById(R.id.activity_promotion_details_name_TV);
        // The ad tile's product is expected to load with the name 西湖醋鱼.
        waitFor(() -> "西湖醋鱼".equals(name.getText().toString()));

        ImageButton star = (ImageButton) details.findViewById(R.id.tool_bar_right);
        star.performClick();
        assertEquals("您还没有登录，不能进行收藏操作", ShadowToast.getTextOfLatestToast());
        // The refused tap sent nothing, so the server still records no collected product.
        assertEquals(Collections.emptyList(), ServerState.collected());

        logIn();
        // Pausing and resuming after login makes the screen look up the collected state again;
        // white_collect is its uncollected drawable.
        controller.pause().resume();
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.white_collect);
        star.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.red_xing, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The server now records product 1 alone as collected.
        assertEquals(Arrays.asList(1), ServerState.collected());

        // reopened: the star shows it collected, and the first tap un-collects
        ImageButton again = (ImageButton) Robolectric.buildActivity(PromotionDetailsActivity.class, next).setup().get().findViewById(R.id.tool_bar_right);
        waitFor(() -> shadowOf(again.getDrawable()).getCreatedFromResId() == R.mipmap.red_xing);
        again.performClick();
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.white_collect, shadowOf(again.getDrawable()).getCreatedFromResId());
        // The uncollect removed the only record, leaving the server's list empty.
        assertEquals(Collections.emptyList(), ServerState.collected());
    }
}
