/*
 * Shows one take-out order's details and lets the user act on that order with a single button
 * whose meaning follows the order's status. On creation it requests the details using the order
 * number passed in the intent and the saved token. The inner handler fills the views when the
 * result arrives and sets statusInfo. The button's click listener reads statusInfo to choose among
 * a pay, confirm-receipt or delete dialog. After a receipt confirmation or a delete, the handler
 * shows the server message and requests the details again, so the status, button text and
 * statusInfo are refreshed.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.OrderDetailAdapter;
import com.dorrivex.xiaobl_android.entitys.OrderDetail;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.TwoListView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TakeOutOrderDetailActivity extends AppCompatActivity {

    public static final String TAG = TakeOutOrderDetailActivity.class.getSimpleName();
    @InjectView(R.id.order_detaolo_number)
    TextView orderDetaoloNumber;
    @InjectView(R.id.order_detaolo_status)
    TextView orderDetaoloStatus;
    @InjectView(R.id.address_people)
    TextView addressPeople;
    @InjectView(R.id.tel_phone)
    TextView telPhone;
    @InjectView(R.id.info_send_address)
    LinearLayout infoSendAddress;
    @InjectView(R.id.address_address)
    TextView addressAddress;
    @InjectView(R.id.order_detailo_twolist)
    TwoListView orderDetailoTwolist;
    @InjectView(R.id.send_way)
    TextView sendWay;
    @InjectView(R.id.order_detail_liuyan)
    TextView orderDetailLiuyan;
    @InjectView(R.id.total_price)
    TextView totalPrice;
    @InjectView(R.id.submit_pay)
    Button submitPay;
    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.rtv_msg_tips)
    LinearLayout rtvMsgTips;
    /**
     * Chooses the button's dialog: 0 means pay, 2 means confirm receipt and 3 means delete. It
     * starts at 0, so until details arrive a click opens the pay dialog. A status of 1 leaves the
     * previous value unchanged.
     */
    private int statusInfo = 0;
    /**
     * One handler receives the results of all three requests, and each result is told apart by the
     * what code passed with its call.
     */
    private TakeOutOrderDetailHandler takeOutOrderDetailHandler;
    /**
     * Stays null until a detail result with result 1 arrives. The receipt and delete dialogs read
     * the order number and ID from it.
     */
    OrderDetail orderDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list_detailo);
        // The handler must exist before giveDates runs, because the request is handed this handler
        // as its callback target.
        takeOutOrderDetailHandler = new TakeOutOrderDetailHandler();
        giveDates();
        // Views are bound only here, after the request has been sent. The handler writes into
        // these fields, so a detail result must be handled after this line.
        ButterKnife.inject(this);
        // Must run after inject, because submitPay is null until ButterKnife binds it.
        ONclicker();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakeOutOrderDetailActivity.this.finish();
            }
        });
    }

    /**
     * Attaches one listener to the submit button, which branches on statusInfo at the moment of
     * each click rather than when the listener is attached.
     */
    private void ONclicker() {
        submitPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In the payment case, confirming only shows a toast; no request is sent and the
                // order is not reloaded.
                if (statusInfo == 0)
                {
                    new AlertDialog.Builder(TakeOutOrderDetailActivity.this).setTitle("确认支付？").setIcon(
                            android.R.drawable.ic_dialog_info).setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {

                                        Toast.makeText(TakeOutOrderDetailActivity.this,"支付",Toast.LENGTH_SHORT).show();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).setNegativeButton("取消", null).show();
                }else
                if (statusInfo == 2)
                {
                    new AlertDialog.Builder(TakeOutOrderDetailActivity.this).setTitle("确认收货？").setIcon(
                            android.R.drawable.ic_dialog_info).setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {

                                        // Sends the token together with the order number from the
                                        // loaded details. The result returns to the handler under
                                        // code 306.
                                        String token = PrefsUtil.getString(TakeOutOrderDetailActivity.this,"token");
                                        String OrderNo = orderDetail.getOrderNO();
                                        OkHttpFunctions.getInstance().CancelReceiverOrderInfo(TakeOutOrderDetailActivity.this, null, takeOutOrderDetailHandler, 306,null, true, token,OrderNo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).setNegativeButton("取消", null).show();
                }else
                if (statusInfo == 3)
                {
                    new AlertDialog.Builder(TakeOutOrderDetailActivity.this).setTitle("确认删除").setIcon(
                            android.R.drawable.ic_dialog_info).setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        String token = PrefsUtil.getString(TakeOutOrderDetailActivity.this,"token");
                                        // Deletion identifies the order by its numeric ID rather
                                        // than its order number. The result returns under code 38.
                                        int ID = orderDetail.getID();
                                        Log.e(TAG,ID+";/");
                                        OkHttpFunctions.getInstance().CancelDeleteOrderInfo(TakeOutOrderDetailActivity.this, null, takeOutOrderDetailHandler, 38,null,true, token,ID);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).setNegativeButton("取消", null).show();
                }

            }
        });
    }

    /**
     * Loads the order named by the "TakeOutOrderNo" intent extra, using the token saved in
     * preferences. It is called on creation and again after each delete or receipt result, so the
     * screen is rebuilt from fresh server data.
     */
    private void giveDates() {
        String OrderNo = getIntent().getStringExtra("TakeOutOrderNo");
        String ack = PrefsUtil.getString(getApplicationContext(), "token");
        OkHttpFunctions.getInstance().GiveOrderInfoDetail(this, TAG, takeOutOrderDetailHandler, 33,null,true, ack, OrderNo);
    }

    //订单详情请求结果处理内部类
    @SuppressLint("HandlerLeak")
    public class TakeOutOrderDetailHandler extends Handler {
        /**
         * These fields are reused by every message case and overwritten on each result, so no
         * value carries over from one response to the next.
         */
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 33://订单详情查询
                    resultMap = JsonParserUtil.parserTakeOutOrderInfoDetail((JSONObject) msg.obj);
                    // The parsed map must hold an Integer under "result". A value of 1 fills the
                    // screen; any other value only toasts the server message.
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        orderDetail = (OrderDetail) resultMap.get("data");
                        List<OrderDetail.OrderDetailPro> orderDetailPro = orderDetail.getPro();
                        OrderDetailAdapter detailAdapter = new OrderDetailAdapter(TakeOutOrderDetailActivity.this, orderDetailPro);
                        orderDetailoTwolist.setAdapter(detailAdapter);
                        orderDetaoloNumber.setText(orderDetail.getOrderNO());
                        int status = orderDetail.getStatus();
                        String statuss = null;
                        // Turns the numeric status into the label and button mode. For example,
                        // status 2 shows "待收货", relabels the button "确认收货" and sets statusInfo to
                        // 2, so the next click opens the receipt dialog. Status 1 instead hides
                        // the tips bar and changes neither the button nor statusInfo.
                        switch (status)
                        {
                            case 0:
                                statuss = "待付款";
                                statusInfo = 0;
                                break;
                            case 1:
                                statuss = "待发货";
                                rtvMsgTips.setVisibility(View.GONE);
                                break;
                            case 2:
                                statuss = "待收货";
                                submitPay.setText("确认收货");
                                statusInfo = 2;
                                break;
                            case 3:
                                statuss = "已完成";
                                submitPay.setText("确认删除");
                                statusInfo = 3;
                                break;
                        }
                        orderDetaoloStatus.setText(statuss.toString());
                        addressPeople.setText(orderDetail.getSHname());
                        telPhone.setText(orderDetail.getMobile());
                        addressAddress.setText(orderDetail.getAddress());
                        sendWay.setText(orderDetail.getFreight());
                        Log.e(TAG,"钱"+orderDetail.getFreight());
                        // The total is written only when present, so a missing price leaves
                        // whatever the layout already shows. Its text is parsed into a BigDecimal
                        // and printed back, which keeps the same digits; for example, 12.5
                        // displays as 12.5.
                        if (orderDetail.getTotalPrice() != null)
                        {
                            Log.e(TAG,"总价:"+orderDetail.getTotalPrice());
                            BigDecimal bd = new BigDecimal(String.valueOf(orderDetail.getTotalPrice()));
                            String str = bd.toString();
                            totalPrice.setText(str);
                        }
                        orderDetailLiuyan.setText(orderDetail.getLiuyan());
                        OrderDetailAdapter detailAdapters = new OrderDetailAdapter(TakeOutOrderDetailActivity.this, orderDetailPro);
                        orderDetailoTwolist.setAdapter(detailAdapters);
                    } else
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    break;

                case 38://删除订单
                    // The message is toasted whatever the result value is, and the details are
                    // then reloaded so the screen reflects the server's state after the delete.
                    resultMap = JsonParserUtil.parserCancelTakeOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    Toast.makeText(TakeOutOrderDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    TakeOutOrderDetailActivity.this.giveDates();
                    break;
                // Confirming receipt is parsed the same way as deletion. The reload lets status 3
                // set the button to delete mode.
                case 306://确认收货
                    resultMap = JsonParserUtil.parserCancelTakeOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    Toast.makeText(TakeOutOrderDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    TakeOutOrderDetailActivity.this.giveDates();
                    break;
            }
        }
    }
}
