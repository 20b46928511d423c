/*
 * Runs the first step of password recovery: the user enters a phone number, asks for a
 * verification code, then submits the number and the code together. Both actions check the input
 * locally first, then call OkHttpFunctions with forgetPasswordHandler and a request code: 73 for
 * asking and 72 for submitting. Each reply comes back as a Message whose what is that code and
 * whose obj is a JSONObject. When a submit succeeds, the number is stored in preferences and
 * ResetPasswordActivity replaces this screen. The toolbar back button returns to LoginActivity.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.MatchUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.utils.StringUtil;

import java.util.Map;

import org.json.JSONObject;

/**忘记密码界面
 */

public class ForgetActivity extends AppCompatActivity {

    /**
     * Class simple name, passed as the tag argument of every request this screen sends.
     */
    public static final String TAG = ForgetActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.phone)
    EditText phone;
    @InjectView(R.id.verification_code)
    EditText verificationCode;
    @InjectView(R.id.get_verification_code)
    TextView getVerificationCode;
    @InjectView(R.id.next)
    Button next;
    /**
     * Created in onCreate on the main thread, so its messages are handled on the UI thread where
     * the views may be changed; it must exist before any click reaches OnClick.
     */
    private ForgetPasswordHandler forgetPasswordHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password);
        // Binds the @InjectView fields and click listeners; it must run after setContentView
        // because the views are looked up in the inflated layout, and before the toolbar fields
        // are used below.
        ButterKnife.inject(this);
        toolbarLeftIB.setImageResource(R.mipmap.back);
        toolbarTitleTV.setText("忘记密码");
        forgetPasswordHandler=new ForgetPasswordHandler();
    }

    /**
     * Single click entry for the three bound views, dispatching on the view id.
     */
    @OnClick({R.id.toolbar_left_IB,R.id.get_verification_code,R.id.next})
    public void OnClick(View v){

        switch (v.getId()){
            case R.id.toolbar_left_IB:
                //返回登录界面
                Intent i=new Intent(ForgetActivity.this,LoginActivity.class);
                startActivity(i);
                // finish keeps this screen from staying on the back stack under the new
                // LoginActivity.
                finish();
                break;
                //获取验证码
            case R.id.get_verification_code:
                String mobile=phone.getText().toString().trim();
                // Checks run blank first, then format, so an empty field reports a missing number
                // rather than an invalid one; either failure returns before any request is sent.
                if(StringUtil.isBlank(mobile)){
                    Toast.makeText(ForgetActivity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!MatchUtil.isPhone(mobile)){
                    Toast.makeText(ForgetActivity.this,"手机号输入不合法",Toast.LENGTH_SHORT).show();
                    return;
                }
                // 73 is the what value the handler switches on; the toast and the label change
                // happen in handleMessage, not here.
                OkHttpFunctions.getInstance().giveVerificationCode(this,TAG,forgetPasswordHandler,73,null,true,mobile);
                break;
                //下一步
            case R.id.next:
                String mobiles=phone.getText().toString().trim();
                String code=verificationCode.getText().toString().trim();
                if(StringUtil.isBlank(mobiles)){
                    Toast.makeText(ForgetActivity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!MatchUtil.isPhone(mobiles)){
                    Toast.makeText(ForgetActivity.this,"手机号输入不合法",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only emptiness of the code is checked; its length and content are left to the
                // server.
                if(StringUtil.isBlank(code)){
                    Toast.makeText(ForgetActivity.this,"验证码不为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the number and code together under request code 72; moving to the reset
                // screen waits for a successful reply.
                OkHttpFunctions.getInstance().submitVerificationCode(this,TAG,forgetPasswordHandler,72,null,true,mobiles,code);
                break;
                default:
                    break;
        }
    }

    /**
     * Parses each reply according to its what code; result, message and resultMap are overwritten
     * by every message, so they only hold the latest reply.
     */
    public class ForgetPasswordHandler extends Handler{
        int result;
        String message;
        Map<String,Object> resultMap;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                //给予验证码
                case 73:
                    resultMap= JsonParserUtil.parserGiveVerificationCode((JSONObject) msg.obj);
                    result=(Integer)resultMap.get("result");
                    message=(String)resultMap.get("message");
                    // A result of 1 means success; any other value only shows the server's message
                    // and leaves the screen as it is.
                    if(result==1){
                        Toast.makeText(ForgetActivity.this,message,Toast.LENGTH_SHORT).show();
                        // The link's label changes to show the code was sent, but the link stays
                        // clickable, so another request can be made.
                        getVerificationCode.setText("验证码已发送");
                    }else{
                        Toast.makeText(ForgetActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                    break;
                    //提交验证码
                case 72:
                    resultMap=JsonParserUtil.parserSubmitVerificationCode((JSONObject) msg.obj);
                    result=(Integer)resultMap.get("result");
                    message=(String)resultMap.get("message");
                    if(result==1){
                        Toast.makeText(ForgetActivity.this,message,Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(ForgetActivity.this,ResetPasswordActivity.class);
                        //获取手机号，并保存起来
                        String mobile=phone.getText().toString().trim();
                        PrefsUtil.setString(ForgetActivity.this,"MobileToRese",mobile);
                        startActivity(intent);
                        // The intent carries no extras, so ResetPasswordActivity gets the number
                        // only through the preference.
                        finish();
                    }else{
                        Toast.makeText(ForgetActivity.this,message,Toast.LENGTH_SHORT).show();
                        // A failed submit restores the link's label so the user can ask for a new
                        // code.
                        getVerificationCode.setText("获取验证码");
                    }
                    break;
                    default:
                        break;
            }
                    }
    }
}
