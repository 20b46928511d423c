/*
 * Tests receiving addresses from start to finish. They add an address from Mine using the area
 * wheels and a map point, edit it with and without a new point, set a default, choose an address
 * while settling, delete every address, check the add form's field validation order, and handle an
 * expired token. Each test starts logged in through seedUserLoggedIn. The private steps drive the
 * forms. fill types the texts and sets the wheels. pickPlace opens the map screen, taps a place
 * and passes the result back by hand, because Robolectric does not return results between
 * activities by itself. Results are checked both on screen and in the fields that
 * ServerState.address holds for a name.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerState;

import static com.dorrivex.xiaobl_android.Browsing.row;
import static standin.server.ServerState.get;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine → 收货地址: list, add (wheels and a map point), edit, set default, delete, choose while settling. */
public class MyReceivingAddressActivityTest extends AppTestBase {

    @Before
    public void seedUserLoggedIn() {
        // Every test needs a logged-in user, including the one that then overwrites the token.
        logIn();
    }

    @Test
    public void addFromMineThenEditWithAMapPoint() throws Exception {
        Activity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.receiving_address).performClick();
        // Each screen is built from the intent its caller started, following the same path as the
        // app.
        MyReceivingAddressActivity list = next(main, MyReceivingAddressActivity.class).get();
        list.findViewById(R.id.toolbar_right_IB).performClick();
        MyReceivingAddressAddActivity add = next(list, MyReceivingAddressAddActivity.class).get();

        // Area index 2 on the district wheel is the choice stored as disId 330106 below.
        fill(add, "张三", "13811112222", 2, "湖滨路1号");
        String[] place = pickPlace(add, 0);
        add.findViewById(R.id.confirm_add_address).performClick();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful add, the add screen starts a new list screen, which is then built
        // from that intent.
        list = next(add, MyReceivingAddressActivity.class).get();
        final ListView rows = (ListView) list.findViewById(R.id.address_list);
        waitFor(() -> texts(rows).contains("张三"));
        assertTrue(texts(rows).contains("湖滨路1号"));

        Object held = ServerState.address("张三");
        assertEquals(330100, get(held, "cityId"));
        assertEquals(330106, get(held, "disId"));
        // pickPlace returns Title, Snippet, Longitude and Latitude in that order, so place[2] is
        // stored as x, place[3] as y and place[1] as xyAddr.
        assertEquals(place[2], get(held, "x"));
        assertEquals(place[3], get(held, "y"));
        assertEquals(place[1], get(held, "xyAddr"));

        row(rows, "张三").findViewById(R.id.my_receiving_address_edit).performClick();
        UpdateMyReceiveAddressActivity edit = next(list, UpdateMyReceiveAddressActivity.class).get();
        assertEquals("张三", ((EditText) edit.findViewById(R.id.set_name_receiving_address)).getText().toString());
        ((EditText) edit.findViewById(R.id.set_mobile_receiving_address)).setText("13833334444");
        // A different place, index 1, is picked, so the checks below show that the point was
        // replaced rather than kept.
        place = pickPlace(edit, 1);
        edit.findViewById(R.id.confirm_add_address).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        list = next(edit, MyReceivingAddressActivity.class).get();
        final ListView rows2 = (ListView) list.findViewById(R.id.address_list);
        // The reloaded list shows the new mobile, which confirms the edit reached the list.
        waitFor(() -> texts(rows2).contains("13833334444"));

        held = ServerState.address("张三");
        assertEquals("13833334444", get(held, "mobile"));
        assertEquals(place[2], get(held, "x"));
        assertEquals(place[3], get(held, "y"));
        assertEquals(place[1], get(held, "xyAddr"));

