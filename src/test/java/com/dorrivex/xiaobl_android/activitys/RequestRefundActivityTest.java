/*
 * Tests refund requests for two order kinds set up through OrdersFixture. A paid mall order is
 * refunded from the All tab of ShowAllOrderActivity and then followed through
 * RefundDetailsActivity while the server advances its stage. A dispatched takeout order is
 * refunded from the 待收货 page of TakeoutOrdersActivity. Each flow taps the row's refund button,
 * confirms the dialog, ticks a reason on RequestRefundActivity, checks the server now holds the
 * order in the refund state and that the Refund tab lists it. followRefund opens the details for a
 * refunding row and waits for their data.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static com.dorrivex.xiaobl_android.activitys.OrdersFixture.confirm;
import static com.dorrivex.xiaobl_android.activitys.OrdersFixture.held;
import static com.dorrivex.xiaobl_android.activitys.OrdersFixture.list;
import static com.dorrivex.xiaobl_android.activitys.OrdersFixture.loggedInUser;
import static com.dorrivex.xiaobl_android.activitys.OrdersFixture.order;
import static com.dorrivex.xiaobl_android.activitys.OrdersFixture.page;
import static com.dorrivex.xiaobl_android.activitys.OrdersFixture.pull;
import static com.dorrivex.xiaobl_android.activitys.OrdersFixture.pullList;
import static com.dorrivex.xiaobl_android.activitys.OrdersFixture.row;
import static com.dorrivex.xiaobl_android.activitys.OrdersFixture.rows;
import static com.dorrivex.xiaobl_android.activitys.OrdersFixture.toast;
import static standin.server.ServerState.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: request a refund (申请退款 on an order row) and follow it (the Refund tab → RefundDetailsActivity). */
public class RequestRefundActivityTest extends AppTestBase {

