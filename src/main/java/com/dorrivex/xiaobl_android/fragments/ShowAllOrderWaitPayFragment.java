/*
 * Shows orders fetched with status 0 in a pull-to-refresh list, and lets each row be cancelled or
 * passed to a payment screen. Every fetch goes through OkHttpFunctions with message code 19 and
 * lands in WaitPayHandler. The handler replaces orderAllList, which is the same list object the
 * row adapter reads, and then ends the refresh animation. A cancel posts code 35 to the same
 * handler, which clears the list and fetches again on success. The pay dialog is kept in a field
 * so that a PayEvent from EventBus can close it. lazyLoad, onResume and the handler all rely on
 * the adapter and handler that onViewCreated creates.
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

public class ShowAllOrderWaitPayFragment extends LazyFragment {
    public static final String TAG = ShowAllOrderWaitPayFragment.class.getSimpleName();

    @InjectView(R.id.show_all_order_all_list_out)
    PullToRefreshListView showAllOrderAllListOut;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    /**
     * Receives the code 19 and code 35 replies of every request this fragment sends; created in
     * onViewCreated.
     */
    private WaitPayHandler waitpayHandler;
    /**
     * Paging sent with each order request: pageIndex is only ever set to 1 in this class, and
     * pageSize returns to 10 on pull-down. GiveDates sends whatever values are current, so a
     * reload from onResume or after a cancel keeps an enlarged size.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Shared by reference with the adapter, which stores this same list, so every change here must
     * be followed by adapter.notifyDataSetChanged().
     */
    private List<OrderAll> orderAllList = new ArrayList<>();
    /**
     * Read once in onViewCreated and used by the pull-to-refresh requests and the lazyLoad check;
     * GiveDates and the cancel action read the token from PrefsUtil again instead.
     */
    private String token;
    private OrderListAdapter adapter;
    /**
     * The open pay-method dialog, if any; replaced on each pay click and cancelled by onEvent or
     * by the dialog's back text. The handler's re-login dialog is a separate local.
     */
    private AlertDialog alertDialog;
    /**
     * Request codes for startActivityForResult that tell a payType "0" launch apart from a payType
     * "1" launch.
     */
    private int ALIPAY = 1035;
    private int WXPAY = 1036;
    /**
     * Passed unchanged as the status argument of every order request; never reassigned in this
     * class.
     */
    private int status=0;

    public ShowAllOrderWaitPayFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_all_order_wait_pay, container, false);
        // Fills the two @InjectView fields through the generated injector; onViewCreated uses
        // showAllOrderAllListOut straight after, so this must run first.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes onEvent receive PayEvent; paired with unregister in onDestroyView, so a recreated
        // view registers again.
        EventBus.getDefault().register(this);
        // Handler() binds to the looper of the thread running onViewCreated, the main thread, so
        // handleMessage can change views directly.
        waitpayHandler = new WaitPayHandler();
        token = PrefsUtil.getString(getActivity(), "token");
        // OnRefreshListener2 gives separate callbacks for pulling down and pulling up.
        showAllOrderAllListOut.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down goes back to page 1 at the default size of 10; the handler ends the
                // refresh animation when the code 19 reply arrives.
                pageIndex = 1;
                pageSize = 10;
                OkHttpFunctions.getInstance().GiveOrderInfo(getActivity(), TAG, waitpayHandler, 19, null, true, token, status, pageIndex, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull-up keeps pageIndex at 1 and raises pageSize by 10. After two pulls up
                // the request is page 1 with size 30.
                pageIndex = 1;
                pageSize = pageSize + 10;
                OkHttpFunctions.getInstance().GiveOrderInfo(getActivity(), TAG, waitpayHandler, 19, null, true, token, status, pageIndex, pageSize);
                // Ends the pull-up animation after 1000 ms whether or not a reply has come; the
                // null check covers a view that onDestroyView reset in that time.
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
        adapter = new OrderListAdapter(getActivity(), orderAllList);
        showAllOrderAllListOut.setAdapter(adapter);
    }

    //请求数据
    private void GiveDates() {
        // Reads the token fresh and sends nothing when none is stored; every caller clears the
        // list first, so with no token the list stays empty.
        String token = PrefsUtil.getString(getActivity(), "token");
        if (token != null) {
            OkHttpFunctions.getInstance().GiveOrderInfo(getActivity(), TAG, waitpayHandler, 19, null, true, token, status, pageIndex, pageSize);
        }

    }

    /**
     * EventBus finds this subscriber method by its onEvent name and calls it for each posted
     * PayEvent; it closes the pay-method dialog if one was opened.
     */
    public void onEvent(EventUtils.PayEvent event) {
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets both injected views to null; code 19 replies that come in after this are dropped.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        // Uses the token read in onViewCreated; without one, nothing is cleared or requested.
        if (token != null) {
            orderAllList.clear();
            adapter.notifyDataSetChanged();
            GiveDates();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume empties the rows before reloading, so the list is blank until the code 19
        // reply arrives.
        orderAllList.clear();
        adapter.notifyDataSetChanged();
        GiveDates();
    }

    /**
     * 所有订单列表的适配器
     */
    class OrderListAdapter extends BaseAdapter {

        private List<OrderAll> mDatas;
        private Context context;

        /**
         * Keeps the given list itself, not a copy, so the fragment's edits show up after
         * notifyDataSetChanged().
         */
        public OrderListAdapter(Context context, List<OrderAll> mDatas) {
            this.context = context;
            this.mDatas = mDatas;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a row only when the list view has no recycled one to give; otherwise the
            // holder stored in the tag is reused, so every view below must be set again for each
            // position.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.show_allorder_list, null, false);
                viewHolder = new ViewHolder();
                viewHolder.order_number = (TextView) convertView.findViewById(R.id.order_number);
                viewHolder.show_all_order_status = (TextView) convertView.findViewById(R.id.show_all_order_status);
                viewHolder.ListViewcr = (TwoListView) convertView.findViewById(R.id.show_all_order_listView);
                viewHolder.Shipment_much = (TextView) convertView.findViewById(R.id.Shipment_much);
                viewHolder.total_many = (TextView) convertView.findViewById(R.id.total_many);
                viewHolder.show_all_order_receiver = (Button) convertView.findViewById(R.id.show_all_order_receiver);
                viewHolder.show_all_order_back = (Button) convertView.findViewById(R.id.show_all_order_back);
                viewHolder.show_all_order_delete = (Button) convertView.findViewById(R.id.show_all_order_delete);
                viewHolder.total_much = (TextView) convertView.findViewById(R.id.total_much);
                viewHolder.show_all_order_canner = (Button) convertView.findViewById(R.id.show_all_order_canner);
                viewHolder.show_all_order_submit = (Button) convertView.findViewById(R.id.show_all_order_submit);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final OrderAll order = mDatas.get(position);
            List<OrderAll.OrderAllPro> pros = order.getPro();
            /***********************************计算合计金额*********************************************************************/
            BigDecimal TotalPrice = new BigDecimal(0);
            for (int j = 0; j < pros.size(); j++) {
                OrderAll.OrderAllPro orderAllPro = pros.get(j);
                TotalPrice = TotalPrice.add(orderAllPro.getCountPric());

            }
            BigDecimal bd = new BigDecimal(order.getFreight());
            TotalPrice = TotalPrice.add(bd);
            viewHolder.total_much.setText(TotalPrice + "");
            /******************************************************************************************************/

            viewHolder.order_number.setText(order.getOrderNO());
            final int orderStatus = order.getStatus(); //订单状态
            // Status 0 only makes cancel and pay visible; statuses 1 to 3 show one or two buttons
            // and hide the rest; any other value leaves the text and the buttons as they were.
            switch (orderStatus) {
                case 0://"待付款"
                    viewHolder.show_all_order_canner.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_submit.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_status.setText(R.string.pending_payment);
                    break;
                case 1:// "待发货"
                    viewHolder.show_all_order_status.setText(R.string.wait_for_delivery);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);//退货
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);//收货
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);//付款
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);//删除
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);//取消
                    break;
                case 2://"待收货"
                    viewHolder.show_all_order_status.setText(R.string.wait_for_receive);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);//退货
                    viewHolder.show_all_order_receiver.setVisibility(View.VISIBLE);//收货
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);//付款
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);//删除
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);//取消
                    break;
                case 3://"已完成"
                    viewHolder.show_all_order_status.setText(R.string.completed);
                    viewHolder.show_all_order_delete.setVisibility(View.VISIBLE);//删除
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);//收货
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);//付款
                    viewHolder.show_all_order_back.setVisibility(View.GONE);//退货
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);//取消
                    break;
                default:
                    break;
            }
            viewHolder.Shipment_much.setText(order.getFreight());
            /*************************创建一个内部的适配器*****************************************/
            OrderListInternalAdapter orderListInternalAdapter = new OrderListInternalAdapter(context, pros);
            viewHolder.ListViewcr.setAdapter(orderListInternalAdapter);
            // Listeners are set again on each bind, so a recycled row acts on the order it now
            // shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderListDetailActivity.class);
                    intent.putExtra("OrderNo", order.getOrderNO());
                    context.startActivity(intent);
                }
            });
            /******************************取消订单************************************************/
            viewHolder.show_all_order_canner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the positive button sends the cancel request; the negative button has
                    // no listener and just closes the dialog.
                    new AlertDialog.Builder(getActivity()).setTitle("确认取消")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            try {
                                                String token = PrefsUtil.getString(context, "token");
                                                int ID = order.getID();
                                                // The reply comes back as code 35 on waitpayHandler,
                                                // which reloads the list on success; the tag here is
                                                // null, unlike the TAG used for order requests.
                                                OkHttpFunctions.getInstance().CancelOrderInfo(context, null, waitpayHandler, 35, null, true, token, ID);
                                            } catch (Exception e) {
                                                // Any exception is only printed, so the dialog
                                                // closes and the list stays unchanged.
                                                e.printStackTrace();
                                            }

                                        }

                                    }).setNegativeButton("取消", null).show();
                }
            });
            // A final copy so the pay listeners can read this row's order number and total text at
            // click time.
            final ViewHolder holder = viewHolder;
            /******************************支付*****************************************************/
            viewHolder.show_all_order_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored in the field so that onEvent and the back text can close it. show()
                    // comes before setContentView because an AlertDialog builds its own content
                    // when first shown, which would replace a layout set earlier.
                    alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.pay_view);
                    final LinearLayout zhiLL = (LinearLayout) window.findViewById(R.id.pay_zhi_LL);
                    final LinearLayout weiLL = (LinearLayout) window.findViewById(R.id.pay_wei_LL);
                    TextView back = (TextView) window.findViewById(R.id.pay_back);
                    TextView pay = (TextView) window.findViewById(R.id.pay);
                    final CheckBox zhiCB = (CheckBox) window.findViewById(R.id.zhi_CB);
                    final CheckBox weiCB = (CheckBox) window.findViewById(R.id.wei_CB);
                    // Tapping either row checks its box and unchecks the other, so the whole row
                    // acts as the choice.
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
                    pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Order number and total come from the row's visible text, so the
                            // amount sent is exactly the figure shown, e.g. "20.50".
                            String data = holder.order_number.getText().toString().trim();
                            String totalPrice = holder.total_much.getText().toString().trim();
                            // Both choices open AlipayActivity and differ only in payType ("0" or
                            // "1") and request code; zhiCB is tested first, but the listeners
                            // below keep at most one box checked.
                            if (zhiCB.isChecked()) {
                                Intent intent = new Intent(context, AlipayActivity.class);
                                intent.putExtra("OrderNum", data);
                                intent.putExtra("total_fee", totalPrice + "");
                                intent.putExtra("payType", "0");
                                startActivityForResult(intent, ALIPAY);
                            } else if (weiCB.isChecked()) {
                                Intent intent = new Intent(context, AlipayActivity.class);
                                intent.putExtra("OrderNum", data);
                                intent.putExtra("total_fee", totalPrice + "");
                                intent.putExtra("payType", "1");
                                startActivityForResult(intent, WXPAY);
                            } else {
                                // With neither box checked, the dialog stays open and only a toast
                                // appears.
                                Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    /*************************选中一个另一个是取消***********************************************/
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
            /******************************************************************************************/
            return convertView;
        }

        /**
         * Holds a row's child views and is stored in the row's tag, so a recycled row skips
         * findViewById.
         */
        class ViewHolder {
            LinearLayout listViewOutItem;
            TextView order_number;
            TextView show_all_order_status;
            TwoListView ListViewcr;
            TextView Shipment_much;

            TextView total_many;

            Button show_all_order_receiver;
            Button show_all_order_back;
            Button show_all_order_delete;
            TextView total_much;
            Button show_all_order_canner;
            Button show_all_order_submit;
        }
    }

    /**
     * Dispatches replies by message code: 19 for order lists and 35 for cancellation. The three
     * fields hold the last parsed reply and are overwritten by each message.
     */
    public class WaitPayHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 19:
                    if (showAllOrderAllListOut == null) {
                        break;
                    }
                    resultMap = JsonParserUtil.parserOrderInfo((JSONObject) msg.obj);
                    // A result of 1 means success, -1 opens the re-login dialog, and any other
                    // value shows the parsed message as a toast.
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        List<OrderAll> orderAlls = (List<OrderAll>) resultMap.get("dataList");
                        // A reply for page 1 always replaces the list completely, so an empty
                        // reply clears the rows. Each non-empty reply replaces the list
                        // completely instead of adding to it.
                        if (orderAlls.size() != 0 || pageIndex == 1) {
                            // pageIndex is only ever set to 1 in this class, so every successful
                            // reply takes this branch.
                            orderAllList.clear();
                            orderAllList.addAll(orderAlls);
                            adapter.notifyDataSetChanged();
                        }
                        // The empty view is shown when the list is empty and hidden otherwise.
                        if (orderAllList.size() == 0) {
                            noInfoTasker.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            noInfoTasker.setVisibility(View.GONE);
                        }
                    } else if (result == -1) {
                        // A local dialog, separate from the pay dialog field. setCancelable(false)
                        // blocks the back key and outside touches, so its only button, which
                        // closes it and finishes the host activity, is the way out.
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
                        alertDialog.setCancelable(false);
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    // Runs for every result value, ending the pull-down animation that the user
                    // started.
                    showAllOrderAllListOut.onRefreshComplete();

                    break;
                case 35:
                    resultMap = JsonParserUtil.parserCancelOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // On success the rows are cleared and the list is rebuilt from a fresh code 19
                    // reply that uses the current paging.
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
