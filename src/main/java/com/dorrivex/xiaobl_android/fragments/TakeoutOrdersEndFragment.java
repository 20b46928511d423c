/*
 * Shows the user's takeout orders fetched with status 3 in a pull-to-refresh list, one row per
 * order with its items, freight and total. Every request goes through OkHttpFunctions with
 * TakeoutOrdersAllHandler as the receiver, and the handler acts on the reply code: 37 replaces the
 * rows, while 38 and 307 show the server message and reload on success. The fragment and its
 * adapter share one takeOutOrderList, so every change to it is followed by notifyDataSetChanged.
 * Loads start from onViewCreated, onResume, lazyLoad, both pull gestures and the handler's success
 * branches; pageIndex is the only paging state and only onFoot changes it.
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

/**
 * 点击订单分页里面的已完成查看最终外卖信息
 */
public class TakeoutOrdersEndFragment extends LazyFragment {


    /**
     * Used both as the request tag passed to OkHttpFunctions and as the log tag.
     */
    public static final String TAG = TakeoutOrdersEndFragment.class.getSimpleName();


    /**
     * This field and noInfoTasker are set by the generated injector and set back to null in
     * onDestroyView; the handler tests this field to tell whether the view still exists.
     */
    @InjectView(R.id.take_out_order_all_out_list)
    PullToRefreshListView takeOutOrderAllOutList;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    /**
     * One instance receives the replies to every request this fragment sends, including those sent
     * from the row buttons.
     */
    private TakeoutOrdersAllHandler takeoutOrdersAllHandler;
    /**
     * Read once in onViewCreated. A null value suppresses the first load there and in lazyLoad,
     * but onResume requests regardless.
     */
    private String token;
    TakeOrderListAdapter adapter;
    /**
     * Only onFoot changes this value, so pull-down, onResume and the reload after a delete all
     * reuse the last page reached. For example, after two pull-ups every later request asks for
     * page 3.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * The adapter keeps this same list instance, so clearing or filling it here changes what the
     * adapter draws once it is notified.
     */
    private List<TakeOutOrder> takeOutOrderList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View view = inflater.inflate(R.layout.fragment_takeout_orders_all2, container, false);
        ButterKnife.inject(this, view);

        PrefsUtil.getInt(getActivity(), "marks");

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created on the main thread, the Handler uses the main looper. Replies are therefore
        // handled only after this method returns, by which time the adapter below exists.
        takeoutOrdersAllHandler = new TakeoutOrdersAllHandler();


        token = PrefsUtil.getString(getActivity(), "token");
        // Without a token no first request is sent here, and the list stays empty until another
        // load path runs.
        if (token != null) {
            GiveDates();
        }

