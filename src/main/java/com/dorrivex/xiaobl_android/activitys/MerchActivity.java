/*
 * Shows a paged, pull-to-refresh list of merchants near the device, filtered by a city id and an
 * optional search keyword. onCreate binds the views, registers with EventBus and starts a one-shot
 * location fix. onLocationChanged stores the coordinates and asks the server for the current
 * city's id. When that reply arrives as message 130, MerchHandler stores the id in cNum and
 * requests the first page, which returns as message 80. Pull-down, pull-up, a keyword search and a
 * city chosen in ChooseActivity all call merchList with the shared latitude, longitude, cNum,
 * pageIndex and searchKeyword, and each returned page is appended to merchs, the list behind the
 * adapter.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.Manifest;
import android.app.Activity;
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
import com.dorrivex.xiaobl_android.adapter.MerchListAdapter;
import com.dorrivex.xiaobl_android.entitys.MerchList;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MerchActivity extends AppCompatActivity implements AMapLocationListener {
    public static final String TAG = MerchActivity.class.getSimpleName();
    private static int WRITE_COARSE_LOCATION_REQUEST_CODE = 9900;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Coordinates as strings, null until the first successful fix. A search and the city-id reply
     * send no request while either one is null.
     */
    private String latitude;
    private String longitude;
    private MerchHandler merchHandler;
    /**
     * One-based page number: reset to 1 on refresh, search or city change, and incremented on each
     * pull-up.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * The list the adapter displays. It is cleared before a fresh first page and appended to by
     * MerchHandler.
     */
    private List<MerchList> merchs = new ArrayList<>();
    private MerchListAdapter adapter;
    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_search_ET)
    EditText toolbarSearchET;
    @InjectView(R.id.fragment_take_out_LV)
    PullToRefreshListView fragmentTakeOutLV;
    @InjectView(R.id.no_RL)
    RelativeLayout noRL;
    @InjectView(R.id.toolbar_right_IB)
    TextView textView;
    @InjectView(R.id.no_TV)
    TextView noTV;
    /**
     * City id sent with every list request. It is 0 until the city reply or ChooseActivity sets
     * it.
     */
    private int cNum;
    /**
     * Kept so that pull-up paging repeats the last search. Pull-down and a city change reset it to
     * empty.
     */
    private String searchKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merch);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        toolbarLeftIB.setImageResource(R.mipmap.back);
        merchHandler = new MerchHandler();
        // Location starts before the permission check. If permission is missing, the result
        // callback calls initMap again, which replaces this client.
        initMap();

        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    WRITE_COARSE_LOCATION_REQUEST_CODE);
        }
        fragmentTakeOutLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 with no keyword, so any active search is dropped.
                pageIndex = 1;
                merchs.clear();
                searchKeyword = "";
                // The reply arrives as message 80 on merchHandler, which appends the page and ends
                // the refresh animation.
                OkHttpFunctions.getInstance().merchList(MerchActivity.this, merchHandler, TAG, 80, false, null, latitude, longitude, "", pageIndex, pageSize, cNum);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page with the kept keyword. Nothing is cleared here, because
                // the reply is appended to the rows already shown.
                pageIndex++;
                OkHttpFunctions.getInstance().merchList(MerchActivity.this, merchHandler, TAG, 80, false, null, latitude, longitude, searchKeyword, pageIndex, pageSize, cNum);
                // The refresh indicator is also closed after one second, whether or not the reply
                // has come. The null check covers fields cleared by ButterKnife.reset in
                // onDestroy.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragmentTakeOutLV != null) {
                            fragmentTakeOutLV.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });
        adapter = new MerchListAdapter(this, merchs);
        fragmentTakeOutLV.setAdapter(adapter);
        toolbarSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    View v2 = getCurrentFocus();
                    if (v2 != null) {
                        InputMethodManager manager = ((InputMethodManager) MerchActivity.this
                                .getSystemService(Activity.INPUT_METHOD_SERVICE));
                        manager.hideSoftInputFromWindow(v2.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    String keyword = toolbarSearchET.getText().toString().trim();
                    searchKeyword = keyword;
                    // Clearing and notifying before the request empties the visible list at once,
                    // and the new results then start again from page 1.
                    merchs.clear();
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;
                    // With no location fix yet the search sends nothing and the list stays empty.
                    // Otherwise the coordinates are saved to preferences before the request.
                    if (latitude != null && longitude != null) {
                        PrefsUtil.setString(MerchActivity.this, "latitude", latitude);
                        PrefsUtil.setString(MerchActivity.this, "longitude", longitude);
                        OkHttpFunctions.getInstance().merchList(MerchActivity.this, merchHandler, TAG, 80, true, null, latitude, longitude, keyword, pageIndex, 20, cNum);
                    }
                    // The box is emptied after each search; the keyword is kept for later paging.
                    toolbarSearchET.setText("");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initMap runs for this request code whether the permission was granted or denied,
        // destroying the earlier client and starting a new one.
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {
            initMap();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the location client and clears the view fields. After reset, MerchHandler's
        // null check on the list view drops any late replies.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus calls this, matched by parameter type, whenever a SettlementTakeDestroyEvent is
     * posted while the activity is registered. It closes the activity.
     */
    public void onEvent(EventUtils.SettlementTakeDestroyEvent event) {
          finish();
    }

    @OnClick({R.id.toolbar_left_IB, R.id.toolbar_right_IB})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_IB: {
                finish();
                break;
            }
            case R.id.toolbar_right_IB: {
                Intent intent = new Intent(MerchActivity.this, ChooseActivity.class);
                String cityName = textView.getText().toString().trim();
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityID", cNum);
                // CHOOSE_CITY is the request code that onActivityResult matches to read the chosen
                // city.
                startActivityForResult(intent, ChooseActivity.CHOOSE_CITY);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with the CHOOSE_CITY code changes the city. A cancelled picker
        // leaves the list and the city as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ChooseActivity.CHOOSE_CITY:
                    merchs.clear();
                    // The reply's extras use the keys CityID and CityName, which differ in case
                    // from the cityID and cityName sent out. A missing id reads as 0.
                    int cityID = data.getIntExtra("CityID",0);
                    Log.e(TAG + "dasdas", cityID +"");
                    String cityName = data.getStringExtra("CityName");
                    textView.setText(cityName);
                    cNum = cityID;
                    pageIndex = 1;
                    searchKeyword = "";
                    // Requests the first page for the new city with the id just read and no
                    // keyword. Unlike a search, this request does not first check that coordinates
                    // exist.
                    OkHttpFunctions.getInstance().merchList(MerchActivity.this, merchHandler, TAG, 80, true, null, latitude, longitude, "", pageIndex, 20, cityID);
                    break;
            }
        }
    }

    private void initMap() {
        // Any earlier client is destroyed first, so that only one client reports fixes to this
        // listener.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mLocationClient.setLocationListener(this);
        // 设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        if (mLocationOption.isOnceLocationLatest()) {
            mLocationOption.setOnceLocationLatest(true);
        }
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means success. Only then are the coordinates, address and city
        // stored, and the city name is sent to the server to get its id, which returns as reply
        // 130.
        if (aMapLocation.getErrorCode() == 0) {
            latitude = String.valueOf(aMapLocation.getLatitude());//获取纬度
            longitude = String.valueOf(aMapLocation.getLongitude());//获取经度
            String city = aMapLocation.getCity();//城市信息
            String address = aMapLocation.getAddress();//地址信息
            PrefsUtil.setString(MerchActivity.this, "address", address);
            OkHttpFunctions.getInstance().presentCity(this, merchHandler, TAG, 130, true, null, city);
            textView.setText(city);
        } else {
            //显示错误信息ErrCode是错误码，errInfo是错误信息
            Log.e("AmapError", "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());
        }
    }


    /**
     * Built in onCreate with no looper argument, so it runs on the main thread and may update
     * views. msg.what selects the reply type: 80 for a merchant page, 130 for the city id.
     */
    public class MerchHandler extends Handler {
        int result;
        String message;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            if (fragmentTakeOutLV == null) {
                return;
            }
            switch (msg.what) {
                case 80:
                    resultMap = JsonParserUtil.parserTakeOutMerchList((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // A result of 1 means success. For any other result the page is not appended,
                    // but the refresh indicator still closes.
                    if (result == 1) {
                        List<MerchList> merchLists = (List<MerchList>) resultMap.get("dataList");
                        noRL.setVisibility(View.GONE);
                        merchs.addAll(merchLists);
                        adapter.notifyDataSetChanged();
                        // The empty notice shows only when the whole list is still empty after
                        // appending, for example when page 1 returns 0 items. A later empty page
                        // keeps the rows already shown.
                        if (merchs.size() == 0) {
                            noRL.setVisibility(View.VISIBLE);
                            noTV.setText("附近暂无可外卖商家哦");
                        }
                    }
                    fragmentTakeOutLV.onRefreshComplete();
                    break;
                case 130:
                    resultMap = JsonParserUtil.parserPresentCity((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        String cityNum = (String) resultMap.get("data");
                        Log.e(MerchActivity.TAG, cityNum);
                        // The server sends the id as a string. parseInt turns "12" into 12 and
                        // throws on text that is not a number.
                        cNum = Integer.parseInt(cityNum);
                        if (latitude != null && longitude != null) {
                            // Unlike the other requests, this one uses the current pageIndex
                            // instead of resetting it. On the first load it is still 1.
                            OkHttpFunctions.getInstance().merchList(MerchActivity.this, merchHandler, TAG, 80, true, null, latitude, longitude, "", pageIndex, 20, cNum);
                        }
                    }
                    break;
            }
        }
    }
}
