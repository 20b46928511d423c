/*
 * Lists orders in a swipeable list and lets each row be deleted. onCreate binds the views and,
 * when the stored "marks" value is 0, calls GiveDates, which requests the first ten orders with
 * status 2 and hands ShowCompletedOrderHandler and what code 25 to OkHttpFunctions. The handler
 * attaches an OrderListAdapter built from the reply. A row's delete control removes the order from
 * the adapter at once and then sends a delete request whose reply arrives with what code 34.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.OrderListInternalAdapter;
import com.dorrivex.xiaobl_android.entitys.OrderAll;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.SideslipListView;
import com.dorrivex.xiaobl_android.widget.TwoListView;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//已完成订单
@SuppressLint("NewApi")
public class ShowAllOrderCompleted extends AppCompatActivity {

    public final static String TAG = ShowAllOrderCompleted.class.getSimpleName();

    @InjectView(R.id.Sideslip_list_view)
    SideslipListView SideslipListView;
    @InjectView(R.id.LinearLayout03)
    LinearLayout LinearLayout03;
    private ShowCompletedOrderHandler showcompletedorderHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_all_order_pay_ok);
        ButterKnife.inject(this);
        // Built on the main thread in onCreate, so replies are handled on that thread and may
        // update SideslipListView.
        showcompletedorderHandler = new ShowCompletedOrderHandler();
        int marks = PrefsUtil.getInt(getApplicationContext(), "marks");
        // A nonzero value skips the request and leaves the list empty.
        if (marks == 0){
            GiveDates();
        }
    }

    private void GiveDates() {
        String ack = PrefsUtil.getString(getApplicationContext(), "token");
        // Status 2 is sent here where ShowAllOrderAll sends -1. The page requested is the first
        // ten orders.
        int status = 2;
        int pageIndex = 1;
        int pageSize = 10;
        OkHttpFunctions.getInstance().GiveOrderInfo(getApplicationContext(), TAG,
              showcompletedorderHandler, 25, null, true,
                ack, status,pageIndex,pageSize);
    }

    /**
     * Follows the same list rules as ShowAllOrderAll's adapter: null data counts as empty and the
     * position is the id. Rows use a different layout that has a delete control.
     */
    class OrderListAdapter extends BaseAdapter {
        private Context context;
        private List<OrderAll> mDatas;
        public OrderListAdapter(Context context, List<OrderAll> mDatas){
            this.context = context;
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int i) {
            return mDatas == null ? null : mDatas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewgroup) {
            final  ViewHolder viewHolder;
            // Child views are looked up once per inflated row and kept in the tag for recycled
            // rows.
            if (view == null){
                view = LayoutInflater.from(context).inflate(R.layout.sideslip_list_view,
                        null,false);
                viewHolder = new ViewHolder();
                viewHolder.sideslip_order_number_c = (TextView)view.findViewById(R.id.sideslip_order_number_c);
                viewHolder.sideslip_status_c = (TextView)view.findViewById(R.id.sideslip_status_c);
                viewHolder.sideslip_listView_c = (TwoListView) view.findViewById(R.id.sideslip_listView_c);
                viewHolder.delete = (TextView)view.findViewById(R.id.delete);
                view.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder)view.getTag();
            }
            final OrderAll mDatass = mDatas.get(position);
            List<OrderAll.OrderAllPro> pros = mDatass.getPro();
            viewHolder.sideslip_order_number_c.setText(mDatass.getOrderNO());
            int statusb = mDatass.getStatus();
            // Only the status text changes here. A status outside 0 to 3 keeps whatever text the
            // row already showed, which on a recycled row is the previous order's.
            switch (statusb){
                case 0:
                    viewHolder.sideslip_status_c.setText(R.string.pending_payment);
                    break;
                case 1:
                    viewHolder.sideslip_status_c.setText(R.string.wait_for_delivery);
                    break;
                case 2:
                    viewHolder.sideslip_status_c.setText(R.string.wait_for_receive);
                    break;
                case 3:
                    viewHolder.sideslip_status_c.setText(R.string.completed);
                    break;
                default:
                    break;
            }
            // A new inner adapter on each bind shows this order's products.
            OrderListInternalAdapter orderListInternalAdapter = new OrderListInternalAdapter(context,pros);
            viewHolder.sideslip_listView_c.setAdapter(orderListInternalAdapter);
            // Bound again on each getView call, so position and mDatass belong to the order the
            // row currently shows.
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is removed and the list redrawn before the server replies, and a
                    // failed reply does not put it back. Example: deleting position 2 of 5 leaves
                    // 4 rows, which are rebound with positions 0 to 3.
                    OrderListAdapter.this.mDatas.remove(position);
                    OrderListAdapter.this.notifyDataSetChanged();
                    // This name resolves to the activity's field, not to the class, because a
                    // variable in scope takes precedence over a type of the same name.
                    SideslipListView.turnToNormal();
                    String ack = PrefsUtil.getString(getApplicationContext(), "token");
                    // mDatass was captured at bind time, so after the removal above the ID still
                    // belongs to the deleted order.
                    int ID = mDatass.getID();
                    // Sends the order's numeric ID with what code 34, which the second case of the
                    // handler receives.
                    OkHttpFunctions.getInstance().DeleteOrderInfo(getApplicationContext(),
                            TAG, showcompletedorderHandler,
                            34, null, true, ack, ID);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context is the activity itself, passed in when the handler builds the
                    // adapter.
                    Intent intent = new Intent(OrderListAdapter.this.context, OrderListDetailActivity.class);
                    intent.putExtra("OrderNo", mDatass.getOrderNO());
                    OrderListAdapter.this.context.startActivity(intent);
                }
            });
            return view;
        }

        class ViewHolder {
            TextView sideslip_order_number_c;
            TextView sideslip_status_c;
            TwoListView sideslip_listView_c;
            TextView delete;
        }
    }
    /**
     * what code 25 is the list reply and 34 is the delete reply. Both are parsed with
     * parserOrderInfo and both build an adapter, but only the list reply's adapter is attached
     * to SideslipListView.
     */
    public class ShowCompletedOrderHandler extends Handler {
        /**
         * Shared by both cases and overwritten by every message.
         */
        Map<String ,Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 25:

                    resultMap = JsonParserUtil.parserOrderInfo((JSONObject)msg.obj);
                    // Unboxing throws if the parsed map has no result entry. Only a result of 1
                    // counts as success.
                    result = (int) resultMap.get("result");
                    message = (String)resultMap.get("message");
                    // On success the adapter is attached to the list; on failure the server message
                    // is shown as a toast.
                    if (result == 1){
                        List<OrderAll> orderAlls = (List<OrderAll>)resultMap.get("dataList");
                        OrderListAdapter adapter = new OrderListAdapter(ShowAllOrderCompleted.this,orderAlls);
                        // Replaces any earlier adapter, so the list shows only the orders in this
                        // reply.
                        SideslipListView.setAdapter(adapter);
                        Log.e(TAG,message);
                        Log.e(TAG,"()))))))))))))"+"已完成订单"+")))))))))))))))))))))))))");
                    }else {
                        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 34:
                resultMap = JsonParserUtil.parserOrderInfo((JSONObject)msg.obj);
                result = (int)resultMap.get("result");
                message = (String)resultMap.get("message");
                if (result == 1){
                    List<OrderAll> orderAlls = (List<OrderAll>)resultMap.get("dataList");
                    OrderListAdapter adapter = new OrderListAdapter(ShowAllOrderCompleted.this,orderAlls);
                    Log.e(TAG,message);
                    Log.e(TAG,"()))))))))))))"+"已完成订单"+")))))))))))))))))))))))))");
                }else {
                    // A failed delete shows up to the user only as this toast.
                    Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                }

                break;
            }
        }
    }
}
