/*
 * Lets the user fill in an errand (start and end place, task description, receiver name and phone)
 * and post it to the server. Both places are chosen in OPenMapLocateActivity, which is launched
 * for a result under separate request codes. onActivityResult copies the returned title,
 * coordinates, city and district into fields and shows the title in the matching text box. The
 * send button checks that every box is filled, and ReleaseRunningErrandsTasks then validates each
 * value before calling OkHttpFunctions with message code 278. ErrandsTasksHandler parses that
 * reply, shows its message, and closes the screen on success.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.MapChooseModel;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.MatchUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import java.util.Map;

import org.json.JSONObject;

public class ErrandsActivity extends AppCompatActivity {
    public static final String TAG = ErrandsActivity.class.getSimpleName();

    @InjectView(R.id.layout_one)
    LinearLayout layoutOne;
    @InjectView(R.id.layout_two)
    LinearLayout layoutTwo;
    @InjectView(R.id.receiver_man)
    EditText receiverMan;
    @InjectView(R.id.receiver_mobile)
    EditText receiverMobile;
    @InjectView(R.id.scan_info)
    LinearLayout scanInfo;
    @InjectView(R.id.start_run)
    EditText startRun;
    @InjectView(R.id.end_run)
    EditText endRun;
    @InjectView(R.id.runnable_about)
    EditText runnableAbout;
    @InjectView(R.id.send_runnable)
    Button sendRunnable;
    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.toolbar_right_IB)
    TextView toolbarRightIB;

    /**
     * Receives the server reply for the release request; it is created in onCreate and passed to
     * OkHttpFunctions together with the code 278 it switches on.
     */
    private ErrandsTasksHandler errandsActivityHandler;

    private MapChooseModel mapChooseModel;

    /**
     * Shared by both map picks: whichever pick returns last overwrites them, and that pair is sent
     * with the request.
     */
    private String cityName;
    private String disName;

    /**
     * 发货地地址请求码
     */
    private final int REQUE_STCODE = 111;

    private final int REQUE_STCODES = 222;


    /**
     * 收货地结束地点请求码
     */
    private final int REQUE_STCODEE = 333;

    private final int REQUE_STCODEES = 444;

    //发货地数据
    String Title;
    String Snippet;
    String Longitude;
    String Latitude;

    //收货地地址数据
    String Title1;
    String Snippet1;
    String Longitude1;
    String Latitude1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errands);

        // Must run after setContentView, because the injector looks the views up in the layout
        // that call inflates.
        ButterKnife.inject(this);

        toolbarLeftIB.setImageResource(R.mipmap.back);
        toolbarRightIB.setVisibility(View.GONE);
        toolbarTitleTV.setText("我发布的跑腿");

        // Built in onCreate, so this Handler is bound to the UI thread's looper and its
        // handleMessage can touch views.
        errandsActivityHandler = new ErrandsTasksHandler();
    }

    @OnClick({R.id.start_run, R.id.end_run, R.id.send_runnable, R.id.toolbar_left_IB})
    public void onClick(View view) {
        // The intent is built on every click, but it is only used by the two map cases below.
        Intent intent = new Intent(ErrandsActivity.this, OPenMapLocateActivity.class);
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
            case R.id.start_run:
                // The request code decides which set of fields onActivityResult fills:
                // REQUE_STCODE for the start point, REQUE_STCODEE for the end point.
                startActivityForResult(intent, REQUE_STCODE);
                break;
            case R.id.end_run:
                startActivityForResult(intent, REQUE_STCODEE);
                break;
            case R.id.send_runnable:
                Log.e(TAG, "结果：" + startRun.getText().toString());
                // Each value is trimmed first, so a box holding only spaces counts as empty; the
                // request is attempted only when all five boxes have text.
                if (startRun.getText().toString().trim().equals("") || endRun.getText().toString().trim().equals("")
                        || runnableAbout.getText().toString().trim().equals("") || receiverMobile.getText().toString().trim().equals("")
                        || receiverMan.getText().toString().trim().equals("")) {
                    Toast.makeText(ErrandsActivity.this, "请填写完成的跑腿信息！", Toast.LENGTH_SHORT).show();
                } else {
                    ReleaseRunningErrandsTasks();
                }
                break;
        }
    }

    /**
     * 跑腿任务发布
     */
    private void ReleaseRunningErrandsTasks() {
        // The saved login token is sent with the request as it was read from preferences.
        String token = PrefsUtil.getString(ErrandsActivity.this, "token");
        String startinfo = startRun.getText().toString().trim();
        // Like the end point, the start coordinates are set only by a map pick; text typed straight
        // into the field leaves them null, and they are then sent as empty strings.
        String startX = Longitude == null ? "" : Longitude.toString().trim();
        String startY = Latitude == null ? "" : Latitude.toString().trim();

        String endinfo = endRun.getText().toString().trim();
        String endX = Longitude1 == null ? "" : Longitude1.toString().trim();
        String endY = Latitude1 == null ? "" : Latitude1.toString().trim();

        String aboutTask = runnableAbout.getText().toString().trim();
        String Name = receiverMan.getText().toString().trim();
        String Phone = receiverMobile.getText().toString().trim();


        // The checks run in order and only the first failure is reported, so an empty start
        // address hides every later problem.
        if (startinfo.equals("")) {
            Toast.makeText(ErrandsActivity.this, "请输入发货地址", Toast.LENGTH_SHORT).show();
        } else if (endinfo.equals("")) {
            Toast.makeText(ErrandsActivity.this, "请输入收货地址", Toast.LENGTH_SHORT).show();
        } else if (aboutTask.equals("")) {
            Toast.makeText(ErrandsActivity.this, "请输入任务描述", Toast.LENGTH_SHORT).show();
        } else if (Name.equals("")) {
            Toast.makeText(ErrandsActivity.this, "请输入收件人姓名", Toast.LENGTH_SHORT).show();
        } else if (Phone.equals("")) {
            Toast.makeText(ErrandsActivity.this, "请输入收件人联系方式", Toast.LENGTH_SHORT).show();
        } else if (!MatchUtil.isPhone(Phone)) {
            Toast.makeText(ErrandsActivity.this, "手机号输入不合法", Toast.LENGTH_SHORT).show();
        } else {
            // The bounds are inclusive and count characters after trimming: a 5-character
            // description gets the toast, while 6 or 100 characters are sent.
            if (aboutTask.length() >= 6 && aboutTask.length() <= 100) {
                // Code 278 is the msg.what that ErrandsTasksHandler matches. Arguments go in this
                // order: token, start text and coordinates, end text and coordinates, description,
                // receiver name and phone, then city and district.
                OkHttpFunctions.getInstance().ReleaseRunningErrands(ErrandsActivity.this, TAG, errandsActivityHandler, 278, null, true, token, startinfo, startX, startY, endinfo, endX, endY, aboutTask, Name, Phone, cityName, disName);
            } else {
                Toast.makeText(ErrandsActivity.this, "任务描述为6-100的字符内容", Toast.LENGTH_SHORT).show();
            }

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves every previously stored value and the text boxes
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUE_STCODE:
                    Title = data.getStringExtra("Title");
                    Snippet = data.getStringExtra("Snippet");
                    Longitude = data.getStringExtra("Longitude");
                    Latitude = data.getStringExtra("Latitude");
                    // The start pick writes city and district, and an end pick made afterwards
                    // replaces them.
                    cityName = data.getStringExtra("CityName");
                    disName = data.getStringExtra("DisName");
                    startRun.setText(String.valueOf(Title));
                    break;
                case REQUE_STCODEE:
                    Title1 = data.getStringExtra("Title");
                    Snippet1 = data.getStringExtra("Snippet");
                    Longitude1 = data.getStringExtra("Longitude");
                    Latitude1 = data.getStringExtra("Latitude");
                    cityName = data.getStringExtra("CityName");
                    disName = data.getStringExtra("DisName");
                    Log.e(TAG, Title1 + "/" + Snippet1 + "/" + Longitude1 + "/" + Latitude1);
                    // Only the title is shown; the coordinates stay in the fields and are sent
                    // when the errand is released.
                    endRun.setText(Title1);
                    break;
            }

        }


    }

    /**
     * Handles only message code 278; any other code is ignored.
     */
    public class ErrandsTasksHandler extends Handler {
        int result;
        String message;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 278:
                    try {
                        // Any exception in parsing or in the casts below, such as a missing result
                        // key, is caught and shown as the generic failure toast.
                        resultMap = JsonParserUtil.parserPostedErrandsTasks((JSONObject) msg.obj);
                        result = (Integer) resultMap.get("result");
                        message = (String) resultMap.get("message");
                        if (result == 1) {
                            Toast.makeText(ErrandsActivity.this, message, Toast.LENGTH_SHORT).show();
                            // On success the server's message is shown first, and then the screen
                            // closes; any other result keeps the form open with the message shown.
                            finish();
                        } else {
                            Toast.makeText(ErrandsActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ErrandsActivity.this, "跑腿发布失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    }
}
