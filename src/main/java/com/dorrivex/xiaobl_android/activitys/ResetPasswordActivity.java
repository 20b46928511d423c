/*
 * Lets the user choose a new password for the phone number stored in preferences under
 * "MobileToRese". The confirm button first checks both fields locally. They must be non-blank, 6
 * to 20 characters long after trimming, and equal. Only then does it send the number and password
 * through OkHttpFunctions.reseTpassword with request code 261 and this screen's handler. The reply
 * reaches ResetPasswordHandler as message 261, which is parsed and shown as a toast; result 1
 * leads to the login screen. The back icon returns to ForgetActivity.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.utils.StringUtil;

import java.util.Map;

import org.json.JSONObject;

public class ResetPasswordActivity extends AppCompatActivity {

    public static final String TAG = ResetPasswordActivity.class.getSimpleName();

    /**
     * Created in onCreate on the main thread, so it uses that thread's looper, and the toasts and
     * activity changes in handleMessage run there.
     */
    private ResetPasswordHandler resetPasswordHandler;

    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.password_again)
    EditText passwordAgain;
    @InjectView(R.id.login)
    Button login;

    String phone;
    /**
     * Assigned only after both entries pass every check and match; it is the value sent to the
     * server.
     */
    String passwords;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resert_password_layout);
        ButterKnife.inject(this);
        resetPasswordHandler = new ResetPasswordHandler();

        phone = PrefsUtil.getString(this, "MobileToRese");
        Log.e(TAG, phone);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent into = new Intent(ResetPasswordActivity.this, ForgetActivity.class);
                startActivity(into);
                finish();
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The input is trimmed, so leading and trailing spaces count toward neither the
                // length check nor the password that is sent.
                String pwd1 = password.getText().toString().trim();
                String pwd2 = passwordAgain.getText().toString().trim();

                if (StringUtil.isBlank(pwd1)) {
                    Toast.makeText(ResetPasswordActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (pwd1.length() < 6 || pwd1.length() > 20) {
                    Toast.makeText(ResetPasswordActivity.this, R.string.password_rules, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.isBlank(pwd2)) {
                    Toast.makeText(ResetPasswordActivity.this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (pwd2.length() < 6 || pwd2.length() > 20) {
                    Toast.makeText(ResetPasswordActivity.this, R.string.password_rule, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Reached only after both fields pass on their own. A mismatch stops here, and no
                // request is sent.
                if (!(pwd2.equals(pwd1))) {
                    Toast.makeText(ResetPasswordActivity.this, R.string.twice_password_was_different, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    passwords = pwd1;
                }

                Log.e(TAG, phone);
                // 261 must match the case in ResetPasswordHandler, or the reply is ignored.
                OkHttpFunctions.getInstance().reseTpassword(ResetPasswordActivity.this, TAG, resetPasswordHandler, 261,
                        null, true, phone, passwords);

            }
        });

    }

    /**
     * An inner, non-static class so that it can show toasts and start activities using the
     * enclosing screen.
     */
    public class ResetPasswordHandler extends Handler {

        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            // Any what value other than 261 is ignored.
            switch (msg.what) {

                case 261:
                    resultMap = JsonParserUtil.parserReseTpasswordCode((JSONObject) msg.obj);
                    // The (int) cast unboxes the value, so the parsed map must hold an Integer
                    // under "result".
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");

                    // Only result 1 counts as success. Both branches show the server's message,
                    // but only success moves on to the login screen and closes this one.
                    if (result == 1) {
                        Toast.makeText(ResetPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ResetPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    }
}
