/*
 * Walks registration from the Mine tab: login screen, register screen, then each validation
 * mistake in turn with its toast, the phone code request and its countdown, and finally a
 * successful registration. After that the register screen finishes and Mine shows the new account
 * by its phone number. AccountSteps supplies startMain, mineTab, next, type, back and
 * assertMineShows.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.fragments.MineFragment;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandinServer;

import static com.dorrivex.xiaobl_android.activitys.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterActivityTest extends AppTestBase {

    /**
     * The number registered; Mine shows it as the account name once registration succeeds.
     */
    private static final String MOBILE = "13811112222";

    @Test
    public void registerWithPhoneCodeFromMine() {
        ActivityController<MainActivity> main = startMain();
        MineFragment mine = mineTab(main.get());
        assertMineShows(mine, "请点击登录");
        mine.getView().findViewById(R.id.login).performClick();
        LoginActivity login = next(main.get(), LoginActivity.class).get();
        login.findViewById(R.id.register).performClick();
        RegisterActivity reg = next(login, RegisterActivity.class).get();

        // the checked mistakes, each stopping before any request
        reg.findViewById(R.id.get_verification_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A seven-digit number is refused as malformed before any code is requested.
        type(reg, R.id.phone, "1381111");
        reg.findViewById(R.id.get_verification_code).performClick();
        assertEquals("手机号输入不合法", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.phone, MOBILE);
        reg.findViewById(R.id.get_verification_code).performClick();
        TextView codeButton = (TextView) reg.findViewById(R.id.get_verification_code);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // While the countdown runs, the button shows the seconds left and stays disabled so no
        // second code is requested.
        assertTrue(codeButton.getText().toString().endsWith("秒后重新获取"));
        assertFalse(codeButton.isEnabled());
        // codeFor returns the code the server issued to this phone, as a user would read it from a
        // message.
        String code = StandinServer.codeFor(MOBILE);

        // Only the first three characters of the real code are entered, so the code check fails.
        type(reg, R.id.verification_code, code.substring(0, 3));
        reg.findViewById(R.id.login).performClick();
        assertEquals("验证码输入不合法", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.verification_code, code);
        // Five characters fails the password length check.
        type(reg, R.id.password, "12345");
        reg.findViewById(R.id.login).performClick();
        assertEquals("密码长度有误", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.password, "654321");
        type(reg, R.id.password_agein, "654320");
        reg.findViewById(R.id.login).performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.password_agein, "654321");
        reg.findViewById(R.id.login).performClick();
        // The agreement box is checked last, after every field is valid.
        assertEquals("请阅读并同意小背篓商家协议", ShadowToast.getTextOfLatestToast());
        // No token is stored yet, so nothing has logged in.
        assertNull(PrefsUtil.getString(reg, "token"));

        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        // With the agreement ticked, every check passes and the registration request is sent.
        reg.findViewById(R.id.login).performClick();
        waitFor(() -> reg.isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A new account starts with marks set to 0.
        assertEquals(0, PrefsUtil.getInt(reg, "marks"));

        // back on Mine, logged in as the new account (the server names it by its phone)
        back(main);
        // The same Mine fragment instance now shows the phone, so it refreshed after returning to
        // the main activity.
        assertMineShows(mine, MOBILE);
    }
}
