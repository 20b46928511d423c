/*
 * Tests settling a mall cart through SettlementActivity, and provides public steps that
 * SettlementTakeActivityTest reuses. addAddress sends an address through OkHttpFunctions and
 * blocks until its handler hears back; pickAddress and pickFirstTime open the address list and the
 * delivery time list from a settle screen and carry the choice back; started drains the queue of
 * started intents. Each test counts ServerState.orders() first and reads the new order at that
 * index. The online test sets the static BillingStandin.answersPaid and resets it in a finally
 * block, since the flag outlives the test.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.payment.AlipayActivity;
import com.dorrivex.xiaobl_android.database.CartDB;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.billing.BillingStandin;
import standin.server.ServerState;

import static com.dorrivex.xiaobl_android.Browsing.row;
import static com.dorrivex.xiaobl_android.fragments.CartFragmentTest.openGroupBuy;
import static standin.server.ServerState.get;
import static standin.server.ServerState.lines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settling a mall order: address, delivery time, freight, cash on delivery or online payment. */
public class SettlementActivityTest extends AppTestBase {

    // ---- steps shared by the settle tests ----

    /** A receiving address saved on the server through the app's own request (the add screen's map picker is another job). */
    public static void addAddress(String name, String mobile, String address, int isDefault) {
        // A one-element array lets the anonymous Handler set the flag that the waitFor lambda
        // reads; neither could capture a reassigned local.
        final boolean[] done = {false};
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any message ends the wait, whatever it carries; whether the address was saved
                // shows only when a later screen lists it.
                done[0] = true;
            }
        };
        // The token is read from prefs at call time, so the address belongs to whoever logged in
        // last.
        OkHttpFunctions.getInstance().addRecerveAddress(RuntimeEnvironment.getApplication(), "test", handler, 1, null, false,
                PrefsUtil.getString(RuntimeEnvironment.getApplication(), "token"), 0, name, mobile, 330000, 330100, 330106,
                address, isDefault, "120.1600", "30.2700", address);
        waitFor(() -> done[0]);
    }

    /** The settle screen's address row → the address list in select mode → the named address. */
    public static void pickAddress(Activity settle, String name) {
        // The settlement_LL6 row opens the address list; its intent must carry "select" = true,
        // the mode in which tapping a row picks it and closes the list.
        settle.findViewById(R.id.settlement_LL6).performClick();
        Intent intent = shadowOf(settle).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("select", false));
        Activity list = Robolectric.buildActivity(MyReceivingAddressActivity.class, intent).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.address_list);
        // Rows exist only after the list's own request has answered.
        waitFor(() -> rows.getChildCount() > 0);
        View row = row(rows, name);
        // The position passed is the row's index among visible children, which matches its adapter
        // position only while the list is scrolled to the top.
        rows.performItemClick(row, rows.indexOfChild(row), 0);
        assertTrue(list.isFinishing());
        // No result is handed back by hand here, unlike the time below, yet the settle screen must
        // already show the picked name.
        assertEquals(name, ((TextView) settle.findViewById(R.id.settlement_name_TV)).getText().toString());
    }

    /** The delivery time row → DeliveryTimeActivity → the first slot, returned as the result. */
    public static void pickFirstTime(Activity settle) {
        settle.findViewById(R.id.settlement_LL4).performClick();
        Intent intent = shadowOf(settle).getNextStartedActivity();
        Activity times = Robolectric.buildActivity(DeliveryTimeActivity.class, intent).setup().get();
        ListView list = (ListView) times.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(times.isFinishing());
        // Robolectric does not route a finished activity's result back by itself, so the result
        // code and intent are passed to the settle screen's onActivityResult here.
        shadowOf(settle).receiveResult(intent, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
        assertEquals("尽快送达", ((TextView) settle.findViewById(R.id.settlement_delivery_TV)).getText().toString());
    }

    /** The screens of that class the activity has started and not yet been checked. */
    public static List<Intent> started(Activity from, Class<?> cls) {
        List<Intent> out = new ArrayList<>();
        // Each getNextStartedActivity call removes the intent it returns, so this loop empties the
        // queue: intents for other classes are dropped too, and a later call on the same activity
        // finds nothing.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                out.add(i);
            }
        }
        return out;
    }

    /**
     * Whatever dialog was shown last anywhere is taken as the pay dialog; it must still be
     * showing.
     */
    static Dialog payDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    // ---- the jobs ----

    @Test
    public void cartSettledCashOnDeliveryWithPickedAddressAndTime() {
        logIn();
        addAddress("张三", "13900000001", "西湖区文三路1号", 1);
        addAddress("李四", "13900000002", "拱墅区湖墅南路2号", 0);
        // Orders left by earlier tests stay on the server, so the new order is found at index
        // before, not 0.
        int before = ServerState.orders().size();

        ActivityController<MainActivity> home = startMain();
        PromotionActivity promo = openGroupBuy(home.get());
        ListView list = ((PullToRefreshListView) promo.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Two taps on 砂糖橘 and one on 小笼包 give the quantities the order lines later read as ×2 and
        // ×1.
        row(list, "砂糖橘2.5kg").findViewById(R.id.promotion_item_add_TV).performClick();
        row(list, "砂糖橘2.5kg").findViewById(R.id.promotion_item_add_TV).performClick();
        row(list, "小笼包").findViewById(R.id.promotion_item_add_TV).performClick();
        promo.findViewById(R.id.total_cart_IV).performClick();
        // bringBack hands the cart icon's intent to the MainActivity held by home, which then
        // shows the Cart tab.
        MainActivity main = bringBack(home, shadowOf(promo).getNextStartedActivity());
        main.findViewById(R.id.fragment_cart_checkout_BN).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity settle = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
        // idle() lets the screen's queued work finish before the totals are read.
        idle();
        TextView money = (TextView) settle.findViewById(R.id.settlement_money_TV);
        assertTrue(texts(settle.findViewById(R.id.settlement_LV)).containsAll(Arrays.asList("砂糖橘2.5kg", "小笼包")));
        // Goods only: 2 × 29.90 for 砂糖橘 plus 16.00 for 小笼包 = 75.80; freight is added once an
        // address is picked.
        assertEquals("75.80", money.getText().toString());

        // no address yet (no freight either)
        settle.findViewById(R.id.settlement_order_BN).performClick();
        // The address check comes first and nothing is sent to the server.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // a non-default address: its freight (mall: 8 below 99) is added
        pickAddress(settle, "李四");
        TextView express = (TextView) settle.findViewById(R.id.settlement_express_TV);
        // Freight comes from a request made after the pick, so the label stays empty until it
        // answers.
        waitFor(() -> express.getText().length() > 0);
        assertEquals("8.00", express.getText().toString());
        // 75.80 + 8.00 freight = 83.80.
        assertEquals("83.80", money.getText().toString());

        // cash on delivery, no time yet
        settle.findViewById(R.id.settlement_LL2).performClick();
        settle.findViewById(R.id.settlement_order_BN).performClick();
        assertEquals("请选择配送时间", ShadowToast.getTextOfLatestToast());
        // The missing time stops the order on the device; the server's count is unchanged.
        assertEquals(before, ServerState.orders().size());

        pickFirstTime(settle);
        ((EditText) settle.findViewById(R.id.settlement_message_ET)).setText("放门口");
        settle.findViewById(R.id.settlement_order_BN).performClick();
        // The settle screen is already finishing on submit, while the new order and the emptied
        // LitePal cart may still be on the way, so both are polled together.
        assertTrue(settle.isFinishing());
        waitFor(() -> ServerState.orders().size() == before + 1 && DataSupport.findAll(CartDB.class).isEmpty());

        Object order = ServerState.orders().get(before);
        assertEquals(false, get(order, "takeout"));
        assertEquals(Arrays.asList("砂糖橘2.5kg×2", "小笼包×1"), lines(order));
        assertEquals("李四", get(order, "shName"));
        assertEquals("拱墅区湖墅南路2号", get(order, "shAddress"));
        assertEquals("尽快送达", get(order, "sendTime"));
        assertEquals("8.00", get(order, "freight").toString());
        assertEquals("放门口", get(order, "liuyan"));
        assertEquals(1, get(order, "payType"));
        // A cash-on-delivery order starts at status 1, while an online order below starts at 0
        // until it is paid.
        assertEquals(1, get(order, "status"));

        // the order list opens, once
        List<Intent> orders = started(main, ShowAllOrderActivity.class);
        assertEquals(1, orders.size());
        assertEquals("0", orders.get(0).getStringExtra("CurrentTab"));
    }

    /** AlipayActivity through the settle screen: unpaid, then paid (billing stand-in set by this test alone). */
    @Test
    public void onlinePaymentUnpaidThenPaid() {
        logIn();
        addAddress("张三", "13900000001", "西湖区文三路1号", 1);
        int before = ServerState.orders().size();
        ActivityController<MainActivity> home = startMain();
        PromotionActivity promo = openGroupBuy(home.get());
        ListView list = ((PullToRefreshListView) promo.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        row(list, "小笼包").findViewById(R.id.promotion_item_add_TV).performClick();
        // total_sum_BN on the promotion screen goes straight to settlement, skipping the Cart tab.
        promo.findViewById(R.id.total_sum_BN).performClick();
        Activity settle = Robolectric.buildActivity(SettlementActivity.class, shadowOf(promo).getNextStartedActivity()).setup().get();
        pickAddress(settle, "张三");
        pickFirstTime(settle);
        TextView money = (TextView) settle.findViewById(R.id.settlement_money_TV);
        waitFor(() -> "24.00".equals(money.getText().toString())); // 16 + 8 freight

        // online: the order is placed and the pay dialog opens
        settle.findViewById(R.id.settlement_LL1).performClick();
        settle.findViewById(R.id.settlement_order_BN).performClick();
        Dialog dialog = payDialog();
        waitFor(() -> ServerState.orders().size() == before + 1);
        // idle() lets the pay dialog's follow-up work run before the order is read.
        idle();
        Object order = ServerState.orders().get(before);
        assertEquals(0, get(order, "status"));
        dialog.findViewById(R.id.pay).performClick();
        // Pressing pay with no method chosen only toasts and starts nothing.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // Alipay, unpaid: the user is told, the order still waits for payment
        dialog.findViewById(R.id.pay_zhi_LL).performClick();
        dialog.findViewById(R.id.pay).performClick();
        Intent pay = shadowOf(settle).getNextStartedActivity();
        assertEquals(AlipayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(get(order, "no"), pay.getStringExtra("OrderNum"));
        // total_fee is the settle total with freight, 16.00 + 8.00, in two decimals.
        assertEquals("24.00", pay.getStringExtra("total_fee"));
        assertEquals("0", pay.getStringExtra("payType"));
        Activity alipay = Robolectric.buildActivity(AlipayActivity.class, pay).setup().get();
        waitFor(alipay::isFinishing);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(alipay).getResultCode());
        // After the cancelled result the order stays at status 0 and both the dialog and the
        // settle screen stay open, so the same dialog can pay again.
        shadowOf(settle).receiveResult(pay, shadowOf(alipay).getResultCode(), shadowOf(alipay).getResultIntent());
        assertEquals(0, get(order, "status"));
        assertTrue(dialog.isShowing());
        assertFalse(settle.isFinishing());

        // paid: the server holds it paid, the pay dialog closes (PayEvent) and the order list opens
        BillingStandin.answersPaid = true;
        try {
            // The method chosen before is still selected, so a single tap starts AlipayActivity
            // again.
            dialog.findViewById(R.id.pay).performClick();
            Activity paid = Robolectric.buildActivity(AlipayActivity.class, shadowOf(settle).getNextStartedActivity()).setup().get();
            waitFor(paid::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        } finally {
            BillingStandin.answersPaid = false;
        }
        assertEquals(1, get(order, "status"));
        assertFalse(dialog.isShowing());
        assertTrue(settle.isFinishing());
        // A successful payment also leaves the mall cart table empty.
        assertTrue(DataSupport.findAll(CartDB.class).isEmpty());
        // This time the order list is started from the home activity, so its queue is drained.
        assertEquals(1, started(home.get(), ShowAllOrderActivity.class).size());
    }
}
