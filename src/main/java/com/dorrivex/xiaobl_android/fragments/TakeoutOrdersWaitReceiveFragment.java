/*
 * Shows the user's takeout orders in a pull-to-refresh list and lets each row act on its order.
 * Requests go through OkHttpFunctions with the fragment's TakeoutOrdersWaitReceiveHandler and a
 * message code. The handler parses the JSON reply for that code and, for list replies, refills the
 * shared takeOutOrderList and notifies the adapter. The adapter reads that same list object,
 * computes each row's total, picks buttons by order status, and sends cancel or receive requests
 * whose replies make the handler reload the list. Views, handler and adapter are set up in
 * onCreateView and onViewCreated, so those must run before any reload touches the adapter or list
 * view.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.dorrivex.xiaobl_android.activitys.RequestRefundActivity;
import com.dorrivex.xiaobl_android.adapter.TakeOrderListInternalAdapter;
import com.dorrivex.xiaobl_android.entitys.TakeOutOrder;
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

public class TakeoutOrdersWaitReceiveFragment extends LazyFragment {
    /**
     * Passed to GiveTakeOutOrderInfo with each list request and used as the log tag for the delete
     * and cancel dialogs.
     */
    public static final String TAG = TakeoutOrdersWaitReceiveFragment.class.getSimpleName();

    @InjectView(R.id.show_all_order_waitreceive_list_out)
    PullToRefreshListView showAllOrderWaitreceiveListOut;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;

    /**
     * Backing list shared by reference with the adapter's mDatas; every change to it must be
     * followed by notifyDataSetChanged so the list view matches it.
     */
    private List<TakeOutOrder> takeOutOrderList = new ArrayList<>();
    TakeOrderListAdapter adapter;
    /**
     * Created in onViewCreated on the main thread, so each reply it receives is handled there;
     * every request in this class names it as the reply target.
     */
    private TakeoutOrdersWaitReceiveHandler takeoutOrdersWaitReceiveHandler;
    /**
     * Page number sent with every list request; it starts at 1 and only pull-up changes it, by
     * incrementing, so later pull-down, resume and reload requests reuse the latest page.
     */
    private int pageIndex = 1;
    /**
     * Read from preferences once in onViewCreated; the row dialogs read the token again at click
     * time instead of using this copy.
     */
    private String token;
    private int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_takeout_orders_wait_receive, container, false);
        // The fields bound here stay valid only until onDestroyView resets them to null. List
        // replies that arrive after that are skipped by the handler.
        ButterKnife.inject(this, view);
        return view;

    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler must exist before GiveDates runs, since each request carries it.
        takeoutOrdersWaitReceiveHandler = new TakeoutOrdersWaitReceiveHandler();
        token = PrefsUtil.getString(getActivity(), "token");
        // Without a stored token no first request is sent here, though onResume still sends one.
        if (token != null) {
            GiveDates();
        }
        // The adapter receives the same list object, so the handler's changes to takeOutOrderList
        // appear after notifyDataSetChanged.
        adapter = new TakeOrderListAdapter(getContext(), takeOutOrderList);
        showAllOrderWaitreceiveListOut.setAdapter(adapter);
        showAllOrderWaitreceiveListOut.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down re-sends the list request with the current pageIndex, which may be
                // past 1 after pull-ups.
                GiveDates();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                pageIndex++;
                // Same status GiveDates sends; in the adapter's switch, status 2 is the case that
                // shows wait_for_receive with the receive and refund buttons.
                int status = 2;
                // Same request as GiveDates but after the page step; code 41 routes the reply to
                // the handler's list branch.
                OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(getActivity(), TAG, takeoutOrdersWaitReceiveHandler, 41, null,
                        true, token, status, pageIndex, pageSize);
                // The indicator is stopped after 1000 ms whether or not the reply has arrived; the
                // null check covers onDestroyView resetting the field within that delay.
                showAllOrderWaitreceiveListOut.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (showAllOrderWaitreceiveListOut != null) {
                            showAllOrderWaitreceiveListOut.onRefreshComplete();
                        }
                    }
                }, 1000);

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first empties the rows at once, so a reply with no orders shows the empty view
        // over an empty list rather than old rows.
        takeOutOrderList.clear();
        adapter.notifyDataSetChanged();
        // Sent even when token is null, unlike onViewCreated and lazyLoad.
        GiveDates();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Requests the current page of status-2 orders; the reply arrives as message 41 on
     * takeoutOrdersWaitReceiveHandler, which refills the list.
     */
    private void GiveDates() {
        int status = 2;
        OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(getActivity(),
                TAG, takeoutOrdersWaitReceiveHandler, 41, null,
                true, token, status, pageIndex, pageSize);
    }

    @Override
    protected void lazyLoad() {
        if (token != null) {
            takeOutOrderList.clear();
            adapter.notifyDataSetChanged();
            GiveDates();
        }

    }

    /**
     * Row adapter over the fragment's order list; each row shows order number, freight, a computed
     * total, a status label, the buttons for that status and a nested list of the order's
     * products.
     */
    class TakeOrderListAdapter extends BaseAdapter {
        private List<TakeOutOrder> mDatas;
        private Context context;

        public TakeOrderListAdapter(Context context, List<TakeOutOrder> MDatas) {
            super();
            this.context = context;
            this.mDatas = MDatas;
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
            // The row position doubles as the id; the orders' own IDs are not used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // New rows inflate show_allorder_list and cache their child views in a ViewHolder kept
            // as the view tag, while a recycled row takes its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.show_allorder_list, null,false);
                viewHolder = new ViewHolder();

                viewHolder.order_number = (TextView) convertView.findViewById(R.id.order_number);
                viewHolder.show_all_order_status = (TextView) convertView.findViewById(R.id.show_all_order_status);
                viewHolder.ListViewcr = (TwoListView) convertView.findViewById(R.id.show_all_order_listView);
                viewHolder.Shipment_much = (TextView) convertView.findViewById(R.id.Shipment_much);
                viewHolder.total_many = (TextView) convertView.findViewById(R.id.total_many);
                viewHolder.total_much = (TextView) convertView.findViewById(R.id.total_much);
                viewHolder.show_all_order_delete = (Button) convertView.findViewById(R.id.show_all_order_delete);
                viewHolder.show_all_order_back = (Button) convertView.findViewById(R.id.show_all_order_back);
                viewHolder.show_all_order_receiver = (Button) convertView.findViewById(R.id.show_all_order_receiver);
                viewHolder.show_all_order_canner = (Button) convertView.findViewById(R.id.show_all_order_canner);
                viewHolder.show_all_order_submit = (Button) convertView.findViewById(R.id.show_all_order_submit);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // This local shadows the fragment's list field and holds the single order for this
            // row; the click listeners below capture it.
            final TakeOutOrder takeOutOrderList = mDatas.get(position);
            final List<TakeOutOrder.TakeOutOrderPro> pros = takeOutOrderList.getPro();
            // The total is the sum of each product's getCountPric plus the freight, kept in
            // BigDecimal so nothing is rounded; products 12.50 and 3.00 with freight 2 give 15.50
            // + 2 = 17.50, shown as "17.50".
            BigDecimal TotalPrice = new BigDecimal(0);
            for (int j = 0; j < pros.size(); j++) {
                TakeOutOrder.TakeOutOrderPro orderAllPro = pros.get(j);
                TotalPrice = TotalPrice.add(orderAllPro.getCountPric());
            }
            BigDecimal bd = new BigDecimal(takeOutOrderList.getFreight());
            TotalPrice = TotalPrice.add(bd);
            viewHolder.total_much.setText(TotalPrice+"");
            viewHolder.Shipment_much.setText(takeOutOrderList.getFreight());
            viewHolder.order_number.setText(takeOutOrderList.getOrderNO());
            // Each case sets the label and all five buttons, because a recycled row would
            // otherwise keep the previous order's buttons; cancel and pay show only for 0, receive
            // only for 2, delete only for 3, refund for 1, 2 and 4.
            int statusb = takeOutOrderList.getStatus();
            switch (statusb) {
                case 0: //订单待支付
                    viewHolder.show_all_order_status.setText(R.string.pending_payment);
                    viewHolder.show_all_order_canner.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_submit.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
                case 1: //订单待配货
                    viewHolder.show_all_order_status.setText(R.string.wait_for_delivery);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
                case 2: //订单待收货
                    viewHolder.show_all_order_status.setText(R.string.wait_for_receive);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.VISIBLE);
                    break;
                case 3:  //订单完成
                    viewHolder.show_all_order_status.setText(R.string.completed);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
                case 4:  //订单退款中
                    viewHolder.show_all_order_status.setText(R.string.Refunding);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
            }
            viewHolder.Shipment_much.setText(takeOutOrderList.getFreight());
            // A fresh inner adapter is made on every bind so the nested list always shows this
            // row's products.
            TakeOrderListInternalAdapter takeOrderListInternalAdapter = new TakeOrderListInternalAdapter(context, pros);
            viewHolder.ListViewcr.setAdapter(takeOrderListInternalAdapter);

            // 确定收货
            viewHolder.show_all_order_receiver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming sends the order number with code 306; the handler's case 306
                    // reloads the list only when the reply's result is 1.
                    new android.support.v7.app.AlertDialog.Builder(getActivity()).setTitle("\u786e\u8ba4\u6536\u8d27\uff1f").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Any exception while building the request is printed and otherwise
                            // ignored; the same pattern guards every dialog below.
                            try {
                                String token = PrefsUtil.getString(context, "token");
                                String OrderNo = takeOutOrderList.getOrderNO();
                                OkHttpFunctions.getInstance().CancelReceiverOrderInfo(context, null, takeoutOrdersWaitReceiveHandler, 306, null,
                                        true, token, OrderNo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("\u53d6\u6d88", null).show();
                }
            });
            // 删除订单
            viewHolder.show_all_order_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new android.support.v7.app.AlertDialog.Builder(getActivity()).setTitle("\u786e\u8ba4\u5220\u9664").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                String token = PrefsUtil.getString(context, "token");
                                int ID = takeOutOrderList.getID();
                                Log.e(TAG, ID+";/");
                                // Delete identifies the order by its numeric ID, not its order
                                // number, and uses code 38.
                                OkHttpFunctions.getInstance().CancelDeleteOrderInfo(context, null, takeoutOrdersWaitReceiveHandler, 38, null,
                                        true, token, ID);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("\u53d6\u6d88", null).show();
                }
            });

            // 取消订单
            viewHolder.show_all_order_canner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new android.support.v7.app.AlertDialog.Builder(getActivity()).setTitle("\u786e\u8ba4\u53d6\u6d88").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                String token = PrefsUtil.getString(context, "token");
                                // Cancel also identifies the order by numeric ID rather than order
                                // number.
                                int ID = takeOutOrderList.getID();
                                Log.e(TAG, ID+";/");
                                // Cancel sends code 48, so the handler's case 48 shows the reply
                                // and reloads the list.
                                OkHttpFunctions.getInstance().CancelTakeOrderInfo(context, null, takeoutOrdersWaitReceiveHandler, 48, null,
                                        true, token, ID);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("\u53d6\u6d88", null).show();
                }
            });
            // 订单支付
            viewHolder.show_all_order_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new android.support.v7.app.AlertDialog.Builder(getActivity()).setTitle("\u786e\u8ba4\u6536\u8d27\uff1f").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Confirming only shows a short toast; no payment request is made
                                // here.
                                Toast.makeText(getActivity(), "\u652f\u4ed8", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("\u53d6\u6d88", null).show();
                }
            });
            // 申请退款
            viewHolder.show_all_order_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new android.support.v7.app.AlertDialog.Builder(getActivity()).setTitle("\u786e\u8ba4\u7533\u8bf7\u9000\u6b3e\uff1f").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                String OrderNO = takeOutOrderList.getOrderNO();
                                // Opens RequestRefundActivity with the order number under
                                // "OrderNO" and the string "1" under "Type"; on return, onResume
                                // reloads the list.
                                Intent intent = new Intent(getActivity(), RequestRefundActivity.class);
                                intent.putExtra("OrderNO", OrderNO);
                                intent.putExtra("Type", "1");
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("\u53d6\u6d88", null).show();
                }
            });
            return convertView;
        }

        /**
         * All order view holder.
         */
        class ViewHolder {
            LinearLayout listViewOutItem;
            TextView Shipment_much;
            TextView total_many;
            TextView total_much;
            TextView order_number;
            TextView show_all_order_status;
            TwoListView ListViewcr;
            Button show_all_order_delete;
            Button show_all_order_canner;
            Button show_all_order_submit;
            Button show_all_order_back;
            Button show_all_order_receiver;

        }
    }

    /**
     * Receives every reply for requests made from this fragment, keyed by msg.what: 41 for the
     * list, 48 for cancel, 306 for receive; any other code falls to default and does nothing.
     */
    public class TakeoutOrdersWaitReceiveHandler extends Handler {
        /**
         * Last parsed reply with its result code and message, shared by all cases and overwritten
         * by each message.
         */
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 41:
                    if (showAllOrderWaitreceiveListOut == null) {
                        break;
                    }
                    // The reply's JSONObject becomes a map holding result, message and, on
                    // success, dataList; a result of 1 means success.
                    resultMap = JsonParserUtil.parserTakeOutOrderInfo((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        List<TakeOutOrder> orderAlls = (List<TakeOutOrder>) resultMap.get("dataList");
                        // A non-empty page clears the list and fills it with these orders; an
                        // empty page only shows noInfoTasker and leaves the list as it is, which
                        // onResume and lazyLoad have already cleared.
                        if (orderAlls.size() != 0) {
                            noInfoTasker.setVisibility(View.GONE);
                            takeOutOrderList.clear();
                            takeOutOrderList.addAll(orderAlls);
                            adapter.notifyDataSetChanged();
                        } else {
                            noInfoTasker.setVisibility(View.VISIBLE);
                        }
                        // The refresh indicator is completed on success and on failure.
                        showAllOrderWaitreceiveListOut.onRefreshComplete();
                    } else {
                        showAllOrderWaitreceiveListOut.onRefreshComplete();
                        // On failure the server's message is shown and the rows stay as they were.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 48:
                    // The cancel reply's message is shown, then the list is cleared and reloaded
                    // with the current pageIndex whatever the result.
                    resultMap = JsonParserUtil.parserCancelTakeOrderInfo((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    takeOutOrderList.clear();
                    adapter.notifyDataSetChanged();
                    GiveDates();
                    break;
                case 306:
                    resultMap = JsonParserUtil.parserReceiverTakeOrderInfo((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    // The receive reply reloads only on success, so a failed confirmation keeps
                    // the current rows.
                    if (result == 1) {
                        takeOutOrderList.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
