/*
 * Lists orders with status code 2 in a pull-to-refresh list and lets the user confirm receipt or
 * ask for a refund on each one. lazyLoad, pull-down and pull-up each send a list request with code
 * 294 through OkHttpFunctions. Replies arrive at ShowAllOrderAllHandler, which replaces the rows
 * of orderAllList and shows or hides the empty-state view. The adapter holds that same list
 * object, so changes to it followed by notifyDataSetChanged redraw the rows. A confirm-receipt tap
 * sends request 295, and a successful reply clears the rows and fetches the list again with the
 * current paging.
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
import com.dorrivex.xiaobl_android.activitys.OrderListDetailActivity;
import com.dorrivex.xiaobl_android.activitys.RequestRefundActivity;
import com.dorrivex.xiaobl_android.adapter.OrderListInternalAdapter;
import com.dorrivex.xiaobl_android.entitys.OrderAll;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.LazyFragment;
import com.dorrivex.xiaobl_android.widget.TwoListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 显示待收货订单页
 */
public class ShowAllOrderEndReceiverFragment extends LazyFragment {
    /**
     * Passed as the request tag to GiveOrderInfo and also used as the log tag.
     */
    public static final String TAG = ShowAllOrderEndReceiverFragment.class.getSimpleName();
    @InjectView(R.id.show_all_order_all_list_out)
    PullToRefreshListView showAllOrderAllListOut;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    /**
     * Created in onViewCreated over orderAllList itself, so the handler only has to change that
     * list and call notifyDataSetChanged.
     */
    private OrderListAdapter adapter;

    /**
     * Page number sent to the server. It starts at 1.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per request. Pull-down sets it back to 10 and each pull-up adds 10, so it
     * also sets how many rows the list can show.
     */
    private int pageSize = 10;
    private List<OrderAll> orderAllList = new ArrayList<>();

    /**
     * Sent as the status filter in every list request, including the reload after a receipt is
     * confirmed.
     */
    private int status = 2;//订单状态，2待收货
    private ShowAllOrderAllHandler showAllOrderAllHandler;
    /**
     * Read once in onViewCreated. lazyLoad sends no request while it is null.
     */
    private String token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_show_all_order_all, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // token and the handler are set up here, before the refresh listener and the adapter,
        // because every request below sends token and delivers its reply to this handler.
        token = PrefsUtil.getString(getActivity(), "token");
        showAllOrderAllHandler = new ShowAllOrderAllHandler();
        showAllOrderAllListOut.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets paging to the first page.
                pageIndex = 1;
                pageSize = 10;
                // Request code 294 routes the reply to the list branch of ShowAllOrderAllHandler,
                // which ends the refresh animation when the reply arrives.
                OkHttpFunctions.getInstance().GiveOrderInfo(getContext(), TAG, showAllOrderAllHandler, 294, null, true, token, status, pageIndex, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex stays at the first page and pageSize grows per pull-up. After two
                // pull-ups from the start they are 1 and 30.
                pageIndex = 1;
                pageSize = pageSize + 10;
                OkHttpFunctions.getInstance().GiveOrderInfo(getContext(), TAG, showAllOrderAllHandler, 294, null, true, token, status, pageIndex, pageSize);
                // The pull-up indicator is closed after 1000 ms whether or not the reply has come.
                // The null check covers a view destroyed during the delay, since ButterKnife.reset
                // has then cleared the field.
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
        // The adapter gets orderAllList by reference, not a copy of it.
        adapter = new OrderListAdapter(getActivity(), orderAllList);
        showAllOrderAllListOut.setAdapter(adapter);
    }

    /**
     * Sends the current pageIndex and pageSize, so a reload after confirming receipt keeps the
     * larger size reached through pull-ups. For example, after one pull-up it asks for page 1 with
     * 20 rows.
     */
    private void GiveDates() {
        OkHttpFunctions.getInstance().GiveOrderInfo(getActivity(), TAG, showAllOrderAllHandler, 294, null, true, token, status, pageIndex, pageSize);
    }

