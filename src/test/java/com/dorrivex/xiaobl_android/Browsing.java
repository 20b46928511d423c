package com.dorrivex.xiaobl_android;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Steps the browsing tests share: pulling a list, a list's rows, the open popup. */
public final class Browsing {

    private Browsing() {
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

    /** The shown row of the list (below its headers) whose texts include that one. */
    public static View row(ViewGroup list, String text) {
        AppTestBase.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestBase.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not shown in " + AppTestBase.texts(list));
    }

    /** Taps item i of the list in the popup shown last. */
    public static void choose(int listId, int i) {
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(listId);
        items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
    }
}
