/*
 * The map picker. It locates the device once, centres the map on the fix and searches the places
 * within RADIUS metres of it, nearest first, listing them with PoiItemAdapter. Tapping a place
 * returns it with RESULT_OK as the String extras Title, Snippet, Longitude, Latitude, CityName and
 * DisName; the back button returns nothing. The MapView gets the activity's lifecycle calls.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.PoiItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**地图选点
 */

public class OPenMapLocateActivity extends AppCompatActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {
    public static final String TAG = OPenMapLocateActivity.class.getSimpleName();
    /**
     * Search radius around the fix, in metres.
     */
    private static final int RADIUS = 3000;
    /**
     * AMap's result code for a search that succeeded.
     */
    private static final int SEARCH_SUCCESS = 1000;

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.map_view)
    MapView mapView;
    @InjectView(R.id.map_poi_list)
    ListView mapPoiList;

    /**
     * Taken from mapView in onCreate; only its camera is moved, once the fix arrives.
     */
    private AMap aMap;//地图对象
    /**
     * Built with the application context and released in onDestroy.
     */
    private AMapLocationClient mLocationClient;
    private PoiItemAdapter poiItemAdapter;
    /**
     * Shared with the adapter and refilled in place by each search.
     */
    private List<PoiItem> poiItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_map_locate);
        ButterKnife.inject(this);

        toolbarTitleTV.setText("选择位置");
        toolbarLeftIB.setImageResource(R.mipmap.back);

        // The MapView must get onCreate with the saved state before getMap; the lifecycle
        // overrides below forward onResume, onPause, onSaveInstanceState and onDestroy the same
        // way.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        // Because the adapter holds this very list, a search must clear and add to poiItems rather
        // than assign a new list, or the adapter would keep showing the old rows.
        poiItemAdapter = new PoiItemAdapter(this, poiItems, R.layout.item_poi);
        mapPoiList.setAdapter(poiItemAdapter);

        //定位一次
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // setOnceLocation(true) makes the client report a single fix, so onLocationChanged runs
        // once per start and only one search is made; setNeedAddress(true) asks for address
        // details along with the coordinates, which the query reads through getCity().
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        // The listener and option are set before startLocation so the first fix already uses them.
        mLocationClient.setLocationListener(this);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @OnClick({R.id.toolbar_left_IB})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
        }
    }

    /**
     * Returns the tapped place to the caller.
     */
    @OnItemClick(R.id.map_poi_list)
    public void onItemClick(int position) {
        // position indexes poiItems directly, since the adapter shows that same list in order.
        PoiItem poiItem = poiItems.get(position);
        Intent intent = new Intent();
        intent.putExtra("Title", poiItem.getTitle());
        intent.putExtra("Snippet", poiItem.getSnippet());
        // Coordinates travel as Strings from String.valueOf, so a longitude of 116.4 arrives as
        // "116.4" and the caller must parse it back.
        intent.putExtra("Longitude", String.valueOf(poiItem.getLatLonPoint().getLongitude()));
        intent.putExtra("Latitude", String.valueOf(poiItem.getLatLonPoint().getLatitude()));
        intent.putExtra("CityName", poiItem.getCityName());
        intent.putExtra("DisName", poiItem.getAdName());
        // RESULT_OK is set only on this path; leaving by the back button keeps the default
        // canceled result with no data.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means a valid fix; any other code is logged with its info and shown as a
        // toast, and no search runs, so the list stays empty.
        if (aMapLocation.getErrorCode() == 0) {
            double latitude = aMapLocation.getLatitude();
            double longitude = aMapLocation.getLongitude();
            // Zoom level 16 centres the map closely on the fix.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));

            //搜索周边地点
            PoiSearch.Query query = new PoiSearch.Query("", "", aMapLocation.getCity());
            // The query has an empty keyword and type and is limited to the fix's city; the bound
            // then narrows it to a circle of RADIUS (3000) metres around the fix.
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), RADIUS));
            poiSearch.setOnPoiSearchListener(this);
            // The search runs asynchronously; its answer arrives in onPoiSearched.
            poiSearch.searchPOIAsyn();
        } else {
            Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());
            Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == SEARCH_SUCCESS) {
            // Clearing first means a new result replaces the rows rather than appending to them.
            poiItems.clear();
            poiItems.addAll(poiResult.getPois());
            poiItemAdapter.notifyDataSetChanged();
            // A successful but empty result still clears the list, then tells the user nothing was
            // found.
            if (poiItems.size() == 0) {
                Toast.makeText(this, "附近没有找到地点", Toast.LENGTH_SHORT).show();
            }
        } else {
            // On any other code the previous rows are kept.
            Toast.makeText(this, "搜索地点失败", Toast.LENGTH_SHORT).show();
        }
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
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped and then destroyed; the map view is released last.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mapView.onDestroy();
    }
}
