/*
 * Checks that three customer-service entry points all start a dial intent for the same number.
 * These are the home toolbar's phone button (through a confirm dialog), the Mine tab's hotline
 * text and the 联系我们 screen under Settings. Each texted number is waited for, since it fills in
 * only after a reply is handled on the main looper.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.fragments.HomePageFragment;
import com.dorrivex.xiaobl_android.fragments.MineFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.dorrivex.xiaobl_android.activitys.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CallOurActivityTest extends AppTestBase {

    private static final String PHONE = "400-800-1234";

    /**
     * ACTION_DIAL opens the dialler with the number filled in rather than placing a call, so the
     * intent's action and its tel: URI are what is compared.
     */
    private static void assertDials(Intent intent) {
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:" + PHONE, intent.getData().toString());
    }

    @Test
    public void callCustomerServiceFromHomeMineAndSetting() {
        ActivityController<MainActivity> main = startMain();
        MainActivity activity = main.get();

        // the home toolbar's phone: a dialog with the number, 确定 dials it
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only the home fragment's toolbar button is tapped; the other fragments in the
            // manager are skipped.
            if (f instanceof HomePageFragment) {
                f.getView().findViewById(R.id.toolbar_right_IB).performClick();
            }
        }
        // The dialog may appear only once queued work runs, so this waits until the latest dialog
        // is a showing AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is read from the appcompat alertTitle view, the one AlertDialog fills with its
        // title.
        assertEquals("电话:" + PHONE, ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the later checks on
        // the same activity see only newer starts.
        assertDials(shadowOf(activity).getNextStartedActivity());

        // Mine's hotline
        MineFragment mine = mineTab(activity);
        TextView hotline = (TextView) mine.getView().findViewById(R.id.consumer_hot_line);
        // The hotline starts without the number; tapping before it arrives would dial something
        // else.
        waitFor(() -> PHONE.equals(hotline.getText().toString()));
        hotline.performClick();
        assertDials(shadowOf(activity).getNextStartedActivity());

        // Setting → 联系我们
        logIn();
        // Tapped only after logIn() has saved the seed user's token, as openSettingFromMine also
        // does before this tap.
        mine.getView().findViewById(R.id.set_info).performClick();
        SettingActivity setting = next(activity, SettingActivity.class).get();
        setting.findViewById(R.id.tel_us).performClick();
        CallOurActivity call = next(setting, CallOurActivity.class).get();
        // The call screen fills its number in asynchronously too, so the dial button is tapped
        // only once it shows PHONE.
        waitFor(() -> PHONE.equals(text(call, R.id.call_our_phone)));
        call.findViewById(R.id.call_our_dial).performClick();
        assertDials(shadowOf(call).getNextStartedActivity());
    }
}
