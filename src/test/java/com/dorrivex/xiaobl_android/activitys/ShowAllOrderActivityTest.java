/*
 * Drives ShowAllOrderActivity end to end under Robolectric, with the OrdersFixture helpers seeding
 * and moving one user's mall orders on the server. Each screen is opened from an intent captured
 * from the Mine tab or built by hand, and every check waits for the list replies with waitFor
 * before it reads rows. The first test covers cancel, confirm receipt, delete, the detail screen,
 * filtering per tab, pull-down emptiness and paging. The second covers the empty list, a refused
 * cancel, a reply that arrives after the screen is gone, and an expired login. Server changes made
 * after a list is shown appear only after a pull or a new activity, so the order of fixture calls
 * and pulls matters.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import standin.server.ServerState;
import standin.server.StandinServer;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: my mall orders by status (Mine → 全部订单 / 待付款 → ShowAllOrderActivity). */
public class ShowAllOrderActivityTest extends AppTestBase {

    /**
     * The pager holds one list page per tab; page(orders, PAGER, n) picks tab n, where 0 is all
     * orders and 1 to 4 are the four status tabs checked below.
     */
    static final int PAGER = R.id.my_posted_errands_end_viewpage;

    @Test
    public void mallOrdersByStatusCancelConfirmDeleteAndDetails() {
        String token = loggedInUser();
        String unpaid = order(token, false, 13);
        String sent = order(token, false, 14);
        // Only sent is paid and advanced, so the all tab starts with one 待付款 row and one 待收货 row.
        OrdersFixture.pay(sent);
        OrdersFixture.advance(sent);

        Activity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.show_all_order).performClick();
        // Robolectric does not follow the click, so the started intent is captured and built by
        // hand; it carries CurrentTab "0" for the all tab.
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowAllOrderActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals("0", toList.getStringExtra("CurrentTab"));
        Activity orders = Robolectric.buildActivity(ShowAllOrderActivity.class, toList).setup().get();

        ListView all = list(page(orders, PAGER, 0));
        // Rows arrive asynchronously, and waiting for exactly two keeps the asserts off a
        // half-filled adapter.
        waitFor(() -> rows(all) == 2);
        View sentRow = row(all, sent);
        View unpaidRow = row(all, unpaid);
        assertTrue(texts(unpaidRow).containsAll(Arrays.asList(unpaid, "待付款", "取消订单", "付款", "砂糖橘2.5kg")));
        assertTrue(texts(sentRow).containsAll(Arrays.asList("待收货", "申请退款", "确认收货")));
        assertTrue(texts(sentRow).contains("43.00")); // 35.00 goods + 8.00 freight

