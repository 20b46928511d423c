/*
 * Lists table reservation orders requested with status 0 in a pull-to-refresh list. Requests go
 * through OkHttpFunctions with what code 64. The reply reaches
 * ReserveTableOrderNoConsumptionHandler as a Message, which parses the JSON and replaces the
 * contents of reserveTableList, the list the adapter reads. Requests are sent from onViewCreated,
 * from onResume, from a pull-down that resets to page 1 with 10 rows, and from a pull-up through
 * onFoot that moves to the next page with 10 more rows. Tapping a row opens
 * ReserveTableDetailActivity with its ID and OrderNO.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.ReserveTableDetailActivity;
import com.dorrivex.xiaobl_android.entitys.ReserveTable;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 未消费的订单列表
 */
public class ReserveTableOrderNoConsumptionFragment extends Fragment {
    /**
     * Set by ButterKnife.inject in onCreateView and nulled by ButterKnife.reset, so later
     * callbacks test it for null.
     */
    @InjectView(R.id.reserve_table_order_no)
    PullToRefreshListView reserveTableOrderNo;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    public static final String TAG = ReserveTableOrderNoConsumptionFragment.class.getSimpleName();
    private String token;
    /**
     * Made in onViewCreated after the first request; onResume notifies it, so it must exist before
     * onResume runs.
     */
    private reserveTableAdapter adapter;
    /**
     * Receives the replies for both GiveDates and onFoot.
     */
    private ReserveTableOrderNoConsumptionHandler reserveTableOrderNoConsumptionHandler;
    /**
     * The adapter holds this same object, so the handler's clear and addAll followed by
     * notifyDataSetChanged update the screen.
     */
    private List<ReserveTable> reserveTableList = new ArrayList<>();
    /**
     * Starts at 1, is reset to 1 by pull-down and goes up by 1 on each pull-up.
     */
    private int pageIndex = 1;
    /**
     * Starts at 20; pull-down sets 10 and each pull-up adds 10.
     */
    private int pageSize = 20;
    /**
     * Status filter sent with every request; the adapter shows 0 as 未消费.
     */
    private int status = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reserve_table_order_no_consumption, container, false);
        // Fills both @InjectView fields before onViewCreated uses them.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // GiveDates uses only this cached value, whereas onFoot reads prefs again on each pull-up.
        token = PrefsUtil.getString(getActivity(), "token");
        // Created on the main thread without a Looper argument, so its messages are handled there
        // and may touch views.
        reserveTableOrderNoConsumptionHandler = new ReserveTableOrderNoConsumptionHandler();
        GiveDates();
        adapter=new reserveTableAdapter(getActivity(),reserveTableList);
        reserveTableOrderNo.setAdapter(adapter);
        reserveTableOrderNo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex=1;
                // Back to the first 10 rows; the reply replaces the whole list.
                pageSize=10;
                GiveDates();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The spinner is closed after 1000 ms whatever the reply does; the null check
                // covers a view destroyed in between.
                onFoot();
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (reserveTableOrderNo != null) {
                            reserveTableOrderNo.onRefreshComplete();
                        }
                    }
                },1000);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Clears rows before refetching. The request uses the current paging, which after one
        // pull-up from the start is page 2 of 30, not page 1.
        reserveTableList.clear();
        adapter.notifyDataSetChanged();
        GiveDates();
    }

    private void GiveDates() {
        // Without a token a toast appears, nothing is fetched and any refresh is closed.
        if(token!=null){
        // 64 is the what value the handler matches; onFoot passes true in the slot where this
        // passes false.
        OkHttpFunctions.getInstance().GiveReserveTableInfo(getActivity(),TAG,reserveTableOrderNoConsumptionHandler,64,null,false,token,status,pageIndex,pageSize);
        }else{
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            reserveTableOrderNo.onRefreshComplete();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields become null here; a late reply is ignored by the handler.
        ButterKnife.reset(this);
    }

    /**
     * Reads rows straight from the fragment's reserveTableList, passed in by reference.
     */
    class reserveTableAdapter extends BaseAdapter {
        private List<ReserveTable> mDatas;
        private Context context;

        public reserveTableAdapter(Context context,List<ReserveTable> mDatas) {
            this.context=context;
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            return mDatas==null?0:mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas==null?null:mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position only.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder=null;
            // Reuses convertView when given; the ViewHolder kept in its tag saves the findViewById
            // lookups on later binds.
            if(convertView==null){

                convertView= LayoutInflater.from(context).inflate(R.layout.reserve_table_order_info,null,false);
                viewHolder=new ViewHolder();
                viewHolder.reserve_table_order_orderNo=(TextView)convertView.findViewById(R.id.reserve_table_order_orderNo);
                viewHolder. reserve_table_order_status=(TextView)convertView.findViewById(R.id.reserve_table_order_status);
                viewHolder. reserve_table_order_MerchID=(TextView)convertView.findViewById(R.id.reserve_table_order_MerchID);
                viewHolder. reserve_table_order_BookTime=(TextView)convertView.findViewById(R.id.reserve_table_order_BookTime);
                viewHolder. reserve_table_order_image=(ImageView)convertView.findViewById(R.id.reserve_table_order_image);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Final so the click listener can capture it; the name hides the fragment's list
            // field.
            final ReserveTable reserveTableList = mDatas.get(position);
            viewHolder.reserve_table_order_orderNo.setText(reserveTableList.getOrderNO());
            int orderStatus = reserveTableList.getStatus();
            // Only 0 and 1 set a label, so other values leave a recycled row's old text. Case 1
            // has no break but is the last case.
            switch (orderStatus)
            {
                case 0:
                    viewHolder.reserve_table_order_status.setText("未消费");
                    break;
                case 1:
                    viewHolder.reserve_table_order_status.setText("已消费");
            }
            viewHolder. reserve_table_order_MerchID.setText(reserveTableList.getMerchID());
            viewHolder. reserve_table_order_BookTime.setText(reserveTableList.getBookTime());
            Glide.with(context).load(Uri.parse(reserveTableList.getImgUrl())).crossFade().into(viewHolder.reserve_table_order_image);
            // Set anew on each bind so a recycled row opens the order it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context,ReserveTableDetailActivity.class);
                    intent.putExtra("ID",reserveTableList.getID());
                    intent.putExtra("OrderNO", reserveTableList.getOrderNO());
                    context.startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder{
            TextView reserve_table_order_orderNo;
            TextView reserve_table_order_status;
            TextView reserve_table_order_MerchID;
            TextView reserve_table_order_BookTime;
            ImageView reserve_table_order_image;
        }
    }

    /**
     * Parses the reply through JsonParserUtil; resultMap, message and result are fields
     * overwritten by each message.
     */
    public class ReserveTableOrderNoConsumptionHandler extends Handler {
        Map<String, Object> resultMap;
        String message;
        int result;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 64:
                    // Returning here drops replies that arrive after onDestroyView.
                    if (reserveTableOrderNo == null) return;
                    resultMap = JsonParserUtil.parserReserveTableOrderInfo((JSONObject) msg.obj);
                    // Unboxes an Integer from the map; 1 means success.
                    result = (int)resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result==1)
                    {
                        List<ReserveTable> reserveTableAlls = (List<ReserveTable>) resultMap.get("dataList");
                        // Cleared before the size check, so an empty reply leaves no rows and
                        // shows the empty view.
                        reserveTableList.clear();
                        if(reserveTableAlls.size()!=0){
                            noInfoTasker.setVisibility(View.GONE);
                            reserveTableList.addAll(reserveTableAlls);
                        }else{
                            noInfoTasker.setVisibility(View.VISIBLE);
                        }
                        // One notify covers both the filled and the empty case.
                        adapter.notifyDataSetChanged();
                        reserveTableOrderNo.onRefreshComplete();
                    }else
                    {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        reserveTableOrderNo.onRefreshComplete();
                    }
                    break;
            }
        }
    }
    /**
     * Each pull-up moves to the next page and also widens it, e.g. from 1/10 after a pull-down to
     * 2/20. Since the handler clears the list before adding, only that reply's rows are shown. The
     * token is read from prefs again, not taken from the field.
     */
    private void onFoot() {
        String ack=  PrefsUtil.getString(getContext(), "token");
        pageIndex++;
        pageSize+=10;
        // Passes true where GiveDates passes false, with the token just read.
        OkHttpFunctions.getInstance().GiveReserveTableInfo(getActivity(),TAG,reserveTableOrderNoConsumptionHandler,64,null,true,ack,status,pageIndex,pageSize);
    }

}
