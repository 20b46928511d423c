package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandinServer;

import static com.dorrivex.xiaobl_android.AppTestBase.idle;
import static com.dorrivex.xiaobl_android.AppTestBase.texts;
import static com.dorrivex.xiaobl_android.AppTestBase.waitFor;
import static standin.server.ServerState.post;
import static org.junit.Assert.assertTrue;

/**
 * The state the order jobs start from, made through the stand-in server's own endpoints (the ones
 * the register, address and settle screens call, and the stand-in's pay-notify and advance routes),
 * and the login prefs LoginActivity saves on success; and the order screens' parts the tests look at.
 */
final class OrdersFixture {

    private static int next = 0;

    private OrdersFixture() {
    }

    /** Registers a new user with a default address, saves the login prefs, and returns the token. */
    static String loggedInUser() {
        String mobile = "1370000" + String.format("%04d", ++next);
        post("/Home/SendCode", "Mobile", mobile);
        String token = post("/Home/reg", "Mobile", mobile, "Code", StandinServer.codeFor(mobile), "Psd", "123456")
                .optString("token");
        post("/RecAddrAPI/EditAddress/", "token", token, "Name", "张三", "Mobile", mobile,
                "Address", "杭州市西湖区文三路100号", "X", "120.1400", "Y", "30.2790", "Isdefult", "1");
        AppTestBase.signedIn(token);
        return token;
    }

    /** Places an online-pay order (mall, or takeout) of one product and returns its number. */
    static String order(String token, boolean takeout, int product) {
        return post(takeout ? "/TakeawayAPI/TakeoutOrder" : "/TakeawayAPI/Order", "token", token,
                "ComIDs", "[{\"ID\":\"" + product + "\",\"num\":\"1\"}]", "AddrID", "0", "PayType", "0",
                "liuyan", "", "SendTime", "1").optString("data");
    }

    /** The order paid (status 1). */
    static void pay(String no) {
        post("/Standin/PayNotify", "OrderNum", no);
    }

    /** The shop's next step: an order dispatched (1 to 2), a refund one stage on. */
    static void advance(String no) {
        post("/Standin/Advance", "OrderNum", no);
    }

    /** The numbers of the user's orders of that status (-1 all) as the server holds them. */
    static List<String> held(String token, boolean takeout, int status) {
        JSONArray list = post(takeout ? "/Home/TakeawayList/" : "/Home/OrderList", "token", token,
                "Status", "" + status, "pageIndex", "1", "pageSize", "100").optJSONArray("dataList");
        List<String> nos = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            nos.add(list.optJSONObject(i).optString("OrderNO"));
        }
        return nos;
    }

    // ---- the screens ----

    /** The view of the tab page at that index of the pager, once it is the current page. */
    static View page(Activity activity, int pagerId, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        waitFor(() -> pager.getCurrentItem() == index
                && ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView() != null);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The pull-to-refresh list of a tab page. */
    static PullToRefreshListView pullList(View page) {
        if (page instanceof PullToRefreshListView) {
            return (PullToRefreshListView) page;
        }
        for (int i = 0; page instanceof ViewGroup && i < ((ViewGroup) page).getChildCount(); i++) {
            PullToRefreshListView found = pullList(((ViewGroup) page).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger pulling the list down (from its top) or up (at its end) and letting go. */
    static void pull(PullToRefreshListView view, boolean down) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 40; i++) {
            y += down ? 15 : -15;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The order list of a tab page. */
    static ListView list(View page) {
        return pullList(page).getRefreshableView();
    }

    /** The number of order rows in the list (shown or scrolled off). */
    static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The shown row whose order number is that one, once it is laid out. */
    static View row(ListView list, String orderNo) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = shownRow(list, orderNo)) != null);
        return found[0];
    }

    private static View shownRow(ListView list, String orderNo) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView number = (TextView) child.findViewById(R.id.order_number);
            if (number != null && orderNo.equals(number.getText().toString())) {
                return child;
            }
        }
        return null;
    }

    /** Presses 确定 on the confirm dialog just shown, after checking its title. */
    static void confirm(String title) {
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(title));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
