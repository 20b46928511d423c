/*
 * Exercises the account screens reached from the Mine tab of MainActivity. Before each test
 * logInAndOpenMine signs in, starts main and waits until Mine's name label shows a user rather
 * than the login prompt; openMyAccount then clicks that label and waits until the sex field is
 * filled from the server. The tests log out, edit nickname, real name and sex, and change the head
 * image by camera and by gallery, each followed by a crop, checking results on My Account and,
 * after going back, on Mine. main and mine are fields so every helper and test works on the same
 * activity.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.fragments.MineFragment;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dorrivex.xiaobl_android.activitys.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyAccountActivityTest extends AppTestBase {

    /**
     * Kept as a controller, set before each test, so the tests can pass it to back and resume the
     * main activity.
     */
    private ActivityController<MainActivity> main;
    private MineFragment mine;

    @Before
    public void logInAndOpenMine() {
        logIn();
        main = startMain();
        mine = mineTab(main.get());
        TextView name = (TextView) mine.getView().findViewById(R.id.login);
        // The label can be blank before the profile loads, so the wait needs text that is neither
        // empty nor the login prompt.
        waitFor(() -> !name.getText().toString().equals("请点击登录") && name.getText().length() > 0);
    }

    /** Mine's name opens My Account, which shows what the server holds. */
    private ActivityController<MyAccountActivity> openMyAccount() {
        mine.getView().findViewById(R.id.login).performClick();
        ActivityController<MyAccountActivity> c = next(main.get(), MyAccountActivity.class);
        // The sex field stays empty until the server data arrives; 未设置 also counts as loaded.
        waitFor(() -> !text(c.get(), R.id.user_sex).isEmpty());
        return c;
    }

    private static ListView latestDialogList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is checked as showing before its list is read, so a click that opened nothing
        // fails here.
        assertTrue(dialog.isShowing());
        return ((AlertDialog) dialog).getListView();
    }

    @Test
    public void logOutFromMyAccount() {
        MyAccountActivity account = openMyAccount().get();
        account.findViewById(R.id.back_account).performClick();
        assertTrue(account.isFinishing());
        // The token is cleared off the main thread, so the test waits for it rather than reading
        // it once; marks is then 1.
        waitFor(() -> PrefsUtil.getString(account, "token") == null);
        assertEquals(1, PrefsUtil.getInt(account, "marks"));

        back(main);
        assertMineShows(mine, "请点击登录");
        mine.getView().findViewById(R.id.my_collection).performClick();
        // Once logged out, 我的收藏 on Mine leads to LoginActivity.
        next(main.get(), LoginActivity.class);
    }

    @Test
    public void editNicknameRealNameAndSex() {
        ActivityController<MyAccountActivity> c = openMyAccount();
        assertEquals("未设置", text(c.get(), R.id.user_sex));
        // the back arrow with no sex chosen leaves it not set
        c.get().findViewById(R.id.toolbar_left_IB).performClick();
        // The back arrow saves and toasts 修改成功 even with nothing changed; the reset keeps this
        // toast from answering the later wait.
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        back(main);
        c = openMyAccount();
        MyAccountActivity account = c.get();
        assertEquals("跑腿小王", text(account, R.id.account_name));
        assertEquals("未设置", text(account, R.id.user_sex));

        account.findViewById(R.id.nice_name).performClick();
        SettingInfo nick = next(account, SettingInfo.class).get();
        // Whitespace only counts as empty and is refused with 输入不为空.
        type(nick, R.id.phone, "  ");
        nick.findViewById(R.id.submit).performClick();
        assertEquals("输入不为空", ShadowToast.getTextOfLatestToast());
        type(nick, R.id.phone, "小王同学");
        nick.findViewById(R.id.submit).performClick();
        assertTrue(nick.isFinishing());
        // Resuming My Account shows the new nickname without reopening it.
        back(c);
        assertEquals("小王同学", text(account, R.id.account_name));

        account.findViewById(R.id.really_name_layout).performClick();
        SettingNameActivity real = next(account, SettingNameActivity.class).get();
        real.findViewById(R.id.submit).performClick();
        assertEquals("输入不为空", ShadowToast.getTextOfLatestToast());
        type(real, R.id.phone, "王小明");
        real.findViewById(R.id.submit).performClick();
        assertTrue(real.isFinishing());
        back(c);
        assertEquals("王小明", text(account, R.id.rellay_name_set));

        account.findViewById(R.id.user_sex_layout).performClick();
        ListView sexes = latestDialogList();
        // Item 1 of the sex dialog is 女; it is selected, then confirmed with the positive button,
        // and the looper runs before the label is read.
        sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("女", text(account, R.id.user_sex));

        // the back arrow saves to the server
        account.findViewById(R.id.toolbar_left_IB).performClick();
        assertTrue(account.isFinishing());
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        back(main);
        assertMineShows(mine, "小王同学");
        // A fresh My Account loads from the server again, so these checks show the changes were
        // saved, not only shown.
        MyAccountActivity reopened = openMyAccount().get();
        assertEquals("王小明", text(reopened, R.id.rellay_name_set));
        assertEquals("女", text(reopened, R.id.user_sex));
        assertEquals("小王同学", text(reopened, R.id.account_name));
    }

    @Test
    public void changeHeadImageByCameraAndByGallery() throws Exception {
        MyAccountActivity account = openMyAccount().get();
        ShadowActivity shadow = shadowOf(account);

        // 拍照: the camera writes the picture where the screen asked, the crop returns it cut
        account.findViewById(R.id.head_image_layout).performClick();
        ListView ways = latestDialogList();
        ways.performItemClick(ways.getAdapter().getView(0, null, ways), 0, 0);
        // The camera intent names its output file in EXTRA_OUTPUT; the test writes a JPEG there in
        // the camera's place.
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File picture = new File(output.getPath());
        writePicture(picture);
        // The camera result carries no data, because the picture is already in the file.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(output, crop.getData());
        // The crop result is a 150 by 150 bitmap in the extra data, which the screen then uploads.
        shadow.receiveResult(crop, Activity.RESULT_OK, cropped(picture));
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(((SimpleDraweeView) account.findViewById(R.id.head_image)).getDrawable());

        back(main);
        waitFor(() -> mineHead() != null);
        String shown = mineHead();

        // 照片: the gallery hands a picture back, the crop returns it cut
        ShadowToast.reset();
        account.findViewById(R.id.head_image_layout).performClick();
        ways = latestDialogList();
        ways.performItemClick(ways.getAdapter().getView(1, null, ways), 1, 1);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery returns the same file's Uri, which is passed on to the crop.
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picture), crop.getData());
        shadow.receiveResult(crop, Activity.RESULT_OK, cropped(picture));
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        back(main);
        // A path different from the camera upload's shows that the second upload replaced the head
        // image.
        waitFor(() -> mineHead() != null && !mineHead().equals(shown));
    }

    /** The uploaded picture the Mine tab's head image loads (a file the server keeps under /upload/), or null. */
    private String mineHead() {
        SimpleDraweeView head = (SimpleDraweeView) mine.getView().findViewById(R.id.head_image);
        // Searches the text form of the image controller for /upload/head followed by word
        // characters and dots.
        Matcher m = Pattern.compile("/upload/head[\\w.]+").matcher(String.valueOf(head.getController()));
        return m.find() ? m.group() : null;
    }

    private static void writePicture(File file) throws Exception {
        // The output directory may not exist yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3399CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Stores a solid 300 by 300 colour as a JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static Intent cropped(File picture) {
        Bitmap full = BitmapFactory.decodeFile(picture.getPath());
        // Scales the picture to 150 by 150 and puts it in the extra data, the shape the crop
        // result takes in these tests.
        return new Intent().putExtra("data", Bitmap.createScaledBitmap(full, 150, 150, true));
    }
}
