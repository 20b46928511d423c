/*
 * Order confirmation screen: turns cart ids from the "list" extra into shown cart rows and a JSON
 * goods list, shows the goods total, and asks the server for the current address's delivery fee,
 * which OrderSubHandler adds to the total. The address comes from preferences, EventBus events or
 * an activity result, and the delivery time from DeliveryTimeActivity; the order button needs
 * both. Cash on delivery sends the order and closes at once, while online payment shows a dialog
 * and sends the order, and the dialog's pay button opens AlipayActivity only after the reply sets
 * dataNum. OrderSubHandler shares submitting, dataNum and the views with the click handlers.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.payment.AlipayActivity;
import com.dorrivex.xiaobl_android.adapter.OrderAdapter;
import com.dorrivex.xiaobl_android.base.BaseMessage;
import com.dorrivex.xiaobl_android.database.CartDB;
import com.dorrivex.xiaobl_android.entitys.Address;
import com.dorrivex.xiaobl_android.entitys.DeliveryTimeModel;
import com.dorrivex.xiaobl_android.entitys.Order;
import com.dorrivex.xiaobl_android.entitys.OrderSureModel;
import com.dorrivex.xiaobl_android.entitys.Promotion;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.TwoListView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class SettlementActivity extends AppCompatActivity implements  View.OnClickListener {

    /**
     * Used both as the log tag and as the tag passed with every OkHttpFunctions request.
     */
    public static final String TAG = SettlementActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.toolbar_right_IB)
    ImageButton toolbarRightIB;
    @InjectView(R.id.settlement_name_TV)
    TextView settlementNameTV;
    @InjectView(R.id.settlement_phone_TV)
    TextView settlementPhoneTV;
    @InjectView(R.id.settlement_address_TV)
    TextView settlementAddressTV;
    @InjectView(R.id.settlement_pay_CB)
    CheckBox settlementPayRB;
    @InjectView(R.id.settlement_LL1)
    LinearLayout payLL;
    @InjectView(R.id.settlement_payment_CB)
    CheckBox settlementPaymentRB;
    @InjectView(R.id.settlement_LL2)
    LinearLayout deliveryLL;
    @InjectView(R.id.settlement_message_ET)
    EditText settlementMessageET;
    @InjectView(R.id.settlement_LL4)
    LinearLayout settlementLL4;
    @InjectView(R.id.settlement_LL5)
    LinearLayout settlementLL5;
    @InjectView(R.id.settlement_LV)
    TwoListView settlementLV;
    @InjectView(R.id.settlement_money_TV)
    TextView settlementMoneyTV;
    @InjectView(R.id.settlement_order_BN)
    Button settlementOrderBN;
    @InjectView(R.id.settlement_express_TV)
    TextView expressTV;
    @InjectView(R.id.settlement_LL6)
    LinearLayout linearLayout;
    @InjectView(R.id.settlement_delivery_TV)
    TextView deliveryTV;
    @InjectView(R.id.settlement_location_IV)
    ImageView settlementLocationIV;

    /**
     * Created in onCreate on the main thread, so its messages run where views may be touched; the
     * what codes passed with requests, 112 and 132, are the cases handleMessage switches on.
     */
    private OrderSubHandler handler;
    private int comID;
    private int addID;
    private String token;
    /**
     * Cart row AID values from the intent; null when the extra is missing, in which case no order
     * lines are built and str stays null.
     */
    private ArrayList<String> listId = null;
    private AlertDialog alertDialog;
    /**
     * Request codes told apart in onActivityResult; the four codes 1032, 1034, 1035 and 1036 must
     * stay distinct.
     */
    private int RESULT_CHOOSE_TIME = 1032;
    private Map<Integer, Promotion> promotionMap;
    private int RESULT_CHOOSE_Address = 1034;
    /**
     * Holds the delivery time and the address returned through onActivityResult. The order button
     * checks its time while the request reads the timeModel field, and both are set together.
     */
    private OrderSureModel orderSureModel;
    private DeliveryTimeModel timeModel;
    /**
     * One Order per cart id, taking ID and count from the first matching cart row; serialised into
     * str.
     */
    private List<Order> ComIDs = new ArrayList<>();
    /**
     * Goods-only total read back from the view in onCreate. Fee replies change the view but never
     * this field, so every fee request is priced on goods alone.
     */
    private String totalPrice;
    /**
     * Address picked on this screen; while it is null, orders use addID from preferences.
     */
    private Address model;
    private OrderAdapter adapter;
    private int ALIPAY = 1035;
    private int WXPAY = 1036;
    /**
     * Server order number from a successful what 132 reply; null until then, which keeps the
     * dialog's pay button from opening payment.
     */
    private String dataNum;
    /**
     * True from sending an order until its 132 reply or a request error arrives, blocking a second
     * submission meanwhile.
     */
    private boolean submitting;
    @InjectView(R.id.tool_bar_right_TV)
    Button toolBarRightTV;
    private String adds;
    private CheckBox zhiCB;
    private CheckBox weiCB;
    private String str;
    String name;
    String phone;
    String address;
    /**
     * Cart rows shown by the adapter; ordered rows are removed from it after a successful order.
     */
    List<CartDB> db1 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        // Views are looked up here, so this has to follow setContentView, and every field access
        // below depends on it.
        ButterKnife.inject(this);

        // Registration is what lets the onEvent methods receive address and payment events;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        toolbarLeftIB.setImageResource(R.mipmap.back);
        toolbarTitleTV.setText("订单确认");
        toolbarTitleTV.setTextColor(getResources().getColor(R.color.white));

        handler = new OrderSubHandler();

        comID = PrefsUtil.getInt(this, "comID");
        token = PrefsUtil.getString(this, "token");
        PrefsUtil.setBoolean(this, "flag", false);

        listId = getIntent().getStringArrayListExtra("list");
        if (listId != null) {
            for (int i = 0; i < listId.size(); i++) {
                // Each id is queried on its own. All matching rows are shown, but only the first
                // becomes the order line: for ids "5" and "9", both found, ComIDs ends with two
                // entries whose ID is the row's AID and num its count.
                List<CartDB> db2 = DataSupport.where("AID=?", "" + listId.get(i)).find(CartDB.class);
                if (db2 != null) {
                    if (db2.size() != 0){
                        db1.addAll(db2);
                        Order order = new Order();
                        order.ID = ""+db2.get(0).getAID();
                        order.num = db2.get(0).getNums() + "";
                        ComIDs.add(order);
                    }
                }
            }
            Gson gson = new Gson();
            // JSON array of the Order objects, sent as the goods argument of immediateOrder.
            str = gson.toJson(ComIDs);
            Log.e("tojson", str);
        }
        adapter = new OrderAdapter(this, db1);
        settlementLV.setAdapter(adapter);

        //计算商品总额
        settlementMoneyTV.setText(adapter.calculateSum());

        totalPrice = settlementMoneyTV.getText().toString().trim();

        orderSureModel = new OrderSureModel();

        if(!totalPrice.equals("")) {
            // BigDecimal(double) keeps the double's binary value rather than the text, so a total
            // of 0.1 becomes 0.1000000000000000055511151231257827021181583404541015625.
            BigDecimal payPrice = new BigDecimal(Double.parseDouble(totalPrice));
            Log.e("onCreate",""+payPrice);
            if (token != null && addID!=0) {
                // The 112 code makes OrderSubHandler treat the reply as a fee and add it to the
                // shown total.
                OkHttpFunctions.getInstance().getExpressFees(SettlementActivity.this, handler, TAG, 112, true, null, addID,token,payPrice);
            }
        }

        name = PrefsUtil.getString(this, "name");
        phone = PrefsUtil.getString(this, "phone");
        address = PrefsUtil.getString(this, "addresss");
        // Default address id from prefs. It is used for ordering whenever no address was picked,
        // that is, whenever model is null.
        addID = PrefsUtil.getInt(this, "id");
        Log.e(TAG,""+orderSureModel.getAddress());
        // The saved address is shown and priced only when all three saved strings are present;
        // otherwise the address fields stay empty until an address event or result arrives.
        if (name != null && phone != null && address != null){
            settlementNameTV.setText(name);
            settlementPhoneTV.setText(phone);
            settlementAddressTV.setText(address);

            //根据收货地址得到运费
            if (token != null) {
                BigDecimal payPrice = new BigDecimal(Double.parseDouble(totalPrice));
                OkHttpFunctions.getInstance().getExpressFees(SettlementActivity.this, handler, TAG, 112, true, null, addID,token,payPrice);
            }
        }

        //支付方式选择
        settlementPaymentRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one payment box unchecks the other, so at most one is checked.
                // Unchecking never rechecks anything, so the paired listeners cannot loop.
                if (settlementPaymentRB.isChecked()) {
                   settlementPayRB.setChecked(false);
                }
            }
        });


        settlementPayRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (settlementPayRB.isChecked()) {
                    settlementPaymentRB.setChecked(false);
                }
            }
        });

    }

    //重新设置地址详情
    public void  setAddressToView(){
        // Reads the address stored by onActivityResult and keeps it in model, so later orders use
        // its ID instead of addID; the fee is requested again for that address.
        model = orderSureModel.getAddress();
        if (model !=null) {
            settlementNameTV.setText(model.getName());
            settlementPhoneTV.setText(model.getMobile());
            settlementAddressTV.setText(model.getAddress());
            if(!totalPrice.equals("")) {
                BigDecimal payPrice = new BigDecimal(Double.parseDouble(totalPrice));
                Log.e("setAddressToView",""+payPrice);
                if(token != null) {
                    OkHttpFunctions.getInstance().getExpressFees(SettlementActivity.this, handler, TAG, 112, true, null, model.getID(), token,payPrice);
                }
            }
        }
    }

    public void onEvent(EventUtils.MyReceivingAddressEvent event){
        // Any MyReceivingAddressEvent closes this screen.
        finish();
    }
    //在选择完地址的时候对收货地址重新赋值
    public void onEvent(EventUtils.MyReceivingEvent event){
        // The event's address becomes model, so the next order goes to it, and the fee is fetched
        // again for its ID. flag is reset to false, undoing the true set when the address list was
        // opened.
        if(event!=null){
            Address address = event.getAddress();
            model = address;
            settlementNameTV.setText(address.getName());
            settlementPhoneTV.setText(address.getMobile());
            settlementAddressTV.setText(address.getAddress());
            PrefsUtil.setBoolean(this,"flag",false);
            if(!totalPrice.equals("")) {
                BigDecimal payPrice = new BigDecimal(Double.parseDouble(totalPrice));
                Log.e("onEvent",""+payPrice);
                if (token != null) {
                    OkHttpFunctions.getInstance().getExpressFees(SettlementActivity.this, handler, TAG, 112, true, null, address.getID(), token,payPrice);
                }
            }
        }
    }

    public void onEvent(EventUtils.MyReceivingNull event){
        // Only the shown text is cleared. model and addID remain, but both order paths stop with a
        // toast while the address text is empty.
        settlementNameTV.setText("");
        settlementPhoneTV.setText("");
        settlementAddressTV.setText("");
    }

    //支付完毕
    public void onEvent(EventUtils.PayEvent event){
        // Expects alertDialog to have been created by checkSub before a PayEvent arrives; the
        // destroy event carries the order number.
        alertDialog.cancel();
        finish();
        EventBus.getDefault().post(new EventUtils.SettlementDestroyEvent(dataNum));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.toolbar_left_IB, R.id.settlement_order_BN,R.id.settlement_LL2,R.id.settlement_LL1,R.id.settlement_LL4,R.id.settlement_LL6,R.id.settlement_location_IV,R.id.settlement_pay_CB})
    public void settlementOnClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
            case R.id.settlement_order_BN://立即购买
                String liuyan = settlementMessageET.getText().toString().trim();
                // The fee text is set only by a successful 112 reply, so an empty value means no
                // address has been priced yet.
                String express = expressTV.getText().toString().trim();
                String token = PrefsUtil.getString(this, "token");
                if (express == null || express.equals("")){
                    Toast.makeText(this,"请选择收货地址",Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    // new BigDecimal needs express to be plain decimal text such as "5" or "8.00",
                    // as the fee reply sets it.
                    BigDecimal bigDecimal = new BigDecimal(express);
                    // Cash on delivery, sent below as payment type 1.
                    if (settlementPaymentRB.isChecked()) {//货到付款
                        adds = settlementAddressTV.getText().toString().trim();
                        if (adds.equals("")) {
                            Toast.makeText(this,"请选择收货地址",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (orderSureModel.getTimeModel() == null) {//配送时间
                            Toast.makeText(getApplicationContext(), "请选择配送时间", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // The order goes out only when no submission is pending, a token is
                            // stored, and the timeModel field is set as well as the time in
                            // orderSureModel.
                            if (!submitting && token != null && timeModel != null) {
                                submitting = true;
                                if(model == null ) {
                                    OkHttpFunctions.getInstance().immediateOrder(SettlementActivity.this, TAG, handler, 132, null, true,
                                            token,addID, 1, liuyan, timeModel.getID(), str,bigDecimal,"smile");
                                }else {
                                    OkHttpFunctions.getInstance().immediateOrder(SettlementActivity.this, TAG, handler, 132, null, true,
                                            token, model.getID(), 1, liuyan, timeModel.getID(), str,bigDecimal,"smile");
                                }
                                // The screen closes once the order is sent, without waiting for
                                // the what 132 result.
                                finish();
                                EventBus.getDefault().post(new EventUtils.SettlementDestroyEvent(dataNum));
                            }
                        }
                    } else if (settlementPayRB.isChecked()) {
                        // checkSub only shows the payment dialog, or a toast if something is
                        // missing. The order request below runs only when the dialog was shown
                        // and no order was submitted yet. Payment type 0 means online payment.
                        checkSub();
                        if (alertDialog != null && alertDialog.isShowing() && dataNum == null && !submitting
                                && token != null && timeModel != null) {
                            submitting = true;
                            if (model ==null) {
                                OkHttpFunctions.getInstance().immediateOrder(SettlementActivity.this, TAG, handler, 132, null, true, token,
                                        addID, 0, liuyan, timeModel.getID(), str,bigDecimal,"smile");
                            } else {
                                OkHttpFunctions.getInstance().immediateOrder(SettlementActivity.this, TAG, handler, 132, null, true, token,
                                        model.getID(), 0, liuyan, timeModel.getID(), str,bigDecimal,"smile");
                            }
                        }
                    } else if (settlementPaymentRB.isChecked() == false && settlementPayRB.isChecked() == false) {
                        Toast.makeText(this,"请选择支付方式",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Tapping a payment row sets both boxes explicitly, so the row acts like its box and
            // the other box is cleared.
            case R.id.settlement_LL1:
                settlementPayRB.setChecked(true);
                settlementPaymentRB.setChecked(false);
                break;

            case R.id.settlement_LL2:
                settlementPayRB.setChecked(false);
                settlementPaymentRB.setChecked(true);
                break;
            case R.id.settlement_LL4://配送时间
                // The picked time returns through onActivityResult under RESULT_CHOOSE_TIME.
                Intent i = new Intent(this, DeliveryTimeActivity.class);
                startActivityForResult(i, RESULT_CHOOSE_TIME);
                break;
            case R.id.settlement_LL6://收货地址详情
                // Opened with startActivity, not for a result, so the picked address reaches this
                // screen as a MyReceivingEvent; the select extra and flag set to true mark the
                // list as choosing.
                Intent intent = new Intent(this, MyReceivingAddressActivity.class);
                intent.putExtra("select", true);
                PrefsUtil.setBoolean(this, "flag", true);
                startActivity(intent);
                break;
        }
    }

    //支付的Pop
    void checkSub(){
        // Same checks as the cash path: non-empty address text, then a delivery time. Only when
        // both pass is a new dialog built and assigned to alertDialog, which settlementOnClick
        // then tests.
        adds = settlementAddressTV.getText().toString().trim();
        if (adds.equals("")) {
            Toast.makeText(getApplicationContext(), "请选择收货地址", Toast.LENGTH_LONG).show();
        } else if(orderSureModel.getTimeModel()==null){
            Toast.makeText(getApplicationContext(), "请选择配送时间", Toast.LENGTH_LONG).show();
        }else {
            //提示用户输入的布局
            alertDialog = new AlertDialog.Builder(this).create();
            // show() comes before setContentView because AlertDialog installs its own content when
            // first shown and would replace the custom layout.
            alertDialog.show();
            Window window = alertDialog.getWindow();
            window.setContentView(R.layout.pay_view);
            LinearLayout zhiLL = (LinearLayout) window.findViewById(R.id.pay_zhi_LL);
            LinearLayout weiLL = (LinearLayout) window.findViewById(R.id.pay_wei_LL);
            TextView back = (TextView) window.findViewById(R.id.pay_back);
            TextView pay = (TextView) window.findViewById(R.id.pay);
            zhiCB = (CheckBox) window.findViewById(R.id.zhi_CB);
            weiCB = (CheckBox) window.findViewById(R.id.wei_CB);
            // This activity's onClick serves these four dialog views.
            zhiLL.setOnClickListener(this);
            weiLL.setOnClickListener(this);
            back.setOnClickListener(this);
            pay.setOnClickListener(this);
            // The two dialog boxes exclude each other the same way as the screen's two payment
            // boxes.
            zhiCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (zhiCB.isChecked()){
                        weiCB.setChecked(false);
                    }
                }
            });
            weiCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (weiCB.isChecked()){
                        zhiCB.setChecked(false);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Handles only the dialog views registered in checkSub.
        switch (v.getId()) {
            case R.id.pay_zhi_LL:
                zhiCB.setChecked(true);
                weiCB.setChecked(false);
                break;
            case R.id.pay_wei_LL:
                weiCB.setChecked(true);
                zhiCB.setChecked(false);
                break;
            case R.id.pay_back:
                alertDialog.cancel();
                break;
            case R.id.pay:
                // The shown total includes the fee once a 112 reply has arrived: goods 30.00 plus
                // fee 5 shows 35.00, and that text goes out as total_fee.
                String total = settlementMoneyTV.getText().toString().trim();
                // dataNum is null until the 132 reply succeeds, so tapping pay too early only
                // shows a wait toast.
                if (dataNum == null) {
                    Toast.makeText(this,"订单提交中，请稍候",Toast.LENGTH_SHORT).show();
                } else if (zhiCB.isChecked()) {//支付宝支付
                    Intent intent = new Intent(this, AlipayActivity.class);
                    intent.putExtra("OrderNum", dataNum);
                    Log.e("pay",""+total);
                    intent.putExtra("total_fee", ""+total);
                    // Both methods open AlipayActivity; payType "0" or "1" and the request code
                    // ALIPAY or WXPAY tell them apart.
                    intent.putExtra("payType", "0");
                    startActivityForResult(intent,ALIPAY);
                } else if (weiCB.isChecked()) {//微信支付
                    Intent i = new Intent(this, AlipayActivity.class);
                    i.putExtra("OrderNum",dataNum);
                    Log.e(TAG, total);
                    i.putExtra("total_fee", ""+total);
                    i.putExtra("payType", "1");
                    startActivityForResult(i,WXPAY);
                }else{
                    Toast.makeText(this,"请选择支付方式",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_CHOOSE_TIME) {//配送时间
                // Assumes a RESULT_OK time result carries extras with TimeModel. The field and
                // orderSureModel are updated together so the check and the request agree.
                timeModel = (DeliveryTimeModel) data.getExtras().getSerializable("TimeModel");
                if (timeModel != null) {
                    orderSureModel.setTimeModel(timeModel);
                    deliveryTV.setText(timeModel.getName());
                }
            } else if (requestCode == RESULT_CHOOSE_Address) {//收货地址
                // A null data intent clears the shown address, which blocks ordering until a new
                // one arrives.
                if (data != null) {//返回数据
                    Bundle myBundle = data.getExtras();
                    orderSureModel.setAddress((Address) myBundle.getSerializable("address"));
                    setAddressToView();
                } else {
                    settlementNameTV.setText("");
                    settlementPhoneTV.setText("");
                    settlementAddressTV.setText("");
                }
            }else if(requestCode == ALIPAY){
                // A finished Alipay result closes the dialog and the screen the same way a
                // PayEvent does.
                alertDialog.cancel();
                finish();
                EventBus.getDefault().post(new EventUtils.SettlementDestroyEvent(dataNum));
            }else if(requestCode == WXPAY){

            }
        }
    }

    public void setTotal(String money){
        // totalPrice is not touched, so later fee requests still use the goods-only total from
        // onCreate.
        settlementMoneyTV.setText(money);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released first; after unregistering, events stop reaching this activity.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);

    }

    /**
     * 内部一个接受到更新UI的Handler
     */

    public class OrderSubHandler extends Handler {

        /**
         * Hold the last parsed reply and are overwritten by each message.
         */
        int result;
        String message;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 132://提交订单
                    // parserOrder yields a map with result, message and data, and result must be
                    // an Integer for the cast below.
                    resultMap = JsonParserUtil.parserOrder(((JSONObject) msg.obj));
                    // Cleared on any 132 reply, success or not, so a failed order can be
                    // resubmitted.
                    submitting = false;
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        // The order number that enables the dialog's pay button.
                        dataNum = (String) resultMap.get("data");
                        if (listId != null) {
                            List<CartDB> cartDBs = new ArrayList<>();
                            for (int i = 0; i < listId.size(); i++) {
                                // Ordered rows are re-read by AID, removed from db1 and deleted
                                // from the cart table.
                                List<CartDB> db2 = DataSupport.where("AID=?", "" + listId.get(i)).find(CartDB.class);
                                if(db2!=null ){
                                    if (db2.size() != 0){
                                        cartDBs.addAll(db2);
                                        db1.removeAll(cartDBs);
                                        for (int j = 0; j < cartDBs.size(); j++) {
                                            cartDBs.get(j).delete();
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(SettlementActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                    break;
                case BaseMessage.REQUEST_ERROR_MESSAGE:
                    // A failed request also ends the submission, so the order button works again.
                    submitting = false;
                    break;
                case 112://根据收货地址得到运费
                    resultMap = JsonParserUtil.parserFee((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        String data = (String) resultMap.get("data");
                        // Shown fee; the order button requires this text to be non-empty.
                        expressTV.setText(data);
                        BigDecimal decimal = new  BigDecimal(adapter.calculateSum());
                        BigDecimal bigDecimal = new  BigDecimal(data);
                        // The total is rebuilt from the adapter sum, not the current text, so
                        // repeated fee replies do not stack: sum "30.00" plus fee "5" gives 35.00
                        // every time.
                        settlementMoneyTV.setText(""+decimal.add(bigDecimal));
                    }else if (result == -1){//当需要重新登入
                        // A result of -1 shows a relogin dialog that cannot be dismissed by back,
                        // and its button closes both it and this screen. The local alertDialog
                        // leaves the payment dialog field unchanged.
                        final AlertDialog alertDialog = new AlertDialog.Builder(SettlementActivity.this).create();
                        alertDialog.show();
                        Window window = alertDialog.getWindow();
                        window.setContentView(R.layout.reset_login);
                        TextView textView = (TextView) window.findViewById(R.id.submit_TV);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.cancel();
                                finish();
                            }
                        });
                        alertDialog.setCancelable(false);
                    }
                    break;
            }
        }
    }
}
