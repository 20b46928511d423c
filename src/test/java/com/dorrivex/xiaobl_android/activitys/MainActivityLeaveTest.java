package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.view.KeyEvent;

import com.dorrivex.xiaobl_android.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Back on the main screen: once warns, twice within 2 s leaves the app. */
public class MainActivityLeaveTest extends AppTestBase {

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        Activity main = launch();
        pressBack(main);
        assertEquals("再按一次就退出了哦", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The screen times the presses by the wall clock: 2 s later the first press counts again.
        Thread.sleep(2100);
        ShadowToast.reset();
        pressBack(main);
        assertEquals("再按一次就退出了哦", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        ShadowToast.reset();
        assertEquals(Integer.valueOf(0), exitStatusOf(() -> pressBack(main)));
        assertTrue(main.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Runs the step with System.exit stopped for this thread only (the process goes on), and
     * returns the status it was called with, or null if it was not called.
     */
    private static Integer exitStatusOf(Runnable step) {
        final Thread caller = Thread.currentThread();
        final Integer[] status = {null};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int code) {
                if (Thread.currentThread() == caller) {
                    status[0] = code;
                    throw new SecurityException("System.exit(" + code + ") stopped by the test");
                }
            }
        });
        try {
            step.run();
        } catch (SecurityException e) {
            if (status[0] == null) {
                throw e;
            }
        } finally {
            System.setSecurityManager(before);
        }
        return status[0];
    }
}
