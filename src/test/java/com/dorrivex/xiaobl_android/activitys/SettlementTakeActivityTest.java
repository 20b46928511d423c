/*
 * Tests the takeout flow from a merchant's menu screen through the dish page, the Cart tab in
 * takeout mode and SettlementTakeActivity, reusing the address, time and intent-draining steps of
 * SettlementActivityTest. Takeout dishes are kept in the LitePal TakeCartDB table, one row per
 * dish, and the menu badge sums their quantities. The first test also covers the no-address check,
 * collecting a dish, a token the server refuses, and payment with BillingStandin.answersPaid set
 * and reset in finally. The second checks that a rebuilt menu keeps counting the cart across a
 * pause and resume.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.payment.AlipayActivity;
import com.dorrivex.xiaobl_android.database.TakeCartDB;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.billing.BillingStandin;
import standin.server.ServerState;

import static com.dorrivex.xiaobl_android.Browsing.row;
import static com.dorrivex.xiaobl_android.activitys.SettlementActivityTest.addAddress;
import static com.dorrivex.xiaobl_android.activitys.SettlementActivityTest.pickAddress;
import static com.dorrivex.xiaobl_android.activitys.SettlementActivityTest.pickFirstTime;
import static com.dorrivex.xiaobl_android.activitys.SettlementActivityTest.started;
import static standin.server.ServerState.get;
import static standin.server.ServerState.lines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Takeout dishes into the takeout cart, the Cart tab in takeout mode, settling and paying by WeChat. */
public class SettlementTakeActivityTest extends AppTestBase {

    @Test
    public void dishesSettledFromTheTakeoutCartAndPaid() {
        logIn(); // a new user: no receiving address yet
        // The new order is later read at index before, so leftovers from earlier tests don't
        // matter.
        int before = ServerState.orders().size();
        ActivityController<MainActivity> home = startMain();

        // 西湖小馆's menu (reached from the merchant list)
        Intent menuIntent = new Intent(home.get(), TakeOutServiceActivity.class).putExtra("ComID", 1);
        Activity menu = Robolectric.buildActivity(TakeOutServiceActivity.class, menuIntent).setup().get();
        ListView dishes = ((PullToRefreshListView) menu.findViewById(R.id.fragment_take_out_LV)).getRefreshableView();
        // More than two children means the dishes have loaded; named rows are looked up only after
        // that.
        waitFor(() -> dishes.getChildCount() > 2);
        menu.findViewById(R.id.total_sum_BN).performClick();
        // With the takeout cart empty, the settle button only toasts.
        assertEquals("未选择商品", ShadowToast.getTextOfLatestToast());
        row(dishes, "西湖醋鱼").findViewById(R.id.take_out_service_item_add_TV).performClick();
        row(dishes, "西湖醋鱼").findViewById(R.id.take_out_service_item_add_TV).performClick();
        row(dishes, "东坡肉").findViewById(R.id.take_out_service_item_add_TV).performClick();
        row(dishes, "东坡肉").findViewById(R.id.take_out_service_item_add_TV).performClick();
        row(dishes, "东坡肉").findViewById(R.id.take_out_service_item_minus_TV).performClick();
        idle();
        // Badge 3 = 西湖醋鱼 ×2 + 东坡肉 ×1 (two added, one taken away).
        assertEquals("3", ((TextView) menu.findViewById(R.id.total_sum_TV)).getText().toString());
        // Rows count dishes, not units, so two dishes give 2 rows.
        assertEquals(2, DataSupport.findAll(TakeCartDB.class).size());

        // 东坡肉's page: − down to 0 takes it out of the takeout cart
        row(dishes, "东坡肉").performClick();
        // Tapping the row itself, not its buttons, opens TakeOutDetailsActivity, built by next
        // from the menu's started intent.
        Activity dish = next(menu, TakeOutDetailsActivity.class).get();
        // The name label fills only after the dish details load.
        waitFor(() -> ((TextView) dish.findViewById(R.id.activity_take_out_details_name_TV)).getText().length() > 0);
        // its star collects it; on the page opened again the first tap un-collects
        dish.findViewById(R.id.tool_bar_right).performClick();
        waitFor(() -> ServerState.collected().equals(Arrays.asList(2)));
        // A second instance built from the same intent loads the collected state and shows the
        // red_xing star, so its first tap removes the dish from the collection.
        ImageButton star = (ImageButton) Robolectric.buildActivity(TakeOutDetailsActivity.class, dish.getIntent()).setup().get().findViewById(R.id.tool_bar_right);
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.red_xing);
        star.performClick();
        waitFor(() -> ServerState.collected().isEmpty());
        // Back on the first instance, minus takes 东坡肉 from 1 to 0, which deletes its row and
        // leaves only 西湖醋鱼.
        dish.findViewById(R.id.takout_details_minus_TV).performClick();
        assertEquals(1, DataSupport.findAll(TakeCartDB.class).size());