        // edited again without a new map point: the point and its address stay
        row(rows2, "张三").findViewById(R.id.my_receiving_address_edit).performClick();
        edit = next(list, UpdateMyReceiveAddressActivity.class).get();
        ((EditText) edit.findViewById(R.id.set_mobile_receiving_address)).setText("13855556666");
        edit.findViewById(R.id.confirm_add_address).performClick();
        // The wait is on the server's record rather than a toast, since this pass checks only what
        // is stored.
        waitFor(() -> "13855556666".equals(get(ServerState.address("张三"), "mobile")));
        held = ServerState.address("张三");
        // With no new point picked, the record keeps the index-1 point from the previous edit.
        assertEquals(place[2], get(held, "x"));
        assertEquals(place[1], get(held, "xyAddr"));
    }

    @Test
    public void setDefaultChooseWhileSettlingAndDeleteAll() throws Exception {
        // Both addresses use area index 0 and map place 0, and each add is complete before the
        // next one starts.
        addThroughForm("李四", "13855556666", "延安路2号");
        addThroughForm("王五", "13877778888", "文三路3号");

        // SettlementActivity is built directly, and its settlement_LL6 row opens the address list
        // for choosing.
        SettlementActivity settle = Robolectric.buildActivity(SettlementActivity.class).setup().get();
        settle.findViewById(R.id.settlement_LL6).performClick();
        MyReceivingAddressActivity list = next(settle, MyReceivingAddressActivity.class).get();
        final ListView rows = (ListView) list.findViewById(R.id.address_list);
        waitFor(() -> texts(rows).contains("王五"));
        // The radio button sets that address as the default, and the is_true marker then moves to
        // its row.
        row(rows, "王五").findViewById(R.id.radio_receiving).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> texts(rows).contains("王五") && row(rows, "王五").findViewById(R.id.is_true).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(rows, "李四").findViewById(R.id.is_true).getVisibility());
        assertEquals(true, get(ServerState.address("王五"), "def"));
        assertEquals(false, get(ServerState.address("李四"), "def"));
        // The default's name is also written to the prefs under "name".
        assertEquals("王五", PrefsUtil.getString(list, "name"));

        View li = row(rows, "李四");
        // Tapping a row while choosing closes the list and fills the settlement screen with that
        // row, even though it is not the default.
        rows.performItemClick(li, rows.indexOfChild(li), 0);
        assertTrue(list.isFinishing());
        assertEquals("李四", ((TextView) settle.findViewById(R.id.settlement_name_TV)).getText().toString());
        assertEquals("13855556666", ((TextView) settle.findViewById(R.id.settlement_phone_TV)).getText().toString());
        assertEquals("延安路2号", ((TextView) settle.findViewById(R.id.settlement_address_TV)).getText().toString());

        // Delete every address the user has; the emptied list shows its empty state.
        list = Robolectric.buildActivity(MyReceivingAddressActivity.class).setup().get();
        final ListView all = (ListView) list.findViewById(R.id.address_list);
        final View empty = list.findViewById(R.id.no_address);
        waitFor(() -> all.getChildCount() > 0);
        // The loop always deletes the first row and waits for the count to drop by one before
        // continuing; for example, with 2 rows, before is 2 and the wait holds at 1 row.
        while (all.getChildCount() > 0) {
            final int before = ServerState.addresses().size();
            all.getChildAt(0).findViewById(R.id.my_receiving_addredd_delete).performClick();
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认删除？"));
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && all.getChildCount() == before - 1);
            // Resetting the toast stops the next loop's wait from matching this delete's "删除成功".
            ShadowToast.reset();
        }
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(ServerState.addresses().isEmpty());
        // Once no address is left, the "name" pref is removed.
        assertNull(PrefsUtil.getString(list, "name"));
    }

    @Test
    public void addFormChecksItsFieldsInOrder() throws Exception {
        // The checks fire one at a time, in a fixed order: name, mobile, mobile format, city,
        // street and location.
        MyReceivingAddressAddActivity add = Robolectric.buildActivity(MyReceivingAddressAddActivity.class).setup().get();
        int before = ServerState.addresses().size();
        View confirm = add.findViewById(R.id.confirm_add_address);
        confirm.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.set_name_receiving_address)).setText("赵六");
        confirm.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.set_mobile_receiving_address)).setText("1381111");
        confirm.performClick();
        assertEquals("手机号输入不合法", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.set_mobile_receiving_address)).setText("13811119999");
        confirm.performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        // fill sets the wheels; its empty street leaves the street check as the next to fail.
        fill(add, "赵六", "13811119999", 0, "");
        confirm.performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.detailed_address)).setText("庆春路4号");
        confirm.performClick();
        assertEquals("请选择定位", ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any request that was started time to finish, so the unchanged
        // count shows that nothing was sent.
        Thread.sleep(200);
        idle();
        assertEquals(before, ServerState.addresses().size());
        // Since every check failed, the form never went on to the list screen.
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void expiredLoginAsksToLogInAgain() {
        PrefsUtil.setString(RuntimeEnvironment.getApplication(), "token", "expired");
        MyReceivingAddressActivity list = Robolectric.buildActivity(MyReceivingAddressActivity.class).setup().get();
        // The dialog counts only when it is showing and holds submit_TV, the marker of the
        // re-login dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.submit_TV) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expired token has already been removed from the prefs before the user answers the
        // dialog.
        assertNull(PrefsUtil.getString(list, "token"));
        dialog.findViewById(R.id.submit_TV).performClick();
        // The tap both closes the dialog and finishes the list screen.
        assertFalse(dialog.isShowing());
        assertTrue(list.isFinishing());
    }

    // ---- steps ----

    /** Adds an address through the add form (the list's add button opens it) with a map point. */
    private static void addThroughForm(String name, String phone, String street) {
        // The form is built directly, without going through the list's add button.
        MyReceivingAddressAddActivity add = Robolectric.buildActivity(MyReceivingAddressAddActivity.class).setup().get();
        fill(add, name, phone, 0, street);
        pickPlace(add, 0);
        add.findViewById(R.id.confirm_add_address).performClick();
        // The form finishing is the sign that the add succeeded.
        waitFor(() -> add.isFinishing());
    }

    /** Types name, phone and street and picks 浙江省 杭州市 and the district at areaIndex on the wheels. */
    private static void fill(Activity add, String name, String phone, int areaIndex, String street) {
        ((EditText) add.findViewById(R.id.set_name_receiving_address)).setText(name);
        ((EditText) add.findViewById(R.id.set_mobile_receiving_address)).setText(phone);
        final View wheels = add.findViewById(R.id.lin_area);
        // The tap on tv_address is repeated inside the wait until the wheel panel becomes visible.
        waitFor(() -> {
            add.findViewById(R.id.tv_address).performClick();
            return wheels.getVisibility() == View.VISIBLE;
        });
        ((WheelView) add.findViewById(R.id.wheel_area)).setCurrentItem(areaIndex);
        // tv_ok applies the wheel choice to the form.
        add.findViewById(R.id.tv_ok).performClick();
        ((EditText) add.findViewById(R.id.detailed_address)).setText(street);
    }

    /** Opens the map picker from the form, taps the place at index and hands the result back; returns its Title, Snippet, Longitude, Latitude. */
    private static String[] pickPlace(Activity form, int index) {
        form.findViewById(R.id.my_receive_add_map).performClick();
        // The request is only peeked, not taken, so next() can still open the map from it, and the
        // same intent is then matched in receiveResult.
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        OPenMapLocateActivity map = next(form, OPenMapLocateActivity.class).get();
        final ListView places = (ListView) map.findViewById(R.id.map_poi_list);
        // The wait requires both the adapter data and the laid-out children, so that
        // getChildAt(index) exists.
        waitFor(() -> places.getAdapter().getCount() > index && places.getChildCount() > index);
        // Picking an item finishes the map screen with the place in its result intent.
        places.performItemClick(places.getChildAt(index), index, index);
        assertTrue(map.isFinishing());
        Intent result = shadowOf(map).getResultIntent();
        // The result is delivered to the form by hand, using the map screen's own result code.
        shadowOf(form).receiveResult(request, shadowOf(map).getResultCode(), result);
        // The form shows the picked place's Title.
        assertEquals(result.getStringExtra("Title"), ((TextView) form.findViewById(R.id.address_show)).getText().toString());
        return new String[]{result.getStringExtra("Title"), result.getStringExtra("Snippet"),
                result.getStringExtra("Longitude"), result.getStringExtra("Latitude")};
    }
}
