/*
 * Shows the user's completed orders (status 3) in a pull-to-refresh list and lets each one be
 * deleted. onViewCreated reads the login token, creates the reply handler, wires the pull gestures
 * and attaches the adapter to the shared orderAllList; lazyLoad then clears the list and requests
 * the first page. Network calls post their replies to ShowCompletedOrderHandler, where what 25
 * carries a list reply and what 34 a delete reply. The handler refills orderAllList, notifies the
 * adapter, toggles the empty-state view and ends the refresh indicator. A successful delete
 * triggers a fresh list request.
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
import android.view.Window;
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

public class ShowAllOrderCompletedFragment extends LazyFragment {

    /**
     * Also passed as the tag of every list request.
     */
    public static final String TAG = ShowAllOrderCompletedFragment.class
            .getSimpleName();
    @InjectView(R.id.Sideslip_list_view)
    PullToRefreshListView SideslipListView;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;

    /**
     * Read once in onViewCreated; stays null until then, which is what lazyLoad checks.
     */
    private String token;
    private ShowCompletedOrderHandler showcompletedorderHandler;
    /**
     * Paging values sent with every list request. Pull-down resets them to 1 and 10, and each
     * pull-up raises both.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * The same list object is handed to the adapter, so the handler only has to mutate it and call
     * notifyDataSetChanged.
     */
    private List<OrderAll> orderAllList  = new ArrayList<OrderAll>();
    private OrderListAdapter adapter;
    /**
     * Order status sent with every request; 3 is also the only case the row binding handles.
     */
    private int status = 3;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_show_all_order_completed, container, false);

        // Fills SideslipListView and noInfoTasker from the inflated view, so it must run before
        // onViewCreated uses them.
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        token = PrefsUtil.getString(getActivity(), "token");
        // Created on the main thread with no looper argument, so replies are handled on the UI
        // thread.
        showcompletedorderHandler = new ShowCompletedOrderHandler();

        SideslipListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // A pull-down always restarts from page 1 with 10 items.
                        pageIndex = 1;
                        pageSize = 10;
                        OkHttpFunctions
                                .getInstance()
                                .GiveOrderInfo(
                                        getActivity(),
                                        TAG,
                                        showcompletedorderHandler,
                                        25,
                                        null,
                                        true,
                                        token,
                                        status,
                                        pageIndex,
                                        pageSize);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            final PullToRefreshBase<ListView> refreshView) {
                        // Each pull-up grows both values; from 1/10 the first pull-up sends page 2
                        // with size 20, the next page 3 with size 30.
                        pageIndex++;
                        pageSize = pageSize + 10;
                        OkHttpFunctions
                                .getInstance()
                                .GiveOrderInfo(
                                        getActivity(),
                                        TAG,
                                        showcompletedorderHandler,
                                        25,
                                        null,
                                        true,
                                        token,
                                        status,
                                        pageIndex,
                                        pageSize);
                        // Ends the indicator after 1000 ms whether or not a reply has arrived; the
                        // handler also ends it when the list reply comes.
                        SideslipListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshView.onRefreshComplete();
                            }
                        }, 1000);
                    }
                });
        // The adapter wraps orderAllList itself, not a copy.
        adapter = new OrderListAdapter(getActivity(), orderAllList);
        SideslipListView.setAdapter(adapter);


    }

    /**
     * Re-reads the token from preferences and requests with the current pageIndex and pageSize;
     * nothing is sent when no token is stored.
     */
    private void GiveDates() {
       String token = PrefsUtil.getString(getActivity(), "token");
        if (token != null) {
            OkHttpFunctions.getInstance().GiveOrderInfo(getActivity(), TAG, showcompletedorderHandler,
                    25, null, true, token, status, pageIndex, pageSize);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this both view fields are null, which is why the handler checks them before use.
        ButterKnife.reset(this);
    }

    /**
     * 这里实现fragment数据的懒加载
     */
    @Override
    protected void lazyLoad() {
        // A null token means onViewCreated has not run yet, so the adapter is not touched in that
        // case. Clearing first removes stale rows before the new reply arrives.
        if (token != null) {
            orderAllList.clear();
            adapter.notifyDataSetChanged();
            GiveDates();
        }
    }

    /**
     * Binds each order to a row with its number, status, freight, a nested product list and a
     * price total including freight.
     */
    class OrderListAdapter extends BaseAdapter {

        private Context context;
        private List<OrderAll> mDatas;

        public OrderListAdapter(Context context, List<OrderAll> mDatas) {
            this.context = context;
            this.mDatas = mDatas;

        }

        @Override
        public int getCount() {
            // A null list is shown as zero rows.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas == null ? 0 : mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycles rows: a new row is inflated and its lookups cached in a ViewHolder tag, and
            // a reused row reads that tag back.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.show_allorder_list, null, false);
                viewHolder = new ViewHolder();
                viewHolder.order_number = (TextView) convertView.findViewById(R.id.order_number);
                viewHolder.show_all_order_status = (TextView) convertView.findViewById(R.id.show_all_order_status);
                viewHolder.ListViewcr = (TwoListView) convertView.findViewById(R.id.show_all_order_listView);
                viewHolder.Shipment_much = (TextView) convertView.findViewById(R.id.Shipment_much);
                viewHolder.total_many = (TextView) convertView.findViewById(R.id.total_many);
                viewHolder.total_much = (TextView) convertView.findViewById(R.id.total_much);
                viewHolder.show_all_order_canner = (Button) convertView.findViewById(R.id.show_all_order_canner);
                viewHolder.show_all_order_submit = (Button) convertView.findViewById(R.id.show_all_order_submit);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final OrderAll order = mDatas.get(position);
            List<OrderAll.OrderAllPro> pros = order.getPro();
            // Sums each product's line price and then the freight; products priced 12.50 and 7.50
            // with freight 5 give 25.00.
            BigDecimal totalPrice = new BigDecimal(0) ;
            for (int j = 0; j < pros.size(); j++) {
                OrderAll.OrderAllPro orderAllPro = pros.get(j);
                totalPrice = totalPrice.add(orderAllPro.getCountPric());
                Log.e("tag", "----------->" + orderAllPro);
            }
            //商品总价加运费
            BigDecimal freight = new BigDecimal(order.getFreight());
            totalPrice = totalPrice.add(freight);
            // Concatenation uses BigDecimal.toString, so the summed scale is kept, for example
            // 25.00 rather than 25.
            viewHolder.total_much.setText(totalPrice + "");
            viewHolder.order_number.setText(order.getOrderNO());
            int orderStatus = order.getStatus();
            // Only status 3 sets the buttons and label; for any other status the row keeps what it
            // last showed.
            switch (orderStatus){
                case 3:
                    viewHolder.show_all_order_canner.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_status.setText(R.string.completed);
                    viewHolder.show_all_order_canner.setText("删除订单");
                    break;
                default:
            }
            viewHolder.Shipment_much.setText(order.getFreight());
            // A new inner adapter is built for each bind from this order's products.
            OrderListInternalAdapter orderListInternalAdapter = new OrderListInternalAdapter(context, pros);
            viewHolder.ListViewcr.setAdapter(orderListInternalAdapter);
            // Tapping the row opens the detail screen, keyed by the order number under the extra
            // "OrderNo".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderListDetailActivity.class);
                    intent.putExtra("OrderNo", order.getOrderNO());
                    context.startActivity(intent);
                }
            });

            viewHolder.show_all_order_canner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deletion happens only after the user confirms; the negative button just
                    // closes the dialog.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("确认删除？")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The token is read again from preferences, and the reply
                                        // comes back to the handler as what 34. Any exception
                                        // thrown while sending is printed and swallowed.
                                        String token = PrefsUtil.getString(context, "token");
                                        int ID = order.getID();
                                        OkHttpFunctions.getInstance().DeleteOrderInfo(context, null, showcompletedorderHandler, 34, null, true, token, ID);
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
     * Caches the row's views so a recycled row skips the findViewById calls.
     */
    class ViewHolder {
        TextView order_number;
        TextView show_all_order_status;
        TwoListView ListViewcr;
        TextView Shipment_much;
        TextView total_many;
        TextView total_much;
        Button show_all_order_canner;
        Button show_all_order_submit;
        LinearLayout listViewOutItem;


    }
}

    /**
     * Dispatches network replies by what: 34 for a delete and 25 for the completed-order list. It
     * uses the fragment's list, adapter and views.
     */
    public class ShowCompletedOrderHandler extends Handler {
        /**
         * Overwritten by each message; they only carry values within one handleMessage call.
         */
        String message;
        int result;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 删除订单的返回
                case 34:
                    // The parsed map is expected to hold an int under "result" and a String under
                    // "message".
                    resultMap = JsonParserUtil.parserDeleteOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // On success the list is emptied and refetched with the current paging values,
                    // so the deleted order disappears.
                    if (result == 1) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        orderAllList.clear();
                        adapter.notifyDataSetChanged();
                        //刷新页面
                        GiveDates();
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // 已完成订单列表的返回
                case 25:
                    // A reply after the fragment has left its activity is dropped.
                    if (getActivity() == null) {
                        break;
                    }
                    Log.e(TAG, "已完成订单解析");
                    resultMap = JsonParserUtil.parserOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // A result of 1 means success and -1 an expired login. Any other value only
                    // shows the server's message.
                    if (result == 1) {
                        // Under "dataList" the parser returns the page of orders as a List of
                        // OrderAll.
                        List<OrderAll> orderAlls = (List<OrderAll>) resultMap
                                .get("dataList");
                        // A non-empty reply replaces the whole list rather than appending. An
                        // empty reply leaves the rows already shown in place.
                        if (orderAlls.size() != 0) {
                            orderAllList.clear();
                            orderAllList.addAll(orderAlls);
                            adapter.notifyDataSetChanged();

                        }
                        // Shows the empty-state view when nothing is loaded and hides it once
                        // orders are loaded.
                        if (orderAllList.size() == 0) {
                            if (noInfoTasker != null) {
                                noInfoTasker.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (noInfoTasker != null) {
                            noInfoTasker.setVisibility(View.GONE);
                        }
                    } else if (result == -1) {
                        // An expired login shows a blocking dialog; tapping submit_TV closes it
                        // and finishes the hosting activity.
                        final AlertDialog alertDialog = new AlertDialog.Builder(
                                getActivity()).create();
                        // The custom layout is set after show, because AlertDialog installs its
                        // own content when first shown and would overwrite an earlier
                        // setContentView.
                        alertDialog.show();
                        Window window = alertDialog.getWindow();
                        window.setContentView(R.layout.reset_login);
                        TextView textView = (TextView) window
                                .findViewById(R.id.submit_TV);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.cancel();
                                getActivity().finish();
                            }
                        });
                        // Back and outside taps cannot dismiss it, so the only way out is
                        // submit_TV.
                        alertDialog.setCancelable(false);
                    } else {
                        Toast.makeText(getActivity(), message
                                , Toast.LENGTH_SHORT).show();
                    }
                    // Runs for every list reply, success or not, so the pull indicator stops. The
                    // null check covers replies arriving after the views were reset.
                    if (SideslipListView != null) {
                        SideslipListView.onRefreshComplete();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