        // the dish page's cart icon: the Cart tab in takeout mode, for this merchant
        dish.findViewById(R.id.take_out_details_IV).performClick();
        Intent toCart = shadowOf(dish).getNextStartedActivity();
        assertEquals(1112, toCart.getIntExtra("flag1", 0));
        // The cart list MainActivity shows must hold only this merchant's remaining dish.
        MainActivity main = bringBack(home, toCart);
        ListView cart = (ListView) main.findViewById(R.id.fragment_cart_list_LV);
        assertTrue(texts(cart).contains("西湖醋鱼") && !texts(cart).contains("东坡肉"));
        assertEquals("116.00", ((TextView) main.findViewById(R.id.fragment_cart_total_TV)).getText().toString()); // 58 × 2
        main.findViewById(R.id.fragment_cart_checkout_BN).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettlementTakeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("mearchID", 0));

        // no address yet: 提交订单 asks for one
        Activity first = Robolectric.buildActivity(SettlementTakeActivity.class, intent).setup().get();
        first.findViewById(R.id.settlement_LL1).performClick();
        // The address check runs before anything is sent, so the server's order count stays at
        // before.
        first.findViewById(R.id.settlement_order_BN).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ServerState.orders().size());
        // the address list shows the new default address; another is made the default on the server after that
        addAddress("张三", "13900000001", "西湖区文三路1号", 1);
        pickAddress(first, "张三");
        // Adding 李四 as default after the pick makes the server's default differ from the one the
        // list showed; the next screen must still show 张三.
        addAddress("李四", "13900000002", "拱墅区湖墅南路2号", 1);

        // settling again: the default address the list showed is used, none picked
        Activity settle = Robolectric.buildActivity(SettlementTakeActivity.class, intent).setup().get();
        assertEquals("张三", ((TextView) settle.findViewById(R.id.settlement_name_TV)).getText().toString());
        TextView money = (TextView) settle.findViewById(R.id.settlement_money_TV);
        // 116.00 of dishes + 3 freight = 119.00; the total settles only after the freight request
        // answers.
        waitFor(() -> "119.00".equals(money.getText().toString())); // 3 freight within 2 km of the merchant
        // The label shows "3" with no decimals, while the order stores the freight as 3.00.
        assertEquals("3", ((TextView) settle.findViewById(R.id.settlement_express_TV)).getText().toString());
        pickFirstTime(settle);
        settle.findViewById(R.id.settlement_LL1).performClick();

        // login expired meanwhile: the server refuses (-1), the user is told and nothing is ordered
        PrefsUtil.setString(settle, "token", "expired");
        settle.findViewById(R.id.settlement_order_BN).performClick();
        // The dialog is taken at once, before the refusal arrives; it opens on submit anyway and
        // is closed with pay_back after the toast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, ServerState.orders().size());
        // On the refusal the app removes the token from prefs.
        assertNull(PrefsUtil.getString(settle, "token"));
        dialog.findViewById(R.id.pay_back).performClick();
        assertFalse(dialog.isShowing());

        // logged in again: the order is placed, then paid by WeChat
        logIn();
        settle.findViewById(R.id.settlement_order_BN).performClick();
        Dialog payDialog = ShadowDialog.getLatestDialog();
        assertTrue(payDialog.isShowing());
        // The order empties TakeCartDB, not the mall CartDB.
        waitFor(() -> ServerState.orders().size() == before + 1 && DataSupport.findAll(TakeCartDB.class).isEmpty());
        idle();
        Object order = ServerState.orders().get(before);
        assertEquals(true, get(order, "takeout"));
        assertEquals(1, get(order, "merchId"));
        assertEquals(Arrays.asList("西湖醋鱼×2"), lines(order));
        assertEquals("张三", get(order, "shName"));
        assertEquals("3.00", get(order, "freight").toString());
        // Online takeout orders also start at status 0 until paid.
        assertEquals(0, get(order, "status"));

        BillingStandin.answersPaid = true;
        try {
            // pay_wei_LL chooses the method sent as payType "1"; AlipayActivity then titles itself
            // 微信支付.
            payDialog.findViewById(R.id.pay_wei_LL).performClick();
            payDialog.findViewById(R.id.pay).performClick();
            Intent pay = shadowOf(settle).getNextStartedActivity();
            assertEquals(get(order, "no"), pay.getStringExtra("OrderNum"));
            assertEquals("1", pay.getStringExtra("payType"));
            Activity wechat = Robolectric.buildActivity(AlipayActivity.class, pay).setup().get();
            assertEquals("微信支付", ((TextView) wechat.findViewById(R.id.toolbar_title_TV)).getText().toString());
            waitFor(wechat::isFinishing);
        } finally {
            BillingStandin.answersPaid = false;
        }
        assertEquals(1, get(order, "status"));
        assertFalse(payDialog.isShowing());
        assertTrue(settle.isFinishing());
        // Paying also finishes the menu screen built at the start.
        assertTrue(menu.isFinishing());
        // Takeout orders open TakeoutOrdersActivity rather than ShowAllOrderActivity, started from
        // main.
        assertEquals(1, started(main, TakeoutOrdersActivity.class).size());
    }

    /** A menu opened with a dish in the cart: back on it, its badge still counts a dish added there. */
    @Test
    public void menuBadgeCountsTheCartOnComingBack() {
        // No login here: the takeout cart is a local table.
        Intent menuIntent = new Intent(RuntimeEnvironment.getApplication(), TakeOutServiceActivity.class).putExtra("ComID", 1);
        Activity first = Robolectric.buildActivity(TakeOutServiceActivity.class, menuIntent).setup().get();
        ListView firstDishes = ((PullToRefreshListView) first.findViewById(R.id.fragment_take_out_LV)).getRefreshableView();
        waitFor(() -> firstDishes.getChildCount() > 2);
        row(firstDishes, "西湖醋鱼").findViewById(R.id.take_out_service_item_add_TV).performClick();

        // A second menu instance for the same merchant, as when coming back to it; its badge must
        // read 1 from the row the first instance added.
        ActivityController<TakeOutServiceActivity> menu = Robolectric.buildActivity(TakeOutServiceActivity.class, menuIntent).setup();
        ListView dishes = ((PullToRefreshListView) menu.get().findViewById(R.id.fragment_take_out_LV)).getRefreshableView();
        TextView badge = (TextView) menu.get().findViewById(R.id.total_sum_TV);
        waitFor(() -> dishes.getChildCount() > 2 && "1".equals(badge.getText().toString()));
        row(dishes, "东坡肉").findViewById(R.id.take_out_service_item_add_TV).performClick();
        idle();
        // The cart's 1 plus the dish just added gives 2.
        assertEquals("2", badge.getText().toString());
        // Walking the activity through pause, stop, restart and resume reruns its resume work;
        // awaitReplies lets any requests that sends be answered, and the badge must still count
        // both dishes.
        menu.pause().stop().restart().resume();
        awaitReplies();
        assertEquals("2", badge.getText().toString());
    }
}
