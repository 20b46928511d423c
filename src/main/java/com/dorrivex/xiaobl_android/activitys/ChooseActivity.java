/*
 * Lets the user pick a city or district from a letter-indexed list and hands the pick back to the
 * caller through setResult. onCreate shows the incoming name and ID, and onResume requests the
 * city data. ChooseHandler receives the response as message 131, flattens cities and their
 * districts into ChooseModel rows, and passes them through filledData to set the SideBar letters.
 * It then sorts the rows and installs a fresh SortAdapter. Tapping a row returns that row's ID and
 * name; tapping the chosen-city text returns the current values. mSortList is shared by the
 * handler and filledData and is cleared before each fill.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.SortAdapter;
import com.dorrivex.xiaobl_android.entitys.ChooseModel;
import com.dorrivex.xiaobl_android.entitys.CityBase;
import com.dorrivex.xiaobl_android.entitys.Dis;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PinyinComparator;
import com.dorrivex.xiaobl_android.utils.PinyinUtils;
import com.dorrivex.xiaobl_android.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChooseActivity extends AppCompatActivity {
    public static final String TAG = ChooseActivity.class.getSimpleName();
    public static final int CHOOSE_CITY = 0x999;

    @InjectView(R.id.tool_bar_left)
    ImageView toolBarLeft;
    @InjectView(R.id.choose_grid_view)
    TextView chooseTV;
    @InjectView(R.id.choose_grid_view1)
    TextView chooseTV1;
    @InjectView(R.id.choose_LV)
    ListView chooseLV;
    private ChooseHandler handler;

    private List<ChooseModel> cityList = new ArrayList<ChooseModel>();
    private SortAdapter adapter;
    @InjectView(R.id.side_bar)
    SideBar sideBar;
    private List<ChooseModel> mSortList = new ArrayList<ChooseModel>();
    /**
     * Starts as the caller's "cityID" extra (0 if absent) and is replaced when a row is tapped.
     */
    private int cityID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        ButterKnife.inject(this);
        handler = new ChooseHandler();

        String cityName = getIntent().getStringExtra("cityName");
        cityID = getIntent().getIntExtra("cityID", 0);
        chooseTV.setText(cityName);
        chooseLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after the handler has set adapter, so adapter is non-null
                // whenever a row can be tapped.
                chooseTV.setText(((ChooseModel) adapter.getItem(position)).getName());
                cityID = ((ChooseModel) adapter.getItem(position)).getID();
                String cityName = chooseTV.getText().toString().trim();
                Intent intent = new Intent(ChooseActivity.this, MerchTableActivity.class);
                Log.e(TAG + "====", ((ChooseModel) adapter.getItem(position)).getID() + "");
                // The result uses capitalised keys "CityID" and "CityName", unlike the lowercase
                // keys read from the incoming intent.
                intent.putExtra("CityID", cityID);
                intent.putExtra("CityName", ((ChooseModel) adapter.getItem(position)).getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is refetched each time the activity returns to the
        // foreground; 131 is the code ChooseHandler switches on.
        OkHttpFunctions.getInstance().cityName(ChooseActivity.this, handler, TAG, 131, true, null);
    }

    /**
     * Appends every entry to mSortList and returns that same list, so callers must clear it first
     * or entries pile up. An entry whose pinyin starts with a letter gets that letter,
     * upper-cased, as its sort key. Any other entry is still added, but with no sort key and no
     * index letter.
     */
    private List<ChooseModel> filledData(List<ChooseModel> cities) {
        List<String> indexString = new ArrayList<String>();
        for (int i = 0; i < cities.size(); i++) {
            String sortString = PinyinUtils.getPingYin(cities.get(i).getName()).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                cities.get(i).setSort(sortString.toUpperCase());
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            }
            mSortList.add(cities.get(i));
        }
        // Index letters are kept unique and then sorted, e.g. names starting B, S, B give [B, S]
        // for the SideBar.
        Collections.sort(indexString);
        sideBar.setIndexText(indexString);
        Log.e(TAG, "-------------------->1" + mSortList);
        return mSortList;
    }

    /**
     * Created in onCreate, so its messages are handled on the main thread where views may be
     * touched.
     */
    public class ChooseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 131:
                    Map<String, Object> resultMap = JsonParserUtil.parserCityName((JSONObject) msg.obj);
                    int result = (int) resultMap.get("result");
                    String message = (String) resultMap.get("message");
                    if (result == 1) {
                        List<CityBase> cities = (List<CityBase>) resultMap.get("dataList");
                        Log.e(TAG + "111111", cities.size() + "");
                        List<ChooseModel> arr = new ArrayList<ChooseModel>();
                        // Each city is followed by its districts, so a city with two districts
                        // yields three rows. City and district IDs go into the same ID field.
                        for (CityBase cc : cities) {
                            ChooseModel mm = new ChooseModel();
                            mm.setID(cc.getCityID());
                            mm.setName(cc.getCityName());
                            arr.add(mm);
                            for (Dis dd : cc.getDis()) {
                                ChooseModel m = new ChooseModel();
                                m.setID(dd.getDisID());
                                m.setName(dd.getDisName());
                                arr.add(m);
                            }
                        }
                        // Needed because filledData appends to mSortList rather than replacing it.
                        mSortList.clear();
                        cityList = filledData(arr);
                        Log.e(TAG + "2332", cityList.size() + "");
                        // Sorting follows filledData, which is where each row's sort letter is
                        // assigned.
                        Collections.sort(cityList, new PinyinComparator());
                        adapter = new SortAdapter(ChooseActivity.this, cityList);
                        chooseLV.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // On any result other than 1, the current list is left untouched and the
                        // server's message is shown.
                        Toast.makeText(ChooseActivity.this, message, Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
            }
        }
    }

    /**
     * The back icon finishes without setResult, so the caller sees RESULT_CANCELED. A row tap
     * already finishes the activity, so tapping the text returns the name and ID the caller passed
     * in.
     */
    @OnClick({R.id.tool_bar_left, R.id.choose_grid_view})
    public void chooseOnClick(View view) {
        switch (view.getId()) {
            case R.id.tool_bar_left:
                finish();
                break;
            case R.id.choose_grid_view:
                String cityName = chooseTV.getText().toString().trim();
                Intent intent = new Intent(this, MerchActivity.class);
                intent.putExtra("CityName", cityName);
                intent.putExtra("CityID", cityID);
                Log.e(TAG+"111==", cityID + "");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
