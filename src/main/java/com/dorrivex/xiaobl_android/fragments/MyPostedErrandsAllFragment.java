/*
 * Lists the user's posted errand orders in a pull-to-refresh list and offers one action per row
 * based on that row's status. Requests go through OkHttpFunctions, and their replies come back to
 * MyPostedErrandsAllHandler as message codes: 258 for the list, 293 for pickup, 281 for cancel and
 * 288 for delete. A list reply refills postOrder, which is the same list object the adapter reads,
 * so each change to it is followed by notifyDataSetChanged. A row button opens a confirmation
 * dialog, and the dialogs read the ID, statusb, data and totalPrice fields that the click copied
 * from that row.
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
import com.dorrivex.xiaobl_android.activitys.RefundDetailsActivity;
import com.dorrivex.xiaobl_android.activitys.RequestRefundActivity;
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

public class MyPostedErrandsAllFragment extends LazyFragment{

    /**
     * Also passed as the request tag on every list request.
     */
    public static final String TAG = MyPostedErrandsAllFragment.class.getSimpleName();
    @InjectView(R.id.show_all_order_all_list_out)
    PullToRefreshListView showAllOrderAllListOut;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    /**
     * Handler() binds to the looper of the thread that builds it, here the thread running
     * onViewCreated, so replies are handled there.
     */
    private MyPostedErrandsAllHandler myPostedErrandsAllHandler;
    /**
     * Row data. The adapter keeps this same object, so it is cleared and refilled in place and
     * never replaced.
     */
    private List<MyPostOrderTasker> postOrder = new ArrayList<>();
    private String token;
    /**
     * Sent unchanged as the status filter of every list request.
     */
    private int status = 0;
    /**
     * pageIndex and pageSize start at 1 and 10. Pull-down resets them to these values, and pull-up
     * raises both.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private MyPostedAllReserveAdapter adapter;
    private AlertDialog alertDialog;
    /**
     * totalPrice, data and statusb are written by getView for each row drawn and overwritten by a
     * row button click, so the dialogs read the clicked row's values.
     */
    private String totalPrice;
    private String data;
    private int statusb;
    /**
     * Request codes for startActivityForResult, one for each payment choice in showPayDialog.
     */
    private int ALIPAY =1035;
    private int WXPAY =1036;
    /**
     * Run id of the row whose button was clicked last. ReceiverAccount, deleteTasker and
     * CannerPost send it as RunID.
     */
    int ID;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_posted_errands_all, container, false);
        // Fills the @InjectView fields through the generated injector; onDestroyView undoes this
        // with ButterKnife.reset.
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so a PayEvent reaches onEvent only
        // while the view exists.
        EventBus.getDefault().register(this);
        // 从SharedPreferences中取出token
        token = PrefsUtil.getString(getActivity(), "token");
        // Must exist before the refresh listener or GiveDates sends anything, since every request
        // is handed this handler.
        myPostedErrandsAllHandler = new MyPostedErrandsAllHandler();

        showAllOrderAllListOut.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-down starts over at the first page of ten rows. Unlike GiveDates, it sends
                // the request even when token is null.
                pageIndex = 1;
                pageSize = 10;
                OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(),TAG,myPostedErrandsAllHandler,
                        258,null,true,token,status,pageIndex,pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // 当前页数加1
                pageIndex++;
                // pageSize grows by ten along with pageIndex. From 1 and 10, the first pull-up
                // sends 2 and 20, and the second sends 3 and 30.
                pageSize = pageSize + 10;
                OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(),TAG,myPostedErrandsAllHandler,
                        258,null,true,token,status,pageIndex,pageSize);

                // Ends the pull-up animation after one second whether or not a reply has come. The
                // null check covers the view being reset in the meantime.
                showAllOrderAllListOut.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (showAllOrderAllListOut != null) {
                            showAllOrderAllListOut.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });

        // The adapter shares postOrder, so list replies only need to refill it. lazyLoad and
        // onResume need the adapter created here.
        adapter = new MyPostedAllReserveAdapter(getContext(),postOrder);
        showAllOrderAllListOut.setAdapter(adapter);
    }
    /**
     * Requests the current page only when a token was read. With no token nothing is sent, and the
     * list the caller just cleared stays empty.
     */
    private void GiveDates() {
        if(token !=null){
            OkHttpFunctions.getInstance().GiveTakeRunOrderInfo(getActivity(),TAG,myPostedErrandsAllHandler,
                    258,null,true,token,status,pageIndex,pageSize);
        }
    }
    /**
     * Closes the payment chooser opened by showPayDialog. The alertDialog field is assigned only there,
     * so an event that arrives before any payment dialog has been shown finds nothing to close.
     */
    public void onEvent(EventUtils.PayEvent event) {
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
        // Empties the rows and redraws before the reload, so no stale rows show while the request
        // is pending.
        postOrder.clear();
        adapter.notifyDataSetChanged();
        GiveDates();
    }
    /**
     * Draws each order from mDatas and wires the row, the refund button and the status button to
     * the fragment's dialogs and activities.
     */
    class MyPostedAllReserveAdapter extends BaseAdapter{
        private Context context;
        private List<MyPostOrderTasker> mDatas;
        public MyPostedAllReserveAdapter(Context context, List<MyPostOrderTasker> mDatas) {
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
            return mDatas == null ? null : mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            // Inflates the row and caches its views on first use. A recycled row reuses the
            // ViewHolder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.my_post_wait_reserve_tasker, null, false);
                viewHolder = new ViewHolder();
                viewHolder.post_time = (TextView) convertView.findViewById(R.id.post_time);
                viewHolder.status = (TextView) convertView.findViewById(R.id.status);
                viewHolder.need_money = (TextView) convertView.findViewById(R.id.need_money);
                viewHolder.btn_status = (Button) convertView.findViewById(R.id.btn_status);
                viewHolder.show_all_order_back= (Button) convertView.findViewById(R.id.show_all_order_back);
                viewHolder.start_address = (TextView) convertView.findViewById(R.id.start_address);
                viewHolder.end_address = (TextView) convertView.findViewById(R.id.end_address);
                viewHolder.about_tasker = (TextView) convertView.findViewById(R.id.about_tasker);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();
            final MyPostOrderTasker mDatass = mDatas.get(position);
            viewHolder.post_time.setText(mDatass.getAddTime());
            viewHolder.about_tasker.setText(mDatass.getContent());
            viewHolder.need_money.setText(mDatass.getPrice());
            viewHolder.start_address.setText(mDatass.getSatrt());
            viewHolder.end_address.setText(mDatass.getEnd());
            // Written to the shared field, and the switch below reads it from there.
            statusb = mDatass.getSatus();
            Log.e(TAG,statusb+"----->");
            // The status text and button label come from the row status 1 to 6. Any other value
            // leaves the texts a recycled row already had. show_all_order_back is hidden first and
            // only case 5 shows it, and only case 1 and case 2 set the button background and
            // colour.
            viewHolder.show_all_order_back.setVisibility(View.GONE);
            switch (statusb ){
                case 1:
                    viewHolder.status.setText("\u5f85\u63a5\u624b");
                    viewHolder.btn_status.setText("\u53d6\u6d88\u53d1\u5e03");
                    viewHolder.btn_status.setBackgroundResource(R.drawable.border_white);
                    viewHolder.btn_status.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 2:
                    viewHolder.status.setText("\u5df2\u63a5\u624b");
                    viewHolder.btn_status.setText("\u786e\u8ba4\u53d6\u8d27");
                    viewHolder.btn_status.setBackgroundResource(R.drawable.border_white);
                    viewHolder.btn_status.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 3:
                    viewHolder.status.setText("\u5df2\u53d6\u8d27");
                    viewHolder.btn_status.setText("\u786e\u8ba4\u652f\u4ed8");
                    break;
                case 4:
                    viewHolder.status.setText("\u9001\u8d27\u4e2d");
                    viewHolder.btn_status.setText("\u786e\u8ba4\u652f\u4ed8");
                    break;
                case 5:
                    viewHolder.status.setText("\u5df2\u5b8c\u6210");
                    viewHolder.btn_status.setText("\u5220\u9664\u4efb\u52a1");
                    viewHolder.show_all_order_back.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    viewHolder.status.setText("\u9000\u6b3e\u4e2d");
                    viewHolder.btn_status.setText("\u5220\u9664\u4efb\u52a1");
                    break;
            }
             // After a full draw, data and totalPrice hold the last row drawn until a button click
             // copies in the clicked row's values.
             data = mDatass.getOrderNo();
             totalPrice = mDatass.getPrice();

            // Listeners are replaced on every bind, so a recycled row acts on the order it now
            // shows through the captured mDatass.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String RunID = "" + mDatass.getID();
                    String OrderNoS = mDatass.getOrderNo();
                    // Compares the status as text. Status 6 opens refund details with Type "3" and
                    // the order number, and any other status opens the order detail by run id.
                    if (("" + mDatass.getSatus()).equals("6")) {
                        Intent intent = new Intent(context, RefundDetailsActivity.class);
                        intent.putExtra("Type", "3");
                        intent.putExtra("OrderNo", OrderNoS);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyPostOrderTaskerDetailActivity.class);
                        intent.putExtra("RunID", RunID);
                        startActivity(intent);
                    }
                }
            });
            // The button is visible only for status 5. After confirmation it opens
            // RequestRefundActivity with the order number under "OrderNO" and Type "3".
            viewHolder.show_all_order_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new AlertDialog.Builder(getActivity())
                            .setTitle("\u786e\u8ba4\u7533\u8bf7\u9000\u6b3e\uff1f")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        String OrderNO = mDatass.getOrderNo();
                                        Intent intent = new Intent(getActivity(), RequestRefundActivity.class);
                                        intent.putExtra("OrderNO",OrderNO);
                                        intent.putExtra("Type","3");
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton("\u53d6\u6d88", null)
                            .show();
                }
            });

            // Final copy so the click listener can read the label this row currently shows.
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.btn_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefsUtil.getString(context,"token");
                    // ID, statusb, data and totalPrice are copied from this row because the
                    // dialogs run later and read only these fields.
                    ID = mDatass.getID();
                    // the dialogs act on the clicked row, not on the last row drawn
                    statusb = mDatass.getSatus();
                    data = mDatass.getOrderNo();
                    totalPrice = mDatass.getPrice();
                    // Dispatches on the label the switch in getView set. Status 1's label goes to
                    // CannerPost, 2's to ReceiverAccount, 3 and 4 to showPayDialog, and 5 and 6 to
                    // deleteTasker. Any other label only shows a toast.
                    String btninfo = finalViewHolder.btn_status.getText().toString();
                    if (btninfo.equals("\u53d6\u6d88\u53d1\u5e03")){
                        CannerPost();
                    }else if (btninfo.equals("\u786e\u8ba4\u652f\u4ed8")){
                        showPayDialog();
                    }else if (btninfo.equals("\u5220\u9664\u4efb\u52a1")){
                        deleteTasker();
                    }else if (btninfo.equals("\u786e\u8ba4\u53d6\u8d27")){
                        ReceiverAccount();
                    }else
                        Toast.makeText(getContext(), "\u5176\u4ed6\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                }
            });
            return convertView;
        }
    }
    /**
     * Asks for pickup confirmation, then sends GoToPickup with the clicked row's ID and a token
     * read fresh from preferences. The reply arrives as code 293.
     */
    private void ReceiverAccount() {
        final String token = PrefsUtil.getString(getActivity(),"token");
        new AlertDialog.Builder(getActivity())
                .setTitle("\u786e\u8ba4\u53d6\u8d27\uff1f")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            String RunID = ""+ID;
                            String Type = ""+statusb;
                            Log.e(TAG,RunID+"--->RunID");
                            Log.e(TAG,Type+"--->Type");
                            OkHttpFunctions.getInstance().GoToPickup(getActivity(),null,myPostedErrandsAllHandler,293, null, true,RunID,token);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("\u53d6\u6d88",null)
                .show();
    }

    /**
     * Views of one row, found once per inflated row and kept in that row's tag.
     */
    class ViewHolder {
        TextView post_time;
        TextView status;
        TextView need_money;
        Button btn_status;
        Button show_all_order_back;
        TextView start_address;
        TextView end_address;
        TextView about_tasker;
    }
    /**
     * After confirmation, sends the clicked row's ID and status as RunID and Type. The reply
     * arrives as code 288, which reloads the list.
     */
    private void deleteTasker() {
        new AlertDialog.Builder(getActivity())
                .setTitle("\u786e\u8ba4\u5220\u9664\uff1f")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       try{
                           String RunID = ""+ID;
                           String Type = ""+statusb;
                           Log.e(TAG,RunID+"--->RunID");
                           Log.e(TAG,Type+"--->Type");
                           OkHttpFunctions.getInstance().CancelruntaskerOrderInfo(getActivity(),null,myPostedErrandsAllHandler,288,null, true,RunID,Type);
                       }catch(Exception e){
                           e.printStackTrace();
                       }
                    }
                })
                .setNegativeButton("\u53d6\u6d88",null)
                .show();
    }

    /**
     * Parses each reply by its what code, then toasts, refills or reloads. resultMap, result and
     * message hold only the latest reply.
     */
    public class MyPostedErrandsAllHandler extends Handler{
        Map<String,Object> resultMap;
        int result;
        String message;
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){

                // 确定取货
                case 293:
                    // The server message is toasted either way, and only result 1 reloads so that
                    // the row's new status shows.
                    resultMap = JsonParserUtil.parserGoToPickUp((JSONObject)msg.obj);
                    // The cast expects JsonParserUtil to put an Integer under "result".
                    result = (Integer)resultMap.get("result");
                    message = (String)resultMap.get("message");
                    if(result==1){
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        GiveDates();
                    }else{
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // 我的代送所有订单
                case 258:
                    // A reply after the view is gone finds the injected views reset.
                    if (showAllOrderAllListOut == null) {
                        break;
                    }
                    try {
                        resultMap = JsonParserUtil.parserMyPostWaitOrderInfo((JSONObject)msg.obj);
                        result = (Integer)resultMap.get("result");
                        message = (String)resultMap.get("message");
                        if(result == 1){
                            List<MyPostOrderTasker> myPostOrder = (List<MyPostOrderTasker>) resultMap.get("dataList");
                            // A non-empty page replaces all rows, and an empty page keeps the rows
                            // already shown. For example, rows A and B followed by an empty reply
                            // leave A and B shown with the empty view untouched.
                            if(myPostOrder.size()!=0){
                                noInfoTasker.setVisibility(View.GONE);
                                postOrder.clear();
                                postOrder.addAll(myPostOrder);
                                adapter.notifyDataSetChanged();
                            }
                            // The empty view shows only when no rows are held at all, such as when
                            // a first load after lazyLoad or onResume returns nothing.
                            if(postOrder.size()==0){
                                noInfoTasker.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                        }else if(result==-1){
                            // For result -1, shows a non-cancelable dialog whose button closes it
                            // and finishes the host activity. This local dialog shadows the field,
                            // so a PayEvent does not close it.
                            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.show();
                            Window window = alertDialog.getWindow();
                            window.setContentView(R.layout.reset_login);
                            TextView textView = (TextView) window.findViewById(R.id.submit_TV);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.cancel();
                                    getActivity().finish();
                                }
                            });
                            alertDialog.setCancelable(false);
                        }else{
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after every outcome, including a parse exception, so the pull animation
                    // always stops while the view exists.
                    showAllOrderAllListOut.onRefreshComplete();
                    break;
                //取消发布
                case 281:
                    try {
                        // Cancel reply: the message is toasted whatever the result, and only
                        // result 1 clears and reloads.
                        resultMap = JsonParserUtil.parserCancelDeleteRunTasker((JSONObject)msg.obj);
                        result = (Integer)resultMap.get("result");
                        message = (String)resultMap.get("message");

                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    if(result==1){
                        postOrder.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    }

                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                    break;
                case 288:
                    try {
                        // Delete reply: clears and reloads whatever result comes back, unless
                        // parsing throws first.
                        resultMap = JsonParserUtil.parserCancelDeleteRunTasker((JSONObject)msg.obj);
                        result = (Integer)resultMap.get("result");
                        message = (String)resultMap.get("message");

                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                        postOrder.clear();
                        adapter.notifyDataSetChanged();
                        GiveDates();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Sends the same request as deleteTasker with RunID and Type from the clicked row, but the
     * reply uses code 281, which reloads only on success.
     */
    private void CannerPost() {
        new AlertDialog.Builder(getActivity())
                .setTitle("\u786e\u8ba4\u53d6\u6d88\uff1f")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            String RunID = "" + ID;
                            String Type = "" + statusb;
                            OkHttpFunctions.getInstance().CancelruntaskerOrderInfo(getActivity(),null,myPostedErrandsAllHandler,281,null,true,RunID,Type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("\u53d6\u6d88",null)
                .show();
    }
    /**
     * Asks for confirmation first. On accept, it builds the payment chooser from pay_view and
     * keeps it in alertDialog so the back text or a PayEvent can close it.
     */
    private void showPayDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("\u786e\u8ba4\u652f\u4ed8\uff1f")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                       try{

                          // Assigned to the field, replacing any earlier chooser, so onEvent
                          // closes the newest one.
                          alertDialog = new AlertDialog.Builder(getActivity()).create();
                          alertDialog.show();
                           Window window = alertDialog.getWindow();
                           window.setContentView(R.layout.pay_view);
                           final LinearLayout zhiLL = (LinearLayout) window.findViewById(R.id.pay_zhi_LL);
                           final LinearLayout weiLL = (LinearLayout)window.findViewById(R.id.pay_wei_LL);
                           final TextView back = (TextView)window.findViewById(R.id.pay_back);
                           final TextView pay = (TextView)window.findViewById(R.id.pay);
                           final CheckBox zhiCB = (CheckBox)window.findViewById(R.id.zhi_CB);
                           final CheckBox weiCB = (CheckBox)window.findViewById(R.id.wei_CB);
                           // Tapping either option row checks its box and clears the other. The
                           // check listeners below keep the same rule when a box is tapped
                           // directly.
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
                                   alertDialog.cancel();
                               }
                           });
                           pay.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   // Both choices open AlipayActivity with the clicked row's order
                                   // number and price. The first box sends payType "0" with
                                   // request code ALIPAY (1035), and the second sends payType "1"
                                   // with WXPAY (1036). With neither box checked, only a toast is
                                   // shown.
                                   if (zhiCB.isChecked()) {
                                       Intent intent = new Intent(getActivity(), AlipayActivity.class);
                                       intent.putExtra("OrderNum",data);
                                       intent.putExtra("total_fee",""+totalPrice);
                                       intent.putExtra("payType","0");
                                       startActivityForResult(intent,ALIPAY);
                                   } else if (weiCB.isChecked()) {
                                       Intent intent = new Intent(getActivity(), AlipayActivity.class);
                                       intent.putExtra("OrderNum",data);
                                       intent.putExtra("total_fee",""+totalPrice);
                                       intent.putExtra("payType","1");
                                       startActivityForResult(intent,WXPAY);
                                   } else {
                                       Toast.makeText(getActivity(), "\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f", Toast.LENGTH_SHORT).show();
                                   }
                               }
                           });
                            // Unchecking a box also fires this listener, so the isChecked test
                            // stops a cleared box from clearing the other.
                            zhiCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(zhiCB.isChecked()){
                                        weiCB.setChecked(false);
                                    }
                                }
                            });
                            weiCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (weiCB.isChecked()){
                                        zhiCB.setChecked(false);
                                    }
                                }
                            });

                       }catch(Exception e){
                           e.printStackTrace();
                       }
                    }
                })
                .setNegativeButton("\u53d6\u6d88",null)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        postOrder.clear();
        adapter.notifyDataSetChanged();
        GiveDates();
    }
}
