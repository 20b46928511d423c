/*
 * Checks the errand detail screen from the side of the user who takes the errand. A second user
 * opens the first listed errand from the errand tab, reads its fields, can dial the poster, and
 * takes it. The errand's slash-separated record in ServerState is checked after taking: its first
 * field goes from 1 to 2, and the empty third field gets the taker's phone. A detail rebuilt from
 * the same intent must then show the button disabled, and the tab must list one errand fewer.
 * Signed in as the poster, the poster cannot take their own open errand.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ErrandDeatileActivityTest extends AppTestBase {

    /** Another user takes the nearest open errand from the errand tab; once taken it can no longer be taken. */
    @Test
    public void anotherUserTakesAnOpenErrand() {
        signedIn(ServerState.login("13911112222", "654321"));
        ActivityController<MainActivity> mainController = startMain();
        MainActivity main = mainController.get();
        main.findViewById(R.id.errand).performClick();
        final ListView list = (ListView) main.findViewById(R.id.main_run_list_show);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        idle();
        // The take button on the first row opens the detail instead of taking the errand at once;
        // the row's errand id travels as a string in the RunID extra.
        list.getChildAt(0).findViewById(R.id.btn_tasker).performClick();
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        assertEquals(ErrandDeatileActivity.class.getName(), toDetail.getComponent().getClassName());
        int runId = ServerState.errandId(0);
        assertEquals("" + runId, toDetail.getStringExtra("RunID"));

        ErrandDeatileActivity detail = Robolectric.buildActivity(ErrandDeatileActivity.class, toDetail).setup().get();
        final TextView about = (TextView) detail.findViewById(R.id.task_about);
        // A non-empty description is the sign that the loaded fields are in place before the other
        // fields are read.
        waitFor(() -> about.getText().length() > 0);
        assertEquals("帮忙把一份合同送到西湖文化广场前台", about.getText().toString());
        assertEquals("跑腿小王", ((TextView) detail.findViewById(R.id.title_name)).getText().toString());
        assertEquals("西湖文化广场", ((TextView) detail.findViewById(R.id.send_address)).getText().toString());
        assertEquals("9.00", ((TextView) detail.findViewById(R.id.need_money)).getText().toString());
        final Button take = (Button) detail.findViewById(R.id.btn_tasker);
        assertTrue(take.isEnabled());

        // call the poster
        detail.findViewById(R.id.tel_phone).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the poster's number, the same 13900000000 that is the second
        // field of the errand record.
        assertEquals("tel:13900000000", dial.getDataString());

        take.performClick();
        waitFor(() -> !take.isEnabled());
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已参与", take.getText().toString());
        assertTrue(ServerState.errand(runId).startsWith("2/13900000000/13911112222/"));

        // taken: the detail opened again offers no 参与, and the errand tab lists only the other one
        ErrandDeatileActivity again = Robolectric.buildActivity(ErrandDeatileActivity.class, toDetail).setup().get();
        final Button takeAgain = (Button) again.findViewById(R.id.btn_tasker);
        waitFor(() -> ((TextView) again.findViewById(R.id.task_about)).getText().length() > 0);
        assertFalse(takeAgain.isEnabled());
        assertEquals("已参与", takeAgain.getText().toString());
        // After the pause and resume, the tab's count must drop from 2 to 1, which shows that the
        // tab fetched the list again.
        mainController.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(texts(list).contains("起:湖滨银泰"));

        // the poster's own open errand: 参与 is refused and the button stays as it was
        signedIn(ServerState.login("13900000000", "123456"));
        // The intent is built by hand with the second errand's id, passed as a string extra in the
        // same form the list uses.
        Intent toOwn = new Intent(main, ErrandDeatileActivity.class).putExtra("RunID", "" + ServerState.errandId(1));
        ErrandDeatileActivity own = Robolectric.buildActivity(ErrandDeatileActivity.class, toOwn).setup().get();
        final Button takeOwn = (Button) own.findViewById(R.id.btn_tasker);
        waitFor(() -> ((TextView) own.findViewById(R.id.task_about)).getText().length() > 0);
        takeOwn.performClick();
        idle();
        // Waiting for the latest dialog to close lets the refused request finish before the button
        // and the record are checked.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(takeOwn.isEnabled());
        assertEquals("参与", takeOwn.getText().toString());
        // The record still starts with 1 and an empty taker field, so the refusal changed nothing
        // on the server.
        assertTrue(ServerState.errand(ServerState.errandId(1)).startsWith("1/13900000000//"));
    }
}
