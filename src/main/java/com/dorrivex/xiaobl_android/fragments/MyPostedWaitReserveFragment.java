/*
 * Shows the user's posted errand orders that wait to be taken (status 1) in a pull-to-refresh
 * list, and lets each one be cancelled. Requests go out through OkHttpFunctions with the stored
 * token, and their JSON replies come back to the inner Handler as what 260 (order list) or 281
 * (cancel result). The handler and the adapter share the single postOrder list: the handler
 * replaces its contents, toggles the empty-state layout and ends the refresh animation, and the
 * adapter renders whatever the list holds. A row click opens the order detail screen. A confirmed
 * cancel sends a request whose success clears and reloads the list.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.annotation.SuppressLint;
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

public class MyPostedWaitReserveFragment
    extends LazyFragment
{
    /**
     * Serves as the log tag and as the tag argument passed with each list request.
     */
    public static final String TAG = MyPostedWaitReserveFragment.class.getSimpleName();
    
    /**
     * Created in onViewCreated and handed to every request so that replies arrive on the main
     * thread.
     */
    private MyPostedWaitReserveHandler myPostedWaitReserveHandler;
    
    /**
     * Filled by the generated ViewInjector and nulled by ButterKnife.reset in onDestroyView; the
     * handler checks this field for null before touching views.
     */
    @InjectView(R.id.show_all_order_all_list_out)
    PullToRefreshListView showAllOrderAllListOut;
    
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    
    /**
     * The adapter keeps this same instance, so clear/addAll followed by notifyDataSetChanged is
     * what updates the list on screen.
     */
    private List<MyPostOrderTasker> postOrder = new ArrayList<>();
    
    /**
     * Read once in onViewCreated; lazyLoad sends no request while it is null, but onResume sends
     * one regardless.
     */
    private String token;
    
    /**
     * Sent as the status filter of every list request; getView only has styling for rows with
     * status 1.
     */
    private int status = 1;
    
    private int pageIndex = 1;
    
    private int pageSize = 10;
    
    // status of the most recently bound row
    private int statusb;
    
    /**
     * Built in onViewCreated; lazyLoad, onResume and the handler all call notifyDataSetChanged on
     * it.
     */
    MyPostedWaitReserveAdapter adapter;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // ButterKnife.inject fills showAllOrderAllListOut and noInfoTasker from this inflated
        // layout.
        View view = inflater.inflate(R.layout.fragment_my_posted_errands_all, container, false);
        ButterKnife.inject(this, view);
        return view;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        
        // The handler, the refresh listener and the adapter must exist before onResume runs,
        // because onResume uses the adapter and the handler; Android calls onResume after
        // onViewCreated.
        token = PrefsUtil.getString(getActivity(), "token");
        myPostedWaitReserveHandler = new MyPostedWaitReserveHandler();
        showAllOrderAllListOut.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Pull-down starts over with the first page of 10 rows.
                pageIndex = 1;
                pageSize = 10;
                OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(), TAG, myPostedWaitReserveHandler,
                    260, null, true, token, status, pageIndex, pageSize);
            }
            
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                pageIndex = 1;
                // Only pageSize grows: after two pull-ups the request carries pageIndex 1 and
                // pageSize 30.
                pageSize = pageSize + 10;
                OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(), TAG, myPostedWaitReserveHandler,
                    260, null, true, token, status, pageIndex, pageSize);
                
                // Pull-up ends its spinner after 1000 ms whether or not a reply has come; the null
                // check covers a view destroyed during that delay.
                showAllOrderAllListOut.postDelayed(new Runnable()
                {
                    
                    @Override
                    public void run()
                    {
                        if (showAllOrderAllListOut != null)
                        {
                            showAllOrderAllListOut.onRefreshComplete();
                        }
                    }
                },
                    1000);
            }
        });
        adapter = new MyPostedWaitReserveAdapter(getContext(), postOrder);
        showAllOrderAllListOut.setAdapter(adapter);
    }
    
    /**
     * Requests the list with the current paging values; the reply comes back as what 260 to the
     * handler.
     */
    private void GiveDates()
    {
        OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(), TAG, myPostedWaitReserveHandler, 260, null,
            true, token, status, pageIndex, pageSize);
    }
    
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
    
    @Override
    protected void lazyLoad()
    {
        // With no token nothing is cleared or requested, so the list stays as it is.
        if (token != null)
        {
            postOrder.clear();
            adapter.notifyDataSetChanged();
            GiveDates();
        }
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // Each resume clears the rows and refetches with the current pageIndex and pageSize, so a
        // pageSize grown by pull-ups is kept.
        postOrder.clear();
        adapter.notifyDataSetChanged();
        GiveDates();
    }
    
    @SuppressLint("HandlerLeak")
    public class MyPostedWaitReserveHandler
        extends Handler
    {
        /**
         * These three fields are overwritten for each message and are only meaningful within one
         * handleMessage call.
         */
        Map<String, Object> resultMap;
        
        int result;
        
        String message;
        
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 260:
                    // Once the view is destroyed the list reply is dropped without parsing.
                    if (showAllOrderAllListOut == null)
                    {
                        break;
                    }
                    // The parser returns a map with "result", "message" and "dataList"; result 1
                    // means success.
                    resultMap = JsonParserUtil.parserMyPostWaitOrderInfo((JSONObject)msg.obj);
                    result = (Integer)resultMap.get("result");
                    message = (String)resultMap.get("message");
                    if (result == 1)
                    {
                        List<MyPostOrderTasker> myPostOrder = (List<MyPostOrderTasker>)resultMap.get("dataList");
                        // Every reply replaces the whole list, so an empty reply clears the
                        // current rows.
                        postOrder.clear();
                        // Example: 3 rows returned hides the empty layout and shows 3 rows; 0 rows
                        // returned leaves postOrder empty, so the next check shows the empty
                        // layout.
                        if (myPostOrder.size() != 0)
                        {
                            noInfoTasker.setVisibility(View.GONE);
                            postOrder.addAll(myPostOrder);
                            adapter.notifyDataSetChanged();
                        }
                        if (postOrder.size() == 0)
                        {
                            noInfoTasker.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                        
                    }
                    else
                    {
                        // On failure the server message is shown and the current rows are kept.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    // Stops the refresh spinner for both outcomes.
                    showAllOrderAllListOut.onRefreshComplete();
                    break;
                case 281:
                    // Unlike case 260, this path does not check whether the view still exists.
                    resultMap = JsonParserUtil.parserCancelDeleteRunTasker((JSONObject)msg.obj);
                    result = (Integer)resultMap.get("result");
                    message = (String)resultMap.get("message");
                    if (result == 1)
                    {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        // A successful cancel clears the rows and refetches with the current
                        // paging, so the cancelled order disappears once the new reply arrives.
                        postOrder.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    }
                    else
                    {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    
                    break;
            }
        }
    }
    
    class MyPostedWaitReserveAdapter
        extends BaseAdapter
    {
        private Context context;
        
        private List<MyPostOrderTasker> mDatas;
        
        @Override
        public int getCount()
        {
            // A null list counts as zero rows.
            return mDatas == null ? 0 : mDatas.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return mDatas == null ? null : mDatas.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            
            final ViewHolder viewHolder;
            
            // A new row inflates its layout and looks up its children once, caching them in a
            // holder on the tag. A recycled row takes the holder back from the tag.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.my_post_wait_reserve_tasker, null, false);
                viewHolder = new ViewHolder();
                viewHolder.post_time = (TextView)convertView.findViewById(R.id.post_time);
                viewHolder.status = (TextView)convertView.findViewById(R.id.status);
                viewHolder.need_money = (TextView)convertView.findViewById(R.id.need_money);
                viewHolder.btn_status = (Button)convertView.findViewById(R.id.btn_status);
                viewHolder.start_address = (TextView)convertView.findViewById(R.id.start_address);
                viewHolder.end_address = (TextView)convertView.findViewById(R.id.end_address);
                viewHolder.about_tasker = (TextView)convertView.findViewById(R.id.about_tasker);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            final MyPostOrderTasker tasker = mDatas.get(position);
            viewHolder.post_time.setText(tasker.getAddTime());
            viewHolder.about_tasker.setText(tasker.getContent());
            viewHolder.need_money.setText(tasker.getPrice());
            viewHolder.start_address.setText(tasker.getSatrt());
            viewHolder.end_address.setText(tasker.getEnd());
            // Overwritten on every bind, so it holds the status of whichever row getView handled
            // last.
            statusb = tasker.getSatus();
            Log.e(TAG, statusb + "----->");
            // Only status 1 sets the status text and button. Any other value leaves them as the
            // inflated layout or the row's previous binding left them.
            switch (statusb)
            {
                case 1: // 待接手
                    viewHolder.status.setText("待接手");
                    viewHolder.btn_status.setText("取消发布");
                    viewHolder.btn_status.setBackgroundResource(R.drawable.border_white);
                    viewHolder.btn_status.setTextColor(getResources().getColor(R.color.black));
                    break;
            }
            // A row tap passes the order ID as a string extra "RunID" to the detail screen.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    String RunID = "" + tasker.getID();
                    Log.e(TAG, RunID + "ID_____");
                    Intent intent = new Intent(getActivity(), MyPostOrderTaskerDetailActivity.class);
                    intent.putExtra("RunID", RunID);
                    startActivity(intent);
                }
            });
            viewHolder.btn_status.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    
                    PrefsUtil.getString(context, "token");
                    tasker.getID();
                    // The cancel path runs only when the button label matches the text set for
                    // status 1; any other label shows the error toast.
                    if (viewHolder.btn_status.getText().toString().equals("取消发布"))
                    {
                        
                        // Cancelling needs confirmation: the positive button sends the request,
                        // and the negative button just closes the dialog.
                        new AlertDialog.Builder(getActivity())
                            .setTitle("确认删除？")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener()
                            {
                                
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    
                                    try
                                    {
                                        
                                        // RunID comes from the tapped row, while Type is statusb
                                        // as it stands at tap time.
                                        String RunID = "" + tasker.getID();
                                        String Type = "" + statusb;
                                        // The reply arrives as what 281, which refreshes the list
                                        // on success.
                                        OkHttpFunctions.getInstance().CancelruntaskerOrderInfo(getActivity(), null,
                                            myPostedWaitReserveHandler, 281,
                                            null, true, RunID, Type);
                                    }
                                    catch (Exception e)
                                    {
                                        // A failure while starting the request is only printed,
                                        // and the user sees no message.
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                    }
                    else
                    {
                        Toast.makeText(getContext(), "其他异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            
            return convertView;
        }
        
        /**
         * Stores the caller's list reference as given, which is what lets the fragment's edits to
         * postOrder reach the adapter.
         */
        public MyPostedWaitReserveAdapter(Context context, List<MyPostOrderTasker> mDatas)
        {
            super();
            this.context = context;
            this.mDatas = mDatas;
        }
        
        /**
         * Caches one row's child views so that binding a recycled row does not repeat
         * findViewById.
         */
        class ViewHolder
        {
            TextView post_time;
            
            TextView status;
            
            TextView need_money;
            
            Button btn_status;
            
            TextView start_address;
            
            TextView end_address;
            
            TextView about_tasker;
        }
        
    }
    
}