        // The row opens the order's details.
        sentRow.performClick();
        // The row's click is captured as an intent, and the detail screen is built from it as a
        // separate activity.
        Intent toDetail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderListDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(OrderListDetailActivity.class, toDetail).setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains(sent));
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("待收货", "张三", "红心火龙果4个")));

        // Cancel the unpaid one.
        unpaidRow.findViewById(R.id.show_all_order_canner).performClick();
        // confirm answers the prompt with this text, and the cancel is requested only after that.
        confirm("确认取消订单？");
        // Both the toast and the reload are awaited in one condition, so neither is read before
        // the cancel's reply and the refreshed list have landed.
        waitFor(() -> "订单已取消".equals(toast()) && rows(all) == 1);
        // With -1, held returns only sent, which shows that the cancelled order left the server
        // and not just the screen.
        assertEquals(Collections.singletonList(sent), held(token, false, -1));

        // Confirm receipt of the dispatched one: it is completed and may be deleted.
        row(all, sent).findViewById(R.id.show_all_order_receiver).performClick();
        confirm("确认收货");
        waitFor(() -> "确认收货成功".equals(toast()) && texts(all).contains("已完成"));
        // After receipt, sent is the only order held with 3, the value this test pairs with 已完成.
        assertEquals(Collections.singletonList(sent), held(token, false, 3));
        row(all, sent).findViewById(R.id.show_all_order_delete).performClick();
        confirm("确认删除订单？");
        waitFor(() -> "订单已删除".equals(toast()));
        // After the delete nothing is held with -1, so both orders from the first pass are gone.
        assertTrue(held(token, false, -1).isEmpty());

        // 待付款 opens the same screen on its tab; each tab lists the orders of its status.
        String unpaid2 = order(token, false, 15);
        String paid = order(token, false, 16);
        String dispatched = order(token, false, 17);
        String done = order(token, false, 18);
        for (String no : Arrays.asList(paid, dispatched, done)) {
            OrdersFixture.pay(no);
        }
        OrdersFixture.advance(dispatched);
        OrdersFixture.advance(done);
        ServerState.post("/API/QueRen/", "token", token, "OrderNO", done);
        main.findViewById(R.id.wait_pay_money).performClick();
        Intent toWaitPay = shadowOf(main).getNextStartedActivity();
        // 待付款 opens the screen with CurrentTab "1", so tab 1 already shows and its label needs no
        // click.
        assertEquals("1", toWaitPay.getStringExtra("CurrentTab"));
        Activity tabs = Robolectric.buildActivity(ShowAllOrderActivity.class, toWaitPay).setup().get();
        // labels[i] is the label clicked to reach tab i + 1, and 0 marks tab 1, which is already
        // showing. For example, tab 2 clicks id_posted_tv, and page 2 must then list paid with
        // 待发货.
        int[] labels = {0, R.id.id_posted_tv, R.id.id_posted_receiver, R.id.id_end_tv};
        String[] shown = {unpaid2, paid, dispatched, done};
        String[] status = {"待付款", "待发货", "待收货", "已完成"};
        for (int tab = 1; tab <= 4; tab++) {
            if (labels[tab - 1] != 0) {
                tabs.findViewById(labels[tab - 1]).performClick();
            }
            ListView list = list(page(tabs, PAGER, tab));
            // Each tab must hold exactly one row, so a tab that also lists another status fails
            // here.
            waitFor(() -> rows(list) == 1);
            assertTrue(texts(row(list, shown[tab - 1])).contains(status[tab - 1]));
        }

        // Back on 待发货, the shop dispatches the paid one too: pulled down, 待发货 is left empty and 待收货
        // shows both; a newly paid order hides the empty view again.
        tabs.findViewById(R.id.id_posted_tv).performClick();
        // Page 2 is the 待发货 list, which holds only paid until the shop advances it.
        View sending = page(tabs, PAGER, 2);
        waitFor(() -> rows(list(sending)) == 1);
        // Replies still in flight are drained first, so an earlier load is not mistaken for the
        // refreshed one.
        awaitReplies();
        OrdersFixture.advance(paid);
        // pull(..., true) is a pull-down refresh. It reloads page one, finds no paid order and
        // shows the empty view with zero rows.
        pull(pullList(sending), true);
        waitFor(() -> sending.findViewById(R.id.no_info_tasker).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list(sending)));
        // Paying a fresh order refills 待发货, so the next pull-down hides the empty view and shows
        // one row.
        OrdersFixture.pay(order(token, false, 13));
        pull(pullList(sending), true);
        waitFor(() -> sending.findViewById(R.id.no_info_tasker).getVisibility() == View.GONE);
        assertEquals(1, rows(list(sending)));
        tabs.findViewById(R.id.id_posted_receiver).performClick();
        View receiving = page(tabs, PAGER, 3);
        // 待收货 now holds both dispatched and paid.
        waitFor(() -> rows(list(receiving)) == 2);
        assertTrue(texts(row(list(receiving), paid)).contains("待收货"));

        // Ten more dispatched: the first page shows ten, a pull-up all twelve, each once.
        for (int i = 0; i < 10; i++) {
            String no = order(token, false, 13);
            OrdersFixture.pay(no);
            OrdersFixture.advance(no);
        }
        // A pull-down first, so the list is reloaded from page one with all twelve on the server.
        pull(pullList(receiving), true);
        ListView twelve = list(receiving);
        waitFor(() -> rows(twelve) == 10);
        // The selection goes to the last data row, leaving out footers, so the list counts as
        // scrolled to its end before the pull-up.
        twelve.setSelection(twelve.getCount() - twelve.getFooterViewsCount() - 1);
        idle();
        // pull(..., false) is the pull-up that appends the next page. Exactly twelve rows means
        // the two remaining orders were added and none was repeated.
        pull(pullList(receiving), false);
        waitFor(() -> rows(twelve) > 10);
        assertEquals(12, rows(twelve));
    }

    @Test
    public void emptyListRefusedCancelAndExpiredLogin() {
        String token = loggedInUser();
        // Built directly instead of through Mine; the same intent with CurrentTab "0" opens each
        // screen below.
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), ShowAllOrderActivity.class)
                .putExtra("CurrentTab", "0");
        Activity empty = Robolectric.buildActivity(ShowAllOrderActivity.class, toList).setup().get();
        View noInfo = page(empty, PAGER, 0).findViewById(R.id.no_info_tasker);
        // The user has no orders yet, so the all tab shows its empty view with 暂无订单.
        waitFor(() -> noInfo.getVisibility() == View.VISIBLE);
        assertTrue(texts(noInfo).contains("暂无订单"));

        // The shop's state moved on after the list was shown: the server refuses the cancel.
        String no = order(token, false, 13);
        Activity orders = Robolectric.buildActivity(ShowAllOrderActivity.class, toList).setup().get();
        ListView all = list(page(orders, PAGER, 0));
        waitFor(() -> rows(all) == 1);
        // Paid after the list was shown: the row still offers cancel, but the server now refuses
        // it with the awaited toast.
        OrdersFixture.pay(no);
        row(all, no).findViewById(R.id.show_all_order_canner).performClick();
        confirm("确认取消订单？");
        waitFor(() -> "只有待付款的订单可以取消".equals(toast()));
        // The order is still held with 1, so the refused cancel changed nothing on the server.
        assertEquals(Collections.singletonList(no), held(token, false, 1));

        // 待发货 comes back to the front and is left while its list is on its way: the late reply finds no
        // screen to fill.
        ActivityController<ShowAllOrderActivity> sending = Robolectric.buildActivity(ShowAllOrderActivity.class,
                new Intent(toList).putExtra("CurrentTab", "2")).setup();
        // A copy of the intent with CurrentTab "2" opens on 待发货, which lists the order paid above.
        ListView paid = list(page(sending.get(), PAGER, 2));
        waitFor(() -> rows(paid) == 1);
        synchronized (StandinServer.class) { // the server answers only after this block
            // Coming back to the front sends a list request, and the screen is destroyed while
            // still inside the lock, so the reply can only arrive after destroy.
            sending.pause().stop().restart().resume();
            sending.pause().stop().destroy();
        }
        // Here the late reply is let through with the screen already destroyed.
        awaitReplies();

        // A login the server no longer knows: result -1 clears it and asks to log in again.
        PrefsUtil.setString(RuntimeEnvironment.getApplication(), "token", "expired" + token);
        Activity expired = Robolectric.buildActivity(ShowAllOrderActivity.class, toList).setup().get();
        // Three effects of -1 are awaited together: the stored token is cleared, a dialog is
        // shown, and that dialog has the submit_TV button.
        waitFor(() -> PrefsUtil.getString(expired, "token") == null && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.submit_TV) != null);
        Dialog relogin = ShadowDialog.getLatestDialog();
        assertTrue(texts(relogin.getWindow().getDecorView()).contains("登录已失效，请重新登录"));
        // Confirming the relogin dialog closes it and finishes the order screen.
        relogin.findViewById(R.id.submit_TV).performClick();
        assertTrue(expired.isFinishing());
        assertFalse(relogin.isShowing());
    }
}
