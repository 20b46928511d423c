/*
 * Tests the reservation list reached from Mine. Two bookings are created through ServerState and
 * one is advanced to consumed, then the All, 未消费 and 已消费 tabs are checked. Cancel and delete run
 * through ReserveTableDetailActivity, after which the lists shrink to empty. tab finds each tab's
 * list through the fragment manager, settle lets the duplicate replies land, and openAndPress
 * opens a row's booking and presses its single button. Two more tests check the not-logged-in
 * redirect and the expired-login dialog.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.server.ServerState;

import static standin.server.ServerState.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My reservations: Mine → 订座单 (All, 未消费, 已消费) → ReserveTableDetailActivity, cancel or delete. */
public class ReserveTableOrderActivityTest extends AppTestBase {

    /** The list of the reservations tab (0 All, 1 未消费, 2 已消费), once the screen has made it. */
    private static ListView tab(Activity orders, int index) {
        // The id order gives the index its meaning: 0 All, 1 未消费, 2 已消费.
        int[] ids = {R.id.reserve_table_order_all, R.id.reserve_table_order_no, R.id.reserve_table_order_end};
        // Every fragment is searched, because pages are created in their own order and a page
        // without a view yet is skipped.
        for (Fragment page : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            View list = page.getView() == null ? null : page.getView().findViewById(ids[index]);
            // The id names the pull-to-refresh wrapper; getRefreshableView gives the inner
            // ListView whose children are the rows.
            if (list instanceof PullToRefreshListView) {
                return ((PullToRefreshListView) list).getRefreshableView();
            }
        }
        // null means no page has built that tab's list yet.
        return null;
    }

    /** Lets the replies of the screens' double requests (onStart/onViewCreated and onResume) all come back. */
    private static void settle() throws InterruptedException {
        // Fifteen rounds of idle and a 20 ms sleep give background replies about 300 ms to reach
        // the main looper.
        for (int i = 0; i < 15; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    /** Opens the row's booking, presses its one button and returns what the screen showed before. */
    private static List<String> openAndPress(Activity orders, View row) {
        row.performClick();
        Activity detail = Robolectric.buildActivity(ReserveTableDetailActivity.class, shadowOf(orders).getNextStartedActivity())
                .setup().get();
        View button = detail.findViewById(R.id.reerve_table_order_btn);
        // A single text on the button means the booking has loaded and the button shows its
        // action.
        waitFor(() -> texts(button).size() == 1);
        // The screen is read before the press, since the press finishes it.
        List<String> shown = texts(detail.getWindow().getDecorView());
        button.performClick();
        waitFor(detail::isFinishing);
        return shown;
    }

    @Test
    public void cancelAndDeleteFromMine() throws Exception {
        String token = ServerState.login("13900000000", "123456");
        signedIn(token);
        // Counting first lets the two new bookings be found at indexes before and before + 1,
        // whatever the server already holds.
        int before = ServerState.bookings().size();
        post("/TakeawayAPI/AddBook/", "MerchID", "5", "BookID", "502", "BookTime", "11:30", "BookNum", "2", "Other", "", "token", token);
        post("/TakeawayAPI/AddBook/", "MerchID", "6", "BookID", "603", "BookTime", "18:30", "BookNum", "8", "Other", "生日", "token", token);
        List<String> held = ServerState.bookings();
        // A booking's record starts with its order number, the part before the first "/".
        String open = held.get(before).split("/")[0];
        String eaten = held.get(before + 1).split("/")[0];
        // Only the second booking is advanced, making it consumed while the first stays open.
        post("/Standin/Advance", "OrderNum", eaten);

        Activity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.reserve_table_order).performClick();
        ActivityController<ReserveTableOrderActivity> controller =
                Robolectric.buildActivity(ReserveTableOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity orders = controller.get();
        // Each list has two child views besides its rows, so 4 children means two bookings in All
        // and 3 means one in 未消费.
        waitFor(() -> tab(orders, 0).getChildCount() == 4 && tab(orders, 1).getChildCount() == 3);
        List<String> all = texts(tab(orders, 0));
        // In All the consumed booking comes before the open one.
        assertEquals(Arrays.asList(eaten, "已消费", "宝石山火锅", open, "未消费", "湖畔茶餐厅"),
                Arrays.asList(all.get(1), all.get(2), all.get(3), all.get(7), all.get(8), all.get(9)));
        assertTrue(texts(tab(orders, 1)).containsAll(Arrays.asList(open, "未消费")));

        // 未消费: cancel.
        orders.findViewById(R.id.reserve_table_order_no_consumption).performClick();
        // The list is paused and stopped before the detail opens, so restarting it later triggers
        // its reload.
        controller.pause().stop();
        List<String> shown = openAndPress(orders, tab(orders, 1).getChildAt(1));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("湖畔茶餐厅", open, "未消费", "11:30", "2", "大厅", "大厅A2", "取消订单")));
        assertEquals("预订已取消", ShadowToast.getTextOfLatestToast());
        // Cancelling changes the server's record of the first booking.
        assertTrue(ServerState.bookings().get(before).endsWith("/0/true/false"));
        controller.restart().resume();
        // With one booking cancelled, All drops to one row (3 children) and 未消费 to none (2
        // children).
        waitFor(() -> tab(orders, 0).getChildCount() == 3 && tab(orders, 1).getChildCount() == 2);
        // Settling here lets the reload replies land before the next tab is touched.
        settle();

        // 已消费: delete.
        orders.findViewById(R.id.reserve_table_order_consumption).performClick();
        // 已消费 holds the one consumed booking: 3 children, one row.
        waitFor(() -> tab(orders, 2).getChildCount() == 3);
        controller.pause().stop();
        shown = openAndPress(orders, tab(orders, 2).getChildAt(1));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("宝石山火锅", eaten, "已消费", "8", "包厢", "山景包厢", "生日", "删除订单")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting changes the server's record of the second booking.
        assertTrue(ServerState.bookings().get(before + 1).endsWith("/1/false/true"));

        // Back on the list nothing is left.
        controller.restart().resume();
        // 2 children means 已消费 has no rows left.
        waitFor(() -> tab(orders, 2).getChildCount() == 2);
        settle();
        orders.findViewById(R.id.reserve_table_order_all).performClick();
        // The first fragment is taken as the All page, whose empty view should now show.
        View none = ((FragmentActivity) orders).getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.no_info_tasker);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        // Two children and no rows: All is empty too.
        assertEquals(2, tab(orders, 0).getChildCount());
    }

    @Test
    public void notLoggedIn() {
        Activity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.reserve_table_order).performClick();
        // Logged out, the Mine entry leads to LoginActivity instead of the reservation list.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Built directly while logged out, the list refuses with a toast.
        Robolectric.buildActivity(ReserveTableOrderActivity.class).setup();
        idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredLogin() {
        // An expired token is stored, so the first list request comes back rejected.
        signedIn("expired");
        Activity orders = Robolectric.buildActivity(ReserveTableOrderActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("登录已失效，请重新登录"));
        // The dialog appears after the stored token has been cleared.
        assertNull(PrefsUtil.getString(orders, "token"));
        dialog.findViewById(R.id.submit_TV).performClick();
        // Confirming the dialog finishes the list screen.
        assertTrue(orders.isFinishing());
    }
}
