/*
 * Shows a five-step progress track for one posted order, driven by a status value fetched from the
 * server. onCreate inflates the layout, binds the dots and labels, then requests the order details
 * by the RunID intent extra, giving the handler and message code 289. When the reply arrives, the
 * handler parses the JSON. On result 1 it marks steps 2 up to the status number as reached by
 * swapping each dot image and recoloring its two labels. On any other result it shows the server
 * message in a toast. Step 1 is never changed by this code.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.MyPostTasker;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 我的发单的进度条
 */

public class MyPostOrderTaskerDetailActivity extends AppCompatActivity{
    /**
     * Used as the log tag and also passed as the request tag in GateDates.
     */
    public static final String TAG = MyPostOrderTaskerDetailActivity.class.getSimpleName();
    private ImageView back,point1,point2,point3,point4,point5;//返回和黑色的点
    /**
     * For step N, point1_N and point1_N_N are the two labels beside dot N. A reached step turns
     * the first blue and the second black.
     */
    private TextView point1_1,point1_1_1,point1_2,point1_2_2,point1_3,point1_3_3,point1_4,point1_4_4,point1_5,point1_5_5;
    private MyPostOrderTaskerDetailHandler myPostOrderTaskerDetailHandler;
    /**
     * Created with the no-argument constructor in onCreate, so it is bound to the main thread's
     * looper and handleMessage may update views directly.
     */
    public class MyPostOrderTaskerDetailHandler extends Handler {
        /**
         * These three fields only hold the latest parsed reply and are overwritten by each
         * message.
         */
        String message;
        int result;
        Map<String, Object> resultMap;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Must match the what code passed to GiveMyPostRunTaskerDetails in GateDates.
                case 289:
                    try {
                            resultMap = JsonParserUtil.parserMyPostRunTAskerDetails((JSONObject) msg.obj);
                            // Unboxing a missing or null result throws a NullPointerException,
                            // which the outer catch prints.
                            result = (int) resultMap.get("result");
                            message = (String) resultMap.get("message");
                            if (result == 1) {
                                try {
                                    MyPostTasker myPostTasker=(MyPostTasker) resultMap.get("data");
                                    // The getter is used as named. Status is compared as a string,
                                    // not parsed as a number.
                                    String status = myPostTasker.getSatus();
                                    Log.e(TAG,"结果"+status);
                                    String resul2="2";
                                    String resul3="3";
                                    String resul4="4";
                                    String resul5="5";
                                    // The constant is the receiver of equals, so a null status
                                    // matches nothing and leaves every dot unchanged. A status
                                    // like "1" or "6" does the same. For example, status "3" takes
                                    // the second branch and marks dots 2 and 3.
                                    if(resul2.equals(status)){
                                        point2.setBackgroundResource(R.mipmap.point52);
                                        point1_2.setTextColor(getResources().getColor(R.color.blue));
                                        point1_2_2.setTextColor(getResources().getColor(R.color.black));
                                    }else if(resul3.equals(status)){
                                        point2.setBackgroundResource(R.mipmap.point52);
                                        point1_2.setTextColor(getResources().getColor(R.color.blue));
                                        point1_2_2.setTextColor(getResources().getColor(R.color.black));
                                        point3.setBackgroundResource(R.mipmap.point52);
                                        point1_3.setTextColor(getResources().getColor(R.color.blue));
                                        point1_3_3.setTextColor(getResources().getColor(R.color.black));
                                    }else if(resul4.equals(status)) {
                                        point2.setBackgroundResource(R.mipmap.point52);
                                        point1_2.setTextColor(getResources().getColor(R.color.blue));
                                        point1_2_2.setTextColor(getResources().getColor(R.color.black));
                                        point3.setBackgroundResource(R.mipmap.point52);
                                        point1_3.setTextColor(getResources().getColor(R.color.blue));
                                        point1_3_3.setTextColor(getResources().getColor(R.color.black));
                                        point4.setBackgroundResource(R.mipmap.point52);
                                        point1_4.setTextColor(getResources().getColor(R.color.blue));
                                        point1_4_4.setTextColor(getResources().getColor(R.color.black));
                                    }
                                    // This is a separate if rather than another else-if. Since
                                    // status can equal only one constant, "5" still only lands
                                    // here, marking dots 2 through 5.
                                    if(resul5.equals(status)) {
                                        point2.setBackgroundResource(R.mipmap.point52);
                                        point1_2.setTextColor(getResources().getColor(R.color.blue));
                                        point1_2_2.setTextColor(getResources().getColor(R.color.black));
                                        point3.setBackgroundResource(R.mipmap.point52);
                                        point1_3.setTextColor(getResources().getColor(R.color.blue));
                                        point1_3_3.setTextColor(getResources().getColor(R.color.black));
                                        point4.setBackgroundResource(R.mipmap.point52);
                                        point1_4.setTextColor(getResources().getColor(R.color.blue));
                                        point1_4_4.setTextColor(getResources().getColor(R.color.black));
                                        point5.setBackgroundResource(R.mipmap.point52);
                                        point1_5.setTextColor(getResources().getColor(R.color.blue));
                                        point1_5_5.setTextColor(getResources().getColor(R.color.black));
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(MyPostOrderTaskerDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                   } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_post_order_tasker_detail);
        // Must run before GateDates so that a non-null handler is handed to the request.
        myPostOrderTaskerDetailHandler=new MyPostOrderTaskerDetailHandler();
        // Views are bound before the request starts, so the handler finds them set when the reply
        // is handled.
        initView();
        GateDates();
        // The back image simply closes this screen, with no result returned.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyPostOrderTaskerDetailActivity.this.finish();
            }
        });
    }

    /**
     * Every id looked up here must exist in my_post_order_tasker_detail, or the field stays null
     * and later updates fail inside the handler's catch.
     */
    private void initView() {
        back=findViewById(R.id.back);
        point1=findViewById(R.id.point1);
        point2=findViewById(R.id.point2);
        point3=findViewById(R.id.point3);
        point4=findViewById(R.id.point4);
        point5=findViewById(R.id.point5);
        point1_1=findViewById(R.id.point1_1);
        point1_1_1=findViewById(R.id.point1_1_1);
        point1_2=findViewById(R.id.point1_2);
        point1_2_2=findViewById(R.id.point1_2_2);
        point1_3=findViewById(R.id.point1_3);
        point1_3_3=findViewById(R.id.point1_3_3);
        point1_4=findViewById(R.id.point1_4);
        point1_4_4=findViewById(R.id.point1_4_4);
        point1_5=findViewById(R.id.point1_5);
        point1_5_5=findViewById(R.id.point1_5_5);
    }

    /**
     * Sends the request whose reply arrives in the handler as message 289.
     */
    private void GateDates() {
        // If the launching intent carries no RunID, null is logged and passed on unchanged.
        String RunID=getIntent().getStringExtra("RunID");
        Log.e(TAG,"RunID"+RunID);
        OkHttpFunctions.getInstance().GiveMyPostRunTaskerDetails(this, TAG, myPostOrderTaskerDetailHandler,
                289, null, true, RunID);

    }

}
