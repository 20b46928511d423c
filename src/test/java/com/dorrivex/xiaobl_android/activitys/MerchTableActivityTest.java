/*
 * Covers table reservation end to end against ServerState, which the tests both seed and inspect.
 * The first test goes from the home grid through merchant search, the table screen and login to
 * SubscribeActivity, then checks the booking record the server keeps and the reservations list the
 * home page opens. The second signs in directly, books on the server first, and checks that the
 * hall refuses a booked table and that the server refuses a box room taken between picking and
 * submitting. The third sets a location city with no table merchants and checks the empty notice.
 * The helpers tableService and page wait for the table screen's grids and find its tab fragments.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.fragments.TableBoxFragment;
import com.dorrivex.xiaobl_android.fragments.TableHallFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.server.ServerState;

import static com.dorrivex.xiaobl_android.activitys.AccountSteps.text;
import static standin.server.ServerState.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reserve a table: home nav 订桌 → MerchTableActivity → TableServiceActivity → SubscribeActivity. */
public class MerchTableActivityTest extends AppTestBase {

    /** The TableServiceActivity the intent starts, once its All tab shows the tables of the first time slot. */
    private static Activity tableService(Intent intent, int tables) {
        // The All tab's fragment is created after setup, so the wait first checks that its grid
        // exists, then that it shows exactly the given number of tables.
        Activity table = Robolectric.buildActivity(TableServiceActivity.class, intent).setup().get();
        waitFor(() -> table.findViewById(R.id.fragment_all_GV) != null
                && ((GridView) table.findViewById(R.id.fragment_all_GV)).getChildCount() == tables);
        return table;
    }

    @Test
    public void reserveFromHomeNavAfterLogin() throws Exception {
        // The count taken first lets the test find its own booking at index before, whatever
        // bookings already exist.
        int before = ServerState.bookings().size();
        Activity main = launch();
        GridView nav = (GridView) main.findViewById(R.id.fragment_home_page_GV);
        // The grid holds 5 entries once loaded, and entry 2 is 订桌.
        waitFor(() -> nav.getAdapter() != null && nav.getChildCount() == 5);
        assertEquals("订桌", texts(nav.getChildAt(2)).get(0));
        nav.performItemClick(nav.getChildAt(2), 2, 2);
        Activity merch = Robolectric.buildActivity(MerchTableActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) merch.findViewById(R.id.fragment_take_out_LV)).getRefreshableView();
        // Each merchant shows 4 texts, so 12 texts mean 3 merchants whose names sit at texts 0, 4
        // and 8.
        waitFor(() -> texts(list).size() == 12);
        assertEquals("杭州市", text(merch, R.id.toolbar_right_IB));
        List<String> shown = texts(list);
        assertEquals(Arrays.asList("宝石山火锅", "西湖小馆", "湖畔茶餐厅"),
                Arrays.asList(shown.get(0), shown.get(4), shown.get(8)));
        EditText keyword = (EditText) merch.findViewById(R.id.toolbar_search_ET);
        ChooseActivityTest.pullUp(merch); // the search starts again at page 1
        keyword.setText("西湖");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching 西湖 leaves 4 texts, that is one merchant, 西湖小馆.
        waitFor(() -> texts(list).size() == 4);
        assertEquals("西湖小馆", texts(list).get(0));
        list.getChildAt(1).performClick();

