/*
 * Lists the user's posted errand orders of status 6 in a pull-to-refresh list. Tapping a row opens
 * the refund details screen, and each row's button sends a cancel request after confirmation.
 * Every request goes through OkHttpFunctions with the inner handler. Replies come back as message
 * 260 for the list or 281 for a cancel, and the handler refills the shared postOrder list that the
 * adapter reads directly. The views must be injected in onCreateView, and the token, handler and
 * adapter built in onViewCreated, before lazyLoad or a refresh runs, because those paths use them.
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
import com.dorrivex.xiaobl_android.activitys.RefundDetailsActivity;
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
 * 闪送退款
 */


public class MyPostedErrandsRefundFragment extends LazyFragment {

    /**
     * Read from preferences in onViewCreated. While it is null, lazyLoad skips both the clear and
     * the fetch.
     */
    private String token;
    /**
     * Used as the log tag and as the request tag for list fetches. Cancel requests pass null
     * instead.
     */
    public static final String TAG = MyPostedWaitReserveFragment.class.getSimpleName();

    /**
     * The adapter holds this same list object, so clearing or refilling it here changes the rows
     * without a new adapter.
     */
    private List<MyPostOrderTasker> postOrder = new ArrayList<MyPostOrderTasker>();
    @InjectView(R.id.show_all_order_all_list_out)
    PullToRefreshListView showAllOrderAllListOut;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    /**
     * Passed to every request so that replies reach handleMessage. It is created in onViewCreated
     * on the main thread, so its handling runs there too.
     */
    private MyPostedWaitReserveHandler myPostedWaitReserveHandler;
    MyPostedWaitReserveAdapter adapter;
    /**
     * Sent as the status filter in every list request. The only status given text and button
     * styling in getView is 6.
     */
    private int status = 6;
    /**
     * Pull-down resets these to 1 and 10, and pull-up only grows pageSize. GiveDates sends
     * whatever values are current.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    public MyPostedErrandsRefundFragment() {
        Log.e(TAG, "MyPostedErrandsRefundFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.fragment_my_posted_errands_all, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    /**
     * 複寫onViewCreated 控件實例化放到這裡
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        token = PrefsUtil.getString(getActivity(), "token");

        myPostedWaitReserveHandler = new MyPostedWaitReserveHandler();
        // OnRefreshListener2 gives separate callbacks for the pull-down and pull-up gestures.
        showAllOrderAllListOut.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over at the first 10 rows. The spinner stops when the handler's
                // case 260 calls onRefreshComplete.
                pageIndex = 1;
                pageSize = 10;
                OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(), TAG, myPostedWaitReserveHandler, 260, null, true, token, status, pageIndex, pageSize);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                // The page index stays at 1 and the page size grows, so each pull-up asks for page
                // 1 with 10 more rows, and the reply holds every row loaded so far.
                pageSize += 10;
                OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(), TAG, myPostedWaitReserveHandler, 260, null, true, token, status, pageIndex, pageSize);

                // Pull-up also stops the spinner after 1000 ms. The null check covers a view that
                // reset cleared before the delay ran out.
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

        // Wraps postOrder itself rather than a copy, which is why the handler only needs to notify
        // after changing the list.
        adapter = new MyPostedWaitReserveAdapter(getContext(), postOrder);
        showAllOrderAllListOut.setAdapter(adapter);
    }

    /**
     * Fetches with the current paging. After two pull-ups, for example, a reload asks for page 1
     * with 30 rows.
     */
    private void GiveDates() {
        OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(), TAG, myPostedWaitReserveHandler, 260, null, true, token, status, pageIndex, pageSize);

    }


    /**
     * 寫這個必要
     */
    @Override
    protected void lazyLoad() {
        // Clearing and notifying first removes stale rows before the reply arrives. This needs the
        // adapter from onViewCreated.
        if (token != null) {
            postOrder.clear();
            adapter.notifyDataSetChanged();
            GiveDates();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the injected views to null. Handler case 260 checks the list for null so it can
        // drop replies that arrive afterwards.
        ButterKnife.reset(this);
    }

    class MyPostedWaitReserveAdapter extends BaseAdapter {

        private Context context;
        private List<MyPostOrderTasker> mDatas;

        public MyPostedWaitReserveAdapter(Context context, List<MyPostOrderTasker> mDatas) {
            this.context = context;
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, and getItem returns null in that case.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas == null ? null : mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A new row is inflated only when there is no recycled view. Its child views are
            // cached in a ViewHolder on the tag, so reused rows skip findViewById.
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

            // mDatass is final so the click listeners below can use this row's order.
            final MyPostOrderTasker mDatass =  mDatas.get(position);
            viewHolder.post_time.setText(mDatass.getAddTime());
            viewHolder.about_tasker.setText(mDatass.getContent());
            viewHolder.need_money.setText(mDatass.getPrice());
            viewHolder.start_address.setText(mDatass.getSatrt());
            viewHolder.end_address.setText(mDatass.getEnd());
            //取得状态标识
            statusb = mDatass.getSatus();
            Log.e(TAG, statusb + "----->");
            switch (statusb) {
                case 6:
                    viewHolder.status.setText("退款中");
                    viewHolder.btn_status.setText("删除订单");
                    viewHolder.btn_status.setBackgroundResource(R.drawable.border_white);
                    viewHolder.btn_status.setTextColor(getResources().getColor(R.color.black));
                    break;

            }

            // Opens RefundDetailsActivity, passing Type "3" and this row's order number as extras.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转退款详情
                    Intent intent = new Intent(context, RefundDetailsActivity.class);
                    String OrderNoS = mDatass.getOrderNo();
                    intent.putExtra("Type","3");
                    intent.putExtra("OrderNo",OrderNoS);
                    context.startActivity(intent);
                }
            });
            // The button asks for confirmation first. Only the positive choice sends the cancel
            // request, with the order ID and the order's status as strings. Its reply comes back
            // as 281.
            viewHolder.btn_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String token = PrefsUtil.getString(context, "token");
                    final String RunID = mDatass.getID() + "";
                    final String btnStaus = viewHolder.btn_status.getText().toString();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle("确认申请退款？").setIcon(
                            android.R.drawable.ic_dialog_info).setPositiveButton(
                            "确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // An exception while sending is printed, not thrown, so the
                                    // dialog click does not crash the app.
                                    try {
                                        String Type = mDatass.getSatus() + "";
                                        Log.e(TAG, RunID + "--->RunID");
                                        Log.e(TAG, Type + "--->Type");
                                        OkHttpFunctions.getInstance().CancelruntaskerOrderInfo(getActivity(), null, myPostedWaitReserveHandler, 281, null, true,RunID,Type);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).setNegativeButton("取消", null);
                    builder.show();
                }
            });
            return convertView;
        }


        class ViewHolder {
            TextView post_time;
            TextView status;
            TextView need_money;
            Button btn_status;
            TextView start_address;
            TextView end_address;
            TextView about_tasker;

        }

    }

    private int statusb;
    /**
     * Dispatches replies by msg.what and keeps the last parsed map, result and message in fields.
     * A result of 1 is treated as success, and anything else shows the message as a toast.
     */
    public class MyPostedWaitReserveHandler extends Handler {
        String message;
        Map<String, Object> resultMap;
        int result;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 260://订单列表
                    if (showAllOrderAllListOut == null) {
                        break;
                    }
                    // msg.obj must be a JSONObject, and the parsed map must hold an Integer
                    // result, or the casts throw.
                    resultMap = JsonParserUtil.parserMyPostWaitOrderInfo((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        List<MyPostOrderTasker> myPostOrder = (List<MyPostOrderTasker>) resultMap.get("dataList");
                        // The shown rows are replaced only when the reply has rows. An empty reply
                        // keeps the old rows. For example, an empty first load leaves postOrder
                        // empty, so the empty layout is shown. An empty reply after 10 rows keeps
                        // those 10 rows and the layout stays hidden.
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
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    // Runs after success and after failure, so the pull spinner always stops once
                    // a list reply is handled.
                    showAllOrderAllListOut.onRefreshComplete();
                    break;
                case 281://取消订单
                    // After a successful cancel, the list is cleared and fetched again with the
                    // current page index and size. Those values include any pull-up growth.
                    resultMap = JsonParserUtil.parserCancelDeleteRunTasker((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        postOrder.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    } else {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
