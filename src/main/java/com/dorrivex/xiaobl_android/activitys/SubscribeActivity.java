/*
 * Lets the user book a table. onCreate binds the views, reads the saved token and the ComId,
 * BookId and BookTime intent extras, and builds a list of party sizes from 1 to 12. A popup picker
 * writes the chosen size to the on-screen label and to peopleNum. The submit button passes
 * peopleNum, the trimmed remark and the intent values to OkHttpFunctions.addTable along with
 * handler. SubscribeHandler then reads result and message from the reply, shows message either
 * way, and closes the screen only when result is 1.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.PickerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SubscribeActivity extends AppCompatActivity {
    public static final String TAG = SubscribeActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.toolbar_right_IB)
    ImageButton toolbarRightIB;
    @InjectView(R.id.subscribe_num_LL)
    LinearLayout subscribeNumLL;
    @InjectView(R.id.subscribe_remark_ET)
    EditText subscribeRemarkET;
    @InjectView(R.id.subscribe_submit_BN)
    Button subscribeSubmitBN;
    @InjectView(R.id.subscribe_num_TV)
    TextView numTV;

    private String token;
    private List<String> listNum;
    /**
     * peopleNum stays 0 until a size is confirmed in the popup, and the submit branch treats 0 as
     * not chosen; comID and bookId become 0 when the intent lacks the extra.
     */
    private int peopleNum, comID, bookId;
    private String bookTime;
    private String remark;
    private SubscribeHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        // Must run after setContentView so the injector can find the ids in the inflated layout;
        // every view field is null before this.
        ButterKnife.inject(this);
        token = PrefsUtil.getString(SubscribeActivity.this, "token");
        toolbarTitleTV.setText("订桌服务");
        toolbarLeftIB.setImageResource(R.mipmap.back);
        toolbarRightIB.setVisibility(View.GONE);
        handler = new SubscribeHandler();
        listNum = new ArrayList<>();

        // Runs for i = 1 to 12, giving twelve labels, each a number followed by one unit character
        // that the popup's submit handler strips off.
        for (int i = 1; i < 13; i++) {
            listNum.add(i + "人");
        }
        comID = getIntent().getIntExtra("ComId",0);
        bookId = getIntent().getIntExtra("BookId",0);
        // getStringExtra returns null when BookTime is absent, and that null is passed on to
        // addTable unchanged.
        bookTime = getIntent().getStringExtra("BookTime");
        Log.e("sdas--->","---->"+comID+"----"+bookId+"----"+bookTime);
    }

    @OnClick({R.id.toolbar_left_IB, R.id.subscribe_num_LL, R.id.subscribe_submit_BN})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.toolbar_left_IB:

                finish();
                break;

            case R.id.subscribe_num_LL:

                // A new popup and picker are built on every tap, so the picker is refilled from
                // listNum each time it opens.
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.repast_item, null);
                PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                PickerView pickerView = (PickerView) popupView.findViewById(R.id.repast_item_PV);
                TextView submitTV = (TextView) popupView.findViewById(R.id.repast_item_submit);
                TextView cancelTV = (TextView) popupView.findViewById(R.id.repast_item_cancel);

                submitTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label text, not the picker, is read back below, so peopleNum always
                        // matches what is shown.
                        numTV.setText(pickerView.getCurrentValue());

                        // Take the leading digits, dropping the trailing unit character
                        String bookNum = numTV.getText().toString().trim();
                        // Example: a label of length 3 such as "12" plus the unit gives
                        // substring(0,2) = 12, while "5" plus the unit has length 2 and gives
                        // substring(0,1) = 5; this relies on the labels listNum builds.
                        if (bookNum.length() > 2) {
                            peopleNum = Integer.parseInt(bookNum.substring(0, 2));
                        } else {
                            peopleNum = Integer.parseInt(bookNum.substring(0, 1));
                        }
                        Log.e(TAG, "" + peopleNum);
                        popupWindow.dismiss();
                    }
                });

                cancelTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                pickerView.setData(listNum);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popupwindow_bg_shape));
                // The row is only the anchor that supplies a window; Gravity.BOTTOM with zero
                // offsets places the popup at the bottom of that window.
                popupWindow.showAtLocation(subscribeNumLL, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.subscribe_submit_BN:
                // Blocks submitting before a size is picked, since peopleNum still holds its
                // default 0.
                if (peopleNum==0){
                    Toast.makeText(SubscribeActivity.this,"您还没有设置人数哦",Toast.LENGTH_SHORT).show();
                }else {
                    remark = subscribeRemarkET.getText().toString().trim();
                    // handler is handed to the request so the reply can reach
                    // SubscribeHandler.handleMessage, which decides whether to close the screen.
                    OkHttpFunctions.getInstance().addTable(SubscribeActivity.this, TAG, handler
                            ,118, null, true, comID, bookTime, peopleNum, remark,bookId,token);
                    // The event is posted whatever result SubscribeHandler later reads for this
                    // request.
                    EventBus.getDefault().post(new EventUtils.SubscribeDestroyEvent());
                }
                break;
        }
    }

    /**
     * An inner, non-static class, so finish() and the Toast context refer to the enclosing
     * activity.
     */
    public  class SubscribeHandler extends Handler{
         Map<String,Object> resultMap;
         int result ;
         String message ;
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a JSONObject, and the parsed map must hold an Integer under "result"
            // for the unboxing cast below to succeed.
            resultMap = JsonParserUtil.parserAddTable((JSONObject) msg.obj);
            result = (int) resultMap.get("result");
            message = (String) resultMap.get("message");
            // Only result 1 closes the screen; any other value keeps the form open, and message is
            // shown in both cases.
            if (result == 1) {
                finish();
                Toast.makeText(SubscribeActivity.this,message,Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(SubscribeActivity.this,message,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
