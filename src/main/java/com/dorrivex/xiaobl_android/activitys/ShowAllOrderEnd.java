/*
 * Shows the first page, up to ten orders, that the server returns for status 1, using the token
 * kept in preferences, and only when the stored "marks" value is 0. GiveDates sends the request
 * with what code 24 and this activity's handler. The handler parses the JSON reply and, when
 * result is 1, wraps the order list in a new OrderListAdapter on the injected list view; otherwise
 * it toasts the server message. Each row shows the order number, a status label chosen from the
 * order's status, the freight and a nested product list, and a tap on a row opens
 * OrderListDetailActivity for that order.
 */
package com.dorrivex.xiaobl_android.activitys;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.dorrivex.xiaobl_android.widget.TwoListView;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShowAllOrderEnd extends AppCompatActivity {
    public static final String TAG = ShowAllOrderEnd.class.getSimpleName();
    /**
     * Created in onCreate on the main thread, so replies handed to it run there and may touch the
     * list view.
     */
    private ShowEndOrderHandler showendorderHandler;
    @InjectView(R.id.show_all_order_all_list_out)
    ListView showAllOrderAllListOut;
    @InjectView(R.id.LinearLayout01)
    LinearLayout LinearLayout01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_all_order_all);
        // Must follow setContentView, since the injector finds both @InjectView fields in the
        // content just set.
        ButterKnife.inject(this);
        showendorderHandler = new ShowEndOrderHandler();
        // Any value other than 0 skips the request, leaving the list without an adapter.
        int marks = PrefsUtil.getInt(getApplicationContext(), "marks");
        if (marks == 0) { //默认
            GiveDates();
        }
    }

    private void GiveDates() {
        String ack = PrefsUtil.getString(getApplicationContext(), "token");
        // Asks for the first page of ten orders with status 1; nothing here requests later pages.
        int status = 1;
        int pageIndex = 1;
        int pageSize = 10;
        Toast.makeText(getApplicationContext(), "结束", Toast.LENGTH_SHORT).show();
        // The 24 is the what value of the reply message and must match case 24 in
        // ShowEndOrderHandler.
        OkHttpFunctions.getInstance().GiveOrderInfo(getApplicationContext(), TAG,
                showendorderHandler,
                24, null, true, ack,status,pageIndex,pageSize);
    }

    public class ShowEndOrderHandler extends Handler {
        /**
         * Reused across messages; each reply overwrites all three.
         */
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 24:
                    JSONObject reply = (JSONObject) msg.obj;
                    resultMap = JsonParserUtil.parserOrderInfo(reply);
                    // Unboxes the Integer the parser stores under "result"; the map must hold that
                    // key or the cast fails.
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    Log.e(TAG,"())))))))))))已付款))))))))))))))))))))))))))");
                    if (result == 1) {
                        // A null list is allowed: the adapter then reports zero rows.
                        List<OrderAll> orderAlls = (List<OrderAll>) resultMap.get("dataList");
                        Toast.makeText(getApplicationContext(), String.valueOf(orderAlls), Toast.LENGTH_SHORT).show();
                        // Each successful reply installs a fresh adapter, replacing any earlier
                        // one rather than adding to it.
                        OrderListAdapter adapter = new OrderListAdapter(ShowAllOrderEnd.this, orderAlls);
                        showAllOrderAllListOut.setAdapter(adapter);

                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
    /**
     * Binds one row per order to the show_allorder_list layout, recycling rows through a
     * ViewHolder kept in the view's tag.
     */
    class OrderListAdapter extends BaseAdapter {

        private Context context;
        private List<OrderAll> mDatas;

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
            return mDatas == null ? null : mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids follow list order rather than identifying an
            // order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder viewHolder;
            // Only a new row is inflated and searched with findViewById; a recycled row takes its
            // holder back from the tag set below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.show_allorder_list, null, false);
                viewHolder = new ViewHolder();
                //显示订单号
                viewHolder.order_number = (TextView) convertView.findViewById(R.id.order_number);
                //显示当前订单状态
                viewHolder.show_all_order_status = (TextView) convertView.findViewById(R.id.show_all_order_status);
                //产品清单列表
                viewHolder.ListViewcr= (TwoListView) convertView.findViewById(R.id.show_all_order_listView);
                //运费
                viewHolder.Shipment_much = (TextView) convertView.findViewById(R.id.Shipment_much);
                //产品总数
                viewHolder.total_many = (TextView) convertView.findViewById(R.id.total_many);
                //产品总金额
                viewHolder.total_much = (TextView) convertView.findViewById(R.id.total_much);
                //订单取消
                viewHolder.show_all_order_canner=(Button) convertView.findViewById(R.id.show_all_order_canner);
                //订单确认
                viewHolder.show_all_order_submit=(Button) convertView.findViewById(R.id.show_all_order_submit);
                // Keeps the submit button's layout label in its tag so each bind can restore it. A
                // row that showed a status 2 order carries the submit_reciver text, and when it is
                // reused for a status 0 order the tag puts the original label back.
                viewHolder.show_all_order_submit.setTag(viewHolder.show_all_order_submit.getText());
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The list view asks only for positions below getCount, so the index is in range of
            // mDatas.
            final OrderAll order = mDatas.get(position);

            final List<OrderAll.OrderAllPro> OAPro = order.getPro();
            viewHolder.order_number.setText(order.getOrderNO()); //当前订单编号
            int dd = order.getStatus();
            // Reset first because status 3 hides this button and status 2 relabels it; without
            // this a recycled row would keep the last order's state.
            viewHolder.show_all_order_submit.setVisibility(View.VISIBLE);
            viewHolder.show_all_order_submit.setText((CharSequence) viewHolder.show_all_order_submit.getTag());
            // A status outside 0 to 3 changes nothing further, so the row keeps the status text and
            // cancel button state of whatever order it last showed.
            switch (dd){
                case 0://待付款
                    viewHolder.show_all_order_canner.setVisibility(View.VISIBLE);
                    viewHolder.show_all_order_status.setText(R.string.pending_payment);
                    break;
                case 1://待送货
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_status.setText(R.string.wait_for_delivery);
                    break;
                case 2://待收货
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_status.setText(R.string.wait_for_receive);
                    // Only status 3 hides the submit button and only status 2 changes its text;
                    // the other cases keep the layout's default label and visibility.
                    viewHolder.show_all_order_submit.setText(R.string.submit_reciver);
                    break;
                case 3://已完成
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_status.setText(R.string.completed);
                    break;
            }
            viewHolder.Shipment_much.setText(order.getFreight());
            // A new inner adapter is built on every bind, so the nested list always shows this
            // order's products.
            OrderListInternalAdapter orderListInternalAdapter = new OrderListInternalAdapter(context, OAPro);
            viewHolder.ListViewcr.setAdapter(orderListInternalAdapter);

            // Listeners are set again on each bind so that a recycled row opens the order it now
            // shows, through the captured final order.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderListDetailActivity.class);
                    // Passes the order number, not its position, under the key "OrderNo".
                    intent.putExtra("OrderNo", order.getOrderNO());//orderNO的值
                    context.startActivity(intent);
                }
            });

            viewHolder.show_all_order_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            return convertView;
        }

        /**
         * Caches the row's child views, found once at inflation.
         */
        class ViewHolder {
            LinearLayout listViewOutItem;
            TextView order_number;
            TextView Shipment_much, total_many, total_much;
            TextView show_all_order_status;
            TwoListView ListViewcr;
            Button show_all_order_canner,show_all_order_submit;

        }
    }
}
