package com.dorrivex.xiaobl_android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.activitys.LoginActivity;
import com.dorrivex.xiaobl_android.activitys.MainActivity;
import com.dorrivex.xiaobl_android.http.OKHttpClientUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the job tests: a fresh stand-in server for each test class, the app's
 * requests pointed at it through the JVM's proxy setting, and the app started from its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        StandinServer.stop();
        int port = StandinServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @AfterClass
    public static void stopServer() {
        StandinServer.stop();
    }

    /** Starts the launcher activity that the manifest names. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Activity.class, intent).get();
        try {
            activity = (Activity) Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        idle();
        return activity;
    }

    /** The launcher's MainActivity under its controller (singleTask: later starts reach it through onNewIntent). */
    public static ActivityController<MainActivity> startMain() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return main;
    }

    /** A start of the singleTask MainActivity: the running one gets the intent and comes to the front. */
    public static MainActivity bringBack(ActivityController<MainActivity> main, Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        main.pause().stop();
        main.newIntent(intent);
        main.restart().resume();
        idle();
        return main.get();
    }

    /** The next screen the activity started, built and shown. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c;
    }

    /** Types phone and password on the login screen and taps 登录; the screen closes on success. */
    public static void logIn(LoginActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        waitFor(login::isFinishing);
    }

    /** Logs the seed user in on the login screen the intent opens (null: a plain start) and returns that screen. */
    public static LoginActivity logIn(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        logIn(login, "13900000000", "123456");
        return login;
    }

    /** Logs the seed user in through the login screen and returns the token it saved. */
    public static String logIn() {
        return PrefsUtil.getString(logIn((Intent) null), "token");
    }

    /** Saves what LoginActivity saves on success (marks 0, the token), without the login screen. */
    public static void signedIn(String token) {
        PrefsUtil.setInt(RuntimeEnvironment.getApplication(), "marks", 0);
        PrefsUtil.setString(RuntimeEnvironment.getApplication(), "token", token);
    }

    /** Runs what is queued on the main looper (the server's replies arrive there). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets replies come back until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets every request under way come back and its reply be handled. */
    public static void awaitReplies() {
        waitFor(() -> OKHttpClientUtil.client.getDispatcher().getRunningCallCount() == 0
                && OKHttpClientUtil.client.getDispatcher().getQueuedCallCount() == 0);
        idle();
    }

    /** Every shown text below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
