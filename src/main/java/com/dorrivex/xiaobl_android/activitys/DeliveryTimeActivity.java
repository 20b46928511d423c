/*
 * Lists delivery-time options fetched from the server and returns the tapped one to the caller.
 * onCreate binds the views, sets up the toolbar, attaches the adapter over mDatas and then calls
 * getData. RequestBackHandler receives the response as message 0x78 and parses "datalist" into
 * DeliveryTimeModel objects. It refills mDatas in place and notifies the adapter. A row tap
 * returns the model under "TimeModel" with RESULT_OK; the back button finishes without a result.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.DeliveryTimeAdapter;
import com.dorrivex.xiaobl_android.entitys.DeliveryTimeModel;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryTimeActivity extends AppCompatActivity {

    private RequestBackHandler requestBackHandler;

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.toolbar_right_IB)
    ImageButton toolbarRightIB;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.blankLayout)
    View blankLayout;

    /**
     * The handler refills this same list object, which was handed to the adapter, and then calls
     * notifyDataSetChanged.
     */
    List<DeliveryTimeModel> mDatas = new ArrayList<>();
    private DeliveryTimeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_time);
        ButterKnife.inject(this);

        toolbarLeftIB.setImageResource(R.mipmap.back);
        toolbarTitleTV.setText("配送时间");
        toolbarTitleTV.setTextColor(getResources().getColor(R.color.white));

        requestBackHandler = new RequestBackHandler();
        mAdapter = new DeliveryTimeAdapter(getApplicationContext(), mDatas, R.layout.item_delivery_time);
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mDatas directly, which holds because the adapter was built
                // on this list.
                DeliveryTimeModel model = mDatas.get(position);

                Bundle myBundle = new Bundle();
                // The caller reads the chosen model back from the extras under the key
                // "TimeModel".
                myBundle.putSerializable("TimeModel", model);

                Intent intent = new Intent();
                intent.putExtras(myBundle);

                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getData();
    }


    public void getData() {
        // 0x78 is the message code RequestBackHandler switches on.
        OkHttpFunctions.getInstance().getDeliveryTime(this, "--", requestBackHandler, 0x78, null, true);
    }

    /**
     * Bound to the toolbar back button, which finishes the activity.
     */
    @OnClick({R.id.toolbar_left_IB})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;

        }
    }

    public class RequestBackHandler extends Handler {

        /**
         * These hold the last response's values and are overwritten on each message.
         */
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x78:
                    JSONObject resultObj = (JSONObject) msg.obj;
                    try {
                        result = resultObj.getInt("result");
                        message = resultObj.getString("message");
                        if (result == 1) {

                            // The org.json array is turned back into text so fastjson can map each
                            // element onto DeliveryTimeModel.
                            List<DeliveryTimeModel> list = JSONArray.parseArray(resultObj.getJSONArray("datalist").toString(), DeliveryTimeModel.class);
                            // An empty list keeps the previously shown rows rather than clearing
                            // them.
                            if (list.size() != 0) {
                                mDatas.clear();
                                mDatas.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }

    /**
     * Reissues the same request that onCreate makes.
     */
    View.OnClickListener onClickRetry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

}
