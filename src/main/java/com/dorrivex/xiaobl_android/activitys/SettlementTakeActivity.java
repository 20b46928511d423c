/*
 * Shows a take-out order confirmation for the cart rows whose ids arrive in the intent extra
 * "list"; those rows are loaded from TakeCartDB, listed through OrderAdapter1 and serialized to
 * JSON as the order lines. An address, taken from prefs, from an EventBus event or from
 * setAddressToView, triggers an express-fee request, and the reply on handler code 112 sets both
 * the fee and the total. The delivery time comes back from DeliveryTimeActivity through
 * onActivityResult. The order button sends the order at once with pay-type argument 1 when the
 * second checkbox is checked. When the first checkbox is checked, it opens the payment dialog and
 * sends the order with argument 0. The reply on code 132 stores the order number in data and
 * deletes the ordered cart rows, and the dialog's pay button then launches AlipayActivity with
 * that number.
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
import com.dorrivex.xiaobl_android.adapter.OrderAdapter1;
import com.dorrivex.xiaobl_android.database.TakeCartDB;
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

public class SettlementTakeActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = SettlementTakeActivity.class.getSimpleName();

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
    LinearLayout paymentLL;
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
    @InjectView(R.id.tool_bar_right_TV)
    Button toolBarRightTV;
    /**
     * Its time model is set in onActivityResult, and that time model is the precondition the order
     * button checks before sending.
     */
    private OrderSureModel orderSureModel;
    private OrderSubHandler handler;
    private String token;
    /**
     * Holds the intent extra "mearchID" (0 when the extra is absent) and is passed with each
     * express-fee request.
     */
    private int mearchID;
    /**
     * Holds the address picked through MyReceivingEvent or setAddressToView. While it is null,
     * orders are sent with addIDs instead.
     */
    private Address model;
    /**
     * The payment dialog built by checkSub. It stays null until checkSub gets past both its
     * address check and its time check.
     */
    private AlertDialog alertDialog;
    private CheckBox zhiCB;
    private CheckBox weiCB;
    /**
     * Holds the order number from a successful code-132 reply. The dialog's pay button does
     * nothing while this is still null.
     */
    private String data;
    /**
     * The address id stored in prefs under "id". Orders use it as their address when model is
     * null.
     */
    private int addIDs;
    /**
     * Cart row ids from the intent extra "list". When the extra is absent, the list stays empty
     * and orderJson stays null.
     */
    private ArrayList<String> listId=null;

    /**
     * Holds one Order for each id that matched a cart row, carrying that row's AID and quantity.
     * Gson serializes it into orderJson.
     */
    List<Order> ComIDs = new ArrayList<>();
    private OrderAdapter1 adapter;
    //选择时间的请求参数
    private int RESULT_CHOOSE_TIME = 1032;
    //选择收货地址的参数
    private int RESULT_CHOOSE_Address = 1034;
    /**
     * These are the request codes for the two AlipayActivity launches. onActivityResult acts only
     * on the ALIPAY result.
     */
    private int ALIPAY = 1035;
    private int WXPAY = 1036;
    String name;
    String phone;
    String address;
    private Map<Integer, Promotion> promotionMap;
    private int comID;
    /**
     * The delivery time returned by DeliveryTimeActivity. Both order paths require it to be
     * non-null and send its ID.
     */
    private DeliveryTimeModel timeModel;
    /**
     * Holds the cart rows the adapter shows. Rows are removed from it after an order succeeds.
     */
    List<TakeCartDB>db1  = new ArrayList<>();
    /**
     * The JSON of ComIDs, sent as the order's item list.
     */
    private String orderJson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        // inject must run before any view field is touched. The EventBus registration that follows
        // is undone in onDestroy.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        toolbarLeftIB.setImageResource(R.mipmap.back);
        toolbarTitleTV.setText("订单确认");
        toolbarTitleTV.setTextColor(getResources().getColor(R.color.white));

        handler = new OrderSubHandler();
        token = PrefsUtil.getString(this, "token");
        //获取传过来的comID
        comID = getIntent().getIntExtra("mearchID", 0);
        listId = getIntent().getStringArrayListExtra("list");
        // Each id is matched against the AID column, and ids with no matching row are skipped.
        // ComIDs can therefore be shorter than listId: with ids "3" and "7", where only 3 matches,
        // orderJson holds a single entry.
        if (listId!=null){
            for (int i = 0; i < listId.size(); i++){
                List<TakeCartDB> db2 = DataSupport.where("AID=?",""+listId.get(i)).find(TakeCartDB.class);
                if (db2==null||db2.size()==0){

                }else {
                    // Every matched row is shown in the list, although only the first row becomes
                    // an Order.
                    db1.addAll(db2);
                    Order order = new Order();
                    // Reads the first row matched for this id.
                    order.ID=""+db2.get(0).getAID();
                    order.num=""+db2.get(0).getNums();
                    ComIDs.add(order);
                }
            }

            Gson gson = new Gson();
            orderJson = gson.toJson(ComIDs);
            Log.e("tojson",orderJson);
        }
        // The adapter is given db1 itself, so rows later removed from db1 disappear once
        // notifyDataSetChanged is called.
        adapter = new OrderAdapter1(this,db1);
        settlementLV.setAdapter(adapter);
        orderSureModel = new OrderSureModel();
        // This reads the same "mearchID" extra that comID read above.
        int mearchs = getIntent().getIntExtra("mearchID", 0);
        Log.e(TAG,mearchs+"");
        mearchID=mearchs;
        name = PrefsUtil.getString(this, "name");
        phone = PrefsUtil.getString(this, "phone");
        address = PrefsUtil.getString(this, "addresss");
        int ids=PrefsUtil.getInt(this,"id");
        addIDs = ids;
        Log.e(TAG,orderSureModel.getAddress()+"");

        // The fee request runs only when all three prefs strings are non-null; an empty but
        // non-null string still passes this check. The reply arrives on handler case 112.
        if (name != null && phone != null && address != null) {
            settlementNameTV.setText(name);
            settlementPhoneTV.setText(phone);
            settlementAddressTV.setText(address);
            //获取运费
            OkHttpFunctions.getInstance().getExpressFee(this, handler, TAG, 112, true, null, ids,token,mearchID);
        }

        // Checking either box unchecks the other. The setChecked(false) call fires the other box's
        // listener, but that listener does nothing because its box is now unchecked, so the pair
        // cannot loop. Unchecking one box leaves the other as it is, so both can end up off.
        settlementPayRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //设置互斥效果
                if (settlementPayRB.isChecked()) {
                    settlementPaymentRB.setChecked(false);
                }
            }
        });
        settlementPaymentRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (settlementPaymentRB.isChecked()) {
                    settlementPayRB.setChecked(false);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the inject and the EventBus register done in onCreate.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }


    //收货地址
    public void onEvent(EventUtils.MyReceivingEvent event) {
        // The picked address replaces model, so later orders send its ID instead of addIDs. The
        // fee is then requested again for that address.
        if (event != null) {
            Address address = event.getAddress();
            model = address;
            settlementNameTV.setText(address.getName());
            settlementPhoneTV.setText(address.getMobile());
            settlementAddressTV.setText(address.getAddress());

            OkHttpFunctions.getInstance().getExpressFee(SettlementTakeActivity.this, handler, TAG, 112, true, null, address.getID(),token,mearchID);
        }
    }


    /**
     * Closes the payment dialog and this screen, then posts SettlementTakeDestroyEvent, the same
     * steps a finished ALIPAY result takes.
     */
    public void onEvent(EventUtils.PayEvent event) {
        alertDialog.cancel();
        finish();
        EventBus.getDefault().post(new EventUtils.SettlementTakeDestroyEvent());

    }
    //我的收货地址
    public void onEvent(EventUtils.MyReceivingAddressEvent event) {
        finish();
    }

    /**
     * Blanks the address fields. With an empty address, the order button shows a toast and sends
     * nothing.
     */
    public void onEvent(EventUtils.MyReceivingNull event) {
        settlementNameTV.setText("");
        settlementPhoneTV.setText("");
        settlementAddressTV.setText("");
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 设置来自地址的属性给视图
     */

    public void setAddressToView() {
        // Takes the address from orderSureModel and leaves everything unchanged when it is null.
        // Otherwise it fills the three fields and requests the fee, just as the address event
        // does.
        model = orderSureModel.getAddress();
        if (model != null) {
            settlementNameTV.setText(model.getName());
            settlementPhoneTV.setText(model.getMobile());
            settlementAddressTV.setText(model.getAddress());
            OkHttpFunctions.getInstance().getExpressFee(this, handler, TAG, 112, true, null, model.getID(),token,mearchID);
        }

    }

    /**
     * 设置点击事件
     *
     * @param view
     */
    @OnClick({R.id.toolbar_left_IB, R.id.settlement_LL6,
            R.id.settlement_LL1, R.id.settlement_LL2, R.id.settlement_LL4, R.id.settlement_order_BN
            , R.id.settlement_location_IV
    })
    public void settlementOnClick(View view) {
        // Every id handled here is one the injector bound to this method.
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
            case R.id.settlement_LL6:
                // The address list is opened with startActivity, so onActivityResult never sees
                // its result. Address changes reach this screen through the EventBus handlers
                // instead.
                Intent intent = new Intent(this, MyReceivingAddressActivity.class);
                intent.putExtra("select", true);
                startActivity(intent);
                break;
            case R.id.settlement_LL1:
                // LL1 and LL2 act as larger tap targets for the two payment checkboxes.
                settlementPayRB.setChecked(true);
                settlementPaymentRB.setChecked(false);
                break;
            case R.id.settlement_LL2:
                settlementPayRB.setChecked(false);
                settlementPaymentRB.setChecked(true);
                break;
            case R.id.settlement_LL4:
                Intent i = new Intent(this, DeliveryTimeActivity.class);
                // The chosen time comes back in onActivityResult under RESULT_CHOOSE_TIME.
                startActivityForResult(i, RESULT_CHOOSE_TIME);
                break;
            case R.id.settlement_order_BN:
                String liuyan = settlementMessageET.getText().toString().trim();
                // express is the fee text written by the case-112 reply. It is parsed as a
                // BigDecimal before the order is sent.
                String express = expressTV.getText().toString().trim();
                 // Reads the token afresh from prefs, shadowing the field of the same name.
                 String token = PrefsUtil.getString(this, "token");

                // The second checkbox sends the order straight away with pay-type argument 1 and
                // opens no dialog. It requires a non-empty address and a time in orderSureModel.
                if (settlementPaymentRB.isChecked()) {
                    String adds = settlementAddressTV.getText().toString().trim();
                    if (adds.equals("")){

                        Toast.makeText(this,"请选择收货地址",Toast.LENGTH_SHORT).show();
                        return;
                    }else if (orderSureModel.getTimeModel()==null){


                        Toast.makeText(getApplicationContext(), "请选择配送时间", Toast.LENGTH_LONG).show();

                        return;
                    }else if(timeModel!=null){
                        // expressTV must hold the numeric fee that case 112 writes, because
                        // BigDecimal rejects any other text with NumberFormatException.
                        BigDecimal bigDecimal = new BigDecimal(express);
                        if (token != null) {
                            // model is set by a picked address; otherwise addIDs, the default
                            // address id from the prefs, is sent.
                            if (model == null) {
                                OkHttpFunctions.getInstance().immediateTakeOutOrder(this, TAG, handler, 132, null, true, token, addIDs, 1, liuyan, timeModel.getID(), orderJson, bigDecimal, "smile");

                            } else {
                                OkHttpFunctions.getInstance().immediateTakeOutOrder(this, TAG, handler, 132, null, true, token, model.getID(), 1, liuyan, timeModel.getID(), orderJson, bigDecimal, "smile");

                            }
                        } else {
                            return;
                        }

                    }else {
                        Toast.makeText(this,"请选择配送时间",Toast.LENGTH_SHORT).show();

                    }
                    // Reached after the order is sent or after the time toast, closing the screen.
                    finish();
                    EventBus.getDefault().post(new EventUtils.SettlementTakeDestroyEvent());


                }else if (settlementPayRB.isChecked()) {
                    // checkSub may show a toast and return early; then no dialog is showing and
                    // nothing is sent.
                    checkSub();
                    if (alertDialog == null || !alertDialog.isShowing()) {
                        return;
                    }
                    if (express==null||express.equals("")){
                        Toast.makeText(this,"请选择收货地址",Toast.LENGTH_SHORT).show();
                        return;
                    }else  if (timeModel != null) {
                        // The order is sent with pay-type argument 0 while the dialog stays open.
                        // Its reply sets data, which the dialog's pay button needs.
                        BigDecimal bigDecimal = new BigDecimal(express);
                        if (token != null) {
                            if (model == null) {
                                OkHttpFunctions.getInstance().immediateTakeOutOrder(this, TAG, handler, 132, null, true, token, addIDs, 0, liuyan, timeModel.getID(), orderJson, bigDecimal, "smile");

                            } else {
                                OkHttpFunctions.getInstance().immediateTakeOutOrder(this, TAG, handler, 132, null, true, token, model.getID(), 0, liuyan, timeModel.getID(), orderJson, bigDecimal, "smile");

                            }
                        }

                    }else {
                       Toast.makeText(this,"请选择配送时间",Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else if (!settlementPayRB.isChecked() && !settlementPaymentRB.isChecked()) {

                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
                break;


        }

    }

    void checkSub() {
                   // Checks the address text first and the delivery time second, showing a toast
                   // and returning on the first failure. Only when both pass does it build and
                   // show the payment dialog, which is why the caller tests
                   // alertDialog.isShowing() afterwards.
                   String   adds = settlementAddressTV.getText().toString().trim();
                   if (adds.equals("")){
                       Toast.makeText(getApplicationContext(),"请选择收货地址", Toast.LENGTH_LONG).show();

                       return;
                   }else    if (orderSureModel.getTimeModel()==null){
                       Toast.makeText(getApplicationContext(),"请选择配送时间",Toast.LENGTH_LONG).show();
                       return;
                   }
        // The dialog is shown first, and then its window's content is replaced with pay_view. All
        // of the dialog's views are looked up in that window.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.pay_view);
        LinearLayout zhiLL = (LinearLayout) window.findViewById(R.id.pay_zhi_LL);
        LinearLayout weiLL = (LinearLayout) window.findViewById(R.id.pay_wei_LL);
        TextView back = (TextView) window.findViewById(R.id.pay_back);
        TextView pay = (TextView) window.findViewById(R.id.pay);
        zhiCB = (CheckBox) window.findViewById(R.id.zhi_CB);
        weiCB = (CheckBox) window.findViewById(R.id.wei_CB);
        // All four click targets route to this activity's onClick.
        zhiLL.setOnClickListener(this);
        weiLL.setOnClickListener(this);
        back.setOnClickListener(this);
        pay.setOnClickListener(this);
        // Gives the two dialog boxes the same one-way exclusion as the two screen checkboxes.
        zhiCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (zhiCB.isChecked()) {
                    weiCB.setChecked(false);
                }
            }
        });
        weiCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (weiCB.isChecked()) {
                    zhiCB.setChecked(false);

                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Handles only the payment dialog's views, which checkSub wired to this method.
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

                // The displayed total, as set by the case-112 reply or by setTotal, is passed on
                // as total_fee.
                String totalPrice = settlementMoneyTV.getText().toString().trim();
                // Nothing happens until the order reply has set data. After that, the first box
                // launches AlipayActivity with payType "0" under ALIPAY, and the second launches
                // it with payType "1" under WXPAY.
                if (data == null) {
                    break;
                }
                if (zhiCB.isChecked()) {
                    Intent intent1 = new Intent(this, AlipayActivity.class);
                    intent1.putExtra("OrderNum", data);
                    intent1.putExtra("total_fee", "" + totalPrice);
                    intent1.putExtra("payType", "0");
                    startActivityForResult(intent1, ALIPAY);

                } else if (weiCB.isChecked()) {
                    Intent intent3 = new Intent(this, AlipayActivity.class);
                    intent3.putExtra("OrderNum", data);
                    intent3.putExtra("total_fee", "" + totalPrice);

                    intent3.putExtra("payType","1");
                    startActivityForResult(intent3, WXPAY);
                } else {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored.
        if (RESULT_OK == resultCode) {
            if (requestCode == RESULT_CHOOSE_TIME) {
                // Expects the returned intent to carry a serializable "TimeModel" extra. Storing
                // it in both timeModel and orderSureModel satisfies both checks the order button
                // makes.
                timeModel = (DeliveryTimeModel) data.getExtras().getSerializable("TimeModel");
                if (timeModel != null) {
                    orderSureModel.setTimeModel(timeModel);
                    deliveryTV.setText(timeModel.getName());
                    //设置选择时间的名称 （如今天23：00--23：59）

                }


            } else if (requestCode == RESULT_CHOOSE_Address) {

            }else if (requestCode==ALIPAY){
                // A finished ALIPAY launch closes the dialog and this screen, then posts
                // SettlementTakeDestroyEvent.
                alertDialog.cancel();
                finish();
                EventBus.getDefault().post(new EventUtils.SettlementTakeDestroyEvent());

            }else if (requestCode==WXPAY){

            }


        }

    }

    public void setTotal(String money) {
        // Overwrites the shown total, the same field the case-112 reply writes.
        settlementMoneyTV.setText(money);
    }

    /**
     * 处理结算订单界面的传递过来的值
     */
    public class OrderSubHandler extends Handler {
        /**
         * These three fields are overwritten by each message, so they hold whatever reply was
         * parsed last.
         */
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            // The handler was created in onCreate without a Looper argument, so it runs on the
            // main thread and can update views. The case numbers are the codes passed to
            // getExpressFee and immediateTakeOutOrder.
            switch (msg.what) {
                //获取运费的值
                case 112:
                    resultMap = JsonParserUtil.parserFee((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");

                    if (result == 1) {
                        String datas = (String) resultMap.get("data");
                        // The total is the adapter's cart sum plus the fee rounded half-up to
                        // whole units. For example, a sum of 25.5 and a fee of "4.5" show a fee of
                        // 5 and a total of 30.5.
                        BigDecimal decimal = new BigDecimal(adapter.calculateSum());
                        BigDecimal bigDecimal = new BigDecimal(datas+"").setScale(0, BigDecimal.ROUND_HALF_UP);

                        expressTV.setText(bigDecimal+"");
                        settlementMoneyTV.setText(decimal.add(bigDecimal)+"");
                    }else if (result==-1){
                        final AlertDialog alertDialog = new AlertDialog.Builder(SettlementTakeActivity.this).create();
                        alertDialog.show();
                        Window window = alertDialog.getWindow();
                        window.setContentView(R.layout.reset_login);
                        TextView textView = (TextView) window.findViewById(R.id.submit_TV);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.cancel();
                                SettlementTakeActivity.this.finish();
                            }
                        });
                        alertDialog.setCancelable(false);

                    }
                    break;
                case 132:
                    resultMap = JsonParserUtil.parserOrder((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");

                    if (result == 1) {
                        // On success, data gets the order number the pay button sends. Every cart
                        // row for the ordered ids is then dropped from the list and deleted from
                        // the database.
                        data = (String) resultMap.get("data");
                        if (listId!=null){
                            List<TakeCartDB> cartDBs = new ArrayList<>();
                            for (int i = 0; i < listId.size(); i++) {
                                List<TakeCartDB> db2 = DataSupport.where("AID=?", "" + listId.get(i)).find(TakeCartDB.class);
                                if (db2 == null || db2.size() == 0) {

                                } else {
                                    cartDBs.addAll(db2);
                                    // The rows were reloaded as new objects, so removeAll matches
                                    // db1's entries through TakeCartDB's equals.
                                    db1.removeAll(cartDBs);
                                    for (int j = 0; j < cartDBs.size(); j++){

                                        // delete removes this row from the LitePal database.
                                        cartDBs.get(j).delete();

                                    }
                                }
                            }
                        }

                        // Redraws the list after db1 shrinks.
                        adapter.notifyDataSetChanged();

                    }else {

                        // Any other result shows the server's message as a toast.
                        Toast.makeText(SettlementTakeActivity.this,message,Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    }

}
