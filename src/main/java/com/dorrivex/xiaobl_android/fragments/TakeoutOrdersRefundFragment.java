/*
 * Lists takeout orders requested with status 4, labelled as refunding, in a pull-to-refresh list,
 * and lets the user delete one after a confirmation dialog. Requests go through OkHttpFunctions
 * with takeoutOrdersAllHandler and a what code: 37 for the order list and 38 for a delete. The
 * handler refills takeOutOrderList, the same list object the adapter reads, then notifies the
 * adapter and shows or hides the empty-state view. A successful delete clears the list and
 * requests it again. Views must be injected in onCreateView, and the handler and adapter built in
 * onViewCreated, before any reply or reload touches them.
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

public class TakeoutOrdersRefundFragment extends LazyFragment {

    @InjectView(R.id.take_out_order_all_out_list)
    PullToRefreshListView takeOutOrderAllOutList;
    TakeOrderListAdapter adapter;

    private TakeoutOrdersAllHandler takeoutOrdersAllHandler;
    /**
     * Page to request. It starts at 1 and only onFoot raises it; nothing in this class sets it
     * back, so pull-down and later reloads ask for the page last reached.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Read from preferences in onViewCreated; when it is null, the first load and lazyLoad are
     * skipped.
     */
    private String token;
    /**
     * Serves as the request tag for list requests as well as the log tag; delete requests pass a
     * null tag instead.
     */
    public static final String TAG = TakeoutOrdersRefundFragment.class.getSimpleName();

    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;


    /**
     * Shared by reference with the adapter, so the handler changes it in place and must call
     * notifyDataSetChanged after each change.
     */
    private List<TakeOutOrder> takeOutOrderList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_takeout_orders_all2, container, false);
        // Fills the @InjectView fields from this view; onViewCreated uses them right away.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here on the main thread, so its handleMessage runs there and may touch views. It
        // must exist before the first request below, which is handed this handler.
        takeoutOrdersAllHandler = new TakeoutOrdersAllHandler();
        token = PrefsUtil.getString(getActivity(), "token");
        if (token != null) {
            GiveDates();
        }
        takeOutOrderAllOutList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                int status = 4;

                // Reloads status-4 orders at the current pageIndex; the spinner stops when the
                // reply reaches case 37 of the handler.
                OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(getActivity(), TAG, takeoutOrdersAllHandler, 37, null, false, token,status,pageIndex,pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                onFoot();
                // The pull-up spinner is closed after a fixed 1000 ms delay, whether or not the
                // next page has arrived.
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
        // Built after the view exists and handed the same list instance that the handler fills.
        adapter = new TakeOrderListAdapter(getContext(), takeOutOrderList);
        takeOutOrderAllOutList.setAdapter(adapter);

    }
    @Override
    public void onResume() {
        super.onResume();
        // Stale rows are cleared before the request so they are not shown while the reply is
        // pending. The adapter already exists because onViewCreated runs before onResume.
        takeOutOrderList.clear();
        adapter.notifyDataSetChanged();
        GiveDates();
    }

    private void GiveDates() {
        int status = 4;
        OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(getActivity(), TAG, takeoutOrdersAllHandler, 37, null, false, token,status,pageIndex,pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, which is why the delayed pull-up callback and case 37 check
        // the list for null.
        ButterKnife.reset(this);
    }

    /**
     * Renders one order per row with its number, status, freight, total and an inner list of its
     * products, and wires the row click and the delete button to that order.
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
            // The row's views are inflated and looked up only for a new row; recycled rows reuse
            // the holder kept in the tag.
            if (convertView == null) {
                //根据自定义的item布局加载布局
                convertView = LayoutInflater.from(this.context).inflate(R.layout.show_allorder_list, null, false);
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


            final TakeOutOrder takeOutOrderList = this.mDatas.get(position);
            List<TakeOutOrder.TakeOutOrderPro> takeOutOrderPros = takeOutOrderList.getPro();
            // The total is the sum of each product's getCountPric plus the freight, kept in
            // BigDecimal. For example, products 12.50 and 8.00 with freight 3 give 20.50 + 3 =
            // 23.50.
            BigDecimal TotalPrice = new BigDecimal(0);
            for (int j = 0; j < takeOutOrderPros.size(); j++) {
                TakeOutOrder.TakeOutOrderPro orderAllPro = takeOutOrderPros.get(j);
                TotalPrice = TotalPrice.add(orderAllPro.getCountPric());
            }
            BigDecimal bd = new BigDecimal(takeOutOrderList.getFreight());
            TotalPrice = TotalPrice.add(bd);
            viewHolder.total_much.setText(TotalPrice + "");
            viewHolder.Shipment_much.setText(takeOutOrderList.getFreight());
            viewHolder.order_number.setText(takeOutOrderList.getOrderNO());

            int status = takeOutOrderList.getStatus();
            // Only status 4 is configured, which shows the refunding label and the delete button
            // alone. Any other status leaves the label and button visibility as the recycled row
            // last had them.
            switch (status) {
                case 4:
                    viewHolder.show_all_order_status.setText(R.string.Refunding);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }


            viewHolder.Shipment_much.setText(takeOutOrderList.getFreight());
            // A new inner adapter is built on every bind so the nested list shows this order's
            // products.
            TakeOrderListInternalAdapter takeOrderListInternalAdapter = new TakeOrderListInternalAdapter(this.context, takeOutOrderPros);

            viewHolder.ListViewcr.setAdapter(takeOrderListInternalAdapter);

            // Listeners are set again on every bind, so a recycled row acts on the order it now
            // shows, captured through the final local.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RefundDetailsActivity.class);
                    intent.putExtra("OrderNo",takeOutOrderList.getOrderNO());
                    intent.putExtra("Type","1");
                    context.startActivity(intent);
                }
            });

            viewHolder.show_all_order_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("确认删除")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Reads the token again from preferences rather than from
                                        // the fragment field. It then sends the order ID with what
                                        // code 38, so the reply reaches the handler's delete
                                        // branch.
                                        String token = PrefsUtil.getString(TakeOrderListAdapter.this.context, "token");
                                        int ID = takeOutOrderList.getID();
                                        Log.e(TAG, ID + ";/");
                                        OkHttpFunctions.getInstance().CancelDeleteOrderInfo(TakeOrderListAdapter.this.context, null, takeoutOrdersAllHandler, 38, null, true, token, ID);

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


        class ViewHolder {
            LinearLayout listViewOutItem;
            TextView order_number;
            TextView show_all_order_status;

            TwoListView ListViewcr;
            TextView Shipment_much;
            TextView total_many;
            TextView total_much;
            Button show_all_order_delete;
            Button show_all_order_back;
            Button show_all_order_receiver;
            Button show_all_order_canner;
            Button show_all_order_submit;
        }

    }

    /**
     * Dispatches on msg.what, with 37 for list replies and 38 for delete replies. The three fields
     * hold only the most recently parsed reply.
     */
    public class TakeoutOrdersAllHandler extends Handler {
        int result;
        String message;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 37:
                    resultMap = JsonParserUtil.parserTakeOutOrderInfo((JSONObject) msg.obj);
                    // The parsed map must hold an Integer under result, because the cast unboxes
                    // it. A result of 1 means success; any other value shows message as a toast.
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    Log.e(TAG, "()))))))))))))外卖订单)))))))))))))))))))))))))");
                    // The reply can arrive after the view is destroyed and the injected views reset.
                    if (takeOutOrderAllOutList == null) {
                        break;
                    }
                    if (result == 1) {
                        List<TakeOutOrder> orderAlls = (List<TakeOutOrder>) resultMap.get("dataList");
                        // When the page is empty, the old rows are cleared and the empty-state
                        // view is shown.
                        if (orderAlls.size() != 0) {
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
                    // Reached on success and failure alike, so the pull-down spinner stops.
                    takeOutOrderAllOutList.onRefreshComplete();
                    break;
                case 38:
                    resultMap = JsonParserUtil.parserCancelTakeOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // The server message is shown for both success and failure.
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

                    // On success the list is emptied and the current page is requested again, so
                    // the deleted order disappears once case 37 handles the reply.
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
     * Raises pageIndex before the request, so after a first load at page 1 the first pull-up
     * requests page 2 and the next one page 3.
     */
    private void onFoot() {
        int status = 4;
        pageIndex++;
        OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(getContext(), TAG, takeoutOrdersAllHandler, 37, null, false, token, status,pageIndex,pageSize);

    }

    @Override
    protected void lazyLoad() {
        if (token != null) {
            takeOutOrderList.clear();
            adapter.notifyDataSetChanged();
            GiveDates();
        }
    }

}
