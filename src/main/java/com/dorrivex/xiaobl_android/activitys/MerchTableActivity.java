/*
 * Shows a paged list of nearby merchants that take table bookings, filtered by a city number and
 * an optional keyword. Startup begins a one-shot AMap location. Its callback stores the
 * coordinates and city, then asks the server for that city's number. MerchHandler receives that
 * answer as what 130, which loads page 1; list pages come back as what 80 and are appended to
 * tableLists, which the adapter shows. Pull-down, pull-up, search and city choice each reset or
 * advance the shared pageIndex, searchKeyword and cNum before issuing a what-80 request. Every
 * request is skipped while either coordinate is still null.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.MerchTableAdapter;
import com.dorrivex.xiaobl_android.entitys.MerchTableList;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 附近可订桌商家列表
 */
public class MerchTableActivity extends AppCompatActivity implements AMapLocationListener {
    /**
     * Used as the log tag and passed with every OkHttpFunctions request.
     */
    public static final String TAG = MerchTableActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_left_IB) ImageButton toolbarLeftIB;
    @InjectView(R.id.fragment_take_out_LV) PullToRefreshListView fragmentTakeOutLV;
    @InjectView(R.id.toolbar_search_ET)EditText toolbarSearchET;
    @InjectView(R.id.toolbar_right_IB) TextView toolbarRightTV;
    @InjectView(R.id.no_RL) RelativeLayout noRL;
    @InjectView(R.id.no_TV) TextView noTV;
    /**
     * A page number that starts at 1. It is reset to 1 for each new result set and incremented on
     * pull-up, and each what-80 response overwrites it with the page index it returns.
     */
    private int pageIndex = 1;
    private MerchTableAdapter adapter;
    /**
     * The same list object is handed to the adapter, so the handler's addAll plus
     * notifyDataSetChanged updates the screen.
     */
    private List<MerchTableList> tableLists = new ArrayList<>();
    /**
     * The city number sent with every list request, taken from the present-city response or from
     * ChooseActivity. It is 0 until one of these sets it.
     */
    int cNum;
    /**
     * Kept so that pull-up paging continues the last search; pull-down and a city change reset it
     * to "".
     */
    private String searchKeyword = "";
    private MerchHandler merchHandler;
    /**
     * Stored as strings from the last successful fix; both stay null until then.
     */
    private String latitude,longitude;
    private String city;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private static int WRITE_COARSE_LOCATION_REQUEST_CODE=9900;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merch);
        // Must run before any of the injected fields below are touched.
        ButterKnife.inject(this);
        // Registers onEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        toolbarLeftIB.setImageResource(R.mipmap.back);
        // Created on the main thread, so handleMessage runs there and may touch views.
        merchHandler = new MerchHandler();
        initMap();
        // Location is started before permission is known; if the request is answered, initMap runs
        // again and replaces the client, stopping the earlier one.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED){//判断是否有定位权限
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},WRITE_COARSE_LOCATION_REQUEST_CODE);
        }

        fragmentTakeOutLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down does nothing until a location fix has set both coordinates; the list
                // then stays as it was and the spinner is closed on the next frame.
                if (latitude == null || longitude == null){
                    fragmentTakeOutLV.post(new Runnable() {
                        @Override
                        public void run() {
                            if (fragmentTakeOutLV != null) {
                                fragmentTakeOutLV.onRefreshComplete();
                            }
                        }
                    });
                }else {
                    pageIndex = 1;
                    tableLists.clear();
                    searchKeyword = "";
                    // what 80 routes the reply to the list branch of MerchHandler; 20 is the page
                    // size, and the keyword is "" because pull-down drops any search.
                    OkHttpFunctions.getInstance().merchTableList(MerchTableActivity.this, merchHandler, TAG, 80, false, null,
                            latitude, longitude, "", pageIndex, 20, cNum);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (latitude == null || longitude == null){

                }else {
                    // The coordinates used for paging are also saved to preferences under
                    // "latitude" and "longitude".
                    PrefsUtil.setString(MerchTableActivity.this, "latitude", latitude);
                    PrefsUtil.setString(MerchTableActivity.this, "longitude", longitude);
                    // For example, after page 1 this asks for page 2 with 20 rows per page,
                    // keeping the current keyword and city.
                    pageIndex++;
                    OkHttpFunctions.getInstance().merchTableList(MerchTableActivity.this, merchHandler, TAG, 80, false, null,
                            latitude, longitude, searchKeyword, pageIndex, 20, cNum);
                }

                // The spinner closes after one second whether or not a request was sent; a reply
                // also closes it in the handler.
                fragmentTakeOutLV.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragmentTakeOutLV != null) {
                            fragmentTakeOutLV.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });

        adapter = new MerchTableAdapter(tableLists, this);
        fragmentTakeOutLV.setAdapter(adapter);

        toolbarSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is consumed (flag true); any other action returns false
                // and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){

                    View view = getCurrentFocus();
                    if (view != null) {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(view.getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    // The search query is read before the field is cleared below; the request
                    // starts at page 1, and tableLists is cleared so the results
                    // replace the rows already shown.
                    String merchName = toolbarSearchET.getText().toString().trim();
                    searchKeyword = merchName;
                    tableLists.clear();
                    pageIndex = 1;
                    // Without a fix the keyword is still saved and the list cleared, but no
                    // request is sent.
                    if (latitude == null || longitude == null){

                    }else {
                        OkHttpFunctions.getInstance().merchTableList(MerchTableActivity.this, merchHandler, TAG, 80, true, null,
                                latitude, longitude, merchName, pageIndex, 20, cNum);
                    }
                    // After this the keyword survives only in searchKeyword, which pull-up paging
                    // reuses.
                    toolbarSearchET.setText("");
                    flag = true;
                }
                return flag;
            }
        });
    }
    /**
     * EventBus calls this for each posted SubscribeDestroyEvent, which closes this screen.
     */
    public void onEvent(EventUtils.SubscribeDestroyEvent event){
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location restarts whatever the grant result was.
        if(requestCode==WRITE_COARSE_LOCATION_REQUEST_CODE){
            initMap();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the views; MerchHandler checks fragmentTakeOutLV for null, so replies arriving
        // after this are ignored.
        ButterKnife.reset(this);
        // Stops and releases the client so no location callback reaches a destroyed activity.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_CITY must match the request code used when ChooseActivity is started in onClick;
        // data is read without a null check.
        if (resultCode == RESULT_OK && requestCode == ChooseActivity.CHOOSE_CITY){
            // The list is cleared up front so the new city's page 1 replaces it; a missing CityID
            // reads as 0.
            tableLists.clear();
            String cityName = data.getStringExtra("CityName");
            int cityID = data.getIntExtra("CityID", 0);
            toolbarRightTV.setText(cityName);
            cNum = cityID;
            pageIndex = 1;
            searchKeyword = "";
            if (latitude == null || longitude == null){

            }else {
                // cityID is the value just stored in cNum, so later pages use the same city.
                OkHttpFunctions.getInstance().merchTableList(MerchTableActivity.this, merchHandler, TAG, 80, true, null, latitude, longitude,
                        "", pageIndex, 20, cityID);
            }
        }
    }

    @OnClick({R.id.toolbar_left_IB,R.id.toolbar_right_IB})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.toolbar_left_IB:
                finish();
                break;
            case R.id.toolbar_right_IB:
                Intent intent = new Intent(MerchTableActivity.this, ChooseActivity.class);
                // The current city label and number are handed over; the chosen city returns
                // through onActivityResult.
                String cityName = toolbarRightTV.getText().toString().trim();
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityID", cNum);
                startActivityForResult(intent, ChooseActivity.CHOOSE_CITY);
                break;
        }
    }

    /*********************************地图*************************************/
    // 初始化地图
    private void initMap() {
        // Any earlier client is stopped and destroyed so only one client reports to this listener.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        // 设置定位回调监听
        mLocationClient.setLocationListener(this);
        // 设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // 单次定位时取最近的高精度结果
        if (!mLocationOption.isOnceLocationLatest()) {
            mLocationOption.setOnceLocationLatest(true);
        }
        // 设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    // 定位结果回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error code 0 is used as a fix. Every other code is just logged, leaving the
        // coordinates null and every list request blocked.
        if (aMapLocation.getErrorCode() == 0) {
            latitude = String.valueOf(aMapLocation.getLatitude());
            longitude = String.valueOf(aMapLocation.getLongitude());
            city = aMapLocation.getCity();
            toolbarRightTV.setText(city);
            // The list is not loaded here; it loads when the what-130 reply supplies cNum.
            OkHttpFunctions.getInstance().presentCity(MerchTableActivity.this, merchHandler, TAG, 130, true, null, city);
        } else {
            // 定位失败
            Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());
        }
    }

    /**
     * Dispatches server replies by msg.what: 80 for a page of merchants, 130 for the city number.
     * The result fields are reused across messages.
     */
    public class MerchHandler extends Handler{
        Map<String, Object> resultMap;
        int result;
        String message;
        @Override
        public void handleMessage(Message msg) {
            // Views become null after onDestroy's reset, so late replies are dropped here.
            if (fragmentTakeOutLV == null) {
                return;
            }
            switch (msg.what){
                case 80:
                    resultMap = JsonParserUtil.parserMerchList((JSONObject)msg.obj);
                    result = (int)resultMap.get("result");
                    message = (String)resultMap.get("message");
                    // The server's page index replaces the local one, so the next pull-up
                    // increments from that value.
                    pageIndex = (int)resultMap.get("pageIndex");
                    // Only result 1 adds rows; any other result leaves the list untouched, but the
                    // refresh is still closed below.
                    if (result == 1){
                        List<MerchTableList> merchLists = (List<MerchTableList>)resultMap.get("dataList");
                        noRL.setVisibility(View.GONE);
                        // Pages are appended. For page 1 the list was cleared before the request,
                        // so the reply replaces what was shown.
                        tableLists.addAll(merchLists);
                        adapter.notifyDataSetChanged();
                        // The check follows the append. For example, page 1 with zero rows shows
                        // the empty notice, while an empty later page leaves the earlier rows
                        // visible and the notice hidden.
                        if (tableLists.size() == 0){
                            noRL.setVisibility(View.VISIBLE);
                            noTV.setText("附近暂无可订桌商家哦");
                        }
                    }
                    fragmentTakeOutLV.onRefreshComplete();
                    break;
                case 130:
                    resultMap = JsonParserUtil.parserPresentCity((JSONObject)msg.obj);
                    result = (int)resultMap.get("result");
                    message = (String)resultMap.get("message");
                    if (result == 1){
                        String cityNum = (String) resultMap.get("data");
                        Log.e(TAG, cityNum);
                        // The city number arrives as a string; parseInt throws
                        // NumberFormatException if it is not numeric.
                        cNum = Integer.parseInt(cityNum);
                        if (latitude == null || longitude == null){

                        }else {
                            // The list reloads from page 1 for the resolved city, with an empty
                            // keyword.
                            pageIndex = 1;
                            tableLists.clear();
                            OkHttpFunctions.getInstance().merchTableList(MerchTableActivity.this, merchHandler, TAG, 80, true, null,
                                    latitude, longitude, "", pageIndex, 20, cNum);
                        }
                    }
                    break;
            }
        }
    }
}
