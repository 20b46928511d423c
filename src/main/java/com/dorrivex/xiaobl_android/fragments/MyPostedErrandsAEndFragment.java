/*
 * Shows the user's posted errand orders with status 5 as a pull-to-refresh list, and lets each row
 * open its detail, start a refund or delete the order. Pages are requested through OkHttpFunctions
 * with the token from prefs. Replies come back to MyPostedErrandsAEndHandler, which fills
 * postOrder, the same list the inner adapter reads. Pull-down, pull-up and lazyLoad all send
 * request code 264 with the shared pageIndex and pageSize. A confirmed delete sends code 288, and
 * its success clears the list and fetches again. ButterKnife binds the views in onCreateView and
 * clears them in onDestroyView, and the page reply checks for that before touching them.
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
import com.dorrivex.xiaobl_android.activitys.RequestRefundActivity;
import com.dorrivex.xiaobl_android.entitys.MyPostOrderTasker;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.LazyFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 已完成订单
 */
public class MyPostedErrandsAEndFragment extends LazyFragment {
    /**
     * Used both as the log tag and as the tag argument of each page request.
     */
    public static final String TAG = MyPostedErrandsAEndFragment.class.getSimpleName();
    @InjectView(R.id.show_all_order_all_list_out)
    PullToRefreshListView showAllOrderAllListOut;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;

    /**
     * Created in onViewCreated on the main thread, so its replies run there and may touch the
     * views; it gets code 264 for page replies and 288 for delete replies.
     */
    private MyPostedErrandsAEndHandler myPostedErrandsAEndHandler;
    /**
     * The one list instance the adapter also holds; replies change its contents in place and never
     * swap the reference, so the adapter keeps seeing them.
     */
    private List<MyPostOrderTasker> postOrder = new ArrayList<>();
    private MyPostedErrandsAEndAdapter adapter;

    /**
     * Read from prefs in onViewCreated; while it is null, lazyLoad sends no request.
     */
    private String token;
    /**
     * Status = 5(已完成)
     */

    private int status = 5;
    /**
     * Status of the row last bound in getView; shared by every row, so it is read only while
     * binding that row.
     */
    private int statusb;
    /**
     * Both pull handlers set it back to 1, so every fetch asks for the first page.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with pageIndex; pull-up grows it by 10 to take in more rows.
     */
    private int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_posted_errands_all, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the listener is installed so that every pull handler sends this token to this
        // handler.
        token = PrefsUtil.getString(getActivity(), "token");
        myPostedErrandsAEndHandler = new MyPostedErrandsAEndHandler();

        //设置上下刷新listview

