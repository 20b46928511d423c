/*
 * Shows one order's details, fetched by the order number passed in the launching Intent, and lets
 * the user confirm receipt or delete the order through the same button. onCreate binds the views,
 * reads the saved token and sends the detail request with code 33. Replies to every request of
 * this screen come back to OrderListDetailHandler and are told apart by the Message's what value:
 * 33 for detail, 297 for receipt, 304 for delete and 112 for fee. The detail reply fills the
 * views, records OrderNO and ID, and relabels the submit button by status; onClick later picks its
 * action from that label. A successful receipt or delete finishes the activity.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.DialogInterface;
import android.content.Intent;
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
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.OrderDetailAdapter;
import com.dorrivex.xiaobl_android.entitys.Address;
import com.dorrivex.xiaobl_android.entitys.OrderDetail;
import com.dorrivex.xiaobl_android.entitys.OrderSureModel;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.TwoListView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderListDetailActivity extends AppCompatActivity {
    @InjectView(R.id.order_detaolo_number)
    TextView orderDetaoloNumber;
    @InjectView(R.id.order_detaolo_status)
    TextView orderDetaoloStatus;
    @InjectView(R.id.address_people)
    TextView addressPeople;
    @InjectView(R.id.tel_phone)
    TextView telPhone;
    @InjectView(R.id.address_address)
    TextView addressAddress;
    @InjectView(R.id.order_detailo_twolist)
    TwoListView orderDetailoTwolist;
    @InjectView(R.id.send_way)
    TextView sendWay;
    @InjectView(R.id.total_price)
    TextView totalPrice;
    @InjectView(R.id.submit_pay)
    Button submitPay;
    @InjectView(R.id.info_send_address)
    LinearLayout infoSendAddress;
    @InjectView(R.id.order_detail_liuyan)
    TextView orderDetailLiuyan;
    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.rtv_msg_tips)
    LinearLayout rtvMsgTips;
    public static final String TAG = OrderListDetailActivity.class
            .getSimpleName();

    /**
     * Request code that onActivityResult matches for an address picked in another screen; results
     * with any other code leave the address views alone.
     */
    private int RESULT_CHOOSE_Address = 1035;
    /**
     * Login token read from PrefsUtil under "token"; it is read again before each receipt or
     * delete request, so those requests send the value stored at that moment.
     */
    private String token;

    /**
     * Copied from a successful detail reply, and null until then; the receipt request sends this
     * order number.
     */
    private String OrderNO;
    /**
     * Holds only the address delivered through onActivityResult; it is created in onCreate, so
     * setAddressToView never sees a null model once the activity exists.
     */
    private OrderSureModel orderSureModel;
    /**
     * Numeric order ID from the detail reply, 0 until it arrives; the delete request sends this
     * value rather than OrderNO.
     */
    private int ID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list_detailo);
        ButterKnife.inject(this);
        token = PrefsUtil.getString(this, "token");

        // The handler has to exist before giveDates runs, because giveDates passes it to the
        // request as the target for the reply.
        orderListDetailHandler = new OrderListDetailHandler();
        giveDates();
        orderSureModel = new OrderSureModel();
    }

    //给控件填充默认的地址
    public void setAddressToView() {
        // Leaves the three address views untouched when no address has been chosen yet.
        Address model = orderSureModel.getAddress();
        if (model != null) {
            addressPeople.setText(model.getName());
            telPhone.setText(model.getMobile());
            addressAddress.setText(model.getAddress());
        }
    }

    /**
     * Shared target for the detail, receipt and delete replies; each request passes its own code,
     * which arrives as msg.what.
     */
    private OrderListDetailHandler orderListDetailHandler;

    private void giveDates() {
        // The launching Intent must carry the order number under the extra "OrderNo"; the reply is
        // delivered to the handler with code 33.
        String OrderNo = getIntent().getStringExtra("OrderNo");

        OkHttpFunctions.getInstance().GiveOrderInfoDetail(
                getApplicationContext(), TAG, orderListDetailHandler,
                33, null, true,
                token, OrderNo);


    }

    /**
     * ButterKnife binds this to the submit button, the address row and the back arrow; a click on
     * the address row falls to default and does nothing.
     */
    @OnClick({R.id.submit_pay, R.id.info_send_address, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                OrderListDetailActivity.this.finish();
                break;
            case R.id.submit_pay:
                //按按钮文字分别处理：确认支付、确认收货、确认删除
                String btninfo = submitPay.getText().toString();
                if (btninfo.equals("确认支付")) {
                    Toast.makeText(this, "支付", Toast.LENGTH_SHORT).show();

                } else if (btninfo.equals("确认收货")) {
                    ConfirmationReceipt();
                } else if (btninfo.equals("确认删除")) {
                    ConfirmationDelete();
                }


                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation, then sends the delete request with code 304 and the order ID; the
     * cancel button only closes the dialog. An exception while sending is printed and swallowed,
     * so the user sees no message in that case.
     */
    private void ConfirmationDelete() {
        new AlertDialog.Builder(this)
                .setTitle("确认删除")
                .setIcon(android.R.drawable.ic_dialog_info)

                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            token = PrefsUtil.getString(OrderListDetailActivity.this, "token");
                            OkHttpFunctions.getInstance().DeleteOrderInfo(OrderListDetailActivity.this, null,
                                    orderListDetailHandler, 304,
                                    null, true, OrderListDetailActivity.this.token, ID);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();


    }

    /**
     * Same flow as delete, but the request uses code 297 and sends OrderNO, so a receipt confirmed
     * before the detail reply has arrived sends null.
     */
    private void ConfirmationReceipt() {
        new AlertDialog.Builder(this)
                .setTitle("确认收货")
                .setIcon(android.R.drawable.ic_dialog_info)

                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            token = PrefsUtil.getString(OrderListDetailActivity.this, "token");
                            OkHttpFunctions.getInstance().ConfirmationReceipt(OrderListDetailActivity.this, null,
                                    orderListDetailHandler, 297,
                                    null, true, OrderListDetailActivity.this.token, OrderNO);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();

    }

    /**
     * result, message and resultMap are overwritten by every message and hold meaning only inside
     * the current handleMessage call. Each case parses msg.obj as a JSONObject with its matching
     * JsonParserUtil method, then reads "result" (1 means success) and "message".
     */
    public class OrderListDetailHandler extends Handler {
        int result;
        String message;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 33:
                    resultMap = (Map<String, Object>) JsonParserUtil
                            .parserOrderInfoDetail((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    Log.e(TAG, "()))))))))))))订单详情)))))))))))))))))))))))))");
                    if (result == 1) {
                        // On success "data" holds the OrderDetail, whose product list feeds the
                        // adapter of the nested list view.
                        OrderDetail orderDetail = (OrderDetail) resultMap.get("data");
                        List<OrderDetail.OrderDetailPro> orderDetailPro = orderDetail.getPro();
                        //填充orderDetailPro
                        OrderDetailAdapter detailAdapter = new OrderDetailAdapter(OrderListDetailActivity.this, orderDetailPro);
                        orderDetailoTwolist.setAdapter(detailAdapter);
                        OrderNO = orderDetail.getOrderNO();
                        ID = orderDetail.getID();
                        orderDetaoloNumber.setText(orderDetail.getOrderNO());
                        int status = orderDetail.getStatus();
                        String statuss = null;
                        // Status 1 also hides the tips row. A status outside 0 to 3 leaves statuss
                        // null and the button label unchanged.
                        switch (status) {
                            case 0:
                                statuss = "待付款";
                                break;
                            case 1:
                                statuss = "待发货";
                                rtvMsgTips.setVisibility(View.GONE);
                                break;
                            case 2:
                                statuss = "待收货";
                                submitPay.setText("确认收货");
                                break;
                            case 3:
                                statuss = "已完成";
                                submitPay.setText("确认删除");
                                break;
                        }
                        orderDetaoloStatus.setText(statuss);
                        addressPeople.setText(orderDetail.getSHname());
                        telPhone.setText(orderDetail.getMobile());
                        addressAddress.setText(orderDetail.getAddress());

                        // The freight value is shown as the delivery text and is also added into
                        // the total below.
                        sendWay.setText(orderDetail.getFreight());
                        Log.e(TAG, "钱" + orderDetail.getFreight());
                        // The shown total is price plus freight. Both are turned into BigDecimal
                        // from their string forms so that decimal sums stay exact: a total of
                        // "12.5" and a freight of "3" give "15.5". When the total is null, the
                        // total label keeps its previous text; when the freight is null, the
                        // total alone is shown.
                        if (orderDetail.getTotalPrice() != null) {
                            Log.e(TAG, "总价:" + orderDetail.getTotalPrice());
                            BigDecimal bd = new BigDecimal(String.valueOf(orderDetail.getTotalPrice()));
                            BigDecimal rult = bd;
                            if (orderDetail.getFreight() != null) {
                                BigDecimal bds = new BigDecimal(String.valueOf(orderDetail.getFreight()));
                                rult = bd.add(bds);
                            }
                            String str = rult.toString();
                            totalPrice.setText(str);
                        }

                        orderDetailLiuyan.setText(orderDetail.getLiuyan());

                        OrderDetailAdapter detailAdapters = new OrderDetailAdapter(OrderListDetailActivity.this, orderDetailPro);
                        orderDetailoTwolist.setAdapter(detailAdapters);

                    } else {
                        // On failure only the server's message is shown, and the views keep their
                        // layout defaults.
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Receipt reply: on success the server message is shown and the activity finishes;
                // on failure the message is shown and the screen stays open.
                case 297:
                    resultMap = (Map<String, Object>) JsonParserUtil
                            .parserConfirmationReceipt((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        OrderListDetailActivity.this.finish();
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Fee reply: on success the "data" string replaces the delivery text; a failure
                // changes nothing and shows nothing.
                case 112:
                    resultMap = (Map<String, Object>) JsonParserUtil
                            .parserFee((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        String data = (String) resultMap.get("data");
                        sendWay.setText(data);
                    }
                    break;
                // Delete reply, handled like the receipt reply: success toasts and finishes,
                // failure only toasts.
                case 304:
                    resultMap = (Map<String, Object>) JsonParserUtil.parserDeleteOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        OrderListDetailActivity.this.finish();
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Only results with RESULT_OK and request code 1035 are used. Their extras must hold a
     * Serializable Address under "address", which is stored in orderSureModel and then shown
     * through setAddressToView.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_CHOOSE_Address) {
                Bundle myBundle = data.getExtras();
                orderSureModel.setAddress((Address) myBundle.getSerializable("address"));
                setAddressToView();
            } else if (requestCode == RESULT_CHOOSE_Address) {
                Bundle myBundle = data.getExtras();
                orderSureModel.setAddress((Address) myBundle.getSerializable("address"));
                setAddressToView();
            }
        }
    }
}
