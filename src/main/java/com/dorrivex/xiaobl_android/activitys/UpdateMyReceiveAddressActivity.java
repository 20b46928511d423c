/*
 * Lets the user edit an existing delivery address. onCreate fills the form from the Address in the
 * intent, asks the server for the province/city/district tree, and hooks the three picker wheels
 * to this activity. The tree arrives later in MyReceivingAddressAddHandler under message code 36
 * and is kept in provinceModelList, which the region picker needs before it can open. Choices from
 * the region picker, the map and the text boxes stay in fields until the confirm button sends them
 * in one update request (code 68). On success the handler opens the address list and closes this
 * screen.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.Address;
import com.dorrivex.xiaobl_android.entitys.ProvinceModel;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.wheel.OnWheelChangedListener;
import com.dorrivex.xiaobl_android.wheel.WheelView;
import com.dorrivex.xiaobl_android.wheel.adapters.ArrayWheelAdapter;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的收货地址修改界面
 */
public class UpdateMyReceiveAddressActivity extends AppCompatActivity implements OnWheelChangedListener {

    /**
     * Class simple name, passed with each network request made from this screen.
     */
    public static final String TAG = UpdateMyReceiveAddressActivity.class.getSimpleName();

    @InjectView(R.id.set_name_receiving_address)
    EditText setNameReceivingAddress;
    @InjectView(R.id.set_mobile_receiving_address)
    EditText setMobileReceivingAddress;
    @InjectView(R.id.set_province_city_address)
    TextView setProvinceCityAddress;
    @InjectView(R.id.detailed_address)
    EditText detailedAddress;
    @InjectView(R.id.confirm_add_address)
    Button confirmAddAddress;

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;

    /**
     * Receives both network replies; it is created in onCreate before any request is sent.
     */
    private MyReceivingAddressAddHandler myReceivingAddressAddHandler;
    /**
     * Province tree taken from reply 36; it stays null until that reply succeeds, and the region
     * picker only opens when it is non-empty.
     */
    List<ProvinceModel> provinceModelList;
    String name;
    String mobile;
    String Address;
    int proID;
    /**
     * Copied from the passed address in GateDate and sent with the update as the record to change.
     */
    int ID;//修改时必填
    int Isdefult;
    //地图选择返回的地址信息
    private String X;
    private String Y;
    private String XYAddr;
    private String Title;
    /**
     * Region IDs sent with the update: CityID and DisID start from the passed address, and a
     * confirmed picker choice overwrites all three. ProID stays 0 until the user confirms a
     * region.
     */
    private int ProID=0;
    private int CityID=0;
    private int DisID=0;
    /**
     * Request code for the map screen; onActivityResult reads the reply only when the code
     * matches.
     */
    private final int RESULT_CHOOSE_MAP = 2031;

    @InjectView(R.id.address_show)
    TextView addressShow;

