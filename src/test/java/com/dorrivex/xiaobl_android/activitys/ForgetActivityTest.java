/*
 * Walks the forgotten-password flow from the login screen. It requests a code for a phone, fails
 * once with a wrong code, and passes with the issued one. It then sets a new password on
 * ResetPasswordActivity and logs in with it. Each screen's input checks are hit before the step
 * that succeeds, each answered by its toast. The issued code is read from StandinServer.codeFor,
 * so the test holds the exact code the server expects.
 */
package com.dorrivex.xiaobl_android.activitys;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandinServer;

import static com.dorrivex.xiaobl_android.activitys.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class ForgetActivityTest extends AppTestBase {

    @Test
    public void resetForgottenPasswordThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        ForgetActivity forget = next(login, ForgetActivity.class).get();

        // The phone field is empty here, so the request for a code is refused by the phone check.
        forget.findViewById(R.id.get_verification_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.phone, "13900000000");
        // With a phone but no code, next stops at the empty-code check.
        forget.findViewById(R.id.next).performClick();
        assertEquals("验证码不为空", ShadowToast.getTextOfLatestToast());
        forget.findViewById(R.id.get_verification_code).performClick();
        // The link's own text changes once the code is sent, and that change is the signal to read
        // the code.
        waitFor(() -> "验证码已发送".equals(text(forget, R.id.get_verification_code)));
        String code = StandinServer.codeFor("13900000000");

        // a wrong code: the server's message, and the code link reads 获取验证码 again
        type(forget, R.id.verification_code, code.equals("0000") ? "1111" : "0000");
        // The typed code can never equal the real one: it is 1111 if the issued code is 0000, and
        // 0000 otherwise.
        forget.findViewById(R.id.next).performClick();
        // A rejected code puts the link back to its first text, so a new code can be requested.
        waitFor(() -> "获取验证码".equals(text(forget, R.id.get_verification_code)));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());

        type(forget, R.id.verification_code, code);
        forget.findViewById(R.id.next).performClick();
        waitFor(() -> forget.isFinishing());
        ResetPasswordActivity reset = next(forget, ResetPasswordActivity.class).get();

        reset.findViewById(R.id.login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // abc fails the password rules before the repeat field is compared at all.
        type(reset, R.id.password, "abc");
        reset.findViewById(R.id.login).performClick();
        assertEquals(reset.getString(R.string.password_rules), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.password, "abc123");
        type(reset, R.id.password_again, "abc124");
        reset.findViewById(R.id.login).performClick();
        assertEquals(reset.getString(R.string.twice_password_was_different), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.password_again, "abc123");
        reset.findViewById(R.id.login).performClick();
        waitFor(() -> reset.isFinishing());
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());

        // A successful reset leads to a new LoginActivity, where the new password logs in and a
        // token is stored.
        LoginActivity again = next(reset, LoginActivity.class).get();
        logIn(again, "13900000000", "abc123");
        assertNotNull(PrefsUtil.getString(again, "token"));
    }
}
