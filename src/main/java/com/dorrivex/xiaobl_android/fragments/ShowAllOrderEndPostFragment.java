/*
 * Shows a pull-to-refresh list of the orders fetched with status 1, one row per order with its
 * products, freight, total and action buttons. lazyLoad and onResume both clear the shared
 * orderAllList and call GiveDates, and pull-down and pull-up send the same request with new paging
 * values. Every request names ShowAllOrderAllHandler with code 24. Its handleMessage parses the
 * reply into orderAllList and notifies the adapter, which reads that same list object. Views are
 * bound in onCreateView and reset in onDestroyView, so the handler and the delayed refresh
 * callback check the list view for null before using it.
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
 * pageIndex and pageSize are shared by the refresh listener, GiveDates and the handler, and
 * whether a reply replaces the list depends on pageIndex when that reply arrives.
 */
public class ShowAllOrderEndPostFragment extends LazyFragment {

    private ShowAllOrderAllHandler showAllOrderAllHandler;
    public static final String TAG = ShowAllOrderEndPostFragment.class.getSimpleName();
    private String token;
    private OrderListAdapter adapter;
    private int ALIPAY = 1035;
    private int WXPAY = 1036;
    /**
     * Paging starts at page 1 of size 10, and pull-down restores both. Each pull-up raises both:
     * the first sends page 2 with size 20, and a second sends page 3 with size 30.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    @InjectView(R.id.show_all_order_all_list_out)
    PullToRefreshListView showAllOrderAllListOut;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    private AlertDialog alertDialog;
    /**
     * Handed by reference to OrderListAdapter, so clearing or filling it here changes what the
     * adapter shows once notifyDataSetChanged is called.
     */
    private List<OrderAll> orderAllList = new ArrayList<>();
    /**
     * Sent with every request as the order status to fetch, and the adapter's case 1 labels such
     * orders with wait_for_delivery.
     */
    private int status = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without being attached to container, as a fragment's view must
        // be, and ButterKnife then fills the two @InjectView fields from it.
        View view = inflater.inflate(R.layout.fragment_show_all_order_all, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once for the refresh listener and lazyLoad, and a null token keeps lazyLoad from
        // loading.
        token = PrefsUtil.getString(getActivity(), "token");
        //  下拉刷新
        showAllOrderAllHandler = new ShowAllOrderAllHandler();
        showAllOrderAllListOut.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts paging over, so its reply counts as page 1 and replaces the
                // list even when it is empty.
                pageIndex = 1;
                pageSize = 10;
                OkHttpFunctions.getInstance().GiveOrderInfo(getActivity(), TAG, showAllOrderAllHandler, 24, null,
                        true, token, status, pageIndex, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both paging values grow, so from the defaults this asks for page 2 with size 20.
                pageIndex++;
                pageSize = pageSize + 10;
                OkHttpFunctions.getInstance().GiveOrderInfo(getActivity(), TAG, showAllOrderAllHandler, 24, null,
                        true, token, status, pageIndex, pageSize);
                // Stops the spinner after 1000 ms whether or not a reply has come, and the null
                // check covers a view that onDestroyView reset during the delay.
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

        // The adapter wraps orderAllList itself, so later changes to that list reach it.
        adapter = new OrderListAdapter(getActivity(), orderAllList);
        showAllOrderAllListOut.setAdapter(adapter);
    }

    /**
     * post请求获取订单数据
     */
    private void GiveDates() {
        // Reads the token again instead of using the field, and without a token no request is sent
        // and the list stays as the caller left it.
        String token = PrefsUtil.getString(getActivity(), "token");
        if (token != null) {
            OkHttpFunctions.getInstance().GiveOrderInfo(getActivity(), TAG, showAllOrderAllHandler, 24, null, true,
                    token, status, pageIndex, pageSize);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets both injected views to null, which the handler and the delayed runnable test before
        // use.
        ButterKnife.reset(this);
    }


    @Override
    protected void lazyLoad() {
        // Without a token nothing happens here, not even the clearing.
        if (token != null) {
            // Emptying the list and notifying the adapter before the request keeps rows from an
            // earlier load off screen while the reply is awaited.
            orderAllList.clear();
            adapter.notifyDataSetChanged();
            GiveDates();
        }

    }

    @Override
    public void onResume() {
        // The adapter is told of the clear at once, so the view never counts rows that are gone.
        super.onResume();
        orderAllList.clear();
        adapter.notifyDataSetChanged();
        GiveDates();
    }

    /**
     * Draws one row per OrderAll in the list it was given, each with its own nested product list
     * and buttons chosen by the order's status.
     */
    class OrderListAdapter extends BaseAdapter {
        private Context context;
        private List<OrderAll> mDatas;


        public OrderListAdapter(Context context, List<OrderAll> list) {
            this.context = context;
            this.mDatas = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas == null ? 0 : mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since rows carry no stable id of their own.
            return position;
        }

        /**
         * Caches a row's child views in the row's tag, so a recycled row needs no new findViewById
         * lookups.
         */
        class ViewHolder {
            TextView order_number;
            TextView show_all_order_status;
            TwoListView ListViewcr;
            TextView Shipment_much;
            TextView total_many;
            LinearLayout not_show_ends;
            TextView total_much;

            LinearLayout listViewOutItem;
            Button show_all_order_receiver;
            Button show_all_order_back;
            Button show_all_order_delete;
            Button show_all_order_canner;
            Button show_all_order_submit;


        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Only a new row is inflated and looked up, and a recycled convertView brings its
            // holder back from its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.show_allorder_list, null, false);
                viewHolder = new ViewHolder();
                viewHolder.order_number = (TextView) convertView.findViewById(R.id.order_number);
                viewHolder.show_all_order_status = (TextView) convertView.findViewById(R.id.show_all_order_status);
                viewHolder.ListViewcr = (TwoListView) convertView.findViewById(R.id.show_all_order_listView);
                viewHolder.Shipment_much = (TextView) convertView.findViewById(R.id.Shipment_much);
                viewHolder.total_many = (TextView) convertView.findViewById(R.id.total_many);
                viewHolder.not_show_ends = (LinearLayout) convertView.findViewById(R.id.not_show_ends);
                viewHolder.total_much = (TextView) convertView.findViewById(R.id.total_much);
                viewHolder.show_all_order_receiver = (Button) convertView.findViewById(R.id.show_all_order_receiver);
                viewHolder.show_all_order_back = (Button) convertView.findViewById(R.id.show_all_order_back);
                viewHolder.show_all_order_delete = (Button) convertView.findViewById(R.id.show_all_order_delete);
                viewHolder.show_all_order_canner = (Button) convertView.findViewById(R.id.show_all_order_canner);
                viewHolder.show_all_order_back = (Button) convertView.findViewById(R.id.show_all_order_back);
                viewHolder.show_all_order_submit = (Button) convertView.findViewById(R.id.show_all_order_submit);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Declared final so the click listeners below can capture this row's order. They are
            // set again on every call, so a recycled row acts on the order it now shows.
            final OrderAll mDatass = mDatas.get(position);

            List<OrderAll.OrderAllPro> pros = mDatass.getPro();
            // The total is each product's getCountPric summed, plus the freight, in BigDecimal so
            // decimal places stay exact: products of 12.50 and 3.00 with freight 5 give 20.50.
            BigDecimal TotalPrice = new BigDecimal(0);

            for (int j = 0; j < pros.size(); j++) {
                OrderAll.OrderAllPro orderAllPro = pros.get(j);
                TotalPrice = TotalPrice.add(orderAllPro.getCountPric());
                Log.e("tag", "----------->" + orderAllPro);
            }
            BigDecimal bd = new BigDecimal(mDatass.getFreight());
            TotalPrice = TotalPrice.add(bd);
            viewHolder.total_much.setText(TotalPrice + "");
            viewHolder.order_number.setText(mDatass.getOrderNO());

            int statusb = mDatass.getStatus();
            // Each case sets the status label and the buttons it names, and a button a case does
            // not name keeps the visibility the recycled row already had.
            switch (statusb) {
                case 0:
                    viewHolder.show_all_order_canner.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_submit.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_status.setText(R.string.pending_payment);
                    break;
                case 1:
                    viewHolder.show_all_order_status.setText(R.string.wait_for_delivery);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.show_all_order_status.setText(R.string.wait_for_receive);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    break;
                case 3:
                    viewHolder.show_all_order_status.setText(R.string.completed);
                    viewHolder.show_all_order_delete.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    break;
            }

            viewHolder.Shipment_much.setText(mDatass.getFreight());
            // A new inner adapter is built for this order's products on every call and set on the
            // nested TwoListView.
            OrderListInternalAdapter orderListInternalAdapter = new OrderListInternalAdapter(context, pros);
            viewHolder.ListViewcr.setAdapter(orderListInternalAdapter);

//    申请退款
            viewHolder.show_all_order_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The refund screen opens only from the dialog's positive button, and the
                    // negative button has no listener, so it just closes the dialog.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("确认申请退款？")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        String OrderNO = mDatass.getOrderNO();
                                        Intent intent = new Intent(getActivity(), RequestRefundActivity.class);
                                        // The refund screen gets the order number under key
                                        // OrderNO and the extra Type set to 0.
                                        intent.putExtra("OrderNO", OrderNO);
                                        intent.putExtra("Type", "0");
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton("取消",
                                    null)
                            .show();
                }
            });


            // A tap on the row outside its buttons opens the order detail screen, with the order
            // number under key OrderNo.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderListDetailActivity.class);
                    intent.putExtra("OrderNo", mDatass.getOrderNO());
                    context.startActivity(intent);
                }
            });
            viewHolder.show_all_order_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The submit button only shows a toast.
                    Toast.makeText(getActivity(), "支付金额", Toast.LENGTH_SHORT).show();
                }
            });
            return convertView;
        }
    }

    /**
     * Receives the reply messages for requests made with this handler and code 24, and its fields
     * keep the last reply's values between messages.
     */
    public class ShowAllOrderAllHandler extends Handler {
        String message;
        int result;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 24:
                    // A reply after the view is gone finds the injected views reset.
                    if (showAllOrderAllListOut == null) {
                        break;
                    }
                    Log.e(TAG, "待发货订单解析");
                    // The reply object is parsed into a map whose result, message and dataList
                    // entries choose the branch below.
                    resultMap = JsonParserUtil.parserOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        List<OrderAll> orderAlls = (List<OrderAll>) resultMap.get("dataList");
                        // A reply for the first page replaces the list even when it is empty, so
                        // orders that left this status go.
                        if (pageIndex == 1 || orderAlls.size() != 0) {
                            // The list is replaced, not appended, so after one pull-up the reply
                            // for page 2 with size 20 replaces whatever rows were shown.
                            orderAllList.clear();
                            orderAllList.addAll(orderAlls);

                            adapter.notifyDataSetChanged();
                        }
                        // The empty view is shown only while no rows are held.
                        if (orderAllList.size() == 0) {
                            noInfoTasker.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            noInfoTasker.setVisibility(View.GONE);
                        }
                    } else if (result == -1) {
                        // Result -1 shows a dialog using the reset_login layout, and its submit_TV
                        // closes the dialog and finishes the host activity.
                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                        alertDialog.show();
                        Window window = alertDialog.getWindow();
                        window.setContentView(R.layout.reset_login);
                        TextView textView = (TextView) window.findViewById(R.id.submit_TV);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.cancel();
                                getActivity().finish();
                            }
                        });
                        // Because the dialog cannot be cancelled, back presses and outside taps do
                        // not dismiss it, and only submit_TV does.
                        alertDialog.setCancelable(false);
                    } else {
                        // Any other result shows the message text from the reply.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    // Runs after every result, so the pull-to-refresh spinner stops after each
                    // reply that finds the view still bound.
                    showAllOrderAllListOut.onRefreshComplete();
                    break;
            }
        }
    }

}
