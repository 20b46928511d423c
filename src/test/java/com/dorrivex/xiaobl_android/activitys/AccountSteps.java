package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.fragments.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.dorrivex.xiaobl_android.AppTestBase.idle;
import static com.dorrivex.xiaobl_android.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's steps the account tests share: the launcher kept under a controller, the Mine tab, logging in. */
final class AccountSteps {

    private AccountSteps() {
    }

    /** Starts the launcher, as AppTestBase.launch() does, but keeps its controller so the tests can come back to it. */
    static ActivityController<MainActivity> startMain() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return main;
    }

    /** Taps the Mine tab and returns the fragment it shows. */
    static MineFragment mineTab(MainActivity main) {
        main.findViewById(R.id.mine).performClick();
        idle();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Comes back to a screen left below another one (its onPause and onResume run). */
    static void back(ActivityController<?> controller) {
        controller.pause().resume();
        idle();
    }

    /** The next screen the activity started, built and shown. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c;
    }

    /** Types phone and password on the login screen and taps 登录; the screen closes on success. */
    static void logIn(LoginActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        waitFor(() -> login.isFinishing());
    }

    /** Logs the seed user in through the login screen. */
    static void logInSeedUser() {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000000", "123456");
    }

    /** Logs the seed user in, starts the app and opens Mine's ⚙ (SettingActivity). */
    static SettingActivity openSettingFromMine() {
        logInSeedUser();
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
