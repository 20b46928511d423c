/*
 * Shows table reservation orders requested with status 1 in a pull-to-refresh list. Each request
 * goes through OkHttpFunctions with what code 65. The reply comes back as a Message to
 * ReserveTableOrderConsumptionHandler, which parses the JSON and refills reserveTableList, the
 * same list object the adapter reads. Requests are sent from onViewCreated, from onResume, from a
 * pull-down (page 1, size 10) and from a pull-up via onFoot (a larger size). Tapping a row opens
 * ReserveTableDetailActivity with that row's ID and OrderNO.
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
 * 已消费的订单列表
 */
public class ReserveTableOrderConsumptionFragment extends Fragment {
    /**
     * ButterKnife.inject fills this in onCreateView and ButterKnife.reset nulls it in
     * onDestroyView, so callbacks that may run later check it for null.
     */
    @InjectView(R.id.reserve_table_order_end)
    PullToRefreshListView reserveTableOrderEnd;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    /**
     * Created in onViewCreated after the first request is sent; onResume calls
     * notifyDataSetChanged on it, so it must exist by then.
     */
    private reserveTableAdapter adapter;
    private String token;
    public static final String TAG = ReserveTableOrderConsumptionFragment.class.getSimpleName();
    /**
     * Built in onViewCreated and passed into the requests from both GiveDates and onFoot.
     */
    private ReserveTableOrderConsumptionHandler reserveTableOrderConsumptionHandler;
    /**
     * Shared by reference with the adapter, so clearing or refilling it here and then calling
     * notifyDataSetChanged changes the rows on screen.
     */
    private List<ReserveTable> reserveTableList = new ArrayList<>();
    /**
     * Always 1 when sent: the initial value, the pull-down reset and onFoot all set it to 1.
     */
    private int pageIndex = 1;
    /**
     * Starts at 20 rows; a pull-down sets it to 10 and each pull-up adds 10.
     */
    private int pageSize = 20;
    /**
     * Status filter sent with every request; the adapter labels status 1 as 已消费 and 0 as 未消费.
     */
    private int status = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reserve_table_order_consumption, container, false);
        // Fills both @InjectView fields from this view; onViewCreated relies on them being set.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Read once here for GiveDates, so a token saved later is not seen by GiveDates until the
        // view is recreated, while onFoot reads prefs again each time.
        token = PrefsUtil.getString(getActivity(), "token");
        // A Handler made without a Looper argument binds to the current thread, here the main
        // thread, so handleMessage may touch views.
        reserveTableOrderConsumptionHandler = new ReserveTableOrderConsumptionHandler();
        GiveDates();
        adapter=new reserveTableAdapter(getActivity(),reserveTableList);
        reserveTableOrderEnd.setAdapter(adapter);
        reserveTableOrderEnd.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the first 10 rows; in the reply handler a non-empty result replaces all
                // rows.
                pageIndex=1;
                pageSize=10;
                GiveDates();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The spinner is closed after a fixed 1000 ms whether or not the reply has come.
                // The null check covers a view destroyed within that second, since
                // ButterKnife.reset nulls the field.
                onFoot();
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (reserveTableOrderEnd != null) {
                            reserveTableOrderEnd.onRefreshComplete();
                        }
                    }
                },1000);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rows are cleared first so old ones vanish while the new request runs. The request uses
        // the current pageSize, which pull-ups may have raised above 20. On first show this runs
        // right after onViewCreated, so two requests go out.
        reserveTableList.clear();
        adapter.notifyDataSetChanged();
        GiveDates();
    }

    private void GiveDates() {
        // With no stored token nothing is requested; a toast is shown and any refresh is closed.
        if(token!=null){
            // 65 is the what value the handler switches on; the boolean is false here where onFoot
            // passes true in the same slot.
            OkHttpFunctions.getInstance().GiveReserveTableInfo(getActivity(),TAG,reserveTableOrderConsumptionHandler,65,null,false,token,status,pageIndex,pageSize);
        }else{
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            reserveTableOrderEnd.onRefreshComplete();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this both injected fields are null, which the handler and the delayed refresh
        // close check for.
        ButterKnife.reset(this);
    }

    /**
     * Renders rows from the list passed in, which is the fragment's reserveTableList itself.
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
            // The id is just the position, not the order's ID.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder=null;
            // Rows are recycled: a new row is inflated only when no convertView is given, and its
            // ViewHolder is kept as the view tag so later binds skip findViewById.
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
            // Final so the click listener below can capture it; the local name hides the
            // fragment's list field.
            final ReserveTable reserveTableList = mDatas.get(position);
            viewHolder.reserve_table_order_orderNo.setText(reserveTableList.getOrderNO());
            int orderStatus = reserveTableList.getStatus();
            // Only 0 and 1 set a label; for any other status the text view keeps whatever a
            // recycled row showed before.
            switch (orderStatus)
            {
                case 0:
                    viewHolder.reserve_table_order_status.setText("未消费");
                    break;
                case 1:
                    viewHolder.reserve_table_order_status.setText("已消费");
                    break;
            }
            Glide.with(context).load(Uri.parse(reserveTableList.getImgUrl())).crossFade().into(viewHolder.reserve_table_order_image);
            viewHolder.reserve_table_order_MerchID.setText(reserveTableList.getMerchID());
            viewHolder.reserve_table_order_BookTime.setText(reserveTableList.getBookTime());
            // A new listener is set on each bind, replacing the one from the row's earlier
            // position, so a tap opens the order now shown.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context,ReserveTableDetailActivity.class);
                    intent.putExtra("ID",reserveTableList.getID());
                    intent.putExtra("OrderNO",reserveTableList.getOrderNO());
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
     * Parses reply JSON with JsonParserUtil and updates the list; resultMap, message and result
     * are kept as fields and overwritten by each message.
     */
    public class ReserveTableOrderConsumptionHandler extends Handler {
        Map<String, Object> resultMap;
        String message;
        int result;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 65:
                    // Replies that arrive after onDestroyView are dropped, because the injected
                    // fields are then null.
                    if (reserveTableOrderEnd == null) break;
                    resultMap = JsonParserUtil.parserReserveTableOrderInfo((JSONObject) msg.obj);
                    // The cast unboxes an Integer from the map; only 1 counts as success.
                    result = (int)resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // On any result but 1 a toast is shown and the spinner is closed in the
                    // else branch.
                    if (result==1)
                    {
                        List<ReserveTable> reserveTableAlls = (List<ReserveTable>) resultMap.get("dataList");
                        // A non-empty reply replaces all rows and hides the empty view. An empty
                        // one shows the empty view but leaves current rows in place, e.g. rows
                        // listed before a pull-down stay.
                        if(reserveTableAlls.size()!=0){
                            noInfoTasker.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            reserveTableList.clear();
                            reserveTableList.addAll(reserveTableAlls);
                            adapter.notifyDataSetChanged();
                        }else if(reserveTableAlls.size()==0){
                            noInfoTasker.setVisibility(View.VISIBLE);
                        }
                        // Closes a pull-down spinner; a pull-up spinner is also closed by the
                        // delayed runnable.
                        reserveTableOrderEnd.onRefreshComplete();
                    }else
                    {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        reserveTableOrderEnd.onRefreshComplete();
                    }
                    break;
            }
        }
    }
    /**
     * Each pull-up keeps pageIndex at 1 and adds 10 to pageSize, e.g. from 1/10 to 1/20 after a
     * pull-down reset, so the reply holds every row so far; the token is read from prefs again
     * rather than from the field.
     */
    private void onFoot() {
        String ack=  PrefsUtil.getString(getContext(), "token");
        pageIndex = 1;
        pageSize+=10;
        // Passes true where GiveDates passes false, and uses the freshly read token even when the
        // field is null.
        OkHttpFunctions.getInstance().GiveReserveTableInfo(getActivity(),TAG,reserveTableOrderConsumptionHandler,65,null,true,ack,status,pageIndex,pageSize);
    }

}
