/*
 * Exercises the runner's participated-errands screen against ServerState. It seeds errands through
 * the server's posts, opens ParticipationErrands with the intent the Mine tab would build, and
 * checks that the All, Receive, Send and Completed pages each list the matching rows. The helpers
 * list, page, row and openFromMine come from MyPostedErrandsActivityTest, so row matching by start
 * station is defined there. waitFor polls because every list fills from an asynchronous reply. The
 * later part checks how a paid errand's delete button behaves once rows shift, and lets a reply
 * arrive after its screen is destroyed.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.fragments.ParticipatEderrandsAllFragment;
import com.dorrivex.xiaobl_android.fragments.ParticipatEderrandsCompletedFragment;
import com.dorrivex.xiaobl_android.fragments.ParticipatEderrandsReceiveFragment;
import com.dorrivex.xiaobl_android.fragments.ParticipatEderrandsSendFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.server.ServerState;
import standin.server.StandinServer;

import static com.dorrivex.xiaobl_android.activitys.MyPostedErrandsActivityTest.list;
import static com.dorrivex.xiaobl_android.activitys.MyPostedErrandsActivityTest.openFromMine;
import static com.dorrivex.xiaobl_android.activitys.MyPostedErrandsActivityTest.page;
import static com.dorrivex.xiaobl_android.activitys.MyPostedErrandsActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ParticipationErrandsTest extends AppTestBase {

    /** The runner's errands from Mine: all, taken (2), on the way (4), none completed; a row opens its detail. */
    @Test
    public void runnerSeesHisErrandsByStatus() {
        // Each login returns the token that later posts carry; the runner takes errands and the
        // poster acts on them.
        String runner = ServerState.login("13911112222", "123456");
        String poster = ServerState.login("13900000000", "123456");
        // Index 0 is moved past pickup below, while index 1 stays merely taken.
        int onTheWay = ServerState.errandId(0);
        int taken = ServerState.errandId(1);
        // The order matters: both errands are taken first, then only the first gets QuHuo and one
        // Advance by its order number, which gives it 送货中 while the second keeps 已接手.
        ServerState.post("/RunAPI/QueRenJie/", "token", runner, "RunID", "" + onTheWay);
        ServerState.post("/RunAPI/QueRenJie/", "token", runner, "RunID", "" + taken);
        ServerState.post("/RunAPI/QuHuo/", "token", poster, "RunID", "" + onTheWay);
        ServerState.post("/Standin/Advance", "OrderNum", ServerState.errandNo(onTheWay));

        // setup() runs create, start and resume, so the pages exist and have sent their first list
        // requests.
        ActivityController<ParticipationErrands> took = Robolectric.buildActivity(ParticipationErrands.class,
                openFromMine("13911112222", R.id.i_take_the_errands, ParticipationErrands.class)).setup();
        final ListView all = list(page(took.get(), ParticipatEderrandsAllFragment.class));
        // Both rows are awaited before either status is read, because status dereferences the row
        // and would throw on a row not yet bound.
        waitFor(() -> row(all, "武林广场") != null && row(all, "湖滨银泰") != null);
        assertEquals("送货中", status(all, "武林广场"));
        assertEquals("已接手", status(all, "湖滨银泰"));

        // The Receive page is expected to hold the taken errand alone, so the on-the-way row must
        // be absent.
        final ListView received = list(page(took.get(), ParticipatEderrandsReceiveFragment.class));
        waitFor(() -> row(received, "湖滨银泰") != null);
        assertNull(row(received, "武林广场"));

        // The Send tab is clicked before its page's list is read.
        took.get().findViewById(R.id.give_order_send).performClick();
        final ListView sending = list(page(took.get(), ParticipatEderrandsSendFragment.class));
        waitFor(() -> row(sending, "武林广场") != null);
        assertNull(row(sending, "湖滨银泰"));

        took.get().findViewById(R.id.end_order_partici).performClick();
        ParticipatEderrandsCompletedFragment completed = page(took.get(), ParticipatEderrandsCompletedFragment.class);
        final View none = completed.getView().findViewById(R.id.no_info_tasker);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        // The adapter ListView returns counts header and footer views too, so they are subtracted
        // to get the errand rows, here zero.
        assertEquals(0, list(completed).getAdapter().getCount() - list(completed).getHeaderViewsCount() - list(completed).getFooterViewsCount());

        row(sending, "武林广场").performClick();
        Intent toDetail = shadowOf(took.get()).getNextStartedActivity();
        assertEquals(ErrandDeatileActivity.class.getName(), toDetail.getComponent().getClassName());
        // RunID travels as a String extra, hence the comparison with the id turned into text.
        assertEquals("" + onTheWay, toDetail.getStringExtra("RunID"));

        // 武林广场 paid is completed and hides 删除; an errand taken later moves the rows down a place,
        // and 湖滨银泰, now bound to the view 武林广场 had, still offers 删除
        ServerState.post("/Standin/PayNotify", "OrderNum", ServerState.errandNo(onTheWay));
        // A fresh activity from the same intent loads the list again, now after PayNotify has
        // marked the first errand paid.
        ActivityController<ParticipationErrands> again = Robolectric.buildActivity(ParticipationErrands.class, took.get().getIntent()).setup();
        ParticipatEderrandsAllFragment allPage = page(again.get(), ParticipatEderrandsAllFragment.class);
        final ListView rows = list(allPage);
        // The wait covers the status too, so the assertion below never runs on a row still showing
        // its old state.
        waitFor(() -> row(rows, "武林广场") != null && "已完成".equals(status(rows, "武林广场")));
        assertEquals(View.GONE, row(rows, "武林广场").findViewById(R.id.btn).getVisibility());
        ServerState.post("/RunAPI/add", "token", poster, "StartStation", "西溪湿地", "EndStation", "黄龙体育中心", "content", "取一份文件");
        ServerState.post("/RunAPI/QueRenJie/", "token", runner, "RunID", "" + ServerState.errandId(2));
        // true pulls the All page down, refreshing it so the newly taken third errand joins and
        // the other rows move.
        OrdersFixture.pull(OrdersFixture.pullList(allPage.getView()), true);
        waitFor(() -> row(rows, "西溪湿地") != null);
        // This fails if a reused row view keeps the GONE it was given for the completed errand.
        assertEquals(View.VISIBLE, row(rows, "湖滨银泰").findViewById(R.id.btn).getVisibility());

        // left while the list is on its way: the late reply finds no screen to fill
        synchronized (StandinServer.class) { // the server answers only after this block
            // The activity goes all the way to destroy while the list request it sent is still
            // held by the lock.
            Robolectric.buildActivity(ParticipationErrands.class, took.get().getIntent()).setup().pause().stop().destroy();
        }
        // Only now can the held reply be delivered, into an activity that no longer exists.
        awaitReplies();
    }

    /**
     * Reads the status text of the row whose start matches; callers wait for that row first, since
     * a missing row throws here.
     */
    private static String status(ListView list, String start) {
        return ((TextView) row(list, start).findViewById(R.id.order_status)).getText().toString();
    }
}
