/*
 * Checks the settings screen's cache clearing: a 3 KiB file is written into the app's image disk
 * cache folder, the screen opened from the Mine tab must show a nonzero size, and confirming the
 * clear dialog must reset the shown size to "0B" and delete that file.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.support.v7.app.AlertDialog;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.dorrivex.xiaobl_android.activitys.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class SettingActivityTest extends AppTestBase {

    @Test
    public void clearCacheDropsTheSizeShown() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache/pic.0");
        cached.getParentFile().mkdirs();
        // try-with-resources closes the stream so all 3 × 1024 = 3072 bytes are on disk before the
        // screen measures the folder.
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        SettingActivity setting = openSettingFromMine();
        assertNotEquals("0B", text(setting, R.id.show_caching));

        setting.findViewById(R.id.clean_info).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle() runs the main-looper work queued by the confirm button, so the label is read
        // after it updates.
        idle();
        assertEquals("0B", text(setting, R.id.show_caching));
        assertFalse(cached.exists());
    }
}
