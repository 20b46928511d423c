/*
 * Collects a new delivery address: a name, a phone number, a province, city and district picked on
 * three linked wheels, a detail line and a map point returned by another screen, then posts it to
 * the server. onCreate requests the region tree, and MyReceivingAddressAddHandler stores it in
 * provinceModelList; only after it has arrived does a tv_address click fill the wheels. Turning a
 * wheel rebuilds the wheels below it through onChanged, and tv_ok copies the selected IDs into
 * ProID, CityID and DisID. DealWithDates checks the fields in order and sends them; a reply with
 * result 1 opens MyReceivingAddressActivity and closes this screen.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.dorrivex.xiaobl_android.entitys.ProvinceModel;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.MatchUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.wheel.OnWheelChangedListener;
import com.dorrivex.xiaobl_android.wheel.WheelView;
import com.dorrivex.xiaobl_android.wheel.adapters.ArrayWheelAdapter;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新增收货地址
 */
public class MyReceivingAddressAddActivity extends AppCompatActivity implements OnWheelChangedListener {
    /**
     * Passed as the tag of every OkHttpFunctions request made here and used for logging.
     */
    public final static String TAG = MyReceivingAddressAddActivity.class.getSimpleName();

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

    @InjectView(R.id.address_show)
    TextView addressShow;
    /**
     * These stay 0 until tv_ok copies in the IDs of the selected wheel items, and DealWithDates
     * sends whatever they hold at that moment.
     */
    private int ProID = 0;
    private int CityID = 0;
    private int DisID = 0;
    /**
     * Never reassigned in this class, so the request always sends 0 for it.
     */
    int ID = 0;
    String name;// 姓名;
    String mobile;// 手机号
    int proID;
    int Isdefult;// 是否是默认地址
    String Address;// 详细地址
    // 地图坐标
    private String X, Y, XYAddr;
    private String Title; // 地图标题
    /**
     * Request code for the map screen, which onActivityResult checks before reading any extras.
     */
    private final int RESULT_CHOOSE_MAP = 2031;

    /**
     * Null until a code 36 reply comes back with result 1, and the tv_address branch checks for
     * that before building the wheels.
     */
    List<ProvinceModel> provinceModelList;

