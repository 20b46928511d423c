/*
 * Shows the details of one refund: it reads an order number and a numeric type from the launching
 * Intent, requests the refund record, and fills the amount, payment method, arrival time and a
 * progress display from the reply. onCreate binds the views, creates the handler, sends the
 * request and wires the back button, in that order. The reply comes back as a Message with code
 * 311 to ShowDeatilsHandler, which parses it and shows one of four layouts based on the record's
 * status. Pausing the screen always closes it.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.RefundDetailes;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;

import java.util.Map;

import org.json.JSONObject;

public class RefundDetailsActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar_left_IB)
    ImageView toolbarLeftIB;
    @InjectView(R.id.monen_num)
    TextView monenNum;
    @InjectView(R.id.monen_place)
    TextView monenPlace;
    @InjectView(R.id.monen_time)
    TextView monenTime;
    @InjectView(R.id.point1)
    ImageView point1;
    @InjectView(R.id.point1_1)
    TextView point11;
    @InjectView(R.id.point1_1_1)
    TextView point111;
    @InjectView(R.id.point2)
    ImageView point2;
    @InjectView(R.id.point1_2)
    TextView point12;
    @InjectView(R.id.point1_2_2)
    TextView point122;
    @InjectView(R.id.point3)
    ImageView point3;
    @InjectView(R.id.point1_3)
    TextView point13;
    @InjectView(R.id.point1_3_3)
    TextView point133;
    @InjectView(R.id.layout_one)
    LinearLayout layoutOne;
    @InjectView(R.id.layout_two)
    LinearLayout layoutTwo;
    @InjectView(R.id.layout_three)
    LinearLayout layoutThree;
    @InjectView(R.id.layout_four)
    LinearLayout layoutFour;
    /**
     * Used as the log tag and also passed with the refund request.
     */
    public static final String TAG = RefundDetailsActivity.class.getSimpleName();
    /**
     * Created in onCreate before GiveDates, because the request needs a handler to deliver its
     * reply to.
     */
    private ShowDeatilsHandler showDeatilsHandler;

    /**
     * ButterKnife.inject must run after setContentView so the annotated views exist, and before
     * GiveDates so every field is set before a reply can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_details);
        ButterKnife.inject(this);
        showDeatilsHandler = new ShowDeatilsHandler();
        GiveDates();
        onClicke();
    }

    private void onClicke() {
        toolbarLeftIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });
    }

    /**
     * Reads "OrderNo" and "Type" from the launching Intent and starts the request whose reply is
     * handled under code 311.
     */
    private void GiveDates() {
        Intent intent = getIntent();
        String RunID = intent.getStringExtra("OrderNo");
        String Types = intent.getStringExtra("Type");
        // Integer.parseInt throws NumberFormatException if "Type" is missing or not a whole
        // number. Nothing catches it here, so onCreate does not finish in that case.
        int Type = Integer.parseInt(Types);
        Log.e(TAG, Type + "/" + RunID);
        // The 311 here is the same code that ShowDeatilsHandler switches on, so the two values
        // must stay equal.
        OkHttpFunctions.getInstance().refundDetails(this, TAG, showDeatilsHandler, 311, null, true,RunID,Type);

    }
   /**
    * Any pause, such as another activity coming to the front, finishes this screen. Returning to
    * it therefore needs a new launch and a new request.
    */
   @Override
   protected void onPause(){
       super.onPause();
       finish();
   }
    /**
     * It is created on the main thread without a Looper argument, so handleMessage runs on the UI
     * thread and may change views directly. Its fields are overwritten by each new message.
     */
    public class ShowDeatilsHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 311:
                    try {
                        // Any exception from parsing, casting or a missing key goes to the catch
                        // below, so the views keep their layout defaults.
                        resultMap = JsonParserUtil.parserRefundDetails((JSONObject) msg.obj);
                        result = (int) resultMap.get("result");
                        message = (String) resultMap.get("message");
                        // Only result 1 changes the screen. For any other result the message is
                        // read but not shown.
                        if (result == 1) {
                            RefundDetailes refundDetailes = (RefundDetailes) resultMap.get("data");
                            Log.e(TAG, refundDetailes + "");
                            // The pay price is shown with a fixed unit suffix, for example 12.5
                            // becomes "12.5元".
                            monenNum.setText(refundDetailes.getPayPrice() + "元");
                            String statuePalce = refundDetailes.getPayStyle();
                            // Pay styles "0", "1" and "2" each map to a fixed label. Any other
                            // value leaves monenPlace with its layout text.
                            if ("0".equals(statuePalce)) {
                                monenPlace.setText("支付宝支付");
                            } else if ("1".equals(statuePalce)) {
                                monenPlace.setText("微信支付");
                            } else if ("2".equals(statuePalce)) {
                                monenPlace.setText("余额");
                            }
                            monenTime.setText(refundDetailes.getArrivTime() + "");
                            // Each status shows exactly one of the four layouts. Status 0 shows
                            // layoutTwo, 1 shows layoutFour, 2 shows layoutOne and 3 shows
                            // layoutThree. Status 4 changes no visibility, and any other value
                            // changes nothing.
                            int status = refundDetailes.getStatus();
                            if (status == 0) {
                                layoutOne.setVisibility(View.GONE);
                                layoutTwo.setVisibility(View.VISIBLE);
                                layoutThree.setVisibility(View.GONE);
                                layoutFour.setVisibility(View.GONE);
                            } else if (status == 1) {
                                layoutOne.setVisibility(View.GONE);
                                layoutTwo.setVisibility(View.GONE);
                                layoutThree.setVisibility(View.GONE);
                                layoutFour.setVisibility(View.VISIBLE);
                            } else if (status == 2) {
                                layoutOne.setVisibility(View.VISIBLE);
                                layoutTwo.setVisibility(View.GONE);
                                layoutThree.setVisibility(View.GONE);
                                layoutFour.setVisibility(View.GONE);
                                // In status 2 the second step marker is given the point5 image and
                                // its label turns red.
                                point2.setBackgroundResource(R.mipmap.point5);
                                point12.setTextColor(getResources().getColor(R.color.red));
                            } else if (status == 3) {
                                layoutOne.setVisibility(View.GONE);
                                layoutTwo.setVisibility(View.GONE);
                                layoutThree.setVisibility(View.VISIBLE);
                                layoutFour.setVisibility(View.GONE);
                            } else if (status == 4) {
                                // Status 4 only highlights the third marker and label, so which
                                // layout is visible still comes from the layout file.
                                point3.setBackgroundResource(R.mipmap.point5);
                                point13.setTextColor(getResources().getColor(R.color.red));
                            }
                        }
                    } catch (Exception e) {
                        // The failure is printed to the log and a short error is shown to the user.
                        e.printStackTrace();
                        Toast.makeText(RefundDetailsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }
    }
}
