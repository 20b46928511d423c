/*
 * Shows a pull-to-refresh list of takeout orders fetched from the server with status 1, and lets
 * the user start a refund from rows in status 1 or 2. Every load goes through GiveDates or the
 * pull-up listener, which ask OkHttpFunctions for one page and name TakeoutOrdersWaitPayHandler
 * with code 40 as the reply target; the handler then swaps the parsed rows into takeOutOrderList.
 * The adapter holds that same list object, so each clear or addAll followed by
 * notifyDataSetChanged redraws the rows. Views are bound by ButterKnife in onCreateView and nulled
 * in onDestroyView, which is why the handler and the delayed runnable check the list view for null
 * first.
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

public class TakeoutOrdersWaitPostFragment extends LazyFragment {
    public static final String TAG = TakeoutOrdersWaitPostFragment.class.getSimpleName();

    @InjectView(R.id.take_out_order_waitpay_out_list)
    PullToRefreshListView takeOutOrderWaitpayOutList;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;

    /**
     * Receives replies for both codes 40 and 39; it is created in onViewCreated before the first
     * request, because every request passes it as the reply target.
     */
    private TakeoutOrdersWaitPayHandler takeoutOrdersWaitPayHandler;


    private String token;

    private List<TakeOutOrder> takeOutOrderList = new ArrayList<>();

    TakeOrderListAdapter adapter;
    /**
     * Page numbers start at 1 and are only ever incremented, by pull-up, and never reset in this
     * class, so later pull-down, resume and lazy loads ask for the page reached so far.
     */
    private int pageIndex = 1;
    private int pageSize = 10;   //默认为10

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_takeout_orders_wait_pay, container, false);
        // Fills the two @InjectView fields from v; they are null before this runs and again after
        // ButterKnife.reset.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        takeoutOrdersWaitPayHandler = new TakeoutOrdersWaitPayHandler();
        // A null token skips the first load here, as it does in lazyLoad.
        token = PrefsUtil.getString(getActivity(), "token");
        if (token != null) {
            GiveDates();
        }
        // The adapter keeps the field's list itself, not a copy, so later edits to
        // takeOutOrderList appear once notifyDataSetChanged is called.
        adapter = new TakeOrderListAdapter(getActivity(), takeOutOrderList);
        takeOutOrderWaitpayOutList.setAdapter(adapter);
        takeOutOrderWaitpayOutList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                GiveDates();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is incremented before the request, so the first pull-up asks for page
                // 2.
                pageIndex++;
                int status = 1;
                // Pull-up asks for status 1 with the incremented page, as every other load does.
                // The reply goes through case 40, which replaces the whole list instead of
                // appending; it holds every row up to the end of that page.
                OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(getActivity(), TAG, takeoutOrdersWaitPayHandler, 40, null, true, token, status, pageIndex, pageSize);
                // Closes the pull-up spinner after one second whether or not a reply has arrived;
                // the null check covers the view being reset by onDestroyView in that time.
                takeOutOrderWaitpayOutList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (takeOutOrderWaitpayOutList != null) {
                            takeOutOrderWaitpayOutList.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views through the generated reset, which the handler relies on to
        // ignore replies that arrive late.
        ButterKnife.reset(this);
    }

    /**
     * 执行获取数据
     */
    private void GiveDates() {
        // Status 1 is sent on the pull-down, resume, lazy and post-cancel loads, as on pull-up.
        int status = 1;
        OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(getActivity(), TAG, takeoutOrdersWaitPayHandler, 40, null, true, token, status, pageIndex, pageSize);
    }


    @Override
    protected void lazyLoad() {
        if (token != null) {
            // Empties the list before the request so stale rows are not shown while the reply is
            // pending.
            takeOutOrderList.clear();
            adapter.notifyDataSetChanged();
            GiveDates();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from RequestRefundActivity reloads the orders from
        // scratch.
        takeOutOrderList.clear();
        adapter.notifyDataSetChanged();
        GiveDates();
    }


    /**
     * Built with no Looper argument in onViewCreated, so it runs on the main thread and may touch
     * views. Both cases read result and message from the parsed map; result 1 takes the success
     * branch, and any other value shows message in a toast.
     */
    public class TakeoutOrdersWaitPayHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 40:
                    // Drops the reply once the fragment's view has been destroyed, since the
                    // injected fields are null then.
                    if (takeOutOrderWaitpayOutList == null) {
                        break;
                    }
                    resultMap = JsonParserUtil.parserTakeOutOrderInfo((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    Log.e(TAG, "()))))))))))))待付款订单)))))))))))))))))))))))))");
                    if (result == 1) {
                        List<TakeOutOrder> orderAlls = (List<TakeOutOrder>) resultMap.get("dataList");
                        // An empty page clears the earlier rows and shows the placeholder.
                        if (orderAlls.size() != 0) {
                            // The placeholder is hidden before the rows are swapped in, so a list
                            // that was empty before stops showing it.
                            noInfoTasker.setVisibility(View.GONE);
                            takeOutOrderList.clear();
                            takeOutOrderList.addAll(orderAlls);
                            adapter.notifyDataSetChanged();
                        } else {
                            takeOutOrderList.clear();
                            adapter.notifyDataSetChanged();
                            noInfoTasker.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    // The refresh spinner is closed on every reply, success or not.
                    takeOutOrderWaitpayOutList.onRefreshComplete();
                    break;
                case 39:
                    // Code 39 carries the result of a cancel request. Its toast shows the server
                    // message either way, and on success the list is emptied and the current page
                    // is fetched again.
                    resultMap = JsonParserUtil.parserCancelTakeOrderInfo((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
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
     * Binds one order per row, using a ViewHolder kept in the row's tag and a nested TwoListView
     * for the order's products.
     */
    class TakeOrderListAdapter extends BaseAdapter {
        private Context context;
        private List<TakeOutOrder> mDatas;

        public TakeOrderListAdapter(Context context, List<TakeOutOrder> datas) {
            this.context = context;
            mDatas = datas;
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
            if (convertView == null) {
                // Inflated without attaching to a parent; the holder stored as the tag lets
                // recycled rows skip these findViewById calls.
                convertView = LayoutInflater.from(context).inflate(R.layout.show_allorder_list, null, false);
                viewHolder = new ViewHolder();
                viewHolder.order_number = (TextView) convertView.findViewById(R.id.order_number);
                viewHolder.show_all_order_status = (TextView) convertView.findViewById(R.id.show_all_order_status);
                viewHolder.ListViewcr = (TwoListView) convertView.findViewById(R.id.show_all_order_listView);
                viewHolder.Shipment_much = (TextView) convertView.findViewById(R.id.Shipment_much);
                viewHolder.total_many = (TextView) convertView.findViewById(R.id.total_many);
                viewHolder.total_much = (TextView) convertView.findViewById(R.id.total_much);
                viewHolder.no_show_info = (LinearLayout) convertView.findViewById(R.id.no_show_info);
                viewHolder.show_all_order_delete = (Button) convertView.findViewById(R.id.show_all_order_delete);
                viewHolder.show_all_order_back = (Button) convertView.findViewById(R.id.show_all_order_back);
                viewHolder.show_all_order_receiver = (Button) convertView.findViewById(R.id.show_all_order_receiver);
                viewHolder.show_all_order_canner = (Button) convertView.findViewById(R.id.show_all_order_canner);
                viewHolder.show_all_order_submit = (Button) convertView.findViewById(R.id.show_all_order_submit);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Named like the fragment's list field but holds only the order at this position; the
            // refund dialog's click listener captures it.
            final TakeOutOrder takeOutOrderList = mDatas.get(position);

            List<TakeOutOrder.TakeOutOrderPro> pros = takeOutOrderList.getPro();
            // Sums each product's getCountPric, then adds the freight; for example, products of
            // 12.50 and 3.00 with freight 5 give 15.50 + 5 = 20.50. With no products, the total is
            // the freight alone.
            BigDecimal TotalPrice = new BigDecimal(0);
            for (int j = 0; j < pros.size(); j++) {
                TakeOutOrder.TakeOutOrderPro orderAllPro = pros.get(j);
                TotalPrice = TotalPrice.add(orderAllPro.getCountPric());

            }
            BigDecimal bd = new BigDecimal(takeOutOrderList.getFreight());
            TotalPrice = TotalPrice.add(bd);

            // BigDecimal's string form keeps the scale, so a total of 20.50 is shown with two
            // decimal places.
            viewHolder.total_much.setText(TotalPrice + "");
            viewHolder.Shipment_much.setText(takeOutOrderList.getFreight());

            viewHolder.order_number.setText(takeOutOrderList.getOrderNO());
            int orderStatus = takeOutOrderList.getStatus();
            // Each handled status sets all five buttons, since a recycled row may still carry the
            // visibilities of an earlier order.
            switch (orderStatus) {
                case 0:     //待支付0
                    viewHolder.show_all_order_status.setText(R.string.pending_payment);
                    viewHolder.show_all_order_canner.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_submit.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
                // Status 1 shows only show_all_order_back, which opens the refund dialog.
                case 1:
                    viewHolder.show_all_order_status.setText(R.string.wait_for_delivery);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
                // Status 2 adds show_all_order_receiver next to the refund button.
                case 2:
                    viewHolder.show_all_order_status.setText(R.string.wait_for_receive);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.VISIBLE);
                    break;
            }
            viewHolder.Shipment_much.setText(takeOutOrderList.getFreight());
            // A new inner adapter is built on every bind so the nested list shows this order's
            // products and not a recycled row's.
            TakeOrderListInternalAdapter takeOrderListInternalAdapter = new TakeOrderListInternalAdapter(context, pros);
            viewHolder.ListViewcr.setAdapter(takeOrderListInternalAdapter);

            // The listener is replaced on every bind so a recycled row's button refers to the
            // current order.
            viewHolder.show_all_order_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation first; the negative button has a null listener, so it
                    // only closes the dialog.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("确认申请退款？")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Any exception while building or starting the intent is
                                    // printed, and the dialog closes without opening the refund
                                    // screen.
                                    try {
                                        String OrderNO = takeOutOrderList.getOrderNO();
                                        Intent intent = new Intent(getActivity(), RequestRefundActivity.class);
                                        intent.putExtra("OrderNO", OrderNO);
                                        intent.putExtra("Type", "1");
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
            return convertView;
        }

        /**
         * Holds a row's views, found once when the row is inflated and reused on every later bind.
         */
        class ViewHolder {
            TextView order_number, show_all_order_status, Shipment_much, total_many, total_much;
            TwoListView ListViewcr;
            LinearLayout no_show_info, listViewOutItem;
            Button show_all_order_delete, show_all_order_back, show_all_order_receiver, show_all_order_canner, show_all_order_submit;

        }
    }
}
