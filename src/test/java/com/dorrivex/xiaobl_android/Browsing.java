package com.dorrivex.xiaobl_android;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorrivex.xiaobl_android.activitys.LoginActivity;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import standin.server.StandinServer;

/** Steps the browsing tests share: logging in, pulling a list, a list's rows, the open popup, the server's state. */
public final class Browsing {

    private Browsing() {
    }

    /** Logs the seed user in through the login screen and returns the token it stored. */
    public static String login() {
        return PrefsUtil.getString(login(new android.content.Intent()), "token");
    }

    /** Logs the seed user in through the login screen the intent opens, and returns that screen. */
    public static Activity login(android.content.Intent intent) {
        final Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13900000000");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        AppTestBase.waitFor(() -> login.isFinishing());
        return login;
    }

    /** A finger pulls the list down from its top (down) or up from its end. */
    public static void pull(View ptr, boolean down) {
        PullToRefreshBase<?> view = (PullToRefreshBase<?>) ptr;
        AppTestBase.idle();
        view.getRefreshableView().scrollTo(0, down ? 0 : Integer.MAX_VALUE / 2);
        float x = 10, y = 200, dir = down ? 1 : -1;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 6; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y + dir * step * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dir * 360, 0));
    }

    /** The list inside a pull-to-refresh list view. */
    public static ListView list(View ptr) {
        return (ListView) ((PullToRefreshBase<?>) ptr).getRefreshableView();
    }

    /** How many data rows the list holds (its loading header and footer left out). */
    public static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Data row i as the list's adapter draws it. */
    public static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** Taps item i of the list in the popup shown last. */
    public static void choose(int listId, int i) {
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(listId);
        items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
    }

    /** A field of the stand-in server's state (the server's own record of what it holds). */
    public static Object server(String field) {
        try {
            Field f = StandinServer.class.getDeclaredField("store");
            f.setAccessible(true);
            Object store = f.get(null);
            Field g = store.getClass().getDeclaredField(field);
            g.setAccessible(true);
            return g.get(store);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The product ids the server holds as collected. */
    public static List<Integer> collected() {
        List<Integer> out = new java.util.ArrayList<>();
        for (Object c : (List<?>) server("collects")) {
            out.add((Integer) value(c, "comId"));
        }
        return out;
    }

    /** The user id the server gives the token. */
    public static int userOf(String token) {
        return (Integer) ((Map<?, ?>) server("tokens")).get(token);
    }

    public static Object value(Object o, String field) {
        try {
            Field f = o.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
