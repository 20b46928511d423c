package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.fragments.MineFragment;

import org.robolectric.android.controller.ActivityController;

import static com.dorrivex.xiaobl_android.AppTestBase.idle;
import static com.dorrivex.xiaobl_android.AppTestBase.logIn;
import static com.dorrivex.xiaobl_android.AppTestBase.next;
import static com.dorrivex.xiaobl_android.AppTestBase.startMain;
import static com.dorrivex.xiaobl_android.AppTestBase.waitFor;
import static org.junit.Assert.assertTrue;

/** The user's steps the account tests share: the Mine tab, coming back to a screen, the settings screen. */
final class AccountSteps {

    private AccountSteps() {
    }

    /** Taps the Mine tab and returns the fragment it shows. */
    static MineFragment mineTab(MainActivity main) {
        main.findViewById(R.id.mine).performClick();
        return MyPostedErrandsActivityTest.page(main, MineFragment.class);
    }

    /** Comes back to a screen left below another one (its onPause and onResume run). */
    static void back(ActivityController<?> controller) {
        controller.pause().resume();
        idle();
    }

    /** Logs the seed user in, starts the app and opens Mine's ⚙ (SettingActivity). */
    static SettingActivity openSettingFromMine() {
        logIn();
        ActivityController<MainActivity> main = startMain();
        mineTab(main.get()).getView().findViewById(R.id.set_info).performClick();
        return next(main.get(), SettingActivity.class).get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static void assertMineShows(MineFragment mine, String name) {
        TextView login = (TextView) mine.getView().findViewById(R.id.login);
        waitFor(() -> name.equals(login.getText().toString()));
        assertTrue(login.isShown());
    }
}
