/*
 * Runs the order flow for TakeoutOrdersActivity, whose orders are the ones made and queried with
 * true as the second argument to order and held. Orders are seeded and moved through statuses by
 * OrdersFixture, the screen opens from the intent of Mine's 外卖单 or directly, and every check waits
 * for the asynchronous replies. One test covers cancel, confirm, delete, payment through
 * AlipayActivity with BillingStandin answering paid, and refreshes of each tab. The others cover
 * paging by pull-up, and rows that open refund details or order details, where receipt and delete
 * are done from the detail screen.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.payment.AlipayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.billing.BillingStandin;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: my takeout orders by status (Mine → 外卖单 → TakeoutOrdersActivity). */
public class TakeoutOrdersActivityTest extends AppTestBase {

    /**
     * Pages used below: 0 is all orders, 1 待付款, 2 待发货 and 5 the 退款 tab.
     */
    static final int PAGER = R.id.take_out_order_viewpage;

    @Test
    public void takeoutOrdersByStatusCancelConfirmDeleteAndPay() {
        String token = loggedInUser();
        // Only sent is paid and advanced, so the all tab starts with two 待付款 rows and one 待收货 row.
        String toPay = order(token, true, 5);
        String toCancel = order(token, true, 6);
        String sent = order(token, true, 7);
        OrdersFixture.pay(sent);
        OrdersFixture.advance(sent);

        Activity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.takeout_orders).performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(TakeoutOrdersActivity.class.getName(), toList.getComponent().getClassName());
        Activity orders = Robolectric.buildActivity(TakeoutOrdersActivity.class, toList).setup().get();
        ListView all = list(page(orders, PAGER, 0));
        waitFor(() -> rows(all) == 3);
        assertTrue(texts(row(all, toCancel)).containsAll(Arrays.asList("待付款", "取消订单", "付款", "葱油拌面")));
        assertTrue(texts(row(all, sent)).containsAll(Arrays.asList("待收货", "确认收货", "申请退款")));

        row(all, toCancel).findViewById(R.id.show_all_order_canner).performClick();
        // The prompt matched here is the takeout screen's own wording, 确认取消.
        confirm("确认取消");
        waitFor(() -> "订单已取消".equals(toast()) && rows(all) == 2);
        // Only the absence of toCancel is checked, since toPay and sent are still held.
        assertFalse(held(token, true, -1).contains(toCancel));

        row(all, sent).findViewById(R.id.show_all_order_receiver).performClick();
        confirm("确认收货？");
        waitFor(() -> "确认收货成功".equals(toast()) && texts(row(all, sent)).contains("已完成"));
        assertEquals(Collections.singletonList(sent), held(token, true, 3));
        row(all, sent).findViewById(R.id.show_all_order_delete).performClick();
        confirm("确认删除");
        waitFor(() -> "订单已删除".equals(toast()) && rows(all) == 1);
        // After the delete, toPay is the only takeout order held with -1.
        assertEquals(Collections.singletonList(toPay), held(token, true, -1));

        // Pay: the way must be chosen, then the payment screen takes the order and its total.
        row(all, toPay).findViewById(R.id.show_all_order_submit).performClick();
        // Confirming pay opens the pay-way dialog instead of paying.
        confirm("确认支付？");
        Dialog payWay = ShadowDialog.getLatestDialog();
        payWay.findViewById(R.id.pay).performClick();
        // Pressing pay with no way chosen is refused with a toast and nothing is started.
        assertEquals("请选择支付方式", toast());
        // pay_zhi_LL picks the way that leads to AlipayActivity with payType "0".
        payWay.findViewById(R.id.pay_zhi_LL).performClick();
        payWay.findViewById(R.id.pay).performClick();
        Intent toAlipay = shadowOf(orders).getNextStartedActivity();
        assertEquals(AlipayActivity.class.getName(), toAlipay.getComponent().getClassName());
        assertEquals(toPay, toAlipay.getStringExtra("OrderNum"));
        assertEquals("37.00", toAlipay.getStringExtra("total_fee")); // 32.00 + 5.00 delivery
        assertEquals("0", toAlipay.getStringExtra("payType"));
        // answersPaid makes the payment screen see success, and the finally resets it so a failed
        // wait cannot carry it into later tests.
        BillingStandin.answersPaid = true;
        try {
            Activity alipay = Robolectric.buildActivity(AlipayActivity.class, toAlipay).setup().get();
            // AlipayActivity finishes itself once the payment is reported.
            waitFor(alipay::isFinishing);
        } finally {
            BillingStandin.answersPaid = false;
        }
        // The pay-way dialog is gone, and the server holds toPay with 1, the value it has once
        // paid.
        assertFalse(payWay.isShowing());
        assertEquals(Collections.singletonList(toPay), held(token, true, 1));

        // 待发货 lists the paid order.
        orders.findViewById(R.id.id_give_ty).performClick();
        // Page 2, reached through the id_give_ty label, is 待发货 and lists only toPay.
        ListView waitPost = list(page(orders, PAGER, 2));
        waitFor(() -> rows(waitPost) == 1);
        assertTrue(texts(row(waitPost, toPay)).contains("待发货"));

