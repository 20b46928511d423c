/*
 * Shows the user's orders in refund status as a pull-to-refresh list, fetched from the server a
 * page at a time. Every request goes through OkHttpFunctions with the inner handler and a message
 * code, and the handler parses the JSON reply on the main thread, refills the shared orderAllList
 * and tells the adapter to redraw. The adapter holds that same list, so changes show only after
 * notifyDataSetChanged. Each row totals its product prices plus freight, opens the refund details
 * screen on tap, and offers a confirmed delete that reloads the list on success.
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

public class ShowAllOrderRefundFragment extends LazyFragment
{
    public static final String TAG = ShowAllOrderRefundFragment.class.getSimpleName();
    private int ALIPAY = 1035, WXPAY = 1036;
    /**
     * Pages count from 1: pull-down resets this to 1, pull-up increments it, and GiveDates reuses
     * whatever value it holds, so a reload after a delete asks for the last page pulled.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Order status sent with every request; 4 is also the only status the adapter's switch styles,
     * with the Refunding label.
     */
    private int status = 4;
    @InjectView(R.id.show_all_order_all_list_out)
    PullToRefreshListView showAllOrderAllListOut;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    /**
     * Shared with the adapter by reference; the handler clears and refills it rather than
     * replacing it, so the adapter keeps seeing the same list.
     */
    private List<OrderAll> orderAllList = new ArrayList<>();
    private ShowAllOrderAllHandler showAllOrderAllHandler;
    private OrderListAdapter adapter;
    /**
     * Set in onViewCreated; while it is null, lazyLoad skips both the adapter calls and the fetch.
     */
    private String token;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_show_all_order_all, container, false);
        // Runs the generated injector, which fills the two @InjectView fields from this layout;
        // they are null before this and again after onDestroyView.
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Read once here for the paging requests; the delete dialog reads it again from
        // preferences when its button is pressed.
        token = PrefsUtil.getString(getActivity(), "token");
        // A Handler built with no Looper argument binds to the thread running onViewCreated, the
        // main thread, so replies are handled where views may be touched.
        showAllOrderAllHandler = new ShowAllOrderAllHandler();
        showAllOrderAllListOut.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Pull-down starts over at page 1, using message code 18 so the reply reaches the
                // list-loading branch of the handler.
                pageIndex = 1;
                pageSize = 10;
                OkHttpFunctions.getInstance().GiveOrderInfo(getContext(), TAG, showAllOrderAllHandler, 18, null, true, token, status, pageIndex, pageSize);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Pulling up asks for the next page; the handler clears the list before adding
                // the reply, which holds every row up to the end of that page.
                pageIndex++;
                pageSize = 10;
                OkHttpFunctions.getInstance().GiveOrderInfo(getContext(), TAG, showAllOrderAllHandler, 18, null, true, token, status, pageIndex, pageSize);
                // The pull-up spinner is closed after a fixed 1000 ms delay, whether or not the
                // response has arrived; the pull-down spinner is closed when the reply is handled.
                refreshView.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showAllOrderAllListOut.onRefreshComplete();
                    }
                }, 1000);

            }
        });
        // The adapter is given orderAllList itself, so every later edit the handler makes to that
        // list is what the rows show.
        adapter = new OrderListAdapter(getActivity(), orderAllList);
        showAllOrderAllListOut.setAdapter(adapter);
    }

    private void GiveDates()
    {
        // Sends the same request as the refresh listeners, but keeps the current page values
        // instead of resetting or advancing them.
        OkHttpFunctions.getInstance().GiveOrderInfo(getContext(), TAG, showAllOrderAllHandler, 18, null, true, token, status, pageIndex, pageSize);
    }

    @Override
    protected void lazyLoad()
    {
        // The token check also means the adapter, created in onViewCreated alongside the token, is
        // never touched before it exists.
        if (this.token != null)
        {
            // Old rows are cleared and redrawn before the fetch, so orders from an earlier load
            // are not shown while the request is pending.
            orderAllList.clear();
            adapter.notifyDataSetChanged();
            GiveDates();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Calls the injector's reset, nulling the view fields so the handler's null check drops
        // replies that come back after the view is gone.
        ButterKnife.reset(this);
    }

    /**
     * Handles network replies by msg.what: 18 carries a page of orders, 295 and 296 go through the
     * delete parser, and 35 goes through the cancel parser; msg.obj is the JSONObject each parser
     * reads.
     */
    public class ShowAllOrderAllHandler extends Handler
    {
        /**
         * Scratch fields holding the last parsed reply; every message overwrites them.
         */
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg)
        {
            // Replies for a fragment that is detached or whose views were reset are ignored, since
            // the code below touches both.
            if (getActivity() == null || showAllOrderAllListOut == null)
            {
                return;
            }
            switch (msg.what)
            {
                case 18:
                    showAllOrderAllListOut.onRefreshComplete();
                    // The parsed map is read for an int "result", where 1 means success, a
                    // "message" string, and, on success, the "dataList" of orders.
                    resultMap = JsonParserUtil.parserOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1)
                    {
                        List<OrderAll> orderAlls = (List<OrderAll>) resultMap.get("dataList");
                        // An empty page leaves the current rows untouched: with 3 rows shown and a
                        // pull-up returning 0 orders, the 3 rows stay.
                        if (orderAlls.size() != 0)
                        {
                            orderAllList.clear();
                            orderAllList.addAll(orderAlls);
                            noInfoTasker.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                        // The empty view is shown only when nothing is held at all, and is hidden
                        // again once a page with rows arrives.
                        if (orderAllList.size() == 0)
                        {
                            noInfoTasker.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    else
                    {
                        // Any result other than 1 only shows the server's message; the list and
                        // empty view keep their state.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 295:
                    resultMap = JsonParserUtil.parserDeleteOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1)
                    {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        orderAllList.clear();
                        GiveDates();
                    }
                    else
                    {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 296:
                    resultMap = JsonParserUtil.parserDeleteOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1)
                    {
                        // On a successful delete the list is emptied and redrawn at once, then
                        // reloaded with the same page values so the deleted order is gone when the
                        // new reply lands.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        orderAllList.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    }
                    else
                    {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 35:
                    // Follows the same success path as the delete codes, only parsed with the
                    // cancel-order parser.
                    resultMap = JsonParserUtil.parserCancelOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1)
                    {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        orderAllList.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    }
                    else
                    {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }
    }

    private AlertDialog alertDialog;

    /**
     * Draws one row per order from the fragment's list, reusing row views through a ViewHolder
     * kept in each view's tag.
     */
    class OrderListAdapter extends BaseAdapter
    {
        private Context context;
        private List<OrderAll> mDatas;

        public OrderListAdapter(Context context, List<OrderAll> mDatas)
        {
            this.context = context;
            this.mDatas = mDatas;
        }

        @Override
        public int getCount()
        {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position)
        {
            return mDatas == null ? 0 : mDatas.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The position doubles as the item id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            final ViewHolder viewHolder;
            // A fresh row inflates the layout and looks up its views once; a recycled row reads
            // them back from its tag, so every value set below overwrites what the previous order
            // left.
            if (convertView == null)
            {
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.show_allorder_list, null);
                viewHolder = new ViewHolder();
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
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final OrderAll mDatass = (OrderAll) getItem(position);
            // The total starts at zero, adds each product's getCountPric, then adds the freight
            // parsed from its string: products 12.50 and 3.00 with freight "5" give 20.50.
            BigDecimal TotalPrice = new BigDecimal("0");
            final List<OrderAll.OrderAllPro> pros = mDatass.getPro();
            for (int j = 0; j < pros.size(); j++)
            {
                OrderAll.OrderAllPro orderAllPro = pros.get(j);
                TotalPrice = TotalPrice.add(orderAllPro.getCountPric());
            }

            BigDecimal bd = new BigDecimal(mDatass.getFreight());
            TotalPrice = TotalPrice.add(bd);
            viewHolder.total_much.setText(TotalPrice + "");
            viewHolder.Shipment_much.setText(mDatass.getFreight());
            viewHolder.order_number.setText(mDatass.getOrderNO());
            int statusb = mDatass.getStatus();
            // In status 4 the delete button is the only one of these buttons left visible,
            // relabelled to delete the order.
            switch (statusb)
            {
                case 4:
                    viewHolder.show_all_order_status.setText(R.string.Refunding);
                    viewHolder.show_all_order_delete.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setText("删除订单");
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    break;
            }

            // A new inner adapter is built on every bind, listing this order's products in the
            // nested list view.
            OrderListInternalAdapter orderListInternalAdapter = new OrderListInternalAdapter(context, pros);
            viewHolder.ListViewcr.setAdapter(orderListInternalAdapter);
            // Captured as finals so the listeners set on this bind refer to this position's order;
            // the next bind of a recycled row replaces them.
            final String OrderNoS = mDatass.getOrderNO();
            final int IDS = mDatass.getID();
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Tapping anywhere on the row opens the refund details for this order number
                    // with Type "0", the same screen the back button opens.
                    Intent intent = new Intent(context, RefundDetailsActivity.class);
                    intent.putExtra("OrderNo", OrderNoS);
                    intent.putExtra("Type", "0");
                    context.startActivity(intent);
                }
            });


            viewHolder.show_all_order_back.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(context, RefundDetailsActivity.class);
                    intent.putExtra("OrderNo", OrderNoS);
                    intent.putExtra("Type", "0");
                    context.startActivity(intent);
                }
            });

            viewHolder.show_all_order_delete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Deletion asks for confirmation first; the negative button has no listener,
                    // so cancelling just closes the dialog.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("确认删除订单？")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener()
                            {

                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    String ack = PrefsUtil.getString(getActivity(), "token");
                                    // Message code 296 sends the reply to the handler branch that
                                    // clears and reloads the list on success; IDS is this order's
                                    // numeric ID, not its order number.
                                    OkHttpFunctions.getInstance().DeleteOrderInfo(getActivity(), TAG, showAllOrderAllHandler, 296, null, true, ack, IDS);
                                }
                            }).setNegativeButton("取消", null).show();
                }
            });

            return convertView;
        }


        /**
         * Cache of one row's views, found once at inflation and stored in the row's tag.
         */
        class ViewHolder
        {
            TextView show_all_order_status, order_number, Shipment_much, total_many, total_much;
            TwoListView ListViewcr;
            LinearLayout not_show_ends, listViewOutItem;
            Button show_all_order_receiver, show_all_order_back, show_all_order_delete,
                    show_all_order_canner, show_all_order_submit;
        }
    }
}
