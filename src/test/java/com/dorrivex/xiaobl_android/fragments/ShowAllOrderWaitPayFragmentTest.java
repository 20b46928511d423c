/*
 * Places an unpaid order directly on the server, then pays it through the 待付款 tab of my orders. It
 * follows the Intents from MainActivity through ShowAllOrderActivity to AlipayActivity.
 * BillingStandin.answersPaid is a static switch shared by every test, so it is turned on only
 * around the pay step and reset in finally.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.MainActivity;
import com.dorrivex.xiaobl_android.activitys.ShowAllOrderActivity;
import com.dorrivex.xiaobl_android.activitys.payment.AlipayActivity;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import standin.billing.BillingStandin;
import standin.server.ServerState;

import static com.dorrivex.xiaobl_android.Browsing.row;
import static com.dorrivex.xiaobl_android.activitys.SettlementActivityTest.addAddress;
import static standin.server.ServerState.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order left unpaid, from the 待付款 tab of my orders. */
public class ShowAllOrderWaitPayFragmentTest extends AppTestBase {

    /** An online order left unpaid, placed by the settle screen's own request. */
    private static Object unpaidOrder() {
        // The count before placing fixes the index the new order will take. ServerState lists
        // orders in order of placing.
        int before = ServerState.orders().size();
        // The reply messages are ignored; the test reads the result from the server's state
        // instead.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
            }
        };
        // One line: product 7, quantity 2, plus the 8.00 amount.
        OkHttpFunctions.getInstance().immediateOrder(RuntimeEnvironment.getApplication(), "test", handler, 132, null, false,
                PrefsUtil.getString(RuntimeEnvironment.getApplication(), "token"), 0, 0, "", 1,
                "[{\"ID\":\"7\",\"num\":\"2\"}]", new BigDecimal("8.00"), "smile");
        // The request runs asynchronously, so the test waits until one more order is held.
        waitFor(() -> ServerState.orders().size() == before + 1);
        return ServerState.orders().get(before);
    }

    @Test
    public void unpaidOrderPaidFromTheList() {
        logIn();
        addAddress("张三", "13900000001", "西湖区文三路1号", 1);
        Object order = unpaidOrder();
        // get reads the order number from the server's record by reflection.
        String no = (String) get(order, "no");

        // Mine → 待付款
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        // Lets the switch to the mine page finish before its button is clicked.
        idle();
        main.findViewById(R.id.wait_pay_money).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The tab to open is passed as the string "1".
        assertEquals("1", intent.getStringExtra("CurrentTab"));
        ShowAllOrderActivity orders = Robolectric.buildActivity(ShowAllOrderActivity.class, intent).setup().get();
        Fragment tab = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShowAllOrderWaitPayFragment) {
                tab = f;
            }
        }
        // The fragment's pull-to-refresh wrapper holds the ListView that contains the rows.
        ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.show_all_order_all_list_out)).getRefreshableView();
        waitFor(() -> texts(list).contains(no));
        View row = row(list, no);

        row.findViewById(R.id.show_all_order_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Paying before choosing a method shows a toast and starts nothing.
        dialog.findViewById(R.id.pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // After this choice the next pay click starts AlipayActivity.
        dialog.findViewById(R.id.pay_zhi_LL).performClick();
        BillingStandin.answersPaid = true;
        try {
            dialog.findViewById(R.id.pay).performClick();
            Intent pay = shadowOf(orders).getNextStartedActivity();
            assertEquals(AlipayActivity.class.getName(), pay.getComponent().getClassName());
            assertEquals(no, pay.getStringExtra("OrderNum"));
            // 16 × 2 + 8 = 40, formatted to two decimals.
            assertEquals("40.00", pay.getStringExtra("total_fee")); // 16 × 2 + 8
            Activity alipay = Robolectric.buildActivity(AlipayActivity.class, pay).setup().get();
            // AlipayActivity finishes once the pay callback arrives; with answersPaid on, that
            // happens after the server has been notified.
            waitFor(alipay::isFinishing);
        } finally {
            BillingStandin.answersPaid = false;
        }
        // Reading the record again shows the server changed the status to 1.
        assertEquals(1, get(order, "status"));
        assertFalse(dialog.isShowing());
    }
}