    private MyReceivingAddressAddHandler myReceivingAddressAddHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_receiving_address_add);
        ButterKnife.inject(this);

        toolbarLeftIB.setImageResource(R.mipmap.back);
        toolbarTitleTV.setText("新增收货地址");

        // The handler must exist before DealWithID hands it to the request, because the reply is
        // delivered to it.
        myReceivingAddressAddHandler = new MyReceivingAddressAddHandler();
        DealWithID();
        // Registers this activity with all three wheels so that onChanged can keep them in step.
        setListen();
    }

    /**
     * The view injector routes clicks on all six ids here, and the switch tells them apart by view
     * id.
     */
    @OnClick({R.id.toolbar_left_IB, R.id.tv_address, R.id.tv_cancel, R.id.tv_ok,
            R.id.confirm_add_address, R.id.my_receive_add_map})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
            case R.id.tv_address:
                // Fills the province wheel with the list's names in list order, then updataProvice
                // and updataCity rebuild the city and area wheels for the current province. If the
                // list has not arrived, the picker panel stays hidden.
                if (provinceModelList != null && provinceModelList.size() > 0) {
                    String[] strs = new String[provinceModelList.size()];
                    int inde = 0;
                    for (ProvinceModel model : provinceModelList) {
                        strs[inde] = model.getName();
                        inde++;
                    }
                    wv_provice.setViewAdapter(new ArrayWheelAdapter<String>(this, strs));
                    updataProvice();
                    updataCity();
                    area.setVisibility(View.VISIBLE);
                }

                //隐藏软件盘
                View view1 = getCurrentFocus();
                if (view1 != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                break;
            case R.id.my_receive_add_map:// 选择地图位置
                Intent intent = new Intent(MyReceivingAddressAddActivity.this, OPenMapLocateActivity.class);
                // The chosen point comes back to onActivityResult under the same request code.
                startActivityForResult(intent, RESULT_CHOOSE_MAP);
                break;
            case R.id.confirm_add_address:
                DealWithDates();
                break;

            case R.id.tv_cancel:
                area.setVisibility(View.GONE);
                break;
            case R.id.tv_ok:
                area.setVisibility(View.GONE);
                // Walks the current items from province to city to area and appends each name
                // followed by a space. For example, picks 0, 2 and 1 give "P C A " and set ProID,
                // CityID and DisID from those three models; DealWithDates later trims the trailing
                // space.
                ProvinceModel provinceModel = provinceModelList.get(wv_provice.getCurrentItem());
                String pro = "";
                if (provinceModel != null) {
                    pro += provinceModel.getName() + " ";
                    ProID = provinceModel.getProID();
                    ProvinceModel.CityModel cityModel = provinceModelList.get(wv_provice.getCurrentItem()).getCity().get(wv_city.getCurrentItem());
                    if (cityModel != null) {
                        pro += cityModel.getName() + " ";
                        CityID = cityModel.getID();
                        ProvinceModel.CityModel.Area area = provinceModelList.get(wv_provice.getCurrentItem())
                                .getCity().get(wv_city.getCurrentItem()).getArea().get(wv_area.getCurrentItem());
                        if (area != null) {
                            pro += area.getName() + " ";
                            DisID = area.getID();
                        }
                    }
                }
                // A non-empty text here is what DealWithDates accepts as a chosen city.
                setProvinceCityAddress.setText(pro);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks matter: a cancelled map screen or another request code leaves the stored
        // coordinates unchanged.
        if (resultCode == RESULT_OK && requestCode == RESULT_CHOOSE_MAP) {
            X = data.getStringExtra("Longitude");
            Y = data.getStringExtra("Latitude");
            XYAddr = data.getStringExtra("Snippet");
            Title = data.getStringExtra("Title");
            // Only the title is shown, and a non-empty addressShow is what DealWithDates accepts
            // as a chosen location.
            addressShow.setText(Title);
        }
    }

    private void DealWithID() {
        String token = PrefsUtil.getString(getApplicationContext(), "token");//当前登录用户的token

        // The reply is delivered to myReceivingAddressAddHandler with what equal to 36, which is
        // the code that handleMessage matches.
        OkHttpFunctions.getInstance().ObtainProvinceCityArea(this, TAG, myReceivingAddressAddHandler,
                36, null, true, token, BigDecimal.valueOf(0.1), 0);
    }

    // 省市区
    @InjectView(R.id.lin_area)
    LinearLayout area;
    @InjectView(R.id.wheel_provice)
    WheelView wv_provice;
    @InjectView(R.id.wheel_city)
    WheelView wv_city;
    @InjectView(R.id.wheel_area)
    WheelView wv_area;

    /**
     * Area changes also reach onChanged but need no work there, since no wheel depends on the
     * area.
     */
    private void setListen() {
        wv_provice.addChangingListener(this);
        wv_city.addChangingListener(this);
        wv_area.addChangingListener(this);
    }

    /**
     * Reads and trims every field, then checks them in a fixed order and shows a toast for the
     * first failure only, sending nothing. For example, a blank name together with a bad phone
     * number reports only the missing name.
     */
    private void DealWithDates() {
        // This local value, always 0, is the flag that gets sent with the request.
        int Isdefult = 0;// 是否是默认地址

        name = setNameReceivingAddress.getText().toString().trim();
        String mobile = setMobileReceivingAddress.getText().toString().trim();
        String province_city = setProvinceCityAddress.getText().toString().trim();
        confirmAddAddress.getText().toString().trim();
        String addShow = addressShow.getText().toString().trim();
        Address = detailedAddress.getText().toString().trim();
        String token = PrefsUtil.getString(this, "token");

        Log.e(TAG, name + "/" + mobile + "/" + province_city + "/" + addShow + "/" + Address);

        if (name.equals("")) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (mobile.equals("")) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (!MatchUtil.isPhone(mobile)) {
            Toast.makeText(this, "手机号输入不合法", Toast.LENGTH_SHORT).show();
        } else if (province_city.equals("")) {
            Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
        } else if ("".equals(detailedAddress.getText().toString().trim())) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
        } else if (detailedAddress.getText().toString().trim() == null) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
        } else if (addShow.equals("")) {
            Toast.makeText(this, "请选择定位", Toast.LENGTH_SHORT).show();
        } else {
            // The reply comes back to the handler as message 68 and carries the IDs and
            // coordinates stored by tv_ok and onActivityResult.
            OkHttpFunctions.getInstance().addRecerveAddress(this, TAG, myReceivingAddressAddHandler,
                    68, null, true, token, ID, name, mobile, ProID,
                    CityID, DisID, Address, Isdefult, X, Y, XYAddr);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == wv_provice) {
            updataProvice();

        } else if (wheel == wv_city) {
            updataCity();
        }
    }

    /**
     * Loads the selected province's cities into the city wheel and resets the city and area wheels
     * to item 0. updataCity runs last because it reads wv_city's current item, so the area list
     * always belongs to the first city.
     */
    private void updataProvice() {
        String[] strs = new String[provinceModelList.get(wv_provice.getCurrentItem()).getCity().size()];
        int inde = 0;
        for (ProvinceModel.CityModel model : provinceModelList.get(wv_provice.getCurrentItem()).getCity()) {
            strs[inde] = model.getName();
            inde++;
        }
        wv_city.setViewAdapter(new ArrayWheelAdapter<String>(this, strs));
        wv_city.setCurrentItem(0);
        wv_area.setCurrentItem(0);
        updataCity();
    }

    /**
     * Loads the areas of the selected city into the area wheel and resets it to item 0, so a stale
     * index from a longer list is not kept.
     */
    private void updataCity() {
        String[] strs = new String[provinceModelList.get(wv_provice.getCurrentItem()).getCity()
                .get(wv_city.getCurrentItem()).getArea().size()];
        int inde = 0;
        for (ProvinceModel.CityModel.Area model : provinceModelList.get(wv_provice.getCurrentItem())
                .getCity().get(wv_city.getCurrentItem()).getArea()) {
            strs[inde] = model.getName();
            inde++;
        }
        wv_area.setViewAdapter(new ArrayWheelAdapter<String>(this, strs));
        wv_area.setCurrentItem(0);
    }

    /**
     * As an inner class it can write provinceModelList and start activities. It is created in
     * onCreate on the main thread, so handleMessage runs there and may touch views.
     */
    public class MyReceivingAddressAddHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 36:// 获取省市区界面初始化数据集合
                    // The parser returns a map that is read for "result", "message" and
                    // "dataList".
                    resultMap = JsonParserUtil.parserObtainProvinceCityArea((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        // The wheels are built from this list only on the next tv_address click,
                        // not as soon as it arrives.
                        provinceModelList = (List<ProvinceModel>) resultMap.get("dataList");
                    } else {
                        Toast.makeText(MyReceivingAddressAddActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 68: // 新增/修改收货地址  addRecerveAddress
                    resultMap = JsonParserUtil.parserUpdateProvinceCityArea((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        Toast.makeText(MyReceivingAddressAddActivity.this, message, Toast.LENGTH_SHORT).show();
                        // finish() follows the navigation, so Back does not return to the
                        // filled-in form.
                        Intent intent = new Intent(MyReceivingAddressAddActivity.this, MyReceivingAddressActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(MyReceivingAddressAddActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }
    }
}
