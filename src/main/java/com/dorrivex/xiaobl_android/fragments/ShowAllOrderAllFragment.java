/*
 * Shows the signed-in user's orders in a pull-to-refresh list, and lets each row cancel, pay for,
 * request a refund on, confirm receipt of, or delete its order. Requests go through
 * OkHttpFunctions with this fragment's handler and a numeric code. ShowAllOrderAllHandler switches
 * on that code on the main thread to parse the reply. orderAllList is shared by reference with
 * OrderListAdapter, so every reload clears or refills it in place and then calls
 * notifyDataSetChanged. The list is fetched again on resume, on lazy load, on pull and after each
 * successful order action.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.dorrivex.xiaobl_android.activitys.RefundDetailsActivity;
import com.dorrivex.xiaobl_android.activitys.RequestRefundActivity;
import com.dorrivex.xiaobl_android.activitys.payment.AlipayActivity;
import com.dorrivex.xiaobl_android.adapter.OrderListInternalAdapter;
import com.dorrivex.xiaobl_android.entitys.OrderAll;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.LazyFragment;
import com.dorrivex.xiaobl_android.widget.TwoListView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShowAllOrderAllFragment extends LazyFragment implements View.OnClickListener {
    /**
     * The simple class name, passed to OkHttpFunctions as the tag argument of the list and delete
     * requests.
     */
    public static final String TAG = ShowAllOrderAllFragment.class.getSimpleName();
    @InjectView(R.id.show_all_order_all_list_out)
    PullToRefreshListView showAllOrderAllListOut;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    /**
     * Receives every server reply for this fragment. It is created in onViewCreated, so it is
     * bound to the main thread's looper, and it must exist before any request is sent.
     */
    private ShowAllOrderAllHandler showAllOrderAllHandler;

    /**
     * pageIndex starts at 1. Pull-down resets it to 1, and pull-up keeps it at 1.
     */
    private int pageIndex = 1;
    /**
     * pageSize grows by 10 on each pull-up, so one request from the first page covers every order
     * loaded so far. For example, after two pull-ups pageIndex is 1 and pageSize is 30.
     */
    private int pageSize = 10;

    /**
     * Read once in onViewCreated and used by the pull handlers and lazyLoad. While it is null,
     * those paths send no request.
     */
    private String token;
    /**
     * 适配器
     **/
    private OrderListAdapter adapter;


    private boolean isPrepared;
    /**
     * The one list the adapter reads. It is cleared and refilled in place and never replaced, so
     * the adapter always sees the current rows.
     */
    private List<OrderAll> orderAllList = new ArrayList<>();

    /**
     * Request codes for startActivityForResult. The pay dialog picks one according to which
     * payment box is checked.
     */
    private int ALIPAY = 1035;
    private int WXPAY = 1036;
    /**
     * The most recently built pay dialog, kept so that its back text and onEvent can cancel it.
     */
    private AlertDialog alertDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        View view =  inflater.inflate(R.layout.fragment_show_all_order_all, container, false);
        // Fills the two @InjectView fields. They are null until this call and are set back to null
        // in onDestroyView.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the subscription lasts exactly as
        // long as the view.
        EventBus.getDefault().register(this);

        // Read once per view. GiveDates reads the stored value again instead of using this field.
        token = PrefsUtil.getString(getActivity(), "token");

            // Must be created before the listeners and adapter below, because their requests hand
            // it the replies.
            showAllOrderAllHandler = new ShowAllOrderAllHandler();


            // OnRefreshListener2 gives separate callbacks for pulling down from the top and
            // pulling up from the bottom.
            showAllOrderAllListOut.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-down goes back to the first 10 orders, undoing any growth from earlier
                    // pull-ups.
                    pageIndex = 1;
                    pageSize = 10;
                    if (token != null) {
                        // Code 18 is the one the handler parses as an order list. That case also
                        // calls onRefreshComplete, which ends this pull-down's spinner.
                        OkHttpFunctions.getInstance().GiveOrderInfo(getContext(), TAG, showAllOrderAllHandler, 18, null, true, token, status, pageIndex, pageSize);
                    }

                }
                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Only the page size grows on pull-up. The reply handler replaces orderAllList,
                    // so the first page, widened by 10, holds every order loaded so far.
                    pageIndex = 1;
                    pageSize = pageSize + 10;
                    if (token != null) {
                        OkHttpFunctions.getInstance().GiveOrderInfo(getContext(), TAG, showAllOrderAllHandler, 18, null, true, token, status, pageIndex, pageSize);
                    }

                    // Ends the pull-up spinner after one second, whether or not the reply has
                    // arrived. The handler's case 18 may end it again.
                    showAllOrderAllListOut.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // ButterKnife.reset nulls this field once the view is destroyed, and
                            // the posted Runnable can still run after that.
                            if (showAllOrderAllListOut != null) {
                                showAllOrderAllListOut.onRefreshComplete();
                            }
                        }
                    }, 1000);
                }
            });
            // The adapter gets orderAllList itself, which is why later clear and addAll calls show
            // up after notifyDataSetChanged.
            adapter = new OrderListAdapter(getActivity(), orderAllList);
            showAllOrderAllListOut.setAdapter(adapter);
        }

    /**
     * Order status filter, sent unchanged with every list request. Nothing in this fragment
     * changes it.
     */
    private int status = -1;
    /**
     * Fetches the list with the current pageIndex and pageSize, so a reload after an order action
     * keeps as many orders as the user had loaded.
     */
    private void GiveDates(){
        String token = PrefsUtil.getString(getActivity(), "token");
        if (token != null) {
            OkHttpFunctions.getInstance().GiveOrderInfo(getContext(), TAG, showAllOrderAllHandler, 18, null, true, token, status, pageIndex, pageSize);
        }
    }
    /**
     * Called by EventBus on the posting thread when a payment event arrives. It closes the pay
     * dialog if one has been created.
     */
    public void onEvent(EventUtils.PayEvent event) {
        // alertDialog is set only once a pay button has been tapped, so a payment event before
        // that does nothing.
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views. The handler and the delayed Runnable check
        // showAllOrderAllListOut for null to notice this.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * LazyFragment's loading hook. It clears the rows first, so old orders are not shown while the
     * request is in flight.
     */
    @Override
    protected void lazyLoad() {
        if (token != null) {
            orderAllList.clear();
            adapter.notifyDataSetChanged();
            GiveDates();
        }

    }

    /**
     * Reloads on every resume, so the list reflects orders changed in the detail, refund or
     * payment screens opened from the rows. Unlike lazyLoad it does not check the token field;
     * GiveDates checks its own copy.
     */
    @Override
    public void onResume() {
        super.onResume();
        orderAllList.clear();
        adapter.notifyDataSetChanged();
        GiveDates();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Written with each row's status in getView, just before the switch that reads it.
     */
    private int statusb;

    /**
     * An inner class, so its listeners can reach the fragment's handler, dialog field, getActivity
     * and startActivityForResult.
     */
    class OrderListAdapter extends BaseAdapter {
        private Context context;
        private List<OrderAll> mDatas;

        /**
         * mDatas is the fragment's orderAllList, held by reference.
         */
        public OrderListAdapter(Context context, List<OrderAll> mDatas) {
            this.context = context;
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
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

        /**
         * Reuses convertView and its ViewHolder when one is given. On every call it binds the
         * text, button visibility, nested item list and all click listeners again, replacing the
         * listeners left by the row's previous order.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderListAdapter.ViewHolder viewHolder = null;
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            if (convertView == null) {
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.show_allorder_list, null);
                viewHolder = new OrderListAdapter.ViewHolder();
                viewHolder.order_number = (TextView) convertView.findViewById(R.id.order_number);
                viewHolder.show_all_order_status = (TextView) convertView.findViewById(R.id.show_all_order_status);
                viewHolder.ListViewcr = (TwoListView) convertView.findViewById(R.id.show_all_order_listView);
                viewHolder.Shipment_much = (TextView) convertView.findViewById(R.id.Shipment_much);
                viewHolder.total_many = (TextView) convertView.findViewById(R.id.total_many);
                viewHolder.not_show_ends = (LinearLayout) convertView.findViewById(R.id.not_show_ends);
                viewHolder.show_all_order_receiver = (Button) convertView.findViewById(R.id.show_all_order_receiver);
                viewHolder.show_all_order_back = (Button) convertView.findViewById(R.id.show_all_order_back);
                viewHolder.show_all_order_delete = (Button) convertView.findViewById(R.id.show_all_order_delete);
                viewHolder.total_much = (TextView) convertView.findViewById(R.id.total_much);
                viewHolder.show_all_order_canner = (Button) convertView.findViewById(R.id.show_all_order_canner);
                viewHolder.show_all_order_submit = (Button) convertView.findViewById(R.id.show_all_order_submit);
                // The holder is stored as the tag, so a recycled view skips the findViewById
                // lookups.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (OrderListAdapter.ViewHolder) convertView.getTag();
            }
            // This local orderAllList is the row's single order and shadows the fragment's list
            // field within getView.
            final OrderAll orderAllList = (OrderAll) getItem(position);

            // Sums each product's getCountPric and then adds the freight. For example, products of
            // 12.50 and 7.50 with a freight of 5 give 20.00 + 5 = 25.00, which is shown and later
            // sent as total_fee.
            BigDecimal TotalPrice = new BigDecimal(0);
            List<OrderAll.OrderAllPro> pros = orderAllList.getPro();
            for (int j = 0; j < pros.size(); j++) {
                OrderAll.OrderAllPro orderAllPro = pros.get(j);
                TotalPrice = TotalPrice.add(orderAllPro.getCountPric());
            }
            // The freight is both added to the total here and shown as it is in Shipment_much.
            BigDecimal bd = new BigDecimal(orderAllList.getFreight());
            TotalPrice = TotalPrice.add(bd);
            viewHolder.total_much.setText("" + TotalPrice);
            viewHolder.Shipment_much.setText(orderAllList.getFreight());
            viewHolder.order_number.setText(orderAllList.getOrderNO());
            statusb = orderAllList.getStatus();
            // Each status shows a fixed set of action buttons and hides the rest. All five buttons
            // are set in each case because the view may be recycled from a row with another
            // status. A status outside 0 to 4 leaves the text and buttons as the recycled view had
            // them.
            switch (statusb) {
                // Status 0 shows cancel and pay.
                case 0:
                    viewHolder.show_all_order_canner.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_submit.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    viewHolder.show_all_order_status.setText(R.string.pending_payment);

                    break;
                // Status 1 offers only the refund request.
                case 1:
                    viewHolder.show_all_order_status.setText(R.string.wait_for_delivery);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    break;
                // Status 2 offers refund and confirm receipt.
                case 2:
                    viewHolder.show_all_order_status.setText(R.string.wait_for_receive);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    break;
                // Status 3 offers only delete.
                case 3:
                    viewHolder.show_all_order_status.setText(R.string.completed);
                    viewHolder.show_all_order_delete.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);

                    break;
                // Status 4 offers only delete, and its row click opens the refund details instead
                // of the order details.
                case 4:
                    viewHolder.show_all_order_status.setText(R.string.Refunding);
                    viewHolder.show_all_order_delete.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);

                    break;

            }
            // A new inner adapter is made on each bind, because the product list differs per
            // order.
            OrderListInternalAdapter orderListInternalAdapter = new OrderListInternalAdapter(context, pros);
            viewHolder.ListViewcr.setAdapter(orderListInternalAdapter);

            // One-element arrays let the anonymous listeners below share values. The pay button
            // writes data[0], and IDS[0] carries the order ID to the delete and cancel requests.
            final String[] data = new String[1];
            final int[] IDS = {0};
            final String OrderNoS = orderAllList.getOrderNO();
            IDS[0] = orderAllList.getID();

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is compared as text, so this branch is taken only when getStatus
                    // is 4.
                    if (("" + orderAllList.getStatus()).equals("4")) {
                        Intent intent = new Intent(context, RefundDetailsActivity.class);
                        intent.putExtra("OrderNo", OrderNoS);
                        intent.putExtra("Type", "0");
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, OrderListDetailActivity.class);
                        intent.putExtra("OrderNo", OrderNoS);
                        context.startActivity(intent);

                    }

                }
            });

            // Asks for confirmation, then opens RequestRefundActivity with the order number. No
            // request is sent from here.
            viewHolder.show_all_order_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity()).setTitle("确认申请退款？")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {

                                        String OrderNO = orderAllList.getOrderNO();
                                        Intent intent = new Intent(getActivity(), RequestRefundActivity.class);
                                        intent.putExtra("OrderNO", OrderNO);
                                        intent.putExtra("Type", "0");
                                        startActivity(intent);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }).setNegativeButton("取消", null).show();
                }
            });
            // After confirmation, sends a delete request by order ID with code 296. A successful
            // reply clears and reloads the list.
            viewHolder.show_all_order_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity()).setTitle("确认删除订单？")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        String ack = PrefsUtil.getString(getActivity(), "token");
                                        OkHttpFunctions.getInstance().DeleteOrderInfo(getActivity(), TAG, showAllOrderAllHandler, 296, null, true, ack, IDS[0]);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }).setNegativeButton("取消", null).show();
                }
            });
            // After confirmation, sends a cancel request by order ID with code 35. The handler
            // reloads the list on success.
            viewHolder.show_all_order_canner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity()).setTitle("确认取消订单？")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        String token = PrefsUtil.getString(context, "token");
                                        OkHttpFunctions.getInstance().CancelOrderInfo(context, null, showAllOrderAllHandler, 35, null, true, token, IDS[0]);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }).setNegativeButton("取消", null).show();
                }
            });

            // Captured so the pay dialog reads the number and total from this row's views at the
            // moment pay is tapped.
            OrderListAdapter.ViewHolder holder = viewHolder;
            viewHolder.show_all_order_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // show() runs before setContentView, so the AlertDialog has already installed
                    // its own layout and pay_view replaces it instead of being overwritten.
                    alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.pay_view);
                    LinearLayout zhiLL = (LinearLayout) window.findViewById(R.id.pay_zhi_LL);
                    LinearLayout weiLL = (LinearLayout) window.findViewById(R.id.pay_wei_LL);
                    TextView back = (TextView) window.findViewById(R.id.pay_back);
                    TextView pay = (TextView) window.findViewById(R.id.pay);
                    CheckBox zhiCB = (CheckBox) window.findViewById(R.id.zhi_CB);
                    CheckBox weiCB = (CheckBox) window.findViewById(R.id.wei_CB);
                    // Tapping either payment row checks its box and unchecks the other, so at most
                    // one method is selected.
                    zhiLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zhiCB.setChecked(true);
                            weiCB.setChecked(false);
                        }
                    });
                    weiLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            weiCB.setChecked(true);
                            zhiCB.setChecked(false);
                        }
                    });
                    back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.cancel();
                        }
                    });
                    // Starts AlipayActivity for both methods; only payType and the request code
                    // differ. The dialog stays open until onEvent or the back text cancels it.
                    pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The number and total come from the row's TextViews, so total_fee is
                            // exactly the summed price shown in the row.
                            data[0] = holder.order_number.getText().toString().trim();
                            String totalPrice = holder.total_much.getText().toString().trim();
                            if (zhiCB.isChecked()) {
                                Intent intent = new Intent(context, AlipayActivity.class);
                                intent.putExtra("OrderNum", data[0]);
                                intent.putExtra("total_fee", "" + totalPrice);
                                intent.putExtra("payType", "0");
                                startActivityForResult(intent, ALIPAY);

                            } else if (weiCB.isChecked()) {
                                Intent intent = new Intent(context, AlipayActivity.class);
                                intent.putExtra("OrderNum", data[0]);
                                intent.putExtra("total_fee", "" + totalPrice);
                                intent.putExtra("payType", "1");
                                startActivityForResult(intent, WXPAY);
                            } else {
                                Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    // These listeners keep the boxes exclusive when a box itself is tapped.
                    // Unchecking a box leaves the other one unchanged.
                    zhiCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (zhiCB.isChecked()) {
                                weiCB.setChecked(false);

                            }
                        }
                    });
                    weiCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (weiCB.isChecked()) {
                                zhiCB.setChecked(false);

                            }
                        }
                    });


                }
            });
            // Confirming receipt sends the order number, not the ID, with code 295.
            viewHolder.show_all_order_receiver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity()).setTitle("确认收货").setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        String token = PrefsUtil.getString(context, "token");

                                        OkHttpFunctions.getInstance().ConfirmationReceipt(context, null, showAllOrderAllHandler, 295, null, true, token, OrderNoS);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }).setNegativeButton("取消", null).show();
                }
            });
            return convertView;
        }

        /**
         * Holds the row's looked-up views, so getView can bind a recycled row without searching
         * the layout again.
         */
        class ViewHolder {
            LinearLayout listViewOutItem;
            TextView order_number;
            TextView show_all_order_status;
            TwoListView ListViewcr;
            TextView Shipment_much;
            TextView total_many;
            LinearLayout not_show_ends;
            Button show_all_order_receiver;
            Button show_all_order_back;
            Button show_all_order_delete;
            TextView total_much;
            Button show_all_order_canner;
            Button show_all_order_submit;

        }
    }

    /**
     * Parses replies by message code: 18 is the order list, 35 is cancel, 295 is receipt
     * confirmation and 296 is delete. Each reply map carries an Integer result and a message, and
     * a result of 1 is treated as success.
     */
    public class ShowAllOrderAllHandler extends Handler {
        /**
         * Reused for each message, so they hold only the last reply's values.
         */
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            // Replies can arrive after the fragment is detached or its view is destroyed. These
            // checks drop such replies instead of touching views that are gone.
            if (getActivity() == null || showAllOrderAllListOut == null) {
                return;
            }
            switch (msg.what) {
                // Cancel reply. On success the list is cleared and fetched again, and in either
                // case the server's message is toasted.
                case 35:
                    resultMap = JsonParserUtil.parserCancelOrderInfo((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        orderAllList.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Order list reply. A non-empty list replaces orderAllList wholesale, which is how
                // pull-up's larger pageSize shows every loaded order, for example 30 after two
                // pull-ups. An empty list leaves the rows as they were.
                case 18:
                    resultMap = JsonParserUtil.parserOrderInfo((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        List<OrderAll> orderAlls = (List<OrderAll>) resultMap.get("dataList");
                        if (orderAlls.size() != 0) {
                            orderAllList.clear();
                            orderAllList.addAll(orderAlls);
                            adapter.notifyDataSetChanged();
                        }
                        // Checked after the copy, so the empty view shows only when no rows are
                        // displayed, as when the clear in onResume is followed by an empty reply.
                        if (orderAllList.size() == 0) {
                            noInfoTasker.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            noInfoTasker.setVisibility(View.GONE);
                        }
                    } else if(result==-1){
                        // A result of -1 shows the reset_login dialog. Its button closes the
                        // dialog and finishes the hosting activity.
                        final AlertDialog  alertDialog2= new AlertDialog.Builder(getActivity()).create();

                        alertDialog2.show();
                        Window window = alertDialog2.getWindow();
                        window.setContentView(R.layout.reset_login);

                        TextView textView = (TextView) window.findViewById(R.id.submit_TV);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog2.cancel();
                                getActivity().finish();
                            }
                        });
                        // Not cancelable, so back or an outside tap cannot dismiss it, and the
                        // button is the only way out.
                        alertDialog2.setCancelable(false);
                    }else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    // Ends the refresh spinner after any list reply, successful or not.
                    showAllOrderAllListOut.onRefreshComplete();
                    break;
                // Receipt confirmation reply. On success it clears and reloads the list, the same
                // as the cancel case.
                case 295:
                    resultMap = JsonParserUtil.parserDeleteOrderInfo((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        orderAllList.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Delete reply. On success it reloads with the current pageIndex and pageSize.
                case 296:
                    resultMap = JsonParserUtil.parserDeleteOrderInfo((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        orderAllList.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }
    }

}
