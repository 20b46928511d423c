/*
 * Changes the signed-in user's password. The confirm button checks the old password, then the new
 * one and its confirmation the way the register and reset screens do (non-blank, 6 to 20
 * characters after trimming, equal). Only then does it send the token and both passwords through
 * OkHttpFunctions.updatePassword with request code 3 (BaseMessage.CHANG_PASSWORD). The reply
 * reaches ChangePasswordHandler, which shows the server's message and closes the screen on
 * result 1.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.base.BaseMessage;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.utils.StringUtil;

import java.util.Map;

import org.json.JSONObject;

/**修改密码
 */

public class ChangePasswordActivity extends AppCompatActivity {
    public static final String TAG = ChangePasswordActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.old_password)
    EditText oldPassword;
    @InjectView(R.id.new_password)
    EditText newPassword;
    @InjectView(R.id.new_password_again)
    EditText newPasswordAgain;
    @InjectView(R.id.confirm_update_password)
    Button confirmUpdatePassword;

    private ChangePasswordHandler changePasswordHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_change_password);
        ButterKnife.inject(this);

        toolbarTitleTV.setText("修改密码");
        toolbarLeftIB.setImageResource(R.mipmap.back);

        changePasswordHandler = new ChangePasswordHandler();
    }

    @OnClick({R.id.toolbar_left_IB, R.id.confirm_update_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
            case R.id.confirm_update_password:
                updatePassword();
                break;
        }
    }

    /**
     * Stops at the first failed check with a toast; the trimmed passwords are the ones sent.
     */
    private void updatePassword() {
        String oldPwd = oldPassword.getText().toString().trim();
        String pwd1 = newPassword.getText().toString().trim();
        String pwd2 = newPasswordAgain.getText().toString().trim();

        if (StringUtil.isBlank(oldPwd)) {
            Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isBlank(pwd1)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        } else if (pwd1.length() < 6 || pwd1.length() > 20) {
            Toast.makeText(this, R.string.password_rules, Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isBlank(pwd2)) {
            Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
            return;
        } else if (pwd2.length() < 6 || pwd2.length() > 20) {
            Toast.makeText(this, R.string.password_rule, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!pwd2.equals(pwd1)) {
            Toast.makeText(this, R.string.twice_password_was_different, Toast.LENGTH_SHORT).show();
            return;
        }

        String token = PrefsUtil.getString(this, "token");
        OkHttpFunctions.getInstance().updatePassword(this, TAG, changePasswordHandler, BaseMessage.CHANG_PASSWORD,
                null, true, token, oldPwd, pwd1);
    }

    public class ChangePasswordHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BaseMessage.CHANG_PASSWORD://修改密码
                    resultMap = JsonParserUtil.parserUpdatePassword((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // Both branches show the server's message; only success closes the screen.
                    Toast.makeText(ChangePasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                    if (result == 1) {
                        finish();
                    }
                    break;
            }
        }
    }
}
