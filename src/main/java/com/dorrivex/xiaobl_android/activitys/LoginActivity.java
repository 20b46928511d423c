/*
 * Logs a user in with phone and password, then sends them to a screen chosen by the flag extra of
 * the intent that started this one. Clicking login checks the fields and calls userLogin with
 * loginHandler under request code 4; the reply arrives in LoginHandler as a JSONObject. On success
 * the token and a logged-in marker are saved to preferences, the keyboard is hidden and the screen
 * closes. The register and forgot-password links replace this screen with their own.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import java.util.Map;

import org.json.JSONObject;

/**登录界面
 */

public class LoginActivity extends AppCompatActivity {

    /**
     * Passed as the tag argument of the login request.
     */
    public static final String TAG = LoginActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.phone)
    EditText phone;
    @InjectView(R.id.clean)
    ImageView clean;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.login)
    Button login;
    @InjectView(R.id.register)
    TextView register;
    @InjectView(R.id.forget_password)
    TextView forgetPassword;
    //登录标记
    private String mark;
    //token
    private String token;
    /**
     * Built in onCreate on the main thread, so replies run on the UI thread; login() needs it to
     * be set.
     */
    private LoginHandler loginHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_in);
        ButterKnife.inject(this);
        toolbarLeftIB.setImageResource(R.mipmap.back);
        toolbarTitleTV.setText("登录");
        loginHandler = new LoginHandler();
    }

    @OnClick({R.id.toolbar_left_IB, R.id.clean, R.id.login, R.id.register,R.id.forget_password})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
            case R.id.clean:
                // Clears both fields together.
                phone.setText("");
                password.setText("");
                break;
            case R.id.login:
                login();
                break;
            case R.id.register:
                //注册
                Intent intent=new Intent(LoginActivity.this,RegisterActivity.class);
                startActivity(intent);
                // finish keeps the login screen off the back stack under the register screen.
                finish();
                break;
                //跳转到忘记密码界面
            case R.id.forget_password:

                Intent i=new Intent(LoginActivity.this,ForgetActivity.class);
                startActivity(i);
                finish();

                break;
            default:
                break;
        }
    }

    //登录的方法
    private void login() {
        String name = phone.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        // Both fields must be non-empty after trimming; unlike the forgot-password screen, no
        // phone format check is done here.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
            // 4 is the request code the handler matches; the result is handled later, in
            // LoginHandler.
            OkHttpFunctions.getInstance().userLogin(this, TAG, loginHandler, 4, null,true, name, pwd);
        } else {
            Toast.makeText(LoginActivity.this, "手机号或密码为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * result, message and resultMap are shared across messages, and each reply overwrites them.
     */
    public class LoginHandler extends Handler {
        int result;
        String message;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    //用户登录的回调数据
                    resultMap = JsonParserUtil.parserLoginList((JSONObject)msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // The token is read before result is checked, but it is only saved on success.
                    token=(String)resultMap.get("token");
                    if (result == 1) {
                        mark = "0";//用户登录成功
                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                        //0:用户登录成功
                        PrefsUtil.setInt(LoginActivity.this, "marks", 0);
                        PrefsUtil.setString(LoginActivity.this,"token",token);
                        // flag picks the next screen. With no extra it is 0, which matches no
                        // branch, so the screen just closes and returns to the activity below it.
                        int key = getIntent().getIntExtra("flag", 0);//来源界面的标记
                        int comid=getIntent().getIntExtra("ComID",0);//桌位预定的数据
                        // Keys 3, 4 and 10 all open PromotionDetailsActivity; only 8, 10, 11, 89 and
                        // 12 pass data on, and every other screen is started with no extras.
                        if(key==1){
                            Intent intent=new Intent(LoginActivity.this,PromotionActivity.class);
                            startActivity(intent);
                        }else if(key==2){
                            Intent intent=new Intent(LoginActivity.this,RecommendActivity.class);
                            startActivity(intent);
                        }else if(key==3){
                            //跳转到优惠详情
                            Intent intent=new Intent(LoginActivity.this,PromotionDetailsActivity.class);
                            startActivity(intent);
                        }else if(key==4){
                            //跳转到优惠详情
                            Intent intent=new Intent(LoginActivity.this,PromotionDetailsActivity.class);
                            startActivity(intent);
                        }else if(key==5){
                            //跳转到猜你喜欢的详情界面
                            Intent intent=new Intent(LoginActivity.this,RelatedDetailsActivity.class);
                            startActivity(intent);
                        }else if(key==6){
                            //跳转到商品详情界面
                            Intent intent=new Intent(LoginActivity.this,MerchDetailsActivity.class);
                            startActivity(intent);
                        }else if(key==7){
                            //跳转到商圈详情界面
                            Intent intent=new Intent(LoginActivity.this,MallDetailsActivity.class);
                            startActivity(intent);
                        }else if(key==11){
                            Intent intent=new Intent(LoginActivity.this,MainActivity.class);
                            // MainActivity receives flag 11 again.
                            intent.putExtra("flag",11);
                            startActivity(intent);
                        }else if(key==8){
                            //外卖服务
                            Intent intent=new Intent(LoginActivity.this,TakeOutServiceActivity.class);
                            intent.putExtra("ComID",comid);
                            startActivity(intent);
                        }else if(key==10){
                            //跳转到优惠详情
                            Intent intent=new Intent(LoginActivity.this,PromotionDetailsActivity.class);
                            intent.putExtras(getIntent());
                            startActivity(intent);
                        }
                        //热门搜索跳转到登录后返回搜索列表
                        String text=getIntent().getStringExtra("text");
                        // 89 and 12 sit in separate ifs after the chain; because key holds a
                        // single value, at most one branch runs overall.
                        if(key==89){
                            Intent intent=new Intent(LoginActivity.this,SearchListActivity.class);
                            intent.putExtra("text",text);
                            startActivity(intent);
                        }
                        if(key==12){
                            Intent intent=new Intent(LoginActivity.this,TableServiceActivity.class);
                            // ComID defaults to 0 when the caller gave none.
                            intent.putExtra("ComID",comid);
                            startActivity(intent);
                        }
                        //隐藏键盘
                        View focusView=getCurrentFocus();
                        // getCurrentFocus is null when no view has focus, so the keyboard is
                        // hidden only when one does.
                        if(focusView!=null){
                            InputMethodManager mInputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                            mInputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        // The screen always closes on success, whether or not another screen was
                        // started.
                        finish();
                    } else {
                        // On failure the screen stays open and the fields are left unchanged.
                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
