/*
 * Runs the poster's side of errands against ServerState. A second user first takes one seeded
 * errand. The poster, reaching the screen from Mine, then confirms its pick-up, pays for it
 * through AlipayActivity, opens its detail, asks for a refund and deletes it, and finally cancels
 * the other, open errand. Each step is checked on the list rows and in the slash-separated record
 * that ServerState.errand returns, whose first field is the status. A second test covers an empty
 * list and a login that expires on the server. The static helpers find fragments, rows and dialogs
 * by their content, and MyCollectionActivityTest imports confirm. BillingStandin.answersPaid is
 * static and is cleared after every test.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.payment.AlipayActivity;
import com.dorrivex.xiaobl_android.fragments.MyPostedAlreadyReservePostFragment;
import com.dorrivex.xiaobl_android.fragments.MyPostedErrandsAllFragment;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.billing.BillingStandin;
import standin.server.ServerState;
import standin.server.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyPostedErrandsActivityTest extends AppTestBase {

    @After
    public void unpaid() {
        // The flag is static, so a test that sets it true would otherwise leave later
        // AlipayActivity runs answering paid.
        BillingStandin.answersPaid = false;
    }

    /** The poster's errands from Mine: confirm pick-up (tab 已接手), pay, detail, refund, delete, cancel. */
    @Test
    public void posterWorksThroughHisErrands() {
        // The runner logs in with a mobile of its own, and its token is the one that takes the
        // errand.
        String runner = ServerState.login("13911112222", "654321");
        int taken = ServerState.errandId(0);
        int open = ServerState.errandId(1);
        // Posting QueRenJie with the runner's token and RunID makes the runner the taker of
        // `taken`, which is why that row later offers pick-up confirmation while `open` has no
        // runner.
        ServerState.post("/RunAPI/QueRenJie/", "token", runner, "RunID", "" + taken);
        ActivityController<MyPostedErrandsActivity> posted = Robolectric.buildActivity(MyPostedErrandsActivity.class,
                openFromMine("13900000000", R.id.i_posted_errands, MyPostedErrandsActivity.class)).setup();

        // All: newest first, the open one offers cancel, the taken one pick-up
        MyPostedErrandsAllFragment all = page(posted.get(), MyPostedErrandsAllFragment.class);
        final ListView allList = list(all);
        waitFor(() -> row(allList, "湖滨银泰") != null && row(allList, "武林广场") != null);
        assertEquals("取消发布", button(allList, "湖滨银泰").getText().toString());
        assertEquals("确认取货", button(allList, "武林广场").getText().toString());

        // 已接手 tab: confirm the pick-up
        posted.get().findViewById(R.id.id_posted_tv).performClick();
        MyPostedAlreadyReservePostFragment reserved = page(posted.get(), MyPostedAlreadyReservePostFragment.class);
        final ListView reservedList = list(reserved);
        waitFor(() -> row(reservedList, "武林广场") != null);
        // The 已接手 tab holds only errands that have a runner, so the open one is absent.
        assertNull(row(reservedList, "湖滨银泰"));
        button(reservedList, "武林广场").performClick();
        confirm();
        waitFor(() -> "已确认取货".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming the pick-up moves the errand to status 3.
        assertTrue(ServerState.errand(taken).startsWith("3/"));

        // All again: pay the picked-up errand; no method ticked, then unpaid, then paid
        posted.get().findViewById(R.id.id_all_tv).performClick();
        // Pausing and resuming makes the list ask again, so the row shows its new status and
        // button text.
        posted.pause().resume();
        waitFor(() -> button(allList, "武林广场") != null && "确认支付".equals(button(allList, "武林广场").getText().toString()));
        button(allList, "武林广场").performClick();
        confirm();
        // Confirming the pay prompt shows the pay dialog, which is then the latest dialog.
        Dialog payView = ShadowDialog.getLatestDialog();
        payView.findViewById(R.id.pay).performClick();
        // Paying with no method ticked is refused with a toast and starts nothing.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Ticking pay_zhi_LL is the choice that the payType "0" below reflects.
        payView.findViewById(R.id.pay_zhi_LL).performClick();
        payView.findViewById(R.id.pay).performClick();
        Intent toPay = shadowOf(posted.get()).getNextStartedActivity();
        assertEquals(AlipayActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals(ServerState.errandNo(taken), toPay.getStringExtra("OrderNum"));
        // The fee and order number come from the errand as ServerState holds it.
        assertEquals("9.00", toPay.getStringExtra("total_fee"));
        assertEquals("0", toPay.getStringExtra("payType"));
        // With answersPaid still false, the pay screen finishes with "支付未完成" and the status stays
        // at 3.
        final AlipayActivity unpaid = Robolectric.buildActivity(AlipayActivity.class, toPay).setup().get();
        waitFor(unpaid::isFinishing);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(ServerState.errand(taken).startsWith("3/"));
        BillingStandin.answersPaid = true;
        final AlipayActivity paid = Robolectric.buildActivity(AlipayActivity.class, toPay).setup().get();
        waitFor(paid::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        // A paid answer sets RESULT_OK and moves the errand to status 5.
        assertTrue(ServerState.errand(taken).startsWith("5/"));
        // After payment the pay dialog is no longer showing.
        assertTrue(!payView.isShowing());

        // done: its detail shows all five steps reached; a refund can be asked; then delete it
        posted.pause().resume();
        waitFor(() -> button(allList, "武林广场") != null && "删除任务".equals(button(allList, "武林广场").getText().toString()));
        // Tapping the row itself, rather than its button, opens the detail with the RunID passed
        // as a string.
        row(allList, "武林广场").performClick();
        Intent toDetail = shadowOf(posted.get()).getNextStartedActivity();
        assertEquals("" + taken, toDetail.getStringExtra("RunID"));
        MyPostOrderTaskerDetailActivity detail = Robolectric.buildActivity(MyPostOrderTaskerDetailActivity.class, toDetail).setup().get();
        final TextView step5 = (TextView) detail.findViewById(R.id.point1_5);
        final int blue = detail.getResources().getColor(R.color.blue);
        // Step five turning blue means the detail has marked all five steps as reached.
        waitFor(() -> step5.getCurrentTextColor() == blue);
        // show_all_order_back, once confirmed, asks for a refund with the order number and Type
        // "3".
        row(allList, "武林广场").findViewById(R.id.show_all_order_back).performClick();
        confirm();
        Intent toRefund = shadowOf(posted.get()).getNextStartedActivity();
        assertEquals(RequestRefundActivity.class.getName(), toRefund.getComponent().getClassName());
        assertEquals(ServerState.errandNo(taken), toRefund.getStringExtra("OrderNO"));
        assertEquals("3", toRefund.getStringExtra("Type"));
        button(allList, "武林广场").performClick();
        confirm();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the deletion the record still holds status 5, the poster's mobile and the runner's
        // mobile.
        assertTrue(ServerState.errand(taken).startsWith("5/13900000000/13911112222/false/true/"));

        // cancel the open one; the list is then empty
        waitFor(() -> row(allList, "武林广场") == null && button(allList, "湖滨银泰") != null);
        button(allList, "湖滨银泰").performClick();
        confirm();
        waitFor(() -> "任务已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The cancelled open errand keeps status 1, and its runner field is empty.
        assertTrue(ServerState.errand(open).startsWith("1/13900000000//true/"));
        final View none = all.getView().findViewById(R.id.no_info_tasker);
        waitFor(() -> none.getVisibility() == View.VISIBLE);

        // left while the list is on its way: the late reply finds no screen to fill
        synchronized (StandinServer.class) { // the server answers only after this block
            // The resume starts a list request, and the screen is destroyed before the server can
            // answer it.
            posted.pause().stop().restart().resume().pause().stop().destroy();
        }
        // The held reply is delivered here, after the screen is gone, so it still arrives within
        // this test.
        awaitReplies();
    }

    /** A user who posted nothing sees the empty view; when his login expires on the server, the list answers -1, the token is dropped and the reset_login dialog closes the screen. */
    @Test
    public void emptyListThenExpiredLogin() {
        ActivityController<MyPostedErrandsActivity> posted = Robolectric.buildActivity(MyPostedErrandsActivity.class,
                openFromMine("13933334444", R.id.i_posted_errands, MyPostedErrandsActivity.class)).setup();
        final View none = page(posted.get(), MyPostedErrandsAllFragment.class).getView().findViewById(R.id.no_info_tasker);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        // Only the current token expires, so the next list request answers -1.
        ServerState.expire(PrefsUtil.getString(posted.get(), "token"));
        posted.pause().resume();
        // A one-element array lets the lambda hand the dialog it found back to the test.
        final Dialog[] shown = new Dialog[1];
        // The wait requires submit_TV, so that other dialogs are passed over and only the re-login
        // one is accepted.
        waitFor(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].findViewById(R.id.submit_TV) != null);
        assertNull(PrefsUtil.getString(posted.get(), "token"));
        shown[0].findViewById(R.id.submit_TV).performClick();
        assertTrue(posted.get().isFinishing());
    }

    /** Logs in as that user, opens Mine, taps the entry and returns the intent it starts the screen with. */
    static Intent openFromMine(String mobile, int entry, Class<? extends Activity> screen) {
        // A fixed password is used, and signedIn stores the token that login returns.
        signedIn(ServerState.login(mobile, "123456"));
        Activity main = launch();
        main.findViewById(R.id.mine).performClick();
        // Running pending work lays out the Mine page before its entry is tapped.
        idle();
        main.findViewById(entry).performClick();
        // Robolectric does not start the next screen, so the intent is returned for the caller to
        // build.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends Fragment> T page(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        // Running pending work commits fragment transactions, so that the fragment manager lists
        // the current pages.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // A missing page fails the test rather than returning null.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    static ListView list(Fragment page) {
        // The pull-to-refresh widget wraps the real ListView, and getRefreshableView returns that
        // inner list.
        return ((PullToRefreshListView) page.getView().findViewById(R.id.show_all_order_all_list_out)).getRefreshableView();
    }

    /** The shown row whose texts include that one, or null. */
    static View row(ListView list, String text) {
        // Only laid-out children are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static TextView button(ListView list, String text) {
        View row = row(list, text);
        // A missing row gives null rather than an exception, which lets waitFor conditions test
        // for its absence.
        return row == null ? null : (TextView) row.findViewById(R.id.btn_status);
    }

    /** Accepts the confirm dialog just shown. */
    static void confirm() {
        // The latest dialog must be an AlertDialog; it fails the assertion if no dialog was shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running pending work afterwards lets the work the click started happen before the caller
        // checks it.
        idle();
    }
}