    @InjectView(R.id.lin_area)
    LinearLayout area;
    @InjectView(R.id.wheel_provice)
    WheelView wv_provice;
    @InjectView(R.id.wheel_city)
    WheelView wv_city;
    @InjectView(R.id.wheel_area)
    WheelView wv_area;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_receiving_address_add);
        ButterKnife.inject(this);
        toolbarLeftIB.setImageResource(R.mipmap.back);
        toolbarTitleTV.setText("修改收货地址");
        myReceivingAddressAddHandler = new MyReceivingAddressAddHandler();
        // Order matters: GateDate writes into views, so it must run after ButterKnife.inject, and
        // the region request goes out only after the handler exists.
        GateDate();
        DealWithID();
        setListen();
    }

    //获取收货地址实体
    private void GateDate() {
        // Expects a Serializable Address under the key "addresses"; its getters are called at
        // once, so the caller must always supply it.
        Address adds = ((Address) getIntent().getSerializableExtra("addresses"));
        CityID = adds.getCityID();
        DisID = adds.getDisID();
        X = adds.getX();
        Y = adds.getY();
        XYAddr = adds.getXYAddr();
        ID = adds.getID();
        String address = adds.getAddress();
        setNameReceivingAddress.setText(adds.getName());
        setMobileReceivingAddress.setText(adds.getMobile());
        setProvinceCityAddress.setText(address);
        detailedAddress.setText(adds.getAddress());
        addressShow.setText(adds.getXYAddr());
        confirmAddAddress.setText("确认修改");
    }

    @OnClick({R.id.toolbar_left_IB, R.id.tv_address, R.id.tv_ok, R.id.tv_cancel, R.id.my_receive_add_map,R.id.confirm_add_address})
    public void setOnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
            case R.id.tv_address:
                // The picker opens only after the province tree has arrived; before reply 36
                // succeeds, a tap does nothing.
                if (provinceModelList!=null&&provinceModelList.size()>0){
                    int inde = 0;
                    // Province names are filled in list order, so a wheel index is also an index
                    // into provinceModelList.
                    String[] strs = new String[provinceModelList.size()];
                    for (ProvinceModel model : provinceModelList){
                        strs[inde] = model.getName();
                        inde++;
                    }
                    wv_provice.setViewAdapter(new ArrayWheelAdapter<String>(this, strs));
                    // updataProvice refills the cities for the current province and the districts
                    // for its first city, so both lower wheels match before the panel appears.
                    updataProvice();
                    updataCity();
                    area.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_ok:
                area.setVisibility(View.GONE);
                // Wheel positions are used as indexes into the tree. Example: province 2, city 0,
                // district 1 gives the text "P C D " with a space after each name, and sets ProID,
                // CityID and DisID from those three nodes.
                ProvinceModel model =provinceModelList.get(wv_provice.getCurrentItem());
                String text ="";
                if (model!=null){
                    text += model.getName()+" ";
                    ProID = model.getProID();
                    ProvinceModel.CityModel citymodel = provinceModelList.get(wv_provice.getCurrentItem()).getCity().get(wv_city.getCurrentItem());
                    if (citymodel!=null){
                        text += citymodel.getName()+" ";
                        CityID = citymodel.getID();
                        ProvinceModel.CityModel.Area areamodelss = provinceModelList.get(wv_provice.getCurrentItem()).getCity().get(wv_city.getCurrentItem()).getArea().get(wv_area.getCurrentItem());
                        if (areamodelss!=null){
                            text += areamodelss.getName()+" ";
                            DisID = areamodelss.getID();
                        }
                    }
                }
                setProvinceCityAddress.setText(text);
                // The detail line is cleared after a new region is chosen, so the street text must
                // be typed again for that region.
                detailedAddress.setText("");
                break;
            case R.id.tv_cancel:
                area.setVisibility(View.GONE);
                break;
            case R.id.my_receive_add_map:
                // The map screen's reply comes back in onActivityResult under RESULT_CHOOSE_MAP.
                intent = new Intent(this, OPenMapLocateActivity.class);
                startActivityForResult(intent, RESULT_CHOOSE_MAP);
                break;
            case R.id.confirm_add_address:
                DealWithDates();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored. Only Title is shown on screen; X,
        // Y and XYAddr are kept for the update request.
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_CHOOSE_MAP) {
                X = data.getStringExtra("Longitude");
                Y = data.getStringExtra("Latitude");
                XYAddr = data.getStringExtra("Snippet");
                Title = data.getStringExtra("Title");
                addressShow.setText(Title);
            }
        }
    }

    private void DealWithID() {
        String token = PrefsUtil.getString(getApplicationContext(), "token");
        // Requests the province/city/district tree; the reply reaches the handler as message 36.
        OkHttpFunctions.getInstance().ObtainProvinceCityArea(this, TAG, myReceivingAddressAddHandler, 36, null, true, token, BigDecimal.valueOf(0.1), 0);
    }

    private void setListen(){
        // All three wheels report to onChanged, but only province and city changes cause a refill.
        wv_provice.addChangingListener(this);
        wv_city.addChangingListener(this);
        wv_area.addChangingListener(this);
    }


    /**
     * Reads the trimmed form text and sends it with ID, the three region IDs and the map fields;
     * the reply arrives as message 68. Isdefult is always sent as 0 from here.
     */
    private void DealWithDates() {
        String name = setNameReceivingAddress.getText().toString().trim();
        String mobile = setMobileReceivingAddress.getText().toString().trim();
        setProvinceCityAddress.getText().toString().trim();
        confirmAddAddress.getText().toString().trim();
        String Address = detailedAddress.getText().toString().trim();
        int Isdefult = 0;
        String token = PrefsUtil.getString(this, "token");
        OkHttpFunctions.getInstance().addRecerveAddress(this, TAG, myReceivingAddressAddHandler, 68, null, true, token, ID, name, mobile, ProID, CityID, DisID, Address, Isdefult, X, Y, XYAddr);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change refills cities and districts, and a city change refills districts
        // only. A district change needs no work, because its position is read when tv_ok is
        // tapped.
        if (wheel == wv_provice) {
            updataProvice();
        } else if (wheel == wv_city) {
            updataCity();
        }
    }

    private void updataProvice() {
        int inde = 0;
        // The city array is sized from the current province's city list.
        String[] strs = new String[provinceModelList.get(wv_provice.getCurrentItem()).getCity().size()];
        for (ProvinceModel.CityModel model : provinceModelList.get(wv_provice.getCurrentItem()).getCity()){
            strs[inde] = model.getName();
            inde++;
        }
        wv_city.setViewAdapter(new ArrayWheelAdapter<String>(this, strs));
        wv_city.setCurrentItem(0);
        // Both positions are reset before updataCity, so it reads city 0 and lists the districts
        // of the new province's first city.
        wv_area.setCurrentItem(0);
        updataCity();
    }

    private void updataCity() {
        int inde = 0;
        // Finds the current province and city by wheel position, lists that city's districts, then
        // moves the district wheel back to 0.
        String[] strs = new String[provinceModelList.get(wv_provice.getCurrentItem()).getCity().get(wv_city.getCurrentItem()).getArea().size()];
        for (ProvinceModel.CityModel.Area model : provinceModelList.get(wv_provice.getCurrentItem()).getCity().get(wv_city.getCurrentItem()).getArea()){
            strs[inde] = model.getName();
            inde++;
        }
        wv_area.setViewAdapter(new ArrayWheelAdapter<String>(this, strs));
        wv_area.setCurrentItem(0);
    }


    //我的收货邮寄地址获取的handler
    public class MyReceivingAddressAddHandler extends Handler {
        /**
         * result, message and resultMap are shared by both replies; each case overwrites them
         * before reading them.
         */
        int result;
        String message;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            // Switches on the request code given when the call was made: 36 for the region tree,
            // 68 for the update. In both replies a result of 1 means success, and the message is
            // shown to the user.
            switch (msg.what) {
                case 36://省市区
                    resultMap = JsonParserUtil.parserObtainProvinceCityArea((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String)resultMap.get("message");
                    if (result == 1) {
                        // Only stores the tree; the wheels are filled later, when tv_address is
                        // tapped.
                        provinceModelList = (List<ProvinceModel>)resultMap.get("dataList");
                    } else {
                        Toast.makeText(UpdateMyReceiveAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 68: //修改收货地址
                    resultMap = JsonParserUtil.parserUpdateProvinceCityArea((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String)resultMap.get("message");
                    if (result==1){
                        Toast.makeText(UpdateMyReceiveAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                        // On success the address list opens as a new screen and this one finishes.
                        Intent intent = new Intent(UpdateMyReceiveAddressActivity.this, MyReceivingAddressActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        Toast.makeText(UpdateMyReceiveAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    }

}
