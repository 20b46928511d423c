/*
 * Shows the user's orders in a list. onCreate binds the views and, when the stored "marks" value
 * is 0, calls GiveDates, which asks the server for the first page through OkHttpFunctions and
 * hands over ShowAllOrderHandler with what code 18. The handler parses the reply and attaches an
 * OrderListAdapter. Each row of that adapter carries a nested OrderListInternalAdapter for the
 * order's products. A row's cancel button sends a cancel request with what code 35 to the same
 * handler, which reports the outcome in toasts, and the saved "token" string goes with both
 * requests.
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
import android.widget.RelativeLayout;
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

//所有订单
public class ShowAllOrderAll extends AppCompatActivity {

    /**
     * Passed to the order request in GiveDates as well as used as the log tag.
     */
    public final static String TAG = ShowAllOrderAll.class.getSimpleName();

    @InjectView(R.id.show_all_order_all_list_out)
    ListView showAllOrderAllListOut;
    @InjectView(R.id.no_info_show_for_oder_all)
    RelativeLayout noInfoShowForOderAll;
    @InjectView(R.id.LinearLayout01)
    LinearLayout LinearLayout01;
    /**
     * Created in onCreate on the main thread. Handler's no-argument constructor ties it to that
     * thread's looper, so handleMessage runs on the thread that may touch the views.
     */
    private ShowAllOrderHandler showallorderHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_all_order_all);
        // Must follow setContentView, because inject looks up the three @InjectView fields in the
        // layout just set and fails if any of them is absent.
        ButterKnife.inject(this);
        showallorderHandler = new ShowAllOrderHandler();
        // Any value other than 0 skips the request and leaves the list without an adapter.
        int marks = PrefsUtil.getInt(getApplicationContext(), "marks");
        if (marks == 0){
            GiveDates();
        }
    }
    private void GiveDates() {
        String ack = PrefsUtil.getString(getApplicationContext(), "token");
        int status = -1;//全部
        // Only the first page of 10 orders is requested, and nothing in this class asks for later
        // pages.
        int pageIndex = 1;
        int pageSize = 10;
        // The handler and code 18 pair with the first case of ShowAllOrderHandler.handleMessage,
        // where the reply is read.
        OkHttpFunctions.getInstance().GiveOrderInfo(getApplicationContext(), TAG,
                showallorderHandler, 18, null, true,
                ack, status,pageIndex,pageSize);
    }

    /**
     * Adapter over one fetched page of orders. A null list counts as empty in both getCount and
     * getItem.
     */
    class OrderListAdapter extends BaseAdapter{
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
            // The position doubles as the id, so ids stay stable only while the list is unchanged.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewgroup) {
            final  ViewHolder viewHolder;
            // A new row is inflated and its children looked up once, then cached in a ViewHolder
            // stored as the view's tag. A recycled row reuses that holder.
            if (view == null){
                view = LayoutInflater.from(context).inflate(R.layout.show_allorder_list,
                        null,false);
                viewHolder = new ViewHolder();
                viewHolder.order_number = (TextView)view.findViewById(R.id.order_number);
                viewHolder.show_all_order_status = (TextView)view.findViewById(R.id.show_all_order_status);
                viewHolder.ListViewcr = (TwoListView) view.findViewById(R.id.show_all_order_listView);
                viewHolder.Shipment_much = (TextView)view.findViewById(R.id.Shipment_much);
                viewHolder.total_many = (TextView)view.findViewById(R.id.total_many);
                viewHolder.total_much = (TextView)view.findViewById(R.id.total_much);
                viewHolder.show_all_order_canner = (Button)view.findViewById(R.id.show_all_order_canner);
                viewHolder.show_all_order_submit = (Button)view.findViewById(R.id.show_all_order_submit);
                // Keeps the layout's own label so later binds can restore it after a status-2
                // order replaces it.
                viewHolder.submitDefaultText = viewHolder.show_all_order_submit.getText();
                view.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder)view.getTag();
            }
            // This read has no null check, but getView is only called for positions below
            // getCount, which is 0 for a null list.
            final OrderAll mDatass = mDatas.get(position);
            List<OrderAll.OrderAllPro> pros = mDatass.getPro();
            viewHolder.order_number.setText(mDatass.getOrderNO());
            int statusb = mDatass.getStatus();
            // Status 0 shows the cancel button. Statuses 1–3 hide it. Only status 2 changes the
            // submit label, and only status 3 hides the submit button; the submit button is reset
            // to visible with its default label first, so those changes do not carry over to a
            // recycled row. Any other status leaves the rest of the row as it was.
            viewHolder.show_all_order_submit.setVisibility(View.VISIBLE);
            viewHolder.show_all_order_submit.setText(viewHolder.submitDefaultText);
            switch (statusb){
                case 0:
                    viewHolder.show_all_order_canner.setVisibility(View.VISIBLE);//取消订单显示
                    viewHolder.show_all_order_status.setText(R.string.pending_payment);
                    break;
                case 1:
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_status.setText(R.string.wait_for_delivery);
                    break;
                case 2:
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_status.setText(R.string.wait_for_receive);
                    viewHolder.show_all_order_submit.setText(R.string.submit_reciver);
                    break;
                case 3:
                    viewHolder.show_all_order_canner.setVisibility(View.GONE);
                    viewHolder.show_all_order_submit.setVisibility(View.GONE);
                    viewHolder.show_all_order_status.setText(R.string.completed);
                    break;
                default:
                    break;
            }
            viewHolder.Shipment_much.setText(mDatass.getFreight());
            // A fresh inner adapter is built on every bind, because a recycled row may now show a
            // different order's products.
            OrderListInternalAdapter orderListInternalAdapter = new OrderListInternalAdapter(context,pros);
            viewHolder.ListViewcr.setAdapter(orderListInternalAdapter);
            // Listeners are set again on every bind because each one captures this position's
            // mDatass. For example, a row first bound to order A and later rebound to order B
            // opens B's detail.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context is the activity passed in by the handler, so starting another
                    // activity needs no extra flag.
                    Intent intent = new Intent(OrderListAdapter.this.context, OrderListDetailActivity.class);
                    intent.putExtra("OrderNo", mDatass.getOrderNO());
                    OrderListAdapter.this.context.startActivity(intent);
                }
            });
            viewHolder.show_all_order_canner.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // The token is read when the button is clicked, not when the row is bound.
                    String ack = PrefsUtil.getString(context, "token");
                    int ID = mDatass.getID();
                    Log.e(TAG,ID+ ";/");
                    // Sends the order's numeric ID, not its order number, with what code 35. The
                    // reply comes back to the second case of showallorderHandler.
                    OkHttpFunctions.getInstance().CancelOrderInfo(context, null,
                            showallorderHandler, 35, null, true,
                            ack, ID);

                }

            });
            viewHolder.show_all_order_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return view;
        }

        /**
         * submitDefaultText is filled once when the row is inflated, so it always holds the
         * layout's label and never a status-2 label.
         */
        class ViewHolder {
            TextView order_number;
            TextView show_all_order_status;
            TwoListView ListViewcr;
            TextView Shipment_much;
            LinearLayout listViewOutItem;
            TextView total_many;
            TextView total_much;
            Button show_all_order_canner;
            Button show_all_order_submit;
            CharSequence submitDefaultText;
        }
    }

    /**
     * Serves both replies. resultMap, result and message are overwritten by each message, so they
     * describe only the latest one.
     */
    public class ShowAllOrderHandler extends Handler {
        Map<String ,Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 18:
                    // msg.obj must be the reply's JSONObject, and the cast fails on anything else.
                    resultMap = JsonParserUtil.parserOrderInfo((JSONObject)msg.obj);
                    // The cast unboxes an Integer, so a missing result entry throws a
                    // NullPointerException here. Any result other than 1 is treated as failure.
                    result = (int) resultMap.get("result");
                    message = (String)resultMap.get("message");
                    if (result == 1){
                        // On success a new adapter replaces any earlier one, so the list shows
                        // only this page.
                        List<OrderAll> orderAlls = (List<OrderAll>)resultMap.get("dataList");
                        final OrderListAdapter adapter = new OrderListAdapter(ShowAllOrderAll.this,orderAlls);
                        showAllOrderAllListOut.setAdapter(adapter);

                    }else {
                        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                    }
                    break;
            case 35:
                // The cancel reply is read with its own parser, not parserOrderInfo.
                resultMap = JsonParserUtil.parserCancelOrderInfo((JSONObject)msg.obj);
                result = (int) resultMap.get("result");
                message = (String)resultMap.get("message");
                // The server message is toasted for every reply, and success adds a second toast.
                // The list is not fetched again, so the row keeps its old status until orders are
                // reloaded.
                Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                if (result == 1){
                    Toast.makeText(getApplicationContext(), "取消订单成功", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
