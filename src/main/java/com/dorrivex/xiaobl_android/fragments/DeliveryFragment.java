/*
 * Lists the user's posted errand orders with status 4 in a pull-to-refresh list and lets each one
 * be paid. Requests go out through OkHttpFunctions.GiveTakeRunOrderInfo with code 292 and the
 * current page fields. DeliveryFragmentHandler receives the replies, copies the parsed rows into
 * postOrder and notifies the adapter, which reads that same list. lazyLoad, the pull gestures and
 * the 281 and 288 replies all start such loads. The row button opens a payment dialog that starts
 * AlipayActivity, and a PayEvent closes that dialog.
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
import com.dorrivex.xiaobl_android.activitys.MyPostOrderTaskerDetailActivity;
import com.dorrivex.xiaobl_android.activitys.payment.AlipayActivity;
import com.dorrivex.xiaobl_android.entitys.MyPostOrderTasker;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.LazyFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DeliveryFragment extends LazyFragment {
    public static final String TAG = DeliveryFragment.class.getSimpleName();

    private String token;

    private List<MyPostOrderTasker> postOrder = new ArrayList<>();



    private DeliveryFragmentHandler deliveryFragmentHandler;
    /**
     * Status filter sent with every request; rows with this status are the ones the adapter labels
     * in case 4.
     */
    private int status = 4;
    private MyPostedAllReserveAdapter adapter;
    /**
     * Together with pageSize this forms the request window. A fresh start or a pull-down uses 1
     * and 10; two pull-ups give 3 and 30.
     */
    private int pageIndex = 1;

    @InjectView(R.id.show_all_order_all_list_out)
    PullToRefreshListView showAllOrderAllListOut;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    /**
     * Holds the status of the row bound most recently; it is only read inside getView.
     */
    private int statusb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_posted_errands_all,container,false);
        ButterKnife.inject(this,view);
        return view;
    }
    /**
     * Request codes passed to startActivityForResult, one per payment choice.
     */
    private int  ALIPAY=1035;
    private int WXPAY=1036;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so PayEvent posts reach onEvent only while the
        // view exists.
        EventBus.getDefault().register(this);
        token = PrefsUtil.getString(getActivity(),"token");
        deliveryFragmentHandler = new DeliveryFragmentHandler();
        showAllOrderAllListOut.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets the window to its first state so a pull-down reloads from the top.
                pageIndex = 1;
                pageSize =10;
                OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(),TAG,deliveryFragmentHandler,292,null,true,token,status,pageIndex,pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex++;
                // Grows the size by 10 at each pull-up; since replies replace the list, the window
                // widens rather than moving forward.
                pageSize = pageSize + 10;
                OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(),TAG,deliveryFragmentHandler,292,null,true,token,status,pageIndex,pageSize);
                // Ends the pull-up indicator after one second even if no reply arrives. The null
                // check matters because ButterKnife.reset nulls the field when the view is
                // destroyed.
                showAllOrderAllListOut.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (showAllOrderAllListOut != null) {
                            showAllOrderAllListOut.onRefreshComplete();
                        }
                    }
                },1000);
            }
        });
        // The adapter gets postOrder itself, so the handler's clear and addAll plus a notify is
        // enough to refresh the rows.
        adapter = new MyPostedAllReserveAdapter(getContext(),postOrder);
        showAllOrderAllListOut.setAdapter(adapter);

    }

    /**
     * Reloads with the current status, page index and page size, so a reload after a cancel or
     * delete covers the same range already shown.
     */
    private void GiveDates() {

        OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(),TAG,deliveryFragmentHandler,292,null,true,token,status,pageIndex,pageSize);
    }
    private int pageSize =10;
    public class DeliveryFragmentHandler extends Handler{
        Map<String,Object> resultMap;
        int result;
        String message;
        @Override
        public void handleMessage(Message msg) {

            // Replies are told apart by msg.what: 292 carries the order list, while 281 and 288
            // carry a message and then trigger a reload.
            switch (msg.what){

                case 292:
                    try {
                        resultMap = JsonParserUtil.parserMyPostWaitOrderInfo((JSONObject) msg.obj);
                        // The unboxing cast throws if "result" is missing; the catch below absorbs
                        // that and any other parse failure.
                        result = (int) resultMap.get("result");
                        message = (String) resultMap.get("message");
                        if (result == 1) {
                            List<MyPostOrderTasker> waitOrder = (List<MyPostOrderTasker>) resultMap.get("dataList");
                            // A non-empty page replaces the whole list, not appends; each reply
                            // holds every item up to the end of its page.
                            if (waitOrder.size() != 0) {
                                noInfoTasker.setVisibility(View.GONE);
                                postOrder.clear();
                                postOrder.addAll(waitOrder);
                                adapter.notifyDataSetChanged();
                            }
                            // Shows the empty-state view only when the list is still empty after
                            // the reply. For example, an empty reply that follows lazyLoad's clear
                            // shows it, but an empty reply after a full list keeps the old rows.
                            if (postOrder.size() == 0) {
                                noInfoTasker.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Stops the refresh indicator after every 292 reply, including failed ones,
                    // since the catch above does not return.
                    if (showAllOrderAllListOut != null) {
                        showAllOrderAllListOut.onRefreshComplete();
                    }
                    break;
                case 281:
                    try {
                        resultMap = JsonParserUtil.parserCancelDeleteRunTasker((JSONObject) msg.obj);
                        result = (int) resultMap.get("result");
                        message = (String) resultMap.get("message");
                        // The message is shown and the list is cleared and reloaded whatever the
                        // result value is.
                        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                        postOrder.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 288:
                    try {
                        resultMap = JsonParserUtil.parserCancelDeleteRunTasker((JSONObject) msg.obj);
                        result = (int) resultMap.get("result");
                        message = (String) resultMap.get("message");
                        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                       // As in 281, the adapter is told at once so the rows vanish before the
                       // reload returns.
                       postOrder.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads the token again on each start, so a token saved while the fragment was stopped is
        // used by the next load.
        token = PrefsUtil.getString(getActivity(),"token");
    }

    /**
     * Keeps the most recent payment dialog, so onEvent and the dialog's back button can close it;
     * it stays null until the first dialog is shown.
     */
    private AlertDialog alertDialog;
    /**
     * EventBus callback for a payment event; closes the payment dialog if it has been created.
     */
    public void onEvent(EventUtils.PayEvent event){
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);

        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void lazyLoad() {
        // Without a stored token nothing is loaded. adapter is null until onViewCreated creates
        // it, hence the check before notifying.
        if (token != null){
            postOrder.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            GiveDates();
        }
    }

    /**
     * Binds MyPostOrderTasker rows to the my_post_wait_reserve_tasker layout. It reads the list
     * handed to it directly, which here is the fragment's postOrder.
     */
    class MyPostedAllReserveAdapter extends BaseAdapter {
        private Context context;
        private List<MyPostOrderTasker> mDatas;
        public MyPostedAllReserveAdapter(Context context,List<MyPostOrderTasker> mDatas){
            this.context = context;
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows instead of failing.
            return mDatas==null?0:mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas==null?null:mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change when the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the child views cached in its tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.my_post_wait_reserve_tasker,null,false);
                holder = new ViewHolder();
                holder.post_time = (TextView) convertView.findViewById(R.id.post_time);
                holder.status = (TextView) convertView.findViewById(R.id.status);
                holder.need_money = (TextView) convertView.findViewById(R.id.need_money);
                holder.btn_status = (Button) convertView.findViewById(R.id.btn_status);
                holder.start_address = (TextView) convertView.findViewById(R.id.start_address);
                holder.end_address = (TextView) convertView.findViewById(R.id.end_address);
                holder.about_tasker = (TextView) convertView.findViewById(R.id.about_tasker);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            final MyPostOrderTasker mDatass = mDatas.get(position);
            Log.e(TAG,"--->"+ mDatass.toString());
            holder.post_time.setText(mDatass.getAddTime());
            holder.about_tasker.setText(mDatass.getContent());
            holder.need_money.setText(mDatass.getPrice());
            holder.start_address.setText(mDatass.getSatrt());
            holder.end_address.setText(mDatass.getEnd());
            statusb = mDatass.getSatus();
            Log.e(TAG, statusb+"----->");
            // Only status 4 sets the status text and button label. With any other value the row
            // keeps the text from its layout or from the row it was recycled from.
            switch (statusb){
                case 4:
                    holder.status.setText("送货中");
                    holder.btn_status.setText("确认支付");
                    break;
            }
            // Each bind sets a new listener that captures this row's item, so a recycled view
            // opens the detail screen for its current order.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String RunID = mDatass.getID()+"";
                    Log.e(TAG,RunID+"ID_____");
                    Intent intent = new Intent(getActivity(), MyPostOrderTaskerDetailActivity.class);
                    intent.putExtra("RunID", RunID);
                    startActivity(intent);
                }
            });
            holder.btn_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String token = PrefsUtil.getString(context,"token");
                    final String RunID = mDatass.getID()+"";
                    // The payment flow starts only when the button shows the label set in case 4;
                    // any other label makes the click do nothing.
                    if (holder.btn_status.getText().toString().equals("确认支付")){
                        new AlertDialog.Builder(getActivity()).setTitle("确认支付吗")
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Stored in the field before it is shown, so a PayEvent
                                        // can cancel whichever payment dialog is open.
                                        alertDialog = new AlertDialog.Builder(getActivity()).create();
                                        alertDialog.show();
                                        // The custom layout is set on the window after show(), so
                                        // it replaces the content AlertDialog installs when first
                                        // shown.
                                        Window window = alertDialog.getWindow();
                                        window.setContentView(R.layout.pay_view);
                                        LinearLayout zhiLayout = (LinearLayout) window.findViewById(R.id.pay_zhi_LL);
                                        LinearLayout weiLayout = (LinearLayout) window.findViewById(R.id.pay_wei_LL);
                                        final TextView back = (TextView) window.findViewById(R.id.pay_back);
                                        final TextView pay = (TextView) window.findViewById(R.id.pay);
                                        final CheckBox zhiCB = (CheckBox) window.findViewById(R.id.zhi_CB);
                                        final CheckBox weiCB = (CheckBox) window.findViewById(R.id.wei_CB);
                                        // Checking one box unchecks the other, so at most one
                                        // payment method is selected; unchecking a box leaves the
                                        // other alone, so both can be empty.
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
                                        pay.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Both choices open AlipayActivity with the same
                                                // order number and price. Only the payType extra
                                                // ("0" or "1") and the request code differ; with
                                                // neither box checked a toast asks the user to
                                                // choose.
                                                if (zhiCB.isChecked()) {
                                                    Intent intent = new Intent(getActivity(),AlipayActivity.class);
                                                    intent.putExtra("OrderNum",mDatass.getOrderNo()+"");
                                                    intent.putExtra("total_fee",mDatass.getPrice()+"");
                                                    intent.putExtra("payType","0");
                                                    startActivityForResult(intent,ALIPAY);
                                                } else if (weiCB.isChecked()) {
                                                    Intent intent = new Intent(getActivity(),AlipayActivity.class);
                                                    intent.putExtra("OrderNum",mDatass.getOrderNo()+"");
                                                    intent.putExtra("total_fee",mDatass.getPrice()+"");
                                                    intent.putExtra("payType","1");
                                                    startActivityForResult(intent,WXPAY);
                                                } else {
                                                    Toast.makeText(getActivity(), "请选择支付方式", Toast.LENGTH_SHORT).show();

                                                }
                                            }
                                        });
                                        back.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.cancel();
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("取消",null)
                                .show();
                    }
                }
            });
            return convertView;
        }


        /**
         * Caches one row's child views in the row's tag.
         */
        class ViewHolder{
            TextView post_time;
            TextView status;
            TextView need_money;
            Button btn_status;
            TextView end_address;
            TextView start_address;
            TextView about_tasker;
        }
    }
}