    /**
     * Old rows are cleared and redrawn as empty before the request, so they are not shown while
     * the reply is pending. When token is null, nothing is fetched and the list stays empty.
     */
    @Override
    protected void lazyLoad() {
        if (token != null) {
            orderAllList.clear();
            adapter.notifyDataSetChanged();
            GiveDates();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the injected views to null. The list branch of the handler checks for this and
        // ignores replies that arrive after the view is gone.
        ButterKnife.reset(this);
    }

    /**
     * Created in onViewCreated and passed as the reply target of each request. It handles code 294
     * for the order list and 295 for confirmed receipt. resultMap, result and message are
     * overwritten by every message.
     */
    public class ShowAllOrderAllHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 294://订单列表
                    // A reply can come after onDestroyView has reset the views. It is dropped, and
                    // the refresh animation is not touched.
                    if (showAllOrderAllListOut == null || noInfoTasker == null) {
                        break;
                    }
                    resultMap = JsonParserUtil.parserOrderInfo((JSONObject) msg.obj);
                    // result is unboxed from the parsed map, so a map with no Integer under
                    // "result" throws here.
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1){
                        List<OrderAll> orderAlls = (List<OrderAll>) resultMap.get("dataList");
                        // A reply for the first page replaces the current list, even when it is
                        // empty.
                        if (pageIndex == 1 || orderAlls.size() != 0){
                            // Each reply holds every row up to the asked page, so it replaces the rows.
                            orderAllList.clear();
                            orderAllList.addAll(orderAlls);
                            adapter.notifyDataSetChanged();
                        }
                        // pageIndex is always 1 in this fragment, so every successful reply takes
                        // the replace branch. A reply with an empty dataList clears the rows and
                        // shows noInfoTasker. A reply with three orders shows them and hides it.
                        if (orderAllList.size() == 0){
                            noInfoTasker.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            noInfoTasker.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                    }
                    // Runs on failure as well as success, so a failed pull-down does not leave the
                    // spinner running.
                    showAllOrderAllListOut.onRefreshComplete();
                    break;
                // Reply to the confirm-receipt request sent from a row. On success the rows are
                // cleared and GiveDates fetches the list again, so the list shows what the server
                // returns after the confirmation. On failure only the message is shown.
                case 295:
                    resultMap = JsonParserUtil.parserConfirmationReceipt((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1){
                        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                        orderAllList.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    }else{
                        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * 适配器
     */
    class OrderListAdapter extends BaseAdapter {

        /**
         * mDatas is the fragment's orderAllList, passed in onViewCreated, so it changes whenever
         * the handler changes the list.
         */
        private Context context;
        private List<OrderAll> mDatas;

        public OrderListAdapter(Context context, List<OrderAll> datas) {
            this.context = context;
            this.mDatas = datas;
        }

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas == null ? 0 : mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The list position is used as the row id, so ids do not follow an order when the list
            // is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are found once per inflated row, stored in a ViewHolder kept in the row's tag,
            // and reused when the ListView recycles that row.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.show_allorder_list, null, false);
                viewHolder = new ViewHolder();
                viewHolder.order_number = (TextView) convertView.findViewById(R.id.order_number);
                viewHolder.show_all_order_status = (TextView) convertView.findViewById(R.id.show_all_order_status);
                viewHolder.ListViewcr = (TwoListView)convertView.findViewById(R.id.show_all_order_listView);
                viewHolder.Shipment_much = (TextView)convertView.findViewById(R.id.Shipment_much);
                viewHolder.total_many =(TextView)convertView.findViewById(R.id.total_many);
                viewHolder.total_much = (TextView)convertView.findViewById(R.id.total_much);
                viewHolder.show_all_order_receiver = (Button)convertView.findViewById(R.id.show_all_order_receiver);
                viewHolder.show_all_order_back = (Button)convertView.findViewById(R.id.show_all_order_back);
                viewHolder.show_all_order_delete =(Button)convertView.findViewById(R.id.show_all_order_delete);
                viewHolder.show_all_order_canner = (Button)convertView.findViewById(R.id.show_all_order_canner);
                viewHolder.show_all_order_back = (Button)convertView.findViewById(R.id.show_all_order_back);
                viewHolder.show_all_order_submit = (Button)convertView.findViewById(R.id.show_all_order_submit);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Declared final so the click listeners below capture the order shown at this position
            // during this bind.
            final OrderAll mDatass = mDatas.get(position);
                List<OrderAll.OrderAllPro> pros = mDatass.getPro();
                // The total is the sum of each product's getCountPric plus the freight, all added
                // as BigDecimal. For example, products of 12.50 and 7.50 with freight 5 give 20.00
                // + 5 = 25.00, shown as "25.00".
                BigDecimal TotalPrice = new BigDecimal(0);
                for (int i = 0; i < pros.size(); i++) {
                    OrderAll.OrderAllPro orderAllPro = pros.get(i);
                    //总金额
                    TotalPrice = TotalPrice.add(orderAllPro.getCountPric());
                    Log.e("tag", "----------->" + orderAllPro);
                }
            BigDecimal bd = new BigDecimal(mDatass.getFreight());
            TotalPrice = TotalPrice.add(bd );
            viewHolder.total_much.setText(""+TotalPrice);

            viewHolder.order_number.setText(mDatass.getOrderNO());
            // The status picks the label and which action buttons are visible. A status outside 0
            // to 3 changes neither the label nor the buttons, so those keep the values from the
            // last bind of the recycled row.
            int statusb = mDatass.getStatus();
            switch (statusb) {
                case 0://待付款
                    viewHolder.show_all_order_canner.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_submit.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_status.setText(R.string.pending_payment);
                    break;
                case 1://待发货
                    viewHolder.show_all_order_status.setText(R.string.wait_for_delivery);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    break;
                case 2://待收货
                    viewHolder.show_all_order_status.setText(R.string.wait_for_receive);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    break;
                case 3://已完成
                    viewHolder.show_all_order_status.setText(R.string.completed);
                    viewHolder.show_all_order_delete.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    break;
            }
            viewHolder.Shipment_much.setText(mDatass.getFreight());
            // A new inner adapter is made on every bind, over this order's product list.
            OrderListInternalAdapter orderListInternalAdapter = new OrderListInternalAdapter(context,pros);
            viewHolder.ListViewcr.setAdapter(orderListInternalAdapter);
            // After the dialog is confirmed, this opens RequestRefundActivity with the order
            // number and Type "0". The listener is replaced on every bind, so a recycled row acts
            // on its current order.
            viewHolder.show_all_order_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("确认申请退款？")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        String OrderNO = mDatass.getOrderNO();
                                        Intent intent = new Intent(getActivity(), RequestRefundActivity.class);
                                        intent.putExtra("OrderNO",OrderNO);
                                        intent.putExtra("Type","0");
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            });
            //外部点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,OrderListDetailActivity.class);
                    intent.putExtra("OrderNo",mDatass.getOrderNO());
                    context.startActivity(intent);
                }
            });
            viewHolder.show_all_order_receiver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("确认收货")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The token is read again from preferences when the tap is
                                        // confirmed. The request uses code 295, so the handler's
                                        // receipt branch handles the reply and reloads the list.
                                        String token = PrefsUtil.getString(context, "token");
                                        String OrderNO = mDatass.getOrderNO();
                                        Log.e(TAG,OrderNO+";/");
                                        OkHttpFunctions.getInstance().ConfirmationReceipt(context, null, showAllOrderAllHandler, 295, null, true,  token, OrderNO);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            });
            return convertView;
        }
        /**
         * Holds the views of one inflated row so that getView does not search for them again when
         * the row is reused.
         */
        class ViewHolder {
            TextView order_number;
            TextView show_all_order_status;
            TwoListView ListViewcr;
            TextView total_many;
            TextView total_much;
            TextView Shipment_much;
            Button show_all_order_receiver;
            Button show_all_order_back;
            Button show_all_order_submit;
            Button show_all_order_canner;
            Button show_all_order_delete;
            LinearLayout listViewOutItem;
        }
    }
}
