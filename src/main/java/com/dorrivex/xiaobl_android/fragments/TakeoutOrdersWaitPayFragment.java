/*
 * Shows the user's takeout orders, requested with status 0, in a pull-to-refresh list where each
 * row offers cancel, pay, refund, confirm-receipt or delete according to its order's status. Every
 * network reply goes to one TakeoutOrdersAllHandler, which tells requests apart by message code:
 * 37 for the order list, 38 for cancel and delete, 306 for confirm receipt. The list reply refills
 * the shared takeOutOrderList, the same List instance the adapter displays, so changing it in
 * place and calling notifyDataSetChanged is how the screen updates. Successful 38 and 306 replies
 * trigger a new list request. Views are bound in onCreateView and released in onDestroyView, where
 * the EventBus registration made in onViewCreated is also undone.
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
import com.dorrivex.xiaobl_android.activitys.RequestRefundActivity;
import com.dorrivex.xiaobl_android.activitys.payment.AlipayActivity;
import com.dorrivex.xiaobl_android.adapter.TakeOrderListInternalAdapter;
import com.dorrivex.xiaobl_android.entitys.TakeOutOrder;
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

public class TakeoutOrdersWaitPayFragment extends LazyFragment {
    public static final String TAG = TakeoutOrdersWaitPayFragment.class.getSimpleName();

    /**
     * Filled by the generated injector in onCreateView and nulled in onDestroyView; the handler
     * and the delayed pull-up callback test it for null to detect a destroyed view.
     */
    @InjectView(R.id.take_out_order_all_out_list)
    PullToRefreshListView takeOutOrderAllOutList;
    /**
     * Placeholder that a successful list reply shows only when it leaves the list empty.
     */
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    private TakeOrderListAdapter adapter;
    /**
     * The payment-method dialog most recently opened, kept in a field so a PayEvent or the
     * dialog's own back text can cancel it; each pay confirmation replaces it.
     */
    private AlertDialog alertDialog;
    /**
     * Created in onViewCreated on the main thread, so its replies run there and may update views
     * directly.
     */
    private TakeoutOrdersAllHandler takeoutOrdersAllHandler;
    /**
     * Read once in onViewCreated and used by pull-down refresh, onFoot and lazyLoad; GiveDates
     * reads its own copy from prefs instead.
     */
    private String token;
    /**
     * Starts at 1 and is changed only by onFoot, which increments it before its request, so the
     * first pull-up asks for page 2 and later GiveDates calls ask for the last page reached.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Request codes handed to startActivityForResult so an Alipay payment and a WeChat payment can
     * be told apart when the result comes back.
     */
    private int ALIPAY = 1035;
    private int WXPAY = 1036;
    /**
     * Shared with the adapter as its mDatas, so it must be changed in place and never reassigned,
     * or the adapter would keep showing the old list.
     */
    private List<TakeOutOrder> takeOutOrderList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_takeout_orders_all2, container, false);
        // Runs the generated injector, which must happen before onViewCreated touches the bound
        // fields.
        ButterKnife.inject(this, view);
        PrefsUtil.getInt(getActivity(), "marks");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Enables onEvent(PayEvent); paired with the unregister in onDestroyView, so events are
        // delivered only while the view exists.
        EventBus.getDefault().register(this);

        takeoutOrdersAllHandler = new TakeoutOrdersAllHandler();
        token = PrefsUtil.getString(getActivity(), "token");
        // OnRefreshListener2 gives separate callbacks: pull-down reloads the current page, pull-up
        // advances to the next one.
        takeOutOrderAllOutList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                int status = 0;
                // Pull-down asks for status 0 as GiveDates does, both with what 37; the reply
                // replaces the list either way.
                OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(getActivity(), TAG, takeoutOrdersAllHandler, 37,null, false, token,status,pageIndex,pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Loads the next page under what 37.
                onFoot();
                // The spinner is stopped after a fixed second whether or not the reply has
                // arrived; the null check covers a view reset by onDestroyView during that delay.
                takeOutOrderAllOutList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载完后调用onRefreshComplete方法来完成加载
                        if (takeOutOrderAllOutList != null) {
                            takeOutOrderAllOutList.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });

        // Built here because onResume, which runs after onViewCreated, already calls
        // notifyDataSetChanged on it.
        adapter = new TakeOrderListAdapter(getContext(), takeOutOrderList);
        takeOutOrderAllOutList.setAdapter(adapter);
    }

    /**
     * Requests the order list with status 0 at the current pageIndex and pageSize, with the reply
     * arriving as code 37; nothing is sent when prefs hold no token.
     */
    private void GiveDates() {
        String token = PrefsUtil.getString(getActivity(), "token");
        int status = 0;
        if (token != null){
            OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(getActivity(), TAG, takeoutOrdersAllHandler, 37,null, false, token,status,pageIndex,pageSize);
        }
    }

    /**
     * EventBus calls this by its onEvent name for each posted PayEvent, closing the last pay
     * dialog; before any dialog was opened it does nothing.
     */
    public void onEvent(EventUtils.PayEvent event){
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the injector's reset, which the handler's null check
        // relies on to drop replies that arrive after the view is gone.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Advances the page and requests it under code 37; because the handler clears the list before
     * adding, the screen then holds only that page, e.g. after two pull-ups it shows page 3 with
     * up to 10 orders.
     */
    private void onFoot() {
        int status = 0;
        pageIndex++;
        OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(getContext(), TAG, takeoutOrdersAllHandler, 37, null, false, token,status,pageIndex,pageSize);
    }

    @Override
    protected void lazyLoad() {
        // Uses the token field read in onViewCreated; with no token the list is left untouched.
        if (token != null){
            takeOutOrderList.clear();
            adapter.notifyDataSetChanged();
            GiveDates();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume empties the list and reloads it, so coming back from the payment or refund
        // screens shows the orders' current statuses.
        takeOutOrderList.clear();
        adapter.notifyDataSetChanged();
        GiveDates();
    }

    /**
     * Handles the replies to every request made by the fragment and its rows, keyed by msg.what;
     * result, message and resultMap are overwritten by each reply, so they only ever hold the
     * latest one.
     */
    public class TakeoutOrdersAllHandler extends Handler {
        int result;
        String message;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(final Message msg) {
            // Once onDestroyView has nulled the bound list, late replies are ignored instead of
            // touching released views.
            if (takeOutOrderAllOutList == null) {
                return;
            }
            switch (msg.what) {
                case 37:
                    // msg.obj must be the reply's JSONObject; the parser returns a map holding
                    // result, message and, when result is 1, the dataList read below.
                    resultMap = JsonParserUtil.parserTakeOutOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");

                    // Only a result of 1 counts as success.
                    if (result == 1) {
                        List<TakeOutOrder> orderAlls = (List<TakeOutOrder>) resultMap.get("dataList");
                        // Each reply replaces the list; the "no info" view shows only while the
                        // list is empty.
                        takeOutOrderList.clear();
                        takeOutOrderList.addAll(orderAlls);
                        adapter.notifyDataSetChanged();
                        noInfoTasker.setVisibility(takeOutOrderList.isEmpty() ? View.VISIBLE : View.GONE);
                        // Both paths end the pull-to-refresh spinner; on failure a toast is also
                        // shown.
                        takeOutOrderAllOutList.onRefreshComplete();
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        takeOutOrderAllOutList.onRefreshComplete();
                    }
                    break;
                // Code 38 is shared by the cancel and delete buttons, so both replies go through
                // the same parser and the same handling.
                case 38:
                    resultMap = JsonParserUtil.parserCancelTakeOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // The server message is shown whether or not the action succeeded.
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

                    if (result == 1) {
                        // On success the list is emptied and the current page requested again, so
                        // the rows reflect the server's state after the change.
                        takeOutOrderList.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    }
                    break;
                // Confirm-receipt replies, handled the same way as code 38.
                case 306:
                    resultMap = JsonParserUtil.parserReceiverTakeOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

                    if (result == 1) {
                        takeOutOrderList.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    }
                    break;
            }
        }
    }

    /**
     * Adapter over the fragment's takeOutOrderList; each row shows one order with its products,
     * freight, total and the action buttons its status allows.
     */
    class TakeOrderListAdapter extends BaseAdapter {

        private Context context;
        private List<TakeOutOrder> mDatas;

        public TakeOrderListAdapter(Context context, List<TakeOutOrder> mDatas) {
            this.context = context;
            this.mDatas = mDatas;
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
            // Row ids are just positions, so they change whenever the list is refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Holder pattern: views are looked up once per inflated row and cached in its tag, and
            // a recycled row reuses the cached holder.
            if (convertView == null) {
                // With a null parent the row root's layout_ attributes are not applied.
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
            // This local shadows the fragment's list field; it is final so the button listeners
            // below capture this row's order.
            final TakeOutOrder takeOutOrderList = (TakeOutOrder) mDatas.get(position);
            List<TakeOutOrder.TakeOutOrderPro> pros = takeOutOrderList.getPro();

            // The total is the sum of every product's getCountPric plus the freight, e.g. products
            // 12.50 and 3.00 with freight 2.00 give 17.50; an order with no products totals just
            // its freight.
            BigDecimal TotalPrice = new BigDecimal(0);
            for (int j = 0; j < pros.size(); j++) {
                TakeOutOrder.TakeOutOrderPro orderAllPro = pros.get(j);
                TotalPrice = TotalPrice.add(orderAllPro.getCountPric());

            }
            BigDecimal bd = new BigDecimal(takeOutOrderList.getFreight());
            TotalPrice = TotalPrice.add(bd);

            // This string is what the pay button later reads back as the amount to charge.
            viewHolder.total_much.setText(TotalPrice + "");
            viewHolder.Shipment_much.setText(takeOutOrderList.getFreight());
            viewHolder.order_number.setText(takeOutOrderList.getOrderNO());
            // Each status sets the label and the visibility of all five buttons: 0 shows cancel
            // and pay, 1 refund, 2 refund and confirm receipt, 3 and 4 delete. A status outside 0
            // to 4 matches no case, so a recycled row keeps its previous label and buttons.
            switch (takeOutOrderList.getStatus()){
                case 0://待付款
                    viewHolder.show_all_order_status.setText(R.string.pending_payment);
                    viewHolder.show_all_order_canner.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_submit.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
                case 1://待送货
                    viewHolder.show_all_order_status.setText(R.string.wait_for_delivery);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
                case 2://待收货
                    viewHolder.show_all_order_status.setText(R.string.wait_for_receive);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.VISIBLE);
                    break;
                case 3://完成
                    viewHolder.show_all_order_status.setText(R.string.completed);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
                case 4://退款中
                    viewHolder.show_all_order_status.setText(R.string.Refunding);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
            }
            viewHolder.Shipment_much.setText(takeOutOrderList.getFreight());

            // The inner adapter and the click listeners below are created anew on every bind, so
            // on a recycled row they replace those of its previous order and act on the one now
            // shown.
            TakeOrderListInternalAdapter takeOrderListInternalAdapter = new TakeOrderListInternalAdapter(context, pros);
            viewHolder.ListViewcr.setAdapter(takeOrderListInternalAdapter);

            //确认收货
            viewHolder.show_all_order_receiver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the positive button sends anything: the order number goes out under
                    // code 306, with the token re-read from prefs at that moment.
                    new AlertDialog.Builder(getActivity()).setTitle("确认收货？").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                String token = PrefsUtil.getString(context, "token");
                                String OrderNo = takeOutOrderList.getOrderNO();
                                OkHttpFunctions.getInstance().CancelReceiverOrderInfo(context, null, takeoutOrdersAllHandler, 306, null, true, token, OrderNo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("取消", null).show();
                }
            });
            //删除
            viewHolder.show_all_order_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity()).setTitle("确认删除").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                String token = PrefsUtil.getString(context, "token");
                                int ID = takeOutOrderList.getID();
                                Log.e(TAG, ID + ";/");
                                // Delete and cancel both identify the order by its ID rather than
                                // its order number.
                                OkHttpFunctions.getInstance().CancelDeleteOrderInfo(context, null, takeoutOrdersAllHandler, 38, null, true, token,ID);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("取消", null).show();
                }
            });

            //取消
            viewHolder.show_all_order_canner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity()).setTitle("确认取消").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                String token = PrefsUtil.getString(context, "token");
                                int ID = takeOutOrderList.getID();
                                Log.e(TAG, ID + ";/");
                                // Reachable only from status 0 rows, since the cancel button is
                                // hidden for every other status.
                                OkHttpFunctions.getInstance().CancelTakeOrderInfo(context, null, takeoutOrdersAllHandler, 38, null, true, token,ID);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("取消", null).show();
                }
            });
            // Final copy of the holder for the pay listener; at click time it reads whatever the
            // row is showing then.
            final ViewHolder holder = viewHolder;
            //去支付
            viewHolder.show_all_order_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming opens a second dialog for choosing Alipay or WeChat before any
                    // payment screen starts.
                    new AlertDialog.Builder(getActivity()).setTitle("确认支付？").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Kept in the field so onEvent and the back text can cancel it; it
                                // is shown before its window content is set, so the pay_view
                                // layout replaces the content the dialog builds on first show.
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

                                // Tapping a method's row checks its box and clears the other, so
                                // at most one method is chosen.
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
                                        // Closes only the method dialog; no payment has been
                                        // started at this point.
                                        alertDialog.cancel();
                                    }
                                });
                                pay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The order number and amount come from the row's text
                                        // views at click time, so the charged total is the string
                                        // built in getView, not a value taken from the order
                                        // object.
                                        String data = holder.order_number.getText().toString().trim();
                                        String totalPrice = holder.total_much.getText().toString().trim();
                                        // Both methods open AlipayActivity, told apart by payType
                                        // "0" or "1" and by the request code; with neither box
                                        // checked only a toast appears.
                                        if (zhiCB.isChecked()){
                                            Intent intent = new Intent(context,AlipayActivity.class);
                                            intent.putExtra("OrderNum",data);
                                            intent.putExtra("total_fee",totalPrice + "");
                                            intent.putExtra("payType","0");//0是支付宝
                                            startActivityForResult(intent,ALIPAY);
                                        }else if(weiCB.isChecked()){
                                            Intent intent = new Intent(context,AlipayActivity.class);
                                            intent.putExtra("OrderNum",data);
                                            intent.putExtra("total_fee",totalPrice + "");
                                            intent.putExtra("payType","1");//1是微信
                                            startActivityForResult(intent,WXPAY);
                                        }else {
                                            Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                                // Keeps the boxes exclusive when a box itself is toggled;
                                // unchecking one leaves the other as it was.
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


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("取消", null).show();

                }
            });
            //申请退款
            viewHolder.show_all_order_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity()).setTitle("确认申请退款？").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // No server call happens here; RequestRefundActivity receives the
                                // order number and Type "1", and the list is reloaded by onResume
                                // on return.
                                String OrderNO = takeOutOrderList.getOrderNO();
                                Intent intent = new Intent(getActivity(), RequestRefundActivity.class);
                                Log.e(TAG, OrderNO);
                                intent.putExtra("OrderNO", OrderNO);
                                intent.putExtra("Type","1");
                                startActivity(intent);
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
         * Row views cached per inflated row and reused while that row is recycled.
         */
        class ViewHolder {
            LinearLayout listViewOutItem;
            TextView total_many;
            TextView total_much;
            Button show_all_order_delete;
            Button show_all_order_back;
            Button show_all_order_receiver;
            Button show_all_order_canner;
            Button show_all_order_submit;
            TextView show_all_order_status;
            TwoListView ListViewcr;
            TextView Shipment_much;
            TextView order_number;
        }
    }
}
