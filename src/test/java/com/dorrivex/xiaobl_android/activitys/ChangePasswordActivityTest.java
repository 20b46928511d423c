/*
 * Drives the change-password screen from Settings. First it hits the screen's own input checks,
 * each answered by a toast, then a wrong old password that the server refuses, then the accepted
 * change. It ends on a fresh LoginActivity to show that the server now rejects the old password
 * and accepts the new one, so the change is checked where it is stored and not only on the screen.
 */
package com.dorrivex.xiaobl_android.activitys;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.dorrivex.xiaobl_android.activitys.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ChangePasswordActivityTest extends AppTestBase {

    @Test
    public void changePasswordFromSetting() {
        SettingActivity setting = openSettingFromMine();
        setting.findViewById(R.id.update_password).performClick();
        ChangePasswordActivity change = next(setting, ChangePasswordActivity.class).get();
        assertEquals("修改密码", text(change, R.id.toolbar_title_TV));

        // With every field empty, the old-password check must answer first; the order of the
        // checks decides which toast is the latest.
        change.findViewById(R.id.confirm_update_password).performClick();
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.old_password, "111111");
        type(change, R.id.new_password, "abc123");
        // The new password and its repeat differ in one character (abc123 against abc124), so the
        // mismatch check fires even though every field is filled.
        type(change, R.id.new_password_again, "abc124");
        change.findViewById(R.id.confirm_update_password).performClick();
        assertEquals(change.getString(R.string.twice_password_was_different), ShadowToast.getTextOfLatestToast());

        // a wrong old password gets the server's message and the screen stays
        type(change, R.id.new_password_again, "abc123");
        change.findViewById(R.id.confirm_update_password).performClick();
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        // Only the old password is corrected to 123456; the new pair, already matching, stays as
        // typed.
        type(change, R.id.old_password, "123456");
        change.findViewById(R.id.confirm_update_password).performClick();
        waitFor(() -> change.isFinishing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // the old password stops working, the new one logs in
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone, "13900000000");
        type(login, R.id.password, "123456");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "13900000000", "abc123");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