        Activity table = tableService(shadowOf(merch).getNextStartedActivity(), 3);
        waitFor(() -> text(table, R.id.activity_table_name_TV).equals("西湖小馆"));
        assertEquals("杭州市西湖区北山街21号", text(table, R.id.activity_table_address_TV));
        // The table screen's pager holds two pages.
        assertEquals(2, ((ViewPager) table.findViewById(R.id.activity_table_VP)).getAdapter().getCount());
        assertTrue(texts(table.findViewById(R.id.time_item_Gv)).containsAll(Arrays.asList("11:00", "12:00", "17:30", "18:30")));
        table.findViewById(R.id.activity_table_tel_IB).performClick();
        // The phone button asks first in an AlertDialog; its positive button confirms, and the
        // looper is run before the dial intent is read.
        Dialog dial = ShadowDialog.getLatestDialog();
        ((AlertDialog) dial).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent dialer = shadowOf(table).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialer.getAction());
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and places no
        // call.
        assertEquals("tel:0571-87001001", dialer.getDataString());

        // Not logged in: 下一步 opens the login screen, which comes back to this merchant.
        table.findViewById(R.id.table_subscribe).performClick();
        // 下一步 without a session starts the login screen; after logging in, that screen starts the
        // table screen again for the same merchant, a new instance.
        Activity login = logIn(shadowOf(table).getNextStartedActivity());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        Activity table2 = tableService(shadowOf(login).getNextStartedActivity(), 3);
        GridView times = (GridView) table2.findViewById(R.id.time_item_Gv);
        GridView seats = (GridView) table2.findViewById(R.id.fragment_all_GV);
        ListAdapter firstSlot = seats.getAdapter();
        // Time slot 2 is 17:30, the third of 11:00, 12:00, 17:30 and 18:30, and the same time
        // appears in the booking record below.
        times.performItemClick(times.getChildAt(2), 2, 2);
        // The first slot also shows 3 tables, so only the new adapter proves the grid reloaded for
        // 17:30.
        waitFor(() -> seats.getAdapter() != firstSlot && seats.getChildCount() == 3);
        // Table 1 of that slot is 大厅2号桌, which seats 6.
        seats.performItemClick(seats.getChildAt(1), 1, 1);
        idle();
        assertEquals("大厅2号桌", text(table2, R.id.fragment_table_all_hall_TV));
        assertEquals("6", text(table2, R.id.fragment_table_all_num_TV));
        table2.findViewById(R.id.table_subscribe).performClick();

        Activity sub = Robolectric.buildActivity(SubscribeActivity.class, shadowOf(table2).getNextStartedActivity()).setup().get();
        sub.findViewById(R.id.subscribe_submit_BN).performClick();
        // Submitting before a party size is picked only shows a toast and leaves the screen open.
        assertEquals("您还没有设置人数哦", ShadowToast.getTextOfLatestToast());
        sub.findViewById(R.id.subscribe_num_LL).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View picker = popup.getContentView().findViewById(R.id.repast_item_PV);
        // Row height is taken as 22sp times 1.8 in pixels; the drag runs from 3 rows down to 1
        // row, two rows up, which the picker turns into 3人.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, picker.getResources().getDisplayMetrics()) * 1.8f;
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp, so the gesture has no fling speed.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, row, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, row, 0));
        popup.getContentView().findViewById(R.id.repast_item_submit).performClick();
        assertEquals("3人", text(sub, R.id.subscribe_num_TV));
        ((EditText) sub.findViewById(R.id.subscribe_remark_ET)).setText("靠窗");
        sub.findViewById(R.id.subscribe_submit_BN).performClick();
        // The booking request runs off the main thread and the screen finishes only after it
        // succeeds.
        waitFor(sub::isFinishing);
        assertEquals("预订成功", ShadowToast.getTextOfLatestToast());
        // A successful booking finishes the whole chain behind it: the merchant list and both
        // table screens.
        assertTrue(merch.isFinishing() && table.isFinishing() && table2.isFinishing());
        List<String> held = ServerState.bookings();
        assertEquals(before + 1, held.size());
        String booking = held.get(before);
        // The record is a slash-separated string; its tail holds the phone number, 1, 102, the
        // time 17:30, party size 3, remark 靠窗, 0, false and false.
        assertTrue(booking, booking.endsWith("/13900000000/1/102/17:30/3/靠窗/0/false/false"));

        // The home page opens the reservations, where the new booking shows as not yet consumed.
        Intent reservations = shadowOf(main).getNextStartedActivity();
        assertEquals(ReserveTableOrderActivity.class.getName(), reservations.getComponent().getClassName());
        Activity orders = Robolectric.buildActivity(ReserveTableOrderActivity.class, reservations).setup().get();
        // The booking number is the record's first field, and the order list must show it.
        String no = booking.split("/")[0];
        waitFor(() -> texts(orders.getWindow().getDecorView()).contains(no));
        assertTrue(texts(orders.getWindow().getDecorView()).containsAll(Arrays.asList("未消费", "西湖小馆", "17:30")));
    }

    /** The view of the TableServiceActivity tab page of this class, once the pager has made it. */
    private static View page(Activity table, Class<?> cls) {
        // Returns the first fragment of the given class; null means the pager has not made that
        // tab yet, which the callers' waits rely on.
        for (Fragment f : ((FragmentActivity) table).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void bookedTableInHallAndBoxTakenMeanwhile() throws Exception {
        // Logs in on the server and hands the token to the app, skipping the login screen.
        String token = ServerState.login("13900000000", "123456");
        signedIn(token);
        // Table 501 of merchant 5 is booked for 11:30 beforehand, so a table in the first slot is
        // already taken when the screen loads.
        post("/TakeawayAPI/AddBook/", "MerchID", "5", "BookID", "501", "BookTime", "11:30", "BookNum", "2", "Other", "", "token", token);
        // The table screen is opened straight from an intent with ComID 5, and its All tab shows 4
        // tables.
        Activity table = tableService(new Intent(RuntimeEnvironment.getApplication(), TableServiceActivity.class)
                .putExtra("ComID", 5), 4);

        // 大堂: the hall table booked for the first slot is refused, and nothing is picked.
        table.findViewById(R.id.id_hall_tv).performClick();
        View hall = page(table, TableHallFragment.class);
        GridView hallSeats = (GridView) hall.findViewById(R.id.fragment_hall_GV);
        waitFor(() -> hallSeats.getChildCount() == 2);
        hallSeats.performItemClick(hallSeats.getChildAt(0), 0, 0);
        idle();
        assertEquals("该桌位已被预定", ShadowToast.getTextOfLatestToast());
        // The refused table leaves the pick label empty, so 下一步 only shows a toast and starts no
        // activity.
        assertEquals("", ((TextView) hall.findViewById(R.id.fragment_table_hall_TV)).getText().toString());
        hall.findViewById(R.id.table_subscribe).performClick();
        assertEquals("您还没有预约座位哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(table).getNextStartedActivity());

        // 包厢: a room taken by someone else before the booking is sent; the server refuses it.
        table.findViewById(R.id.id_box_tv).performClick();
        // The box fragment may not exist until its tab is shown, so page's null result is checked
        // before its grid.
        waitFor(() -> page(table, TableBoxFragment.class) != null
                && ((GridView) page(table, TableBoxFragment.class).findViewById(R.id.fragment_box_GV)).getChildCount() == 2);
        View box = page(table, TableBoxFragment.class);
        GridView times = (GridView) box.findViewById(R.id.time_GV);
        GridView rooms = (GridView) box.findViewById(R.id.fragment_box_GV);
        ListAdapter firstSlot = rooms.getAdapter();
        times.performItemClick(times.getChildAt(2), 2, 2);
        // The first slot also shows 2 rooms, so the wait needs the replaced adapter, not only the
        // count.
        waitFor(() -> rooms.getAdapter() != firstSlot && rooms.getChildCount() == 2);
        rooms.performItemClick(rooms.getChildAt(1), 1, 1);
        idle();
        assertEquals("观荷包厢", ((TextView) box.findViewById(R.id.fragment_table_box_TV)).getText().toString());
        box.findViewById(R.id.table_subscribe).performClick();
        Intent subscribe = shadowOf(table).getNextStartedActivity();
        // Time slot 2 of the box tab is 18:00, sent to SubscribeActivity as BookTime.
        assertEquals("18:00", subscribe.getStringExtra("BookTime"));
        Activity sub = Robolectric.buildActivity(SubscribeActivity.class, subscribe).setup().get();
        int before = ServerState.bookings().size();
        // Room 504 is booked for 18:00 on the server after the app has picked its room but before
        // it submits, so the app's own request meets a taken slot.
        post("/TakeawayAPI/AddBook/", "MerchID", "5", "BookID", "504", "BookTime", "18:00", "BookNum", "10", "Other", "", "token", token);
        sub.findViewById(R.id.subscribe_num_LL).performClick();
        // Confirming the picker without a drag keeps its default party size, so the size check
        // does not stop the submit.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.repast_item_submit).performClick();
        sub.findViewById(R.id.subscribe_submit_BN).performClick();
        waitFor(() -> "该桌位此时段已被预订".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sub.isFinishing());
        // Only the competing booking was added; the app's request was refused and the screen stays
        // open.
        assertEquals(before + 1, ServerState.bookings().size());
    }

    @Test
    public void noTableMerchantInTheCity() {
        // The property is cleared in finally so it cannot carry into later tests in the same JVM,
        // even when an assertion fails.
        System.setProperty("standin.location.city", "温州市");
        try {
            Activity merch = Robolectric.buildActivity(MerchTableActivity.class).setup().get();
            View none = merch.findViewById(R.id.no_RL);
            waitFor(() -> none.getVisibility() == View.VISIBLE);
            assertEquals("附近暂无可订桌商家哦", text(merch, R.id.no_TV));
            assertEquals("温州市", text(merch, R.id.toolbar_right_IB));
        } finally {
            System.clearProperty("standin.location.city");
        }
    }
}