    @Test
    public void refundAMallOrderAndFollowItsStages() {
        // The boolean passed to order and held picks the kind: false for the mall order here, true
        // for the takeout orders in the second test.
        String token = loggedInUser();
        String no = order(token, false, 13);
        OrdersFixture.pay(no);
        // CurrentTab is sent as a String, and "0" opens the All page.
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), ShowAllOrderActivity.class)
                .putExtra("CurrentTab", "0");
        Activity orders = Robolectric.buildActivity(ShowAllOrderActivity.class, toList).setup().get();
        ListView all = list(page(orders, ShowAllOrderActivityTest.PAGER, 0));
        waitFor(() -> rows(all) == 1);
        // show_all_order_back is the row's refund button, which asks for confirmation first.
        row(all, no).findViewById(R.id.show_all_order_back).performClick();
        confirm("确认申请退款？");
        Intent toRefund = shadowOf(orders).getNextStartedActivity();
        assertEquals(RequestRefundActivity.class.getName(), toRefund.getComponent().getClassName());
        Activity refund = Robolectric.buildActivity(RequestRefundActivity.class, toRefund).setup().get();
        ListView reasons = (ListView) refund.findViewById(R.id.list_view);
        // The reasons list and the amount come from separate replies, so both are awaited before
        // reading either.
        waitFor(() -> reasons.getChildCount() == 5 && texts(refund.findViewById(R.id.money_num)).size() == 1);
        assertEquals("现金：37.9元", ((TextView) refund.findViewById(R.id.money_num)).getText().toString());
        assertEquals("支付宝支付", ((TextView) refund.findViewById(R.id.pay_way)).getText().toString());
        assertTrue(texts(reasons).containsAll(Arrays.asList("不想要了", "商家缺货")));

        // Nothing ticked: the screen asks for a reason and sends nothing.
        refund.findViewById(R.id.request_refund).performClick();
        assertEquals("请至少选择一个原因！", toast());
        // The server still holds the order in state 1, so the refused press sent nothing.
        assertEquals(Collections.singletonList(no), held(token, false, 1));

        // Ticking the third reason is enough for the request to be sent.
        reasons.getChildAt(2).findViewById(R.id.checkbox).performClick();
        refund.findViewById(R.id.request_refund).performClick();
        waitFor(refund::isFinishing);
        assertEquals("退款申请已提交", toast());
        // After the request, the order has moved from state 1 to state 4 on the server.
        assertEquals(Collections.singletonList(no), held(token, false, 4));

        // The Refund tab lists it; its row opens the refund's details at the first stage.
        orders.findViewById(R.id.id_end_re).performClick();
        // Page 5 of the pager is the Refund tab.
        ListView refunding = list(page(orders, ShowAllOrderActivityTest.PAGER, 5));
        waitFor(() -> rows(refunding) == 1);
        assertTrue(texts(refunding).containsAll(Arrays.asList(no, "退款中")));
        // Type "0" is the extra the Refund tab sends for a mall order; the takeout flow expects
        // "1".
        Activity details = followRefund(orders, row(refunding, no), "0");
        assertTrue(texts(details.findViewById(R.id.monen_num)).contains("37.9元"));
        assertTrue(texts(details.findViewById(R.id.monen_place)).contains("支付宝支付"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_two).getVisibility());

        // The shop agrees: the next look shows the next stage.
        OrdersFixture.advance(no);
        // Each look opens a fresh details screen, so it shows the stage the server holds at that
        // moment.
        Activity later = followRefund(orders, row(refunding, no), "0");
        assertEquals(View.VISIBLE, later.findViewById(R.id.layout_four).getVisibility());
        assertTrue(texts(later.findViewById(R.id.layout_four)).contains("商家已同意退款"));

        // Two steps on, the refund is done, never having shown 退款申请未通过.
        OrdersFixture.advance(no);
        // Three advances in all bring the refund to its last stage.
        OrdersFixture.advance(no);
        Activity done = followRefund(orders, row(refunding, no), "0");
        assertEquals(View.GONE, done.findViewById(R.id.layout_three).getVisibility());
        // The last stage marker turning red shows the refund is complete.
        assertEquals(done.getResources().getColor(R.color.red), ((TextView) done.findViewById(R.id.point1_3)).getCurrentTextColor());
    }

    @Test
    public void refundATakeoutOrderFromTheToReceiveTab() {
        String token = loggedInUser();
        // Paid and advanced once, the order is dispatched, which puts it on the 待收货 page later.
        String no = order(token, true, 5);
        OrdersFixture.pay(no);
        OrdersFixture.advance(no);
        // No intent is needed; the takeout screen opens on its own data.
        Activity orders = Robolectric.buildActivity(TakeoutOrdersActivity.class).setup().get();
        orders.findViewById(R.id.id_end_tv).performClick();
        View end = page(orders, R.id.take_out_order_viewpage, 4);
        // The 已完成 page shows its empty view, since no order has been received yet.
        waitFor(() -> end.findViewById(R.id.no_info_tasker).getVisibility() == View.VISIBLE);

        // Pulled down or up, 已完成 lists the received orders alone; 待收货 offers the dispatched one a refund.
        String received = order(token, true, 6);
        OrdersFixture.pay(received);
        OrdersFixture.advance(received);
        // WQueRen confirms receipt, which moves this order to 已完成.
        post("/API/WQueRen/", "token", token, "OrderNO", received);
        // true pulls down to refresh; the pull up below passes false to load more, and both are
        // expected to list received orders.
        pull(pullList(end), true);
        waitFor(() -> rows(list(end)) == 1);
        // A received order shows no refund button.
        assertEquals(View.GONE, row(list(end), received).findViewById(R.id.show_all_order_back).getVisibility());
        String received2 = order(token, true, 7);
        OrdersFixture.pay(received2);
        OrdersFixture.advance(received2);
        post("/API/WQueRen/", "token", token, "OrderNO", received2);
        pull(pullList(end), false);
        // The second received order appears after the pull up, giving two rows.
        waitFor(() -> rows(list(end)) == 2);
        orders.findViewById(R.id.id_give_tv).performClick();
        // Page 3 is 待收货, where only the dispatched first order remains.
        ListView list = list(page(orders, R.id.take_out_order_viewpage, 3));
        waitFor(() -> rows(list) == 1);
        row(list, no).findViewById(R.id.show_all_order_back).performClick();
        confirm("确认申请退款？");
        Intent toRefund = shadowOf(orders).getNextStartedActivity();
        Activity refund = Robolectric.buildActivity(RequestRefundActivity.class, toRefund).setup().get();
        ListView reasons = (ListView) refund.findViewById(R.id.list_view);
        waitFor(() -> reasons.getChildCount() == 5);
        reasons.getChildAt(3).findViewById(R.id.checkbox).performClick();
        refund.findViewById(R.id.request_refund).performClick();
        waitFor(refund::isFinishing);
        assertEquals("退款申请已提交", toast());
        // The takeout order has moved to state 4 on the server.
        assertEquals(Collections.singletonList(no), held(token, true, 4));

        orders.findViewById(R.id.id_end_re).performClick();
        ListView refunding = list(page(orders, R.id.take_out_order_viewpage, 5));
        waitFor(() -> rows(refunding) == 1);
        // A takeout refund passes Type "1" to the details screen.
        Activity details = followRefund(orders, row(refunding, no), "1");
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_two).getVisibility());
    }

    /** Taps a refunding row and opens the refund details it starts, once they have come back. */
    private static Activity followRefund(Activity orders, View row, String type) {
        // The row click starts the details screen, whose intent is checked and used to build it.
        row.performClick();
        Intent toDetails = shadowOf(orders).getNextStartedActivity();
        assertEquals(RefundDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        assertEquals(type, toDetails.getStringExtra("Type"));
        Activity details = Robolectric.buildActivity(RefundDetailsActivity.class, toDetails).setup().get();
        // One time text means the refund details have arrived, so callers can read them.
        waitFor(() -> texts(details.findViewById(R.id.monen_time)).size() == 1);
        return details;
    }
}
