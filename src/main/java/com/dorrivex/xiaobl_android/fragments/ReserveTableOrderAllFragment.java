/*
 * Lists the user's table reservations in a pull-to-refresh list, fetched with request code 54
 * using the stored token, Status -1 and a page index and size. onViewCreated builds the handler,
 * the adapter and the pull listeners. onStart and onResume each send a request, and onResume
 * empties the list first. Replies go to the inner Handler, which replaces reserveTableList (the
 * list object the adapter reads) and toggles the empty view; on result -1 it instead shows a
 * dialog that finishes the activity. Each row shows the order number, status label, merchant,
 * booking time and image, and opens the detail screen when tapped.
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
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class ReserveTableOrderAllFragment extends Fragment {

    @InjectView(R.id.reserve_table_order_all)
    PullToRefreshListView reserveTableOrderAll;
    /**
     * Created in onViewCreated on the main thread, so its replies are handled on the main looper.
     */
    private ReserveTableOrderAllHandler reserveTableOrderAllAllHandler;
    private String token;
    private reserveTableAdapter adapter;
    /**
     * Shared by reference with the adapter; it is only ever cleared and refilled in place.
     */
    private List<ReserveTable> reserveTableList=new ArrayList<>();
    public static final String TAG= ReserveTableOrderAllFragment.class.getSimpleName();
    /**
     * Sent unchanged as the status argument of every request.
     */
    private int Status=-1;
    private int pageIndex=1;
    /**
     * The first load asks for 20 rows, and a pull-down resets this to 20, so the page size after a
     * refresh matches the initial one.
     */
    private int pageSize=20;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;

    public ReserveTableOrderAllFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_reserve_table_order_all,container,false);
        ButterKnife.inject(this,view);
        return  view;
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        //获取登录用户的token
        token = PrefsUtil.getString(getActivity(),"token");
        reserveTableOrderAllAllHandler=new ReserveTableOrderAllHandler();
        //用来显示订桌订单列表
        adapter=new reserveTableAdapter(getActivity(),reserveTableList);
        reserveTableOrderAll.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        reserveTableOrderAll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Hides the empty view while reloading from index 1 with size 20; the handler
                // shows it again if the reply is empty.
                noInfoTasker.setVisibility(View.GONE);
                pageSize = 20;
                pageIndex = 1;
                GiveDates();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                onFoot();
                // Stops the pull-up indicator after 1000 ms regardless of the reply; the null
                // check covers the view being reset by onDestroyView during the delay.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (reserveTableOrderAll != null) {
                            reserveTableOrderAll.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Emptying the list first keeps old rows off screen while waiting. Android calls onStart
        // before onResume, so onStart has already sent one request with the same arguments.
        reserveTableList.clear();
        adapter.notifyDataSetChanged();
        GiveDates();
    }

    private void GiveDates() {
        // With no token only a toast appears, and the pull indicator is stopped here because no
        // reply will arrive to stop it.
        if (token!=null){
            OkHttpFunctions.getInstance().GiveReserveTableInfo(getActivity(),TAG,reserveTableOrderAllAllHandler,54,null,false,token,Status,pageIndex,pageSize);
        }else {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            reserveTableOrderAll.onRefreshComplete();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        GiveDates();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; the handler checks noInfoTasker and returns once it is null.
        ButterKnife.reset(this);
    }

    /**
     * Loads more by raising the size from index 1, e.g. from 20 to index 1 size 30. It re-reads the
     * token and passes true instead of false for the sixth argument, unlike GiveDates.
     */
    private void onFoot() {
        String ack = PrefsUtil.getString(getContext(), "token");
        pageSize=pageSize+10;
        pageIndex=1;
        OkHttpFunctions.getInstance().GiveReserveTableInfo(getActivity(),TAG,reserveTableOrderAllAllHandler,54,null,true,ack,Status,pageIndex,pageSize);
    }


    /*
    * 下面是Adapter------
    * */
    class reserveTableAdapter extends BaseAdapter{

        private Context context;
        private List<ReserveTable> mDatas ;

        public reserveTableAdapter(Context context, List<ReserveTable> mDatas) {
            this.context = context;
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            // getCount tolerates a null list, but the only adapter built here receives the
            // non-null reserveTableList.
            return mDatas==null?0:mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas==null?null:mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder ;
            if (convertView==null){
                // Inflated without a parent. Child views are found once and kept in the tag for
                // recycled rows.
                convertView = LayoutInflater.from(context).inflate(R.layout.reserve_table_order_info,null,false);
                viewHolder=new ViewHolder();
                viewHolder.reserve_table_order_orderNo = (TextView) convertView.findViewById(R.id.reserve_table_order_orderNo);
                viewHolder.reserve_table_order_status = (TextView) convertView.findViewById(R.id.reserve_table_order_status);
                viewHolder.reserve_table_order_MerchID = (TextView) convertView.findViewById(R.id.reserve_table_order_MerchID);
                viewHolder.reserve_table_order_BookTime = (TextView) convertView.findViewById(R.id.reserve_table_order_BookTime);
                viewHolder.reserve_table_order_image = (ImageView) convertView.findViewById(R.id.reserve_table_order_image);
                convertView.setTag(viewHolder);
            }else {
                viewHolder= (ViewHolder) convertView.getTag();
            }
            // This local shadows the fragment's reserveTableList field and holds just this row's
            // order. It is final because the click listener captures it.
            final ReserveTable reserveTableList = mDatas.get(position);
            // Glide loads the image with a cross-fade into the row's ImageView, replacing the
            // request a recycled row held.
            Glide.with(context).load(Uri.parse(reserveTableList.getImgUrl())).crossFade().into(viewHolder.reserve_table_order_image);
            viewHolder.reserve_table_order_orderNo.setText(reserveTableList.getOrderNO());
            int statusb = reserveTableList.getStatus();
            // Only statuses 0 and 1 have a label; any other value clears the text.
            switch (statusb){
                case 0:
                    viewHolder.reserve_table_order_status.setText("未消费");
                    break;
                case 1:
                    viewHolder.reserve_table_order_status.setText("已消费");
                    break;
                default:
                    viewHolder.reserve_table_order_status.setText("");
                    break;
            }
            viewHolder.reserve_table_order_MerchID.setText(reserveTableList.getMerchID());
            viewHolder.reserve_table_order_BookTime.setText(reserveTableList.getBookTime());

            // Set again on every bind, so a recycled row opens its current order. ID and OrderNO
            // are sent as extras to the detail screen, started from the adapter's context.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, ReserveTableDetailActivity.class);
                    intent.putExtra("ID",reserveTableList.getID());
                    intent.putExtra("OrderNO",reserveTableList.getOrderNO());
                    context.startActivity(intent);
                }
            });
            return convertView;
        }
        class  ViewHolder{
            TextView reserve_table_order_orderNo;
            TextView reserve_table_order_status;
            TextView reserve_table_order_MerchID;
            TextView reserve_table_order_BookTime;
            ImageView reserve_table_order_image;

        }

    }

    /*
        * 下面是对接口回调的操作--*/

    public class ReserveTableOrderAllHandler extends Handler {
        /**
         * These fields hold the last parsed reply and are read only within handleMessage.
         */
        int result;
        String message;
        Map<String,Object> resultMap;
        @Override
        public void handleMessage(Message msg) {
            // Skips replies after onDestroyView or once the fragment is detached, because the
            // branches below need the views or the activity.
            if (noInfoTasker == null || getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 54:
                    // The parsed map gives result, message and dataList. A result of 1 refreshes
                    // the list, -1 opens the re-login dialog, and any other value shows message as
                    // a toast.
                    resultMap = JsonParserUtil.parserReserveTableOrderInfo((JSONObject) msg.obj);
                    result= (Integer) resultMap.get("result");
                    message= (String) resultMap.get("message");
                    if (result==1){
                        List<ReserveTable> reserveTableAlls = (List<com.dorrivex.xiaobl_android.entitys.ReserveTable>) resultMap.get("dataList");
                        // Both branches clear first, so each reply replaces the list: a non-empty
                        // one hides the empty view and an empty one shows it.
                        if (reserveTableAlls.size()!=0){
                            reserveTableList.clear();
                            noInfoTasker.setVisibility(View.GONE);
                            reserveTableList.addAll(reserveTableAlls);
                            adapter.notifyDataSetChanged();
                        }else if (reserveTableAlls.size()==0){
                            reserveTableList.clear();
                            noInfoTasker.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                        reserveTableOrderAll.onRefreshComplete();
                    }else if (result==-1) {
                        // The dialog is shown before its window content is set, then made
                        // non-cancelable, so only a tap on submit_TV closes it. That tap also
                        // finishes the hosting activity.
                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                        alertDialog.show();
                        Window window = alertDialog.getWindow();
                        window.setContentView(R.layout.reset_login);
                        TextView textView = (TextView) window.findViewById(R.id.submit_TV);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.cancel();
                                getActivity().finish();
                            }

                        });
                        alertDialog.setCancelable(false);
                    }else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        // Stops the pull indicator in the error case as well.
                        reserveTableOrderAll.onRefreshComplete();
                    }
                    break;
            }
        }
    }

}