        // Pulled, each tab still asks for its own status: 待发货 up, 待付款 down.
        String paid = order(token, true, 6);
        OrdersFixture.pay(paid);
        order(token, true, 7); // not paid
        pull(pullList(page(orders, PAGER, 2)), false);
        waitFor(() -> rows(waitPost) == 2);
        assertTrue(texts(row(waitPost, paid)).contains("待发货"));
        // The shop dispatches both: pulled down, 待发货 is left empty.
        awaitReplies();
        OrdersFixture.advance(toPay);
        OrdersFixture.advance(paid);
        pull(pullList(page(orders, PAGER, 2)), true);
        // With both orders advanced, the pull-down leaves 待发货 with no rows.
        waitFor(() -> rows(waitPost) == 0);
        orders.findViewById(R.id.id_posted_tv).performClick();
        ListView waitPay = list(page(orders, PAGER, 1));
        waitFor(() -> rows(waitPay) == 1);
        // 待付款 held the unpaid order made above, and after a pull-down unpaid2 brings it to two.
        String unpaid2 = order(token, true, 8);
        pull(pullList(page(orders, PAGER, 1)), true);
        waitFor(() -> rows(waitPay) == 2);
        assertTrue(texts(row(waitPay, unpaid2)).contains("待付款"));

        // the whole 退款 tab opens its page, as its label does
        orders.findViewById(R.id.my_posted_errands_re).performClick();
        // Tab 5 is fetched only to check that clicking the whole 退款 tab opens that page.
        page(orders, PAGER, 5);
    }

    @Test
    public void pullingUpLoadsTheNextPageOfTakeoutOrders() {
        String token = loggedInUser();
        List<String> unpaid = new ArrayList<>();
        // Eleven unpaid orders, one more than the first page of ten.
        for (int i = 0; i < 11; i++) {
            unpaid.add(order(token, true, 8));
        }
        order(token, false, 13); // a mall order, which no takeout tab shows
        // Built with no intent, so the 待付款 label is clicked to reach page 1.
        Activity orders = Robolectric.buildActivity(TakeoutOrdersActivity.class).setup().get();
        orders.findViewById(R.id.id_posted_tv).performClick();
        View waitPay = page(orders, PAGER, 1);
        ListView list = list(waitPay);
        waitFor(() -> rows(list) == 10);
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1); // scrolled to its end
        idle();
        // The pull-up appends page two, and exactly eleven rows means the first order made came in
        // while the mall order stayed out.
        pull(pullList(waitPay), false);
        String oldest = unpaid.get(0);
        waitFor(() -> rows(list) == 11);
        // Scrolled again, so the newly appended last row is in view before row() looks it up.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        assertTrue(texts(row(list, oldest)).contains("待付款"));
    }


    @Test
    public void aTakeoutOrderRowOpensItsDetailsToConfirmReceiptAndDelete() {
        String token = loggedInUser();
        String sent = order(token, true, 7);
        OrdersFixture.pay(sent);
        OrdersFixture.advance(sent);
        // refunding is paid and then given a refund request, posted straight to the server with
        // Type "1".
        String refunding = order(token, true, 5);
        OrdersFixture.pay(refunding);
        post("/PerCenter/RefSubmit", "OrderNO", refunding, "Type", "1", "ResonID", "1");
        Activity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.takeout_orders).performClick();
        Activity orders = Robolectric.buildActivity(TakeoutOrdersActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // a refunding order's row opens its refund details
        row(list(page(orders, PAGER, 0)), refunding).performClick();
        Intent toRefund = shadowOf(orders).getNextStartedActivity();
        assertEquals(RefundDetailsActivity.class.getName(), toRefund.getComponent().getClassName());
        assertEquals(refunding, toRefund.getStringExtra("OrderNo"));
        assertEquals("1", toRefund.getStringExtra("Type"));
        // The row of sent opens TakeOutOrderDetailActivity instead.
        row(list(page(orders, PAGER, 0)), sent).performClick();
        Intent toDetail = shadowOf(orders).getNextStartedActivity();
        assertEquals(TakeOutOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(TakeOutOrderDetailActivity.class, toDetail).setup().get();
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains(sent));
        assertTrue(texts(screen).containsAll(Arrays.asList("待收货", "杭州市西湖区文三路100号", "小笼包", "21", "确认收货"))); // 16.00 + 5.00 delivery
        // submit_pay is the detail screen's action button: it confirms receipt while the order is
        // 待收货, and after 已完成 it offers 确认删除.
        detail.findViewById(R.id.submit_pay).performClick();
        confirm("确认收货？");
        waitFor(() -> "确认收货成功".equals(toast()) && texts(screen).containsAll(Arrays.asList("已完成", "确认删除")));
        assertEquals(Collections.singletonList(sent), held(token, true, 3));
        // deleted: the server no longer has it
        detail.findViewById(R.id.submit_pay).performClick();
        confirm("确认删除");
        waitFor(() -> "订单不存在".equals(toast()));
        assertEquals(Collections.singletonList(refunding), held(token, true, -1));
        // back finishes the detail screen.
        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());
    }
}