        // OnRefreshListener2 gives separate callbacks for pulling down at the top and pulling up
        // at the bottom.
        takeOutOrderAllOutList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down asks for status 3 with the current page index, as the normal load does.
                int status = 3;
                OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(getActivity(), TAG, takeoutOrdersAllHandler, 37, null, false, token, status, pageIndex, pageSize);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances the page and requests it with reply code 37.
                onFoot();
                // The refresh indicator is closed after a fixed second rather than when data
                // arrives.
                takeOutOrderAllOutList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //通知刷新完成
                        if (takeOutOrderAllOutList != null) {
                            takeOutOrderAllOutList.onRefreshComplete();
                        }
                    }
                }, 1000);

            }
        });

        // Passing the field's list, not a copy, is what lets the handler refresh the rows by
        // changing takeOutOrderList alone.
        adapter = new TakeOrderListAdapter(getContext(), takeOutOrderList);
        takeOutOrderAllOutList.setAdapter(adapter);
    }

    /**
     * Requests the page pageIndex of status-3 orders, pageSize (10) at a time, with reply code 37.
     * The reply reaches handleMessage, which replaces the rows.
     */
    private void GiveDates() {
        int status = 3;
        OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(getActivity(), TAG, takeoutOrdersAllHandler, 37, null, false, token, status, pageIndex, pageSize);
    }

    /**
     * The adapter is non-null here because onViewCreated has already run. The token is not
     * checked, unlike in lazyLoad.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Emptying the list first means the old rows vanish at once and the list stays blank until
        // the code 37 reply arrives.
        takeOutOrderList.clear();
        adapter.notifyDataSetChanged();
        GiveDates();


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Increments before requesting, so the first pull-up asks for page 2 (1 → 2). The reply takes
     * the same code 37 path as any other load.
     */
    private void onFoot() {
        int status = 3;
        pageIndex++;
        OkHttpFunctions.getInstance().GiveTakeOutOrderInfo(getContext(), TAG, takeoutOrdersAllHandler, 37, null, false, token, status, pageIndex, pageSize);
    }

    /**
     * Clears the rows and reloads the current pageIndex, but only once a token has been read.
     */
    @Override
    protected void lazyLoad() {
        if (token != null) {
            takeOutOrderList.clear();
            adapter.notifyDataSetChanged();
            GiveDates();
        }
    }


    /**
     * 外卖订单列表适配器
     */
    class TakeOrderListAdapter extends BaseAdapter {
        /**
         * Used to inflate rows and as the context for the requests sent from the row dialogs.
         */
        private Context context;
        private List<TakeOutOrder> mDatas;

        public TakeOrderListAdapter(Context context, List<TakeOutOrder> wantToBuy) {
            this.context = context;
            this.mDatas = wantToBuy;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows rather than failing.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas == null ? 0 : mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            //加载布局为一个视图
            ViewHolder viewHolder;
            // Rows are recycled: a new view is inflated only when none is offered, and its child
            // views are cached in a ViewHolder stored as the tag.
            if (convertView == null) {
                // The parent is not passed, so the row is inflated without parent-based layout
                // parameters.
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
            // This local names one order and hides the fragment's list field of the same name. It
            // is final so that the dialog listeners below can read it.
            final TakeOutOrder takeOutOrderList = mDatas.get(position);//对应订单
            List<TakeOutOrder.TakeOutOrderPro> pros = takeOutOrderList.getPro();//拿到当前订单的商品

            // The total is the sum of each product's getCountPric plus the freight, done in
            // BigDecimal so that no binary rounding creeps in. For example, products at 12.50 and
            // 8.00 with freight 3 give 23.50. With no products, the total is the freight alone.
            BigDecimal TotalPrice = new BigDecimal(0);
            for (int j = 0; j < pros.size(); j++) {
                TakeOutOrder.TakeOutOrderPro orderAllPro = pros.get(j);
                TotalPrice = TotalPrice.add(orderAllPro.getCountPric());
            }
            BigDecimal bd = new BigDecimal(takeOutOrderList.getFreight());
            TotalPrice = TotalPrice.add(bd);

            // Concatenating uses BigDecimal.toString, which keeps the scale, so 23.50 is shown as
            // "23.50" and not "23.5".
            viewHolder.total_much.setText("" + TotalPrice);

            viewHolder.Shipment_much.setText(takeOutOrderList.getFreight());
            viewHolder.order_number.setText(takeOutOrderList.getOrderNO());

            // Each case sets the status text and all five buttons. A status outside 0–4 sets none
            // of them, so a recycled row keeps the text and buttons of the order it last showed.
            int status = takeOutOrderList.getStatus();
            switch (status) {
                case 0://已下单
                    viewHolder.show_all_order_status.setText(R.string.pending_payment);
                    viewHolder.show_all_order_canner.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_submit.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_back.setVisibility(View.GONE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);
                    break;
                case 1://已接单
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
                case 4://申请退款

                    viewHolder.show_all_order_status.setText(R.string.Refunding);
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_delete.setVisibility(View.GONE);
                    viewHolder.show_all_order_receiver.setVisibility(View.GONE);

                    break;
            }
            viewHolder.Shipment_much.setText(takeOutOrderList.getFreight());
            // A fresh inner adapter is built for the order's products on every getView call,
            // including for recycled rows.
            TakeOrderListInternalAdapter takeOrderListInternalAdapter = new TakeOrderListInternalAdapter(context, pros);
            viewHolder.ListViewcr.setAdapter(takeOrderListInternalAdapter);

            // The receive button is shown only for status 2. After confirmation it sends the order
            // number with reply code 306.
            viewHolder.show_all_order_receiver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("确认收货？")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //确定
                                    try {
                                        // The token is read again from preferences at click time
                                        // rather than taken from the fragment field.
                                        String token = PrefsUtil.getString(context, "token");
                                        String OrderNo = takeOutOrderList.getOrderNO();
                                        OkHttpFunctions.getInstance().CancelReceiverOrderInfo(context, null, takeoutOrdersAllHandler, 306, null, true, token, OrderNo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            });
            // The delete button is shown only for status 3. It sends the order ID with reply code
            // 38, and the handler reloads the list when the result is 1.
            viewHolder.show_all_order_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("确认删除")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //确定
                                    try {
                                        String token = PrefsUtil.getString(context, "token");

                                        int ID = takeOutOrderList.getID();
                                        Log.e(TAG, ID + ";");

                                        OkHttpFunctions.getInstance().CancelDeleteOrderInfo(context, null, takeoutOrdersAllHandler, 38, null, true, token, ID);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            });
            // The cancel button is shown only for status 0. It also uses reply code 38, so its
            // reply goes through the same branch as a delete.
            viewHolder.show_all_order_canner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("确认取消")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //确定
                                    try {
                                        String token = PrefsUtil.getString(context, "token");

                                        int ID = takeOutOrderList.getID();
                                        Log.e(TAG, ID + ";");

                                        OkHttpFunctions.getInstance().CancelTakeOrderInfo(context, null, takeoutOrdersAllHandler, 38, null, true, token, ID);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            });
            // The submit button is shown only for status 0. Confirming its dialog shows a short
            // toast and sends no request.
            viewHolder.show_all_order_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("确认收货？")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //确定
                                    try {

                                        Toast.makeText(getActivity(), "支付", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();

                }
            });
            // The refund button is shown for statuses 1, 2 and 4. Confirming opens
            // RequestRefundActivity with the order number and Type "1", and nothing is sent from
            // here.
            viewHolder.show_all_order_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("确认申请退款？")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //确定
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
         * Holds the row's child views so that a recycled row skips findViewById.
         */
        class ViewHolder {
            TextView order_number, show_all_order_status;//订单编号，状态
            LinearLayout listViewOutItem;
            TwoListView ListViewcr;
            TextView Shipment_much, total_many, total_much;//配送费用

            Button show_all_order_delete, show_all_order_back, show_all_order_receiver, show_all_order_canner, show_all_order_submit;
        }
    }

    /**
     * 外卖所有列表
     */
    public class TakeoutOrdersAllHandler extends Handler {
        /**
         * These three fields are reused by every message and hold the most recently parsed reply.
         */
        String message;
        int result;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            // Views are reset in onDestroyView; a reply arriving after that is dropped.
            if (takeOutOrderAllOutList == null || getActivity() == null) {
                return;
            }
            // Reply 37 carries an order page. Replies 38 and 307 carry an action result: success
            // clears the rows and requests the current page again.
            switch (msg.what) {
                case 37://外卖订单
                    // The parser returns a map whose "result" and "message" entries every branch
                    // reads. A result of 1 is treated as success.
                    resultMap = JsonParserUtil.parserTakeOutOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    Log.e(TAG, "()))))))))))))外卖订单)))))))))))))))))))))))))");
                    if (result == 1) {
                        // The "dataList" entry holds the parsed orders of the requested page.
                        List<TakeOutOrder> orderAlls = (List<TakeOutOrder>) resultMap.get("dataList");

                        // An empty reply means no orders: the rows are cleared and the
                        // placeholder shown.
                        if (orderAlls.size() != 0) {

                            // Hides the empty-state placeholder once at least one order has
                            // arrived.
                            noInfoTasker.setVisibility(View.GONE);

                            takeOutOrderList.clear();
                            // Replaces, never appends: each reply holds every row up to the end
                            // of its page.
                            takeOutOrderList.addAll(orderAlls);
                            adapter.notifyDataSetChanged();

                        } else {
                            takeOutOrderList.clear();
                            adapter.notifyDataSetChanged();
                            noInfoTasker.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On failure the server's message is shown and the current rows stay as
                        // they are.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    // Closes a pull-down indicator on success and on failure alike.
                    takeOutOrderAllOutList.onRefreshComplete();
                    break;
                // Reached by both the delete and the cancel dialogs. The message is shown whatever
                // the result, and the reload happens only when the result is 1.
                case 38://删除订单
                    resultMap = JsonParserUtil.parserCancelTakeOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    if (result == 1) {
                        takeOutOrderList.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    }
                    break;
                // Handled exactly like code 38: parsed with the same parser, then the message is
                // toasted and the list reloaded on success.
                case 307:
                    resultMap = JsonParserUtil.parserCancelTakeOrderInfo((JSONObject) msg.obj);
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

}
