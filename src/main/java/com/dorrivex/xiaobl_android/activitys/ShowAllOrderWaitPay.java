/*
 * Lists the first page, up to ten orders, that the server returns for status 0, using the stored
 * token, and only when the "marks" preference is 0. The request's reply returns to WaitPayHandler
 * with what 19 and, on result 1, becomes a new OrderListAdapter on the injected list view;
 * otherwise the server message is toasted. Each row's cancel button sends a cancel request for
 * that order's ID to the same handler with what 35, so both replies meet in one handler, and a
 * successful cancel reloads the list through GiveDates. Tapping a row opens
 * OrderListDetailActivity with the order number.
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

/**
 * The NewApi suppression only quiets lint's check for calls above the minimum SDK; it has no
 * effect at runtime.
 */
@SuppressLint("NewApi")
public class ShowAllOrderWaitPay extends AppCompatActivity {
    public static final String TAG = ShowAllOrderWaitPay.class.getSimpleName();
    @InjectView(R.id.show_all_order_all_list_out)
    ListView showAllOrderAllListOut;
    @InjectView(R.id.LinearLayout01)
    LinearLayout LinearLayout01;
    /**
     * Shared by the list request and every row's cancel request, so the replies are told apart
     * only by their what value.
     */
    private WaitPayHandler waitpayHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_all_order_all);
        ButterKnife.inject(this);
        // Created before GiveDates, which hands this handler to the request; because it is created
        // in onCreate, it runs its messages on the main thread.
        waitpayHandler = new WaitPayHandler();
        int marks = PrefsUtil.getInt(getApplicationContext(), "marks");
        // A nonzero "marks" skips the first load, leaving the list empty.
        if (marks == 0) { //默认
            GiveDates();
        }
    }

    private void GiveDates() {
        String ack = PrefsUtil.getString(getApplicationContext(), "token");
        // Requests the first page of ten orders with status 0; no later page is requested here.
        int status = 0;
        int pageIndex = 1;
        int pageSize = 10;
        // 19 must match case 19 in WaitPayHandler; a cancel reply uses 35 instead.
        OkHttpFunctions.getInstance().GiveOrderInfo(getApplicationContext(), TAG,
                waitpayHandler,
                19, null, true, ack,status,pageIndex,pageSize);
    }

    /**
     * Also receives the cancel reply sent with what 35: its message is shown and, on success, the
     * list is loaded again.
     */
    public class WaitPayHandler extends Handler {
        /**
         * Shared by both cases and overwritten by every message.
         */
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 19:
                    JSONObject reply = (JSONObject) msg.obj;
                    resultMap = JsonParserUtil.parserOrderInfo(reply);
                    // Unboxes the Integer stored under "result"; the parsed map must contain it.
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    Log.e(TAG,"()))))))))))))待付款订单)))))))))))))))))))))))))");
                    if (result == 1) {
                        // A null list gives an adapter that reports zero rows.
                        List<OrderAll> orderAlls = (List<OrderAll>) resultMap.get("dataList");
                        OrderListAdapter adapter = new OrderListAdapter(ShowAllOrderWaitPay.this, orderAlls);
                        showAllOrderAllListOut.setAdapter(adapter);

                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 35:
                    // Cancel replies use their own parser but yield the same result and message
                    // keys.
                    resultMap = JsonParserUtil.parserCancelOrderInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // The message is shown whether or not the cancel succeeded.
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    if (result == 1) {
                        // Sends the same first-page request again; its what 19 reply swaps in a
                        // fresh adapter, so the cancelled order drops out only if the server no
                        // longer lists it under status 0.
                        GiveDates();
                    }
                    break;
            }
        }
    }


    /**
     * Binds each order to a show_allorder_list row, reusing rows through a ViewHolder kept in the
     * view's tag.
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
            // Position serves as the id, so ids follow list order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder viewHolder;
            // Only a new row is inflated and searched; a recycled row takes its holder from the
            // tag.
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
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The list view asks only for positions below getCount, so this index is within
            // mDatas.
            final OrderAll order = mDatas.get(position);

            final List<OrderAll.OrderAllPro> OAPro = order.getPro();
            viewHolder.order_number.setText(order.getOrderNO()); //当前订单编号
            int dd = order.getStatus();
            // Status 0 shows the cancel button and statuses 1 to 3 hide it; any other value leaves
            // the row's previous state.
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
                    viewHolder.show_all_order_submit.setText(R.string.submit_reciver);
                    break;
                case 3://已完成
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_status.setText(R.string.completed);
                    break;
            }
            viewHolder.Shipment_much.setText(order.getFreight());
            OrderListInternalAdapter orderListInternalAdapter = new OrderListInternalAdapter(context, OAPro);
            // The nested list gets a new adapter on every bind, holding this order's products.
            viewHolder.ListViewcr.setAdapter(orderListInternalAdapter);

            //订单取消
            viewHolder.show_all_order_canner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token is read when the button is pressed, so a token stored after the
                    // row was bound is the one sent.
                    String token=PrefsUtil.getString(context,"token");
                    // The ID comes from the order captured when this row was last bound, so a
                    // recycled row cancels the order it now shows.
                    int ID= order.getID();
                    Log.e(TAG,ID+";/");
                    // Its reply arrives with what 35 on waitpayHandler.
                    OkHttpFunctions.getInstance().CancelOrderInfo(context,null,waitpayHandler,
                            35, null,
                            true,token,ID);
                }
            });
            // Reset on each bind so the tap opens the order currently shown, passing its number
            // under "OrderNo".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderListDetailActivity.class);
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
         * Caches the child views looked up once when the row is inflated.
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
