/*
 * Shows the customer-service phone number and dials it. On creation it asks the server for the
 * number under request code 70 (BaseMessage.CUSTOMER_SERVICE); CallOurHandler stores the returned
 * phone in phones and shows it. The dial button opens the dialer with ACTION_DIAL, the way
 * SettingActivity's call_our does, which shows the number without placing the call.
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
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.base.BaseMessage;
import com.dorrivex.xiaobl_android.entitys.Contact;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;

import java.util.Map;

import org.json.JSONObject;

/**联系我们
 */

public class CallOurActivity extends AppCompatActivity {
    public static final String TAG = CallOurActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.call_our_phone)
    TextView callOurPhone;
    @InjectView(R.id.call_our_dial)
    Button callOurDial;

    /**
     * Set only when a reply carries result 1; until then it stays null.
     */
    private String phones;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_call_our);
        ButterKnife.inject(this);

        toolbarTitleTV.setText("联系我们");
        toolbarLeftIB.setImageResource(R.mipmap.back);

        CallOurHandler callOurHandler = new CallOurHandler();
        //获取客服电话
        OkHttpFunctions.getInstance().getCustomerServiceInfo(this, callOurHandler, TAG, BaseMessage.CUSTOMER_SERVICE, true, null);
    }

    @OnClick({R.id.toolbar_left_IB, R.id.call_our_dial})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
            case R.id.call_our_dial:
                if (phones == null) {
                    Toast.makeText(this, "暂未获取到客服电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                call_our();
                break;
        }
    }

    /**
     * Builds a "tel:" URI from the trimmed phones value and opens the dialer with ACTION_DIAL.
     */
    private void call_our() {
        String call = this.phones.trim();
        String Uri = "tel:" + call;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(android.net.Uri.parse(Uri));
        startActivity(intent);
    }

    public class CallOurHandler extends Handler {
        Map<String, Object> resultMap;
        int result;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BaseMessage.CUSTOMER_SERVICE://客户服务
                    resultMap = JsonParserUtil.parserCustomerService((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    if (result == 1) {
                        Contact contact = (Contact) resultMap.get("data");
                        phones = contact.getPhone();
                        callOurPhone.setText(phones);
                    } else {
                        Toast.makeText(CallOurActivity.this, "获取客服电话失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