        showAllOrderAllListOut.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over at one page of 10 rows, dropping any size grown by
                // pull-ups.
                pageIndex = 1;
                pageSize = 10;
                OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(), TAG, myPostedErrandsAEndHandler,
                        264, null, true, token,status,pageIndex,pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps the first page and grows its size: after two pulls from the start,
                // pageIndex is 1 and pageSize is 30.
                pageIndex = 1;
                pageSize = pageSize + 10;
                OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(), TAG, myPostedErrandsAEndHandler,
                        264, null, true, token,status,pageIndex,pageSize);
                // Ends the pull-up indicator after one second whether or not the reply has come;
                // the 264 case also ends it when the reply arrives.
                showAllOrderAllListOut.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is null once onDestroyView has run, so the delayed call is
                        // skipped then.
                        if (showAllOrderAllListOut != null) {
                            showAllOrderAllListOut.onRefreshComplete();
                        }
                    }
                }, 1000);


            }
        });
        // Shares postOrder with the fragment, so changes made to that list show after
        // notifyDataSetChanged.
        adapter = new MyPostedErrandsAEndAdapter(getContext(), postOrder);
        showAllOrderAllListOut.setAdapter(adapter);


    }

    /**
     * Fetches with whatever pageIndex and pageSize are current, so after two pull-ups a refetch
     * from here asks for 30 rows.
     */
    private void GiveDates() {
        OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(),TAG,myPostedErrandsAEndHandler,264,null,true,token,status,pageIndex,pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views; a late page reply after this finds them null and is skipped.
        ButterKnife.reset(this);
    }
    /**
     * Relies on the adapter made in onViewCreated, since it notifies it before the request is
     * sent.
     */
    @Override
    protected void lazyLoad() {
        if (token != null) {
            // Empties the list before the fetch and tells the adapter at once; the 264 case
            // refills the list and notifies it again.
            postOrder.clear();
            adapter.notifyDataSetChanged();
            GiveDates();
        }
    }

    /**
     * Adapter over the list it is given, here postOrder; it reads that list on every call and
     * keeps no copy.
     */
    class MyPostedErrandsAEndAdapter extends BaseAdapter {

        private Context context;
        private List<MyPostOrderTasker> mDatas;

        public MyPostedErrandsAEndAdapter(Context context, List<MyPostOrderTasker> mDatas) {
            this.context = context;
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            return null == mDatas ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null only when no list was given; a position out of range still throws from
            // get.
            return null == mDatas ? null : mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so an id names a different order once the list is refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // On inflate the row views are looked up once and kept in the tag; a recycled row
            // reads them back from there.
            if (null == convertView) {
                // With a null root, the root layout params of the row layout are dropped.
                convertView = LayoutInflater.from(context).inflate(R.layout.my_post_wait_reserve_tasker, null, false);
                viewHolder = new ViewHolder();
                viewHolder.post_time = (TextView) convertView.findViewById(R.id.post_time);
                viewHolder.status = (TextView) convertView.findViewById(R.id.status);
                viewHolder.need_money = (TextView) convertView.findViewById(R.id.need_money);
                viewHolder.btn_status = (Button) convertView.findViewById(R.id.btn_status);
                viewHolder.show_all_order_back = (Button) convertView.findViewById(R.id.show_all_order_back);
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
            // Status 5 sets the label and the button text that the delete click checks, and shows
            // the refund button.
            statusb = mDatass.getSatus();
            Log.e(TAG,statusb+"----->");
            switch (statusb){
                case 5:
                    viewHolder.status.setText("已完成");

                    viewHolder.btn_status.setText("删除任务");
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    break;
            }
            // Final copy so the delete listener below can read this holder's button text.
            final ViewHolder holder = viewHolder;
            //跳转查看详情
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String RunID = mDatass.getID() + "";
                    Log.e(TAG,RunID+"ID_____");
                    Intent intent = new Intent(getActivity(), MyPostOrderTaskerDetailActivity.class);
                    // The detail screen gets the order id as a string extra.
                    intent.putExtra("RunID", RunID);
                    startActivity(intent);
                }
            });
            // 点击申请退款按钮
            viewHolder.show_all_order_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks first; only the positive button starts RequestRefundActivity with the
                    // order number and Type "3" as string extras, and cancel just closes the
                    // dialog.
                    new android.support.v7.app.AlertDialog.Builder(getActivity())
                            .setTitle("确认申请退款？").setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    try {
                                        String OrderNO = mDatass.getOrderNo();
                                        Intent intent = new Intent(getActivity(), RequestRefundActivity.class);
                                        intent.putExtra("OrderNO", OrderNO);
                                        intent.putExtra("Type","3");
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }).setNegativeButton("取消", null).show();

                }
            });
            viewHolder.btn_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefsUtil.getString(context, "token");
                    mDatass.getID();
                    // The button text decides the action, and only status 5 sets it to 删除任务, so
                    // only those rows reach the delete dialog.
                    if (holder.btn_status.getText().toString().equals("删除任务")) {
                        new android.support.v7.app.AlertDialog.Builder(getActivity())
                                .setTitle("删除任务？").setIcon(android.R.drawable.ic_dialog_info)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        try {
                                            String RunID = mDatass.getID() + "";
                                            // Built from the status of this row's order.
                                            String Type = mDatass.getSatus() + "";
                                            Log.e(TAG,RunID+"--->RunID");
                                            Log.e(TAG,Type+"--->Type");
                                            // Sends with request code 288 and no tag, so the reply
                                            // reaches the 288 case, which refreshes the list on
                                            // success; a status 5 row sends Type "5".
                                            OkHttpFunctions.getInstance().CancelruntaskerOrderInfo(getActivity(),null,myPostedErrandsAEndHandler,288,null,true,RunID,Type);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }).setNegativeButton("取消", null).show();
                    } else {
                        Toast.makeText(getContext(), "其他异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            return convertView;
        }

        /**
         * Holds a row's views so findViewById runs once per inflated row, not on every bind.
         */
        class ViewHolder {
            private TextView post_time;
            private TextView status;
            private Button show_all_order_back;
            private TextView need_money;
            private Button btn_status;
            private TextView start_address;
            private TextView end_address;
            private TextView about_tasker;
        }

    }


    /**
     * Switches on the request code, 264 for page replies and 288 for delete replies; any other
     * code is ignored.
     */
    public class MyPostedErrandsAEndHandler extends Handler {
        /**
         * Shared by both cases and overwritten by each message.
         */
        String message;
        int result;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 264:
                    // The reply may arrive after onDestroyView has cleared the views; it is then
                    // dropped without parsing.
                    if (showAllOrderAllListOut == null) {
                        break;
                    }
                    resultMap = JsonParserUtil.parserMyPostWaitOrderInfo((JSONObject) msg.obj);
                    // The cast unboxes, so the parsed map must hold an Integer under result or
                    // this line throws.
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        List<MyPostOrderTasker> myPostOrder = (List<MyPostOrderTasker>) resultMap.get("dataList");
                        // A non-empty page replaces all rows, and an empty one leaves them; the
                        // empty view shows only when the list is already empty, as it is after
                        // lazyLoad has cleared it.
                        if (myPostOrder.size() != 0) {
                            noInfoTasker.setVisibility(View.GONE);
                            postOrder.clear();
                            postOrder.addAll(myPostOrder);
                            adapter.notifyDataSetChanged();
                        }
                        if (postOrder.size() == 0) {
                            noInfoTasker.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A failed result shows the server message, and the current rows stay.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    // Ends the pull indicator for every 264 reply, whether it succeeded or not.
                    showAllOrderAllListOut.onRefreshComplete();
                    break;
                case 288:
                    // Unlike 264, it does not check the views first; on success it clears the rows
                    // and refetches with the current paging, so the deleted order drops out.
                    resultMap = JsonParserUtil.parserCancelDeleteRunTasker((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                        postOrder.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    }else {
                        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }
    }
}
