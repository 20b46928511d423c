/*
 * Lists orders fetched with status 2 in a pull-to-refresh list, and lets the user confirm pickup
 * from a row's button. Pull gestures and lazyLoad each send a list request tagged 263. The inner
 * Handler parses the reply and refills postOrder, which the adapter reads directly. Confirming
 * pickup sends a request tagged 293; on success the handler clears the list and fetches it again.
 * onViewCreated must run first, because it sets the token, the handler and the adapter that the
 * other paths use.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.MyPostOrderTaskerDetailActivity;
import com.dorrivex.xiaobl_android.entitys.MyPostOrderTasker;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.LazyFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyPostedAlreadyReservePostFragment extends LazyFragment {


    /**
     * Both injected fields are filled by ButterKnife.inject in onCreateView and set back to null
     * by ButterKnife.reset in onDestroyView, so delayed and async code has to null-check the list
     * view.
     */
    @InjectView(R.id.show_all_order_all_list_out)
    PullToRefreshListView showAllOrderAllListOut;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    public static final String TAG = MyPostedAlreadyReservePostFragment.class.getSimpleName();
    private MyPostedAleradyReserveAdapter adapter;
    /**
     * The adapter uses this same list as its backing data, so clearing or refilling it here and
     * then calling notifyDataSetChanged is how the rows change.
     */
    private List<MyPostOrderTasker> postOrder = new ArrayList<>();
    private String token;
    /**
     * Sent with every list request, and also the only status the adapter gives a label and button
     * style to.
     */
    private int status = 2;  //已接手——接单
    /**
     * Pull-down resets pageIndex and pageSize, and pull-up increases them. GiveDates and the
     * reload after pickup reuse whatever values they last held.
     */
    private int pageIndex=1;
    private int pageSize=10;
    private MyPostedAlreadyReservePostHandler myPostedAlreadyReservePostHandler;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 将布局文件映射成view对象
        View view = inflater.inflate(R.layout.fragment_my_posted_errands_all, container, false);
        // Must follow the inflate, because injection finds both fields inside this view.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // lazyLoad fetches only once token is non-null, and this is the only place it is assigned.
        token = PrefsUtil.getString(getActivity(), "token");
        // Created before any request can be sent, since every request passes it to receive the
        // reply.
        myPostedAlreadyReservePostHandler=new MyPostedAlreadyReservePostHandler();
        showAllOrderAllListOut.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over from page 1 with size 10.
                pageIndex = 1;
                pageSize = 10;
                OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(), TAG, myPostedAlreadyReservePostHandler, 263, null, true, token, status, pageIndex, pageSize);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull-up raises both values. Starting from 1 and 10, the first pull-up asks
                // for page 2 with size 20, and the next asks for page 3 with size 30.
                ++pageIndex;
                pageSize = pageSize + 10;
                OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(), TAG, myPostedAlreadyReservePostHandler, 263, null, true, token, status, pageIndex, pageSize);
                // Stops the pull indicator after one second even if no reply has arrived. The null
                // check covers the view being reset during that second.
                showAllOrderAllListOut.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (showAllOrderAllListOut != null) {
                            showAllOrderAllListOut.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });
        // The adapter gets postOrder itself, so later changes to the list appear after
        // notifyDataSetChanged.
        adapter = new MyPostedAleradyReserveAdapter(getContext(), postOrder);
        showAllOrderAllListOut.setAdapter(adapter);
    }
    /**
     * Uses the current pageIndex and pageSize, so after pull-ups it repeats the larger request
     * instead of asking for page 1.
     */
    private void GiveDates(){
        OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(), TAG, myPostedAlreadyReservePostHandler, 263, null, true, token, status, pageIndex, pageSize);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views so that the handler and the delayed runnable find null and skip
        // their view updates.
        ButterKnife.reset(this);
    }

    /**
     * Built in onViewCreated, so it processes messages on the main thread. msg.what is the code
     * passed with each request: 263 for the list and 293 for pickup. resultMap, result and message
     * are overwritten by each message.
     */
    public class MyPostedAlreadyReservePostHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 263:
                    // A list reply that arrives after onDestroyView finds the view null and is
                    // dropped.
                    if (showAllOrderAllListOut == null) {
                        break;
                    }
                    resultMap = JsonParserUtil.parserMyPostWaitOrderInfo((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        List<MyPostOrderTasker> myPostOrder = (List<MyPostOrderTasker>) resultMap.get("dataList");
                        // A non-empty reply replaces all rows rather than appending. For example,
                        // 10 shown rows and a 20-row reply leave 20 rows.
                        if (myPostOrder.size() != 0) {
                            noInfoTasker.setVisibility(View.GONE);
                            postOrder.clear();
                            postOrder.addAll(myPostOrder);
                            adapter.notifyDataSetChanged();
                        }
                        // An empty reply leaves existing rows in place. The empty view appears
                        // only when the list holds nothing, as it does right after lazyLoad clears
                        // it.
                        if (postOrder.size() == 0){
                            noInfoTasker.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Any result other than 1 shows the reply's message and keeps the current
                        // rows.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    // Reached on both success and failure, so the pull indicator stops once a list
                    // reply is handled.
                    showAllOrderAllListOut.onRefreshComplete();
                    break;
                case 293:
                    resultMap = JsonParserUtil.parserGoToPickUp((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // On success the rows are cleared and fetched again with the current paging
                    // values, so the list shows what the server now returns.
                    if (result == 1) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        postOrder.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    }else {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // While token is null, nothing is cleared or fetched.
        if (token != null){
            // Clearing first leaves the list empty until the reply refills it.
            postOrder.clear();
            adapter.notifyDataSetChanged();
            GiveDates();
        }
    }

    class MyPostedAleradyReserveAdapter extends BaseAdapter {

        private Context context;
        private List<MyPostOrderTasker> mDatas;

        public MyPostedAleradyReserveAdapter(Context context, List<MyPostOrderTasker> mDatas) {
            this.context = context;
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas == null ? null : mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row IDs are list positions, not order IDs.
            return position;
        }
        /**
         * Overwritten on every getView call. The confirm dialog reads it when clicked, not when
         * its row was bound, and only logs it.
         */
        private int statusb;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is offered. The ViewHolder stored
            // as the tag saves repeating the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.my_post_wait_reserve_tasker, null, false);
                viewHolder = new ViewHolder();
                viewHolder.post_time = (TextView) convertView.findViewById(R.id.post_time);
                viewHolder.status = (TextView) convertView.findViewById(R.id.status);
                viewHolder.need_money = (TextView) convertView.findViewById(R.id.need_money);
                viewHolder.btn_status = (Button) convertView.findViewById(R.id.btn_status);
                viewHolder.start_address = (TextView) convertView.findViewById(R.id.start_address);
                viewHolder.end_address = (TextView) convertView.findViewById(R.id.end_address);
                viewHolder.about_tasker = (TextView) convertView.findViewById(R.id.about_tasker);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final MyPostOrderTasker mDatass = mDatas.get(position);
            viewHolder.post_time.setText(mDatass.getAddTime());
            viewHolder.about_tasker.setText(mDatass.getContent());
            viewHolder.need_money.setText(mDatass.getPrice());
            viewHolder.start_address.setText(mDatass.getSatrt());
            viewHolder.end_address.setText(mDatass.getEnd());
            statusb = mDatass.getSatus();
            Log.e(TAG,statusb+"----->");
            // Only status 2 gets a label, button text and style here. The button handler below
            // checks for that exact button text.
            switch (statusb) {
                case 2:
                    viewHolder.status.setText("已接手");
                    viewHolder.btn_status.setText("确认取货");
                    viewHolder.btn_status.setBackgroundResource(R.drawable.border_white);
                    viewHolder.btn_status.setTextColor(getResources().getColor(R.color.black));
                    break;
            }
            // Listeners are set again on each bind, so a recycled row acts on the order it now
            // shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order ID is passed to the detail screen as a string extra.
                    String RunID =""+mDatass.getID();
                    Log.e(TAG,RunID+"ID_____");
                    Intent intent = new Intent(getActivity(),MyPostOrderTaskerDetailActivity.class);
                    intent.putExtra("RunID",RunID);
                    startActivity(intent);
                }
            });
            final ViewHolder holder = viewHolder;
            viewHolder.btn_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefsUtil.getString(context, "token");
                    mDatass.getID();
                    // Compares against the text set for status 2. A button showing anything else
                    // gets a toast instead of the dialog.
                    if (holder.btn_status.getText().toString().equals("确认取货")) {
                        new AlertDialog.Builder(getActivity()).setTitle("确认取货？").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    String RunID = "" + mDatass.getID();
                                    String Type = "" + statusb;
                                    Log.e(TAG, RunID + "--->RunID");
                                    Log.e(TAG, Type + "--->Type");
                                    // Sends the row ID and the token. The reply comes back to
                                    // the fragment handler as 293.
                                    OkHttpFunctions.getInstance().GoToPickup(getActivity(), null, myPostedAlreadyReservePostHandler, 293, null, true, RunID, token);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).setNegativeButton("取消", null).show();
                    }else {
                        Toast.makeText(getContext(), "其他异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds a row's views once they are found and is stored as the row's tag.
         */
        class ViewHolder {
            TextView post_time, status, need_money, start_address, end_address, about_tasker;
            Button btn_status;
        }
    }

}
