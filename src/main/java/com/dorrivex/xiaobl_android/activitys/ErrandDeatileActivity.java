/*
 * Shows one errand's details: on create it binds the views, sends a detail request tagged 279 for
 * the RunID passed in the launching intent, and sets up an AMap map whose location layer is fed by
 * this activity acting as its LocationSource. Replies come back on ErrandDeatileHandler, which
 * fills the text views, stores the destination coordinates and phone number, and enables the join
 * button only when the status is 1. Pressing join sends a request tagged 280 with the saved token
 * and the same ID; a successful reply disables the button. Location callbacks move the
 * destination marker to the stored coordinates, and onPause stops the location client.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.RunDates;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 代跑腿的详细信息界面
 */
public class ErrandDeatileActivity extends AppCompatActivity implements LocationSource, AMapLocationListener {
    public static final String TAG = ErrandDeatileActivity.class.getSimpleName();
    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.head_image)
    SimpleDraweeView headImage;
    @InjectView(R.id.title_name)
    TextView titleName;
    @InjectView(R.id.post_time)
    TextView postTime;
    @InjectView(R.id.need_money)
    TextView needMoney;
    @InjectView(R.id.task_about)
    TextView taskAbout;
    @InjectView(R.id.send_address)
    TextView sendAddress;
    @InjectView(R.id.map)
    MapView mapView;
    @InjectView(R.id.btn_tasker)
    Button btnTasker;
    @InjectView(R.id.tel_phone)
    ImageView telPhone;
    private ErrandDeatileHandler errandDeatileHandler;
    /**
     * Errand id read from the intent in giveDates; reused as the order id when the join button
     * sends its request.
     */
    private String ID;
    private AMap aMap;//地图对象
    /**
     * Callback handed over by the map in activate; set to null in deactivate so onLocationChanged
     * stops forwarding fixes.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created lazily in activate and destroyed and cleared in deactivate, so at most one client
     * runs at a time.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private Marker marker;
    /**
     * Destination coordinates parsed from EndX/EndY in the 279 reply; both stay 0.0 until that
     * reply arrives, so a marker update before then places it at 0,0.
     */
    private double lon;
    private double lat;
    /**
     * Phone number used by the dial button; filled in by the 279 reply.
     */
    private String mobile;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errand_deatile);
        ButterKnife.inject(this);
        // The MapView must receive onCreate with the saved state before getMap is used in init,
        // and every lifecycle callback below is forwarded to it the same way.
        mapView.onCreate(savedInstanceState);
        // The handler is created before giveDates so the request has somewhere to post its reply.
        errandDeatileHandler= new ErrandDeatileHandler();
        giveDates();
        /**
         * 获得地图对象
         */
        try{
            // Any exception while building the map is reported as a network toast instead of
            // ending onCreate.
            init();
        }catch (Exception e){
            Toast.makeText(this,"网络连接中断",Toast.LENGTH_SHORT).show();
        }
        OnClick();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ErrandDeatileActivity.this.finish();
                // Posts the same ErrandDetaileEvent as onBackPressed, so both ways of leaving
                // notify EventBus subscribers.
                EventBus.getDefault().post(new EventUtils.ErrandDetaileEvent());
            }
        });
    }
    /**
     * Builds the map only once: later calls, such as the one after the detail reply, find aMap
     * already set and return without changes.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();//定位
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new EventUtils.ErrandDetaileEvent());
    }
    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // The marker gets a one-item icon list, so the period value has only a single frame to
        // cycle through.
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        giflist.add(BitmapDescriptorFactory
                .fromResource(R.mipmap.adress_red));
        // Anchor 0.5,0.5 centres the icon on its point; the marker is created without a position
        // and is only placed in onLocationChanged.
        marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icons(giflist).period(50));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.location_marker));
        myLocationStyle.strokeColor(Color.BLACK);
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        myLocationStyle.strokeWidth(0.1f);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationRotateAngle(180);
        // Registering this activity as the source makes the map call activate once the location
        // layer is enabled a few lines below.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);//设置定位的类型为定位模式
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client every time the screen pauses.
        deactivate();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 点击事件方法
     */
    private void OnClick() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        telPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打电话
                String tel="tel:"+mobile;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(tel));
                //开启系统拨号器
                startActivity(intent);
            }
        });
        btnTasker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击"参与"
                String token = PrefsUtil.getString(ErrandDeatileActivity.this, "token");
                // Tag 280 routes the reply to the join branch of the handler; the token is read
                // from saved preferences on each press.
                OkHttpFunctions.getInstance().SubmitErrandOrder(ErrandDeatileActivity.this,TAG,errandDeatileHandler,280,null,true,token,ID);
            }
        });
    }

    /**
     * 获得跑腿详细信息数据
     */
    private void giveDates() {
        /**
         * 获得ID
         */
        String RunID =this.getIntent().getStringExtra("RunID");
        Log.e(TAG,"RunID"+RunID);
        ID=RunID;
        // Tag 279 routes the reply to the detail branch of ErrandDeatileHandler.
        OkHttpFunctions.getInstance().GiveErrandDetail(this,TAG,errandDeatileHandler,279,null,true,RunID);
    }

    /**
     * Created in onCreate with no looper argument, so it runs on the main thread and may touch
     * views directly. It switches on msg.what, the tag passed with each request, and expects
     * msg.obj to be a JSONObject.
     */
    public class ErrandDeatileHandler extends Handler {
        /**
         * Shared by both branches; each reply overwrites them.
         */
        Map<String, Object> resultMap;
        int result;
        String message;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 280:
                    //参与订单信息
                    try {
                        // A parse or cast failure is printed and reported with a toast, leaving the
                        // button as it was.
                        resultMap = JsonParserUtil.parserSubmitErrandResult((JSONObject) msg.obj);
                        result = (int) resultMap.get("result");
                        message = (String) resultMap.get("message");
                        // Both outcomes show the server message; only success disables the button.
                        if (result == 1) {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            // 设置按钮不可点击
                            btnTasker.setEnabled(false);
                            btnTasker.setText("已参与");
                        } else {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "参与失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 279:
                    //获得跑腿详细信息
                    resultMap=JsonParserUtil.parserErrandDeatilesInfoDetail((JSONObject)msg.obj);
                    result= (int) resultMap.get("result");
                    message= (String) resultMap.get("message");
                    if (result==1) {
                        RunDates runDates= (RunDates) resultMap.get("data");
                        Log.e(TAG,runDates.toString());
                        Log.e(TAG,runDates.getID()+"-->OID");
                        Log.e(TAG,runDates.getPushID()+"-->O2ID");
                        //显示数据
                        //头像
                        try {
                            // If the head URL is null or cannot be parsed, an empty URI is set
                            // instead.
                            headImage.setImageURI(Uri.parse(runDates.getHead()));
                        }catch (Exception e){
                            headImage.setImageURI(Uri.parse(""));
                        }
                        //获得经度和纬度
                        lon=Double.parseDouble(runDates.getEndX());
                        lat=Double.parseDouble(runDates.getEndY());
                        Log.e(TAG,lon+"/"+lat);
                        // The map already exists from onCreate, so this leaves it untouched; the
                        // marker takes the new lat/lon on the next location callback.
                        init();
                        //跑腿用户电话
                        mobile=runDates.getMobile();
                        //用户名字
                        titleName.setText(runDates.getPushID());
                        //价格
                        needMoney.setText(runDates.getPrice());
                        //时间
                        postTime.setText(runDates.getAddTime());
                        //内容
                        taskAbout.setText(runDates.getContent());
                        //地址
                        sendAddress.setText(runDates.getEnd());
                        //是否已被接
                        String status=runDates.getSatus();
                        Log.e(TAG,status+"-->O2OID");
                        // Example: status "1" enables the button; "2" or any other number disables
                        // it and relabels it as joined.
                        int statuss=Integer.parseInt(status);
                        //1即未接。。
                        if (statuss==1){
                            btnTasker.setEnabled(true);
                        }else {
                            btnTasker.setEnabled(false);
                            btnTasker.setText("已参与");
                        }
                    }else {
                        // On failure only the server message is shown; the views, coordinates and
                        // phone number keep their defaults.
                        Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 定位回调函数
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Forwards the fix so the map's location dot moves, then pins the marker to the stored
        // destination rather than the device's position.
        if (mListener != null && aMapLocation != null) {
            mListener.onLocationChanged(aMapLocation);
            Log.e(TAG,lon+"/"+lat);
            marker.setPosition(new LatLng(lat, lon));

            // Turns the location icon to match the current camera bearing.
            float bearing = aMap.getCameraPosition().bearing;
            aMap.setMyLocationRotateAngle(bearing);
        }
    }
    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The client is built only if none exists, so a repeated activate just replaces the
        // listener.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // From here fixes reach onLocationChanged until deactivate stops the client.
            mlocationClient.startLocation();
        }
    }

    /*
    * 停止定位
    */
    @Override
    public void deactivate() {
        // Clearing the listener first makes any late callback skip the map update.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling the field lets a later activate create a fresh client.
        mlocationClient = null;
    }
}
