/*
 * Registers a new account with a phone number, an SMS code and a password. One button asks for a
 * code, and the login button validates every field and submits. Both requests report back to
 * RegisterHandler, using code 275 for sending the code and 276 for registering. A 60-second
 * countdown on the code button starts only after the server accepts the send. A successful
 * registration stores the returned token, sets "marks" to 0 and closes the screen.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.CountDownTimerUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.MatchUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.utils.StringUtil;

import java.util.Map;

import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity{
    public static final String TAG= RegisterActivity.class.getSimpleName();
    @InjectView(R.id.password_agein)
    EditText passwordAgein;
    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.phone)
    EditText phone;
    @InjectView(R.id.verification_code)
    EditText verificationCode;
    @InjectView(R.id.get_verification_code)
    TextView getVerificationCode;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.login)
    Button login;
    @InjectView(R.id.checkbox)
    CheckBox checkbox;
    @InjectView(R.id.protocol)
    TextView protocol;
    /**
     * Drives the countdown on getVerificationCode for 60000 ms in 1000 ms ticks. It is started
     * only from the handler after the code request succeeds.
     */
    private CountDownTimerUtils time;
    private RegisterHandler registerHandler;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        ButterKnife.inject(this);
        // The handler must exist before any listener can send a request that replies to it.
        registerHandler=new RegisterHandler();
        time = new CountDownTimerUtils(getVerificationCode, 60000, 1000);

       getVerificationCode.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               sendCodePhone();
           }
       });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VerificationAndLog();
            }
        });
        // Opens LoginActivity without finishing this one, so this screen stays on the back stack.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(RegisterActivity.this,LoginActivity.class);
                startActivity(intent);
            }
        });
        protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1=new Intent(RegisterActivity.this,AboutOurActivity.class);
                startActivity(intent1);
            }
        });

    }

    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }
    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast. The phone
     * must be non-blank and pass MatchUtil.isPhone. The code must be exactly 4 characters, and the
     * password 6 to 20. The confirmation must be non-blank and equal to the password, and the
     * checkbox must be checked. Only then is request 276 sent.
     */
    private void VerificationAndLog() {
        String mobile=this.phone.getText().toString().trim();
        if(StringUtil.isBlank(mobile)){
            Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
            return;
        }
        if(!MatchUtil.isPhone(mobile)){
            Toast.makeText(this,"手机号输入不合法",Toast.LENGTH_SHORT).show();
            return;
        }
        String pcode=this.verificationCode.getText().toString().trim();


        if(StringUtil.isBlank(pcode)){
            Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked after trimming, so "12a4" passes but "123" and "12345" do
        // not.
        if(pcode.length()!=4){
            Toast.makeText(this,"验证码输入不合法",Toast.LENGTH_SHORT).show();
            return;
        }
        String pwd=this.password.getText().toString().trim();
        String pwdAgein=passwordAgein.getText().toString().trim();
        if(StringUtil.isBlank(pwd)){
            Toast.makeText(this,"请输入密码",Toast.LENGTH_SHORT).show();
            return;
        }
        // The length is taken after trim, so "  abc12 " counts as 5 characters and is rejected.
        // The trimmed password is the one sent.
        if(!(pwd.length()>=6&&pwd.length()<=20)){
            Toast.makeText(this,"密码长度有误",Toast.LENGTH_SHORT).show();
            return;
        }
        if(StringUtil.isBlank(pwdAgein)){
            Toast.makeText(this,"请再次输入密码",Toast.LENGTH_SHORT).show();
            return;
        }
        // The blank check on the confirmation runs first, so an empty confirmation gets its own
        // message rather than the mismatch one.
        if(!pwdAgein.equals(pwd)){
            Toast.makeText(this,"两次输入密码不一致",Toast.LENGTH_SHORT).show();
            return;
        }
        if(checkbox.isChecked()){
            OkHttpFunctions.getInstance().giveRegisterAccountCode(RegisterActivity.this,TAG,registerHandler,276,null,true,mobile,pcode,pwd);

        }else{
            Toast.makeText(this,"请阅读并同意小背篓商家协议",Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Uses the same phone checks as registration, then asks for a code with reply code 275.
     */
    private void sendCodePhone() {
        String mobile = this.phone.getText().toString().trim();
        if (StringUtil.isBlank(mobile)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!MatchUtil.isPhone(mobile)) {
            Toast.makeText(this, "手机号输入不合法", Toast.LENGTH_SHORT).show();
            return;
        } else {
            OkHttpFunctions.getInstance().giveRegisterCode(this, TAG, registerHandler, 275, null, true, mobile);

        }
    }

    /**
     * Runs on the main thread, where it was created, so it can show toasts and finish the
     * activity. The parsers must put an Integer under "result", because casting a missing value to
     * int throws here with no catch.
     */
    public class RegisterHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;
        String token;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 275:
                    resultMap= JsonParserUtil.parserGiveVerificationCode((JSONObject) msg.obj);
                    result=(int)resultMap.get("result");
                    message=(String)resultMap.get("message");
                    if(result==1){
                        Toast.makeText(RegisterActivity.this,message,Toast.LENGTH_SHORT).show();
                        // The countdown starts only on success, so a failed send leaves the code
                        // button ready for another try.
                        time.start();
                    }else{
                        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                    }
                      break;
                    case 276:
                        resultMap= JsonParserUtil.parserRegisterAccount((JSONObject) msg.obj);
                        result=(int)resultMap.get("result");
                        message=(String)resultMap.get("message");
                        if(result==1){
                            // On success the returned token is saved under "token" and "marks" is
                            // reset to 0 before the screen finishes.
                            token=(String) resultMap.get("token");
                            PrefsUtil.setString(RegisterActivity.this,"token",token);
                            PrefsUtil.setInt(RegisterActivity.this,"marks", 0);
                            Toast.makeText(RegisterActivity.this,message,Toast.LENGTH_SHORT).show();
                            RegisterActivity.this.finish();
                        }
                        else {
                            Toast.makeText(RegisterActivity.this,message,Toast.LENGTH_SHORT).show();
                        }
                        break;

            }
        }
    }
}
