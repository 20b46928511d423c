/*
 * Shows one table reservation and lets the user cancel or delete it. onCreate reads the saved
 * token; only when the token is present does it read the order number and ID from the intent and
 * request the details. The reply goes to ReserveTableDetailHandler, which fills in the views and
 * sets the action button's text from the order status. The button's click handler then picks
 * cancel or delete by comparing that text, so the label written in case 55 decides which request
 * is sent. A successful cancel or delete shows the server message and closes the screen.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.ReserveTableDetail;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import java.util.Map;

import org.json.JSONObject;

public class ReserveTableDetailActivity  extends AppCompatActivity{
    public static final String TAG = ReserveTableDetailActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.toolbar_right_IB)
    TextView toolbarRightIB;
    @InjectView(R.id.reserve_table_order_detail_name)
    TextView reserveTableOrderDetailName;
    @InjectView(R.id.scheduled_orderno)
    TextView scheduledOrderno;
    @InjectView(R.id.scheduled_status)
    TextView scheduledStatus;
    @InjectView(R.id.scheduled_time)
    TextView scheduledTime;
    @InjectView(R.id.scheduled_people_num)
    TextView scheduledPeopleNum;
    @InjectView(R.id.scheduled_room)
    TextView scheduledRoom;
    @InjectView(R.id.scheduled_type)
    TextView scheduledType;
    @InjectView(R.id.reserve_table_order_semark)
    TextView reserveTableOrderSemark;
    @InjectView(R.id.reerve_table_order_btn)
    Button reerveTableOrderBtn;
    @InjectView(R.id.head_images)
    ImageView headImages;
    /**
     * Set from the intent only inside GiveDates. Without a token it stays 0, and that 0 is what
     * the cancel and delete requests would send.
     */
    private int ID;
    private String token;
    private String orderNO;
    private ReserveTableDetailHandler reserveTableDetailHandler;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reserve_table_detail_order);
        ButterKnife.inject(this);
        toolbarLeftIB.setImageResource(R.mipmap.back);
        reserveTableDetailHandler=new ReserveTableDetailHandler();
        toolbarTitleTV.setText("订桌详情");
        toolbarRightIB.setVisibility(View.GONE);
        token= PrefsUtil.getString(this,"token");
        // With no saved token the details request never goes out, and ID and orderNO are left
        // unset.
        if(token!=null){
            GiveDates();
        }
        toolbarLeftIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        reerveTableOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String seNext="删除订单";
                String qeNext="取消订单";
                // The action is chosen from the label that case 55 wrote. If the label matches
                // neither string, for example before that reply arrives, a click sends nothing.
                String doNext=reerveTableOrderBtn.getText().toString().trim();
                if(seNext.equals(doNext)){
                    OkHttpFunctions.getInstance().DeleteReserveTableOrderInfo(ReserveTableDetailActivity.this,TAG,reserveTableDetailHandler,57,null,true,token,ID);
                }else if(qeNext.equals(doNext)){
                    OkHttpFunctions.getInstance().CancelReserveTableOrderInfo(ReserveTableDetailActivity.this,TAG,reserveTableDetailHandler,56,null,true,token,ID);
                }
            }
        });
    }
    private void GiveDates(){
        Intent intent=getIntent();
        orderNO=intent.getStringExtra("OrderNO");
        // getExtras() returns null when the intent has no extras, which would throw here. getInt
        // returns 0 when "ID" is absent.
        ID=intent.getExtras().getInt("ID");
        // The details are looked up by order number, while cancel and delete use the numeric ID.
        OkHttpFunctions.getInstance().GiveReserveTableOrderInfoDetail(this,TAG,reserveTableDetailHandler,55,null,true,token,orderNO);
    }
    /**
     * Created in onCreate on the main thread, so its messages run there and may update views
     * directly.
     */
    public class ReserveTableDetailHandler extends Handler{
        String message;
        int result;
        Map<String,Object> resultMap;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 55:
                    resultMap=JsonParserUtil.parserReserveTableOrderInfoDetails((JSONObject) msg.obj);
                    result=(int)resultMap.get("result");
                    message=(String)resultMap.get("message");
                    if(result==1){
                        ReserveTableDetail reserveTable=(ReserveTableDetail)resultMap.get("data");
                        reserveTableOrderDetailName.setText(reserveTable.getMerchID());
                        scheduledOrderno.setText(reserveTable.getOrderNO());
                        // Status 0 gets the first label in red and the cancel action. Every other
                        // status gets the second label in green and the delete action.
                        int status=reserveTable.getStatus();
                        if(status==0){
                            scheduledStatus.setText("未消费");
                            scheduledStatus.setTextColor(getResources().getColor(R.color.red));
                            reerveTableOrderBtn.setText("取消订单");
                        }else{
                            scheduledStatus.setText("已消费");
                            scheduledStatus.setTextColor(getResources().getColor(R.color.green_dark));
                            reerveTableOrderBtn.setText("删除订单");
                        }
                        scheduledTime.setText(reserveTable.getBookTime());
                        Log.e(TAG, "////////////////////////////"+reserveTable.getBookNum());
                        int num=reserveTable.getBookNum();
                        scheduledPeopleNum.setText(num+"");
                        // Uri.parse needs a non-null URL string. Glide loads the image
                        // asynchronously and cross-fades it into headImages.
                        Glide.with(ReserveTableDetailActivity.this).load(Uri.parse(reserveTable.getImgUrl())).crossFade().into(headImages);
                        Log.e(TAG, reserveTable.getImgUrl());
                        // Book type 0 selects the first room label, and every other value gets the
                        // second.
                        int bookType=reserveTable.getBookType();
                        if(bookType==0){
                            scheduledRoom.setText("大厅");
                        }else{
                            scheduledRoom.setText("包厢");
                        }
                        scheduledType.setText(reserveTable.getBookName());
                        String other=reserveTable.getOther();
                        // The remark must be non-null here because equals is called on it. An
                        // empty remark clears the view; otherwise the text is shown as is.
                        if (other.equals("")){
                            reserveTableOrderSemark.setText("");
                        }else{
                            reserveTableOrderSemark.setText(other);
                        }
                    }else{
                        // Only a failed details reply shows the server message. The views keep
                        // their layout text.
                        Toast.makeText(ReserveTableDetailActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 56:
                    resultMap=JsonParserUtil.parserCancelReserveTableOrderInfo((JSONObject)msg.obj);
                    result=(int)resultMap.get("result");
                    // A result other than 1 does nothing: no message is shown and the screen stays
                    // open, so the user can press again.
                    if(result==1){
                        message=(String)resultMap.get("message");
                        Toast.makeText(ReserveTableDetailActivity.this,message,Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                case 57:
                    resultMap=JsonParserUtil.parserDeleteReserveTableOrderInfo((JSONObject) msg.obj);
                    result=(int)resultMap.get("result");
                    // Same rule as cancelling: only a result of 1 shows the message and closes the
                    // screen.
                    if(result==1){
                        message=(String)resultMap.get("message");
                        Toast.makeText(ReserveTableDetailActivity.this,message,Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
            }


        }
    }
}
