/*
 * Shows a list of errand tasks for the user's current or chosen city. The view is set up in
 * onViewCreated: it registers with EventBus and starts a one-shot AMap location fix.
 * onLocationChanged saves the coordinates and asks the server for the city's ID. The handler's
 * 0x82 branch stores that ID in CityID and calls GiveDates, whose reply arrives as 0x111 and
 * refills errandsList. errandsList is the same list object the adapter reads from. Picking a city
 * in ChooseActivity sets CityID and sends the same list request. onResume clears the list, asks
 * for data again and rebuilds the adapter and click listeners each time the fragment returns.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.ChooseActivity;
import com.dorrivex.xiaobl_android.activitys.ErrandDeatileActivity;
import com.dorrivex.xiaobl_android.activitys.ErrandsActivity;
import com.dorrivex.xiaobl_android.entitys.Errands;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ErrandFragment extends Fragment implements AMapLocationListener {
    public static final String TAG = ErrandFragment.class.getSimpleName();
    /**
     * These six fields are assigned by ErrandFragment$$ViewInjector and set back to null in
     * onDestroyView. They have no access modifier so the injector, which is in the same package,
     * can write them.
     */
    @InjectView(R.id.toolbar_left_IB)
    TextView toolbarLeftIB;
    @InjectView(R.id.add_reselet_run)
    TextView addReseletRun;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    @InjectView(R.id.tishi)
    TextView tishi;
    @InjectView(R.id.main_run_list_show)
    ListView mainRunListShow;
    @InjectView(R.id.errand_LL)
    LinearLayout no_LL;
    /**
     * A new adapter is created in every onResume, and it is always built on errandsList.
     */
    private ErrandAdapter adapter;
    //跑腿
    private int ID;
    private AMapLocationClient mLocationClient = null;          //声明AMapLocationClient类对象
    private AMapLocationClientOption mLocationOption = null;
    private int ppt = 1;              //记录定位序号
    private String latitude, longitude;  //经纬度
    private String city;        //通过定位解析出的地址
    private String dis;        //通过定位解析出的地址
    /**
     * Starts at 0. It is set either by the 0x82 server lookup or by the city picker result. It is
     * sent with every list request and passed to ChooseActivity.
     */
    private int CityID = 0; //城市ID
    /**
     * Refreshed from prefs in GiveDates; onActivityResult reuses whatever value was read last.
     */
    private String token;
    private ErrandHandler errandHandler;   //UI处理
    private int flage = 1;    //瀑布流加载标志
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<Errands> errandsList = new ArrayList<>();
    /**
     * Request code that routes the permission callback back to initMap; it must not collide with
     * ChooseActivity.CHOOSE_CITY, which is used for city selection.
     */
    private static int WRITE_COARSE_LOCATION_REQUEST_CODE = 9900;   //定位权限请求码

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View v = inflater.inflate(R.layout.fragment_errand, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before initMap, because onLocationChanged passes it to the city lookup.
        errandHandler = new ErrandHandler();
        // Paired with unregister in onDestroyView; it lets onEvent receive SubscribeDestroyEvent.
        EventBus.getDefault().register(this);
        initMap();
        // Location is started before this check. If the permission is missing it is requested, and
        // onRequestPermissionsResult starts location again.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},WRITE_COARSE_LOCATION_REQUEST_CODE);
        }
    }

    /**
     * Runs on every onResume, and each call replaces the previous listeners on the two buttons.
     */
    private void OnClicker() {

        addReseletRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = PrefsUtil.getString(getActivity(), "token");
                // A null token means the user is not logged in, so only a toast is shown.
                if (token != null) {
                    Intent intent = new Intent(getActivity(), ErrandsActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "您还没有登录哦", Toast.LENGTH_SHORT).show();
                }


            }
        });

        toolbarLeftIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the city currently shown in the toolbar, plus CityID, so the picker can
                // start from them.
                String cityName = toolbarLeftIB.getText().toString().trim();

                Intent intents = new Intent(getActivity(), ChooseActivity.class);
                intents.putExtra("cityName", cityName);
                intents.putExtra("cityID", CityID);
                // CHOOSE_CITY must match the check in onActivityResult.
                startActivityForResult(intents, ChooseActivity.CHOOSE_CITY);


            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initMap is re-run whatever grantResults holds.
        if(requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE){
            initMap();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity context=getActivity();
        // Cancelled or failed picker results fall through with no change.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ChooseActivity.CHOOSE_CITY) {
                // Old tasks are dropped before the request for the newly picked city.
                errandsList.clear();
                String city = data.getStringExtra("CityName");
                int cityid = data.getIntExtra("CityID", 0);
                Log.e(TAG, city);
                toolbarLeftIB.setText(city);
                // The chosen city name is persisted under "CityName" as well as shown in the
                // toolbar.
                PrefsUtil.setString(getActivity(),"CityName",city);
                //在这个地方请求这个页面的接口
                CityID = cityid;
                // Same request as GiveDates, but with the picked CityID and the token cached in
                // the field.
                if (token != null) {
                    OkHttpFunctions.getInstance().giveErrandsTaskInfo(getActivity(), TAG, errandHandler, 0x111, null, true,token,longitude,latitude,1,10, CityID);
                }
            }
        }

    }

    /**
     *初始化定位
     */
    private void initMap() {
        //初始化定位
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationOption=new AMapLocationClientOption();
        // Each fix, or each failure, is delivered to onLocationChanged.
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        if (mLocationOption.isOnceLocationLatest()) {
            mLocationOption.setOnceLocationLatest(true);
        }
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //开始定位
        mLocationClient.startLocation();


    }

    /**
     * Event handler found by EventBus through the onEvent name; it redraws the rows from the
     * current data.
     */
    public void onEvent(EventUtils.SubscribeDestroyEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 请求跑腿任务列表
     */
    private void GiveDates() {
        // Read again on each call and cached in the field for onActivityResult.
        token = PrefsUtil.getString(getActivity(), "token");
        String lay = latitude;
        String lon = longitude;

        if (token != null) {
            // With no location fix yet, nothing is sent; the 0x82 branch calls this again once a
            // fix has arrived.
            if (lay != null && lon != null) {
                OkHttpFunctions.getInstance().giveErrandsTaskInfo(getActivity(), TAG, errandHandler, 0x111, null, true,token,lon,lay,1,10, CityID);
            } else {
                Log.e(TAG, "定位失败");
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is what the 0x111 branch checks before
        // touching them.
        ButterKnife.reset(this);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // Unregistered here, matching the register in onViewCreated, so a re-created view
        // registers again cleanly.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means the fix succeeded; any other code is only logged.
        if (aMapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            latitude = String.valueOf(aMapLocation.getLatitude());
            longitude = String.valueOf(aMapLocation.getLongitude());
            city = aMapLocation.getCity();
            dis = aMapLocation.getDistrict();
            // A null city leaves the toolbar text as it was.
            if (city != null)
                toolbarLeftIB.setText(city);
            Log.e(TAG, "城市：" + aMapLocation.getDistrict());
            if (latitude != null && longitude != null) {
                PrefsUtil.setString(getActivity(), "latitude", latitude);
                PrefsUtil.setString(getActivity(), "longitude", longitude);
                ppt = 0;
                // Sends the city name to the server to get its numeric ID; the reply comes back to
                // the handler as 0x82.
                OkHttpFunctions.getInstance().presentCity(getActivity(), errandHandler, TAG, 0x82, true, null, city);
            }
        } else {
            Log.e("AmapError", "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The order matters. The list is emptied, the request goes out, listeners are reattached,
        // and then a fresh adapter is bound to the emptied list.
        errandsList.clear();
        GiveDates();
        OnClicker();
        ppt = 0;
        adapter = new ErrandAdapter(getActivity(), errandsList);
        mainRunListShow.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared list when the fragment itself is destroyed.
        errandsList.clear();

    }

    /**
     * Keeps a reference to the caller's list, so changes to errandsList show after
     * notifyDataSetChanged.
     */
    class ErrandAdapter extends BaseAdapter {
        private Context context;
        private List<Errands> errands;

        public ErrandAdapter(Context context, List<Errands> errands) {
            this.context = context;
            this.errands = errands;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return errands == null ? 0 : errands.size();
        }

        @Override
        public Object getItem(int position) {
            // With a null list this returns the boxed Integer 0 instead of an Errands.
            return errands == null ? 0 : errands.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when none is recycled, and its child views are cached in
            // a ViewHolder tag. Reused rows skip every findViewById call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.errands_task_list_task
                        , null, false);
                viewHolder = new ViewHolder();
                viewHolder.head_image = (SimpleDraweeView) convertView.findViewById(R.id.head_image);
                viewHolder.title_name = (TextView) convertView.findViewById(R.id.title_name);
                viewHolder.post_time = (TextView) convertView.findViewById(R.id.post_time);
                viewHolder.need_money = (TextView) convertView.findViewById(R.id.need_money);
                viewHolder.firli = (TextView) convertView.findViewById(R.id.firli);
                viewHolder.endli = (TextView) convertView.findViewById(R.id.endli);
                viewHolder.startAddress = (TextView) convertView.findViewById(R.id.startAddress);
                viewHolder.endAddress = (TextView) convertView.findViewById(R.id.endAddress);
                viewHolder.dingwei = (ImageView) convertView.findViewById(R.id.dingwei);
                viewHolder.btn_tasker = (Button) convertView.findViewById(R.id.btn_tasker);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //设置UI数据
            final Errands mDatass = errands.get(position);
            // A null entry leaves a recycled row showing the data of the task it showed before.
            if (mDatass != null) {
                // Appending "" turns a null head into the string "null" before it is parsed as a
                // URI.
                viewHolder.head_image.setImageURI(Uri.parse(mDatass.getHead() + ""));
                viewHolder.title_name.setText(mDatass.getPushName());
                viewHolder.post_time.setText(mDatass.getAddTime());
                viewHolder.need_money.setText(mDatass.getPrice());
                Log.e(TAG,"开始：" + mDatass.getSDistance());
                Log.e(TAG,"结束：" + mDatass.getEDistance());
                // The distances come as strings and go through Double.valueOf, which throws
                // NumberFormatException on text that is not a number.
                viewHolder.firli.setText(StringUtil.fmtDistance(Double.valueOf(mDatass.getSDistance())));
                viewHolder.endli.setText(StringUtil.fmtDistance(Double.valueOf(mDatass.getEDistance())));
                viewHolder.startAddress.setText("起:" + mDatass.getSatrt());
                viewHolder.endAddress.setText("终:" + mDatass.getEnd());
                Log.e(TAG, mDatass.getID() + "000--->");
                // Status 0 disables the button and 1 enables it. Any other value leaves a recycled
                // button in whatever state it had before.
                final int statusb = Integer.parseInt(mDatass.getSatus());
                switch (statusb) {
                    case 0:     //未接取
                        viewHolder.btn_tasker.setEnabled(false);
                        break;
                    case 1:
                        viewHolder.btn_tasker.setEnabled(true);  //已接取
                        break;

                }

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                viewHolder.dingwei.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //此处还赞不用写
                    }
                });
                // mDatass is final, so each row's listener opens the detail screen with its own
                // task ID, sent as the string extra "RunID".
                viewHolder.btn_tasker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ErrandDeatileActivity.class);
                        Log.e(TAG,ID+"--->>");
                        intent.putExtra("RunID", "" + mDatass.getID());
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            SimpleDraweeView head_image;
            TextView title_name, post_time, need_money, firli, endli, startAddress, endAddress;
            ImageView dingwei;
            Button btn_tasker;
        }
    }

    /**
     * UI处理
     */
    public class ErrandHandler extends Handler {
        String message;
        int result;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0x111:
                    // A null view field means onDestroyView has already run, so the reply is
                    // dropped.
                    if (noInfoTasker == null)
                        break;

                    // A result of 1 means success. For example, success with zero tasks hides
                    // noInfoTasker and shows no_LL, while a failure shows noInfoTasker.
                    resultMap = JsonParserUtil.parserErrandsTaskInfo((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        List<Errands> errands = (List<Errands>) resultMap.get("datalist");
                        // Cleared again, because a picker request and an onResume request can both
                        // reply into the same list.
                        errandsList.clear();
                        noInfoTasker.setVisibility(View.GONE);
                        no_LL.setVisibility(View.GONE);
                        errandsList.addAll(errands);
                        adapter.notifyDataSetChanged();
                        if (errandsList.size() == 0)
                            no_LL.setVisibility(View.VISIBLE);
                    } else {

                        noInfoTasker.setVisibility(View.VISIBLE);

                    }
                    break;
                case 0x82: //定位城市
                    // The server returns the city ID as a string; Integer.parseInt throws if it is
                    // not numeric.
                    resultMap = JsonParserUtil.parserPresentCity((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        String cityNum = (String) resultMap.get("data");
                        Log.e(TAG, cityNum);
                        CityID = Integer.parseInt(cityNum);
                        // The list request runs only once coordinates exist; this lookup is sent
                        // only after a fix, so by then they normally do.
                        if (latitude != null && longitude != null)
                            GiveDates();
                    }

                    break;
            }
        }
    }
}
