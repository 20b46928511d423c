/*
 * Shows the user's takeout orders in a pull-to-refresh list and lets the user pay for, cancel,
 * delete, confirm receipt of, or request a refund on each order. Every server call goes through
 * OkHttpFunctions with the fragment's TakeoutOrdersAllHandler and a message code: 37 for the list,
 * 38 for cancel or delete, and 306 for confirming receipt. The handler refills takeOutOrderList in
 * place, and the adapter reads that same list instance. onResume clears the list, requests data
 * and installs a fresh adapter; pulling down resets paging and pulling up advances it. EventBus is
 * registered in onViewCreated and unregistered in onDestroyView, and onEvent closes the open
 * payment dialog.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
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
import com.dorrivex.xiaobl_android.activitys.RefundDetailsActivity;
import com.dorrivex.xiaobl_android.activitys.RequestRefundActivity;
import com.dorrivex.xiaobl_android.activitys.TakeOutOrderDetailActivity;
import com.dorrivex.xiaobl_android.activitys.payment.AlipayActivity;
import com.dorrivex.xiaobl_android.adapter.TakeOrderListInternalAdapter;
import com.dorrivex.xiaobl_android.entitys.TakeOutOrder;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.TwoListView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 所有的订单
 **/
public class TakeoutOrdersAllFragment extends Fragment {
    /**
     * Set by TakeoutOrdersAllFragment$$ViewInjector during ButterKnife.inject and nulled by
     * ButterKnife.reset. The handler and the delayed runnable test it for null to detect that the
     * view is gone.
     */
    @InjectView(R.id.take_out_order_all_out_list)
    PullToRefreshListView takeOutOrderAllOutList;
    /**
     * Empty-state layout. onResume makes it visible, and the list response hides it only when it
     * returns at least one order.
     */
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    private String token;
    private AlertDialog alertDialog;
    /**
     * Request code passed to startActivityForResult when the payment dialog starts a payment with
     * payType "0"; WXPAY below is used the same way for payType "1".
     */
    private int ALIPAY = 1035;// 支付宝支付
    private int WXPAY = 1036;//微信支付
    private TakeoutOrdersAllHandler takeoutOrdersAllHandler;
    /**
     * Backing list shared with the adapter, which keeps this same reference. Every refresh
     * therefore clears and refills this instance rather than replacing it, so notifyDataSetChanged
     * shows the new rows.
     */
    private List<TakeOutOrder> takeOutOrderList = new ArrayList<TakeOutOrder>();
    private TakeOrderListAdapter adapter;
    /**
     * Passed as the tag argument of the list requests and used for the log lines in the row
     * actions.
     */
    public static final String TAG = MyPostedErrandsAllFragment.class.getSimpleName();
    /**
     * Sent unchanged as the status argument of every list request; nothing in this class reassigns
     * it.
     */
    private int status = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_takeout_orders_all2, container, false);
        ButterKnife.inject(this, view);
        PrefsUtil.getInt(getActivity(), "marks");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //为了将消息及时通知给Fragment
        EventBus.getDefault().register(this);
        // Created here on the main thread, so the default Handler constructor ties it to the main
        // looper and handleMessage may touch views directly.
        takeoutOrdersAllHandler = new TakeoutOrdersAllHandler();
        // Read once per view creation and reused by every list request; the row actions instead
        // read the token from preferences again at click time.
        token = PrefsUtil.getString(getActivity(), "token");
        takeOutOrderAllOutList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down restarts paging at page 1 with 10 items and re-requests the list.
                // The code 37 response replaces the list contents and ends the refresh animation.
                pageIndex = 1;
                pageSize = 10;
                OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(
                        getActivity(), TAG, takeoutOrdersAllHandler,
                        37, null, false,
                        token, status, pageIndex, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The refresh animation is ended on a fixed one-second delay rather than when the
                // data arrives. The null check covers a view destroyed within that second, because
                // ButterKnife.reset has then nulled the field.
                onFoot();
                takeOutOrderAllOutList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (takeOutOrderAllOutList != null) {
                            takeOutOrderAllOutList.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Requests the list with the current paging values. onResume calls it, and the handler calls
     * it after a successful cancel, delete or receipt confirmation.
     */
    private void GiveDates() {
        OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(
                getActivity(), TAG, takeoutOrdersAllHandler,
                37, null, false,
                token, status, pageIndex, pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Pairs with the register call in onViewCreated, so each new view registers this fragment
        // once and a destroyed view receives no more PayEvents.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Paging state shared by the pull handlers, onFoot and GiveDates. Both values grow together:
     * after two pull-ups pageIndex is 3 and pageSize is 30.
     */
    int pageIndex = 1;
    int pageSize = 10;

    //上拉刷新
    private void onFoot() {
        // Each pull-up advances the page by one and widens the size by ten, so 1/10 becomes 2/20.
        // Because case 37 clears the list before adding the response, the list always shows only
        // the latest response.
        pageIndex++;
        pageSize = pageSize + 10;
        OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(getContext(),
                TAG, takeoutOrdersAllHandler,
                37, null, false,
                token, status, pageIndex, pageSize);
    }

    /**
     * Closes the payment dialog when a PayEvent arrives. alertDialog is only set once the pay
     * confirmation has been accepted, so before that it is null and there is nothing to close.
     */
    public void onEvent(EventUtils.PayEvent event) {
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared and the request sent before the adapter is built. Case 37 calls
        // adapter.notifyDataSetChanged, so it depends on this adapter being set by the time the
        // response is handled.
        takeOutOrderList.clear();
        GiveDates();
        adapter = new TakeOrderListAdapter(getContext(), takeOutOrderList);
        takeOutOrderAllOutList.setAdapter(adapter);
        // Right after clear the size is always 0, so the empty view is shown on every resume until
        // a non-empty list response hides it.
        if (takeOutOrderList.size() == 0) {
            noInfoTasker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one row per order: the order number, status label, freight, total including freight,
     * a nested product list, and the action buttons that the status allows. Each button opens a
     * confirmation dialog before its request is sent or its activity is started.
     */
    class TakeOrderListAdapter extends BaseAdapter {
        private List<TakeOutOrder> mDatas;
        private Context context;

        public TakeOrderListAdapter(Context context, List<TakeOutOrder> mDatas) {
            this.context = context;
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            // A null list is shown as zero rows instead of throwing.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas == null ? 0 : mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as the id; orders carry no stable id through this method.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // ViewHolder pattern: a new row is inflated and its views are looked up once and
            // stored in the tag, while a recycled row reads them back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.show_allorder_list, null, false);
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
            // Captured by every listener below. Because all listeners are set again on each bind,
            // a recycled row always acts on the order it currently shows.
            final TakeOutOrder takeOutOrderList = mDatas.get(position);
            List<TakeOutOrder.TakeOutOrderPro> pros = takeOutOrderList.getPro();
            // The total is the sum of each product's getCountPric plus the freight parsed from its
            // string with BigDecimal. For example, products of 12.50 and 3.00 with freight "2"
            // give 17.50. A freight string that is not a decimal number makes the BigDecimal
            // constructor throw.
            BigDecimal total = new BigDecimal(0);
            for (int i = 0; i < pros.size(); i++) {
                TakeOutOrder.TakeOutOrderPro orderAllPro = pros.get(i);
                total = total.add(orderAllPro.getCountPric());
            }
            BigDecimal freightPrice = new BigDecimal(takeOutOrderList.getFreight());
            total = total.add(freightPrice);

            //设置商品的总价（含运费）
            viewHolder.total_much.setText("" + total);
            //设置运费的价格
            viewHolder.Shipment_much.setText(takeOutOrderList.getFreight());
            //设置订单编号
            viewHolder.order_number.setText(takeOutOrderList.getOrderNO());
            //设置订单的状态
            int orderStatus = takeOutOrderList.getStatus();
            // The status picks the label and the visible buttons: 0 shows cancel and pay, 1 shows
            // refund, 2 shows refund and confirm receipt, and 3 and 4 show delete. Every case sets
            // all five buttons, so a recycled row keeps none from its previous order.
            switch (orderStatus) {
                case 0://待支付
                    viewHolder.show_all_order_status.setText(R.string.pending_payment);
                    viewHolder.show_all_order_canner.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_submit.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.show_all_order_status.setText(R.string.wait_for_delivery);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.show_all_order_status.setText(R.string.wait_for_receive);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    viewHolder.show_all_order_status.setText(R.string.completed);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
                case 4:
                    viewHolder.show_all_order_status.setText(R.string.Refunding);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
            }
            viewHolder.Shipment_much.setText(takeOutOrderList.getFreight());
            // A new nested adapter is made on every bind so the inner list always shows this
            // order's products.
            final TakeOrderListInternalAdapter takeOrderListInternalAdapter = new
                    TakeOrderListInternalAdapter(context, pros);
            viewHolder.ListViewcr.setAdapter(takeOrderListInternalAdapter);
            // Final copy so the pay button can read this row's order number and displayed total
            // when it is clicked.
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.show_all_order_receiver.
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After confirmation this sends the receipt request with the order
                            // number and code 306; case 306 in the handler shows the server
                            // message and reloads on success. Exceptions are printed and the
                            // dialog simply closes.
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("确认收货？")
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                String token = PrefsUtil.getString(context, "token");
                                                String orderNo = takeOutOrderList.getOrderNO();
                                                OkHttpFunctions.getInstance().CancelReceiverOrderInfo(context,
                                                        null, takeoutOrdersAllHandler,
                                                        306,
                                                        null, true, token, orderNo);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        }
                    });
            // Deletion is sent by the order's numeric id, not its order number, and answers with
            // code 38, the same code as cancelling.
            viewHolder.show_all_order_delete.
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("确认删除")
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                String token = PrefsUtil.getString(context, "token");
                                                //获取点击的ID
                                                int id = takeOutOrderList.getID();
                                                Log.e(TAG, "" + id);
                                                OkHttpFunctions.getInstance().
                                                        CancelDeleteOrderInfo(context, null,
                                                                takeoutOrdersAllHandler, 38, null, true, token, id);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).setNegativeButton("取消", null)
                                    .show();
                        }
                    });
            // Cancelling also uses code 38, so case 38 handles both cancel and delete the same
            // way: it shows a toast and, on success, clears the list and reloads it.
            viewHolder.show_all_order_canner.
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("确认取消")
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                String token = PrefsUtil.getString(context, "token");
                                                //获取点击的ID
                                                int id = takeOutOrderList.getID();
                                                Log.e(TAG, "" + id);
                                                OkHttpFunctions.getInstance().CancelTakeOrderInfo
                                                        (context, null, takeoutOrdersAllHandler,
                                                                38, null,
                                                                true, token, id);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).setNegativeButton("取消", null)
                                    .show();
                        }
                    });
            // Payment uses two dialogs: a confirmation, then a method picker built from pay_view
            // and stored in alertDialog so onEvent can close it when a PayEvent arrives.
            viewHolder.show_all_order_submit.
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("确认支付？")
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                // show() comes before getWindow().setContentView so
                                                // the custom layout replaces the content the dialog
                                                // installs when it is first shown.
                                                alertDialog = new AlertDialog.Builder(getActivity()).create();
                                                alertDialog.show();
                                                Window window = alertDialog.getWindow();
                                                window.setContentView(R.layout.pay_view);
                                                LinearLayout zhiLL = (LinearLayout) window.findViewById(R.id.pay_zhi_LL);
                                                LinearLayout weiLL = (LinearLayout) window.findViewById(R.id.pay_wei_LL);
                                                final TextView back = (TextView) window.findViewById(R.id.pay_back);
                                                final TextView pay = (TextView) window.findViewById(R.id.pay);
                                                final CheckBox zhiCB = (CheckBox) window.findViewById(R.id.zhi_CB);
                                                final CheckBox weiCB = (CheckBox) window.findViewById(R.id.wei_CB);
                                                // Tapping either method row checks its own box and
                                                // clears the other. The checkbox listeners further
                                                // down do the same when a box is tapped directly, so
                                                // at most one method is selected.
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
                                                // Closes only the method picker; the confirmation
                                                // dialog has already been dismissed by its positive
                                                // button.
                                                back.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        alertDialog.cancel();
                                                    }
                                                });
                                                // The order number and total are read back from this
                                                // row's text views, so total_fee is exactly the
                                                // displayed string, for example "17.50". Both
                                                // methods start AlipayActivity, told apart by
                                                // payType and by request code; with neither box
                                                // checked, a toast asks the user to choose one.
                                                pay.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        String data = finalViewHolder.order_number.getText().toString().trim();
                                                        String totalPrice = finalViewHolder.total_much.getText().toString().trim();
                                                        if (zhiCB.isChecked()) {
                                                            // 立即支付
                                                            Intent in = new Intent(context, AlipayActivity.class);
                                                            in.putExtra("OrderNum", data);// 订单号
                                                            in.putExtra("total_fee", totalPrice + "");// 订单总价格
                                                            in.putExtra("payType", 0 + "");
                                                            // payType
                                                            // 支付方式(0支付宝/1微信)
                                                            startActivityForResult(in, ALIPAY);
                                                        } else if (weiCB.isChecked()) {
                                                            // 立即支付
                                                            Intent in = new Intent(context, AlipayActivity.class);
                                                            in.putExtra("OrderNum", data);// 订单号
                                                            in.putExtra("total_fee", totalPrice + "");// 订单总价格
                                                            in.putExtra("payType", 1 + "");
                                                            // payType
                                                            // 支付方式(0支付宝/1微信)
                                                            startActivityForResult(in, WXPAY);
                                                        } else {
                                                            Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                                                        }

                                                    }
                                                });

                                                // Keeps the two boxes exclusive when a box is tapped
                                                // directly: checking one unchecks the other, and
                                                // unchecking one changes nothing.
                                                zhiCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                                    @Override
                                                    public void onCheckedChanged(CompoundButton buttonView,
                                                                                 boolean isChecked) {
                                                        if (zhiCB.isChecked()) {
                                                            weiCB.setChecked(false);
                                                        }
                                                    }
                                                });
                                                weiCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                                    @Override
                                                    public void onCheckedChanged(CompoundButton buttonView,
                                                                                 boolean isChecked) {
                                                        if (weiCB.isChecked()) {
                                                            zhiCB.setChecked(false);
                                                        }
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).setNegativeButton("取消", null)
                                    .show();

                        }
                    });
            // After confirmation this starts RequestRefundActivity with the order number under
            // "OrderNO" and Type "1"; no request is sent from here.
            viewHolder.show_all_order_back.
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("确认申请退款？")
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                //申请退款操作
                                                String orderNo = takeOutOrderList.getOrderNO();
                                                Intent i = new Intent(getActivity(), RequestRefundActivity.class);
                                                Log.e(TAG, orderNo);
                                                i.putExtra("OrderNO", orderNo);
                                                i.putExtra("Type", "1");
                                                startActivity(i);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).setNegativeButton("取消", null)
                                    .show();
                        }
                    });
            // The row click is set again on each bind, like the buttons, and starts the activity
            // from the adapter's context.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 4 (refunding) opens the refund details, as the refund tab's rows do;
                    // every other status opens the order details.
                    if (takeOutOrderList.getStatus() == 4) {
                        Intent intent = new Intent(context, RefundDetailsActivity.class);
                        intent.putExtra("OrderNo", takeOutOrderList.getOrderNO());
                        intent.putExtra("Type", "1");
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, TakeOutOrderDetailActivity.class);
                        intent.putExtra("TakeOutOrderNo", takeOutOrderList.getOrderNO());
                        context.startActivity(intent);
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches the looked-up views of one row in its tag; getView fills the fields it uses on
         * first inflation.
         */
        class ViewHolder {
            LinearLayout listViewOutItem;
            TextView total_many;
            TextView total_much;
            TextView Shipment_much;//运费
            TextView order_number;//订单编号
            TextView show_all_order_status;//订单状态
            Button show_all_order_delete;
            Button show_all_order_back;
            Button show_all_order_canner;
            Button show_all_order_receiver;
            Button show_all_order_submit;
            TwoListView ListViewcr;
        }
    }

    /**
     * Receives every server response on the main thread and dispatches on msg.what. message,
     * result and resultMap are scratch fields that each message overwrites.
     */
    public class TakeoutOrdersAllHandler extends Handler {
        String message;
        int result;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 37://订单列表
                    // Once onDestroyView has run, ButterKnife.reset has nulled the list view, so a
                    // list response arriving after that is dropped before any view is touched.
                    if (takeOutOrderAllOutList == null) {
                        break;
                    }
                    resultMap = JsonParserUtil.parserTakeOutOrderInfo((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // 1 is success: a non-empty list replaces the current rows and hides the empty
                    // view, and an empty list leaves the rows and the view as they are. -1 shows a
                    // non-cancelable dialog whose button finishes the host activity, and any other
                    // result shows the server's message.
                    if (result == 1) {
                        List<TakeOutOrder> orderAlls = (List<TakeOutOrder>) resultMap.get("dataList");
                        if (orderAlls.size() != 0) {
                            noInfoTasker.setVisibility(View.GONE);
                            takeOutOrderList.clear();
                            takeOutOrderList.addAll(orderAlls);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (result == -1) {
                        final AlertDialog alertDialog2 = new AlertDialog.Builder(getActivity()).create();
                        alertDialog2.show();
                        Window window2 = alertDialog2.getWindow();
                        window2.setContentView(R.layout.reset_login);
                        TextView textView = (TextView) window2.findViewById(R.id.submit_TV);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog2.cancel();
                                getActivity().finish();
                            }
                        });
                        alertDialog2.setCancelable(false);
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    // Reached for every list result, including errors, so the pull-down indicator
                    // always stops once a response arrives.
                    takeOutOrderAllOutList.onRefreshComplete();
                    break;
                case 38://取消或删除订单
                    resultMap = JsonParserUtil.parserCancelTakeOrderInfo((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    if (result == 1) {
                        // Clearing and notifying before reloading removes the rows right away,
                        // including the one just changed, until the code 37 response refills them
                        // with the current paging.
                        takeOutOrderList.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    }
                    break;
                case 306://确认收货
                    resultMap = JsonParserUtil.parserReceiverTakeOrderInfo((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    if (result == 1) {
                        // Same reload as case 38: after a confirmed receipt the rows are cleared
                        // and refetched, so the order reappears with its new status.
                        takeOutOrderList.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    }
                    break;
            }

        }
    }
}
