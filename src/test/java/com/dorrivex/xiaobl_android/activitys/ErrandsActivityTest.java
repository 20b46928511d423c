/*
 * Posts a new errand from the errand tab as user 13900000000. Before the post goes through, the
 * test checks the form's refusals in the order the screen applies them: empty form, malformed
 * receiver phone, then a description that is too short. Both addresses come from the map picker
 * through pick. pick starts OPenMapLocateActivity from the field's click, taps the place with the
 * given title, and hands the picker's result back to the form. The stored record is then compared
 * field by field, and after a resume the tab must list three errands.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.PoiItem;
import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ErrandsActivityTest extends AppTestBase {

    /** Post an errand from the errand tab's 发布, both ends picked on the map picker; the checked mistakes first. */
    @Test
    public void postErrandWithMapPickedEnds() {
        signedIn(ServerState.login("13900000000", "123456"));
        ActivityController<MainActivity> mainController = startMain();
        MainActivity main = mainController.get();
        main.findViewById(R.id.errand).performClick();
        final ListView list = (ListView) main.findViewById(R.id.main_run_list_show);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        main.findViewById(R.id.add_reselet_run).performClick();
        Intent toPost = shadowOf(main).getNextStartedActivity();
        assertEquals(ErrandsActivity.class.getName(), toPost.getComponent().getClassName());
        ErrandsActivity post = Robolectric.buildActivity(ErrandsActivity.class, toPost).setup().get();

        // Nothing is filled in, so the whole-form check answers before any check on a single
        // field.
        post.findViewById(R.id.send_runnable).performClick();
        assertEquals("请填写完成的跑腿信息！", ShadowToast.getTextOfLatestToast());

        pick(post, R.id.start_run, "武林广场");
        pick(post, R.id.end_run, "西湖文化广场");
        assertEquals("武林广场", ((EditText) post.findViewById(R.id.start_run)).getText().toString());
        assertEquals("西湖文化广场", ((EditText) post.findViewById(R.id.end_run)).getText().toString());
        ((EditText) post.findViewById(R.id.runnable_about)).setText("帮我把文件送到前台");
        ((EditText) post.findViewById(R.id.receiver_man)).setText("张先生");
        ((EditText) post.findViewById(R.id.receiver_mobile)).setText("1234567");
        // Every field is filled, but the receiver phone has only seven digits, so the phone check
        // fires.
        post.findViewById(R.id.send_runnable).performClick();
        assertEquals("手机号输入不合法", ShadowToast.getTextOfLatestToast());

        ((EditText) post.findViewById(R.id.receiver_mobile)).setText("13711112222");
        ((EditText) post.findViewById(R.id.runnable_about)).setText("送文件");
        // The phone is now valid, and the description 送文件 has three characters, under the 6 to 100
        // range the toast names.
        post.findViewById(R.id.send_runnable).performClick();
        assertEquals("任务描述为6-100的字符内容", ShadowToast.getTextOfLatestToast());
        // The server still holds two errands, so none of the refused attempts posted anything.
        assertEquals(2, ServerState.errandCount());

        ((EditText) post.findViewById(R.id.runnable_about)).setText("帮我把文件送到前台");
        // 帮我把文件送到前台 has nine characters, inside the range, so the post succeeds and the screen
        // finishes.
        post.findViewById(R.id.send_runnable).performClick();
        waitFor(post::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发布成功"));
        assertEquals(3, ServerState.errandCount());
        // The record reads, in order: first field 1, the poster's phone, an empty third field, two
        // false flags, both picked places, the description, the receiver's name and phone, then
        // 330100 and 330105.
        assertEquals("1/13900000000//false/false/武林广场/西湖文化广场/帮我把文件送到前台/张先生/13711112222/330100/330105",
                ServerState.errand(ServerState.errandId(2)));

        // back on the errand tab, the new errand is listed
        mainController.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertTrue(texts(list).contains("起:武林广场"));
    }

    /** Taps the address field, lets the map picker list the places around the fix and taps the one of that title. */
    private static void pick(Activity post, int field, String title) {
        // A click on the address field starts the map picker; its intent is checked before the
        // picker is built from it.
        post.findViewById(field).performClick();
        ShadowActivity shadow = shadowOf(post);
        Intent toMap = shadow.getNextStartedActivity();
        assertEquals(OPenMapLocateActivity.class.getName(), toMap.getComponent().getClassName());
        OPenMapLocateActivity map = Robolectric.buildActivity(OPenMapLocateActivity.class, toMap).setup().get();
        final ListView places = (ListView) map.findViewById(R.id.map_poi_list);
        waitFor(() -> places.getAdapter().getCount() > 0);
        // The first place listed must be 杭州剧院, so the order of the places is part of what the test
        // checks.
        assertEquals("杭州剧院", texts(places).get(0));
        // The loop stops at the first PoiItem in the adapter whose title equals the wanted one.
        int at = 0;
        while (!title.equals(((PoiItem) places.getAdapter().getItem(at)).getTitle())) {
            at++;
        }
        // The click passes a null view, with position and id both set to the index, so the
        // picker's listener works from the position alone and must finish with a result.
        places.performItemClick(null, at, at);
        assertTrue(map.isFinishing());
        // The picker's result goes back to the form under the intent that started the picker,
        // which fills the field that was tapped.
        shadow.receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }
}
