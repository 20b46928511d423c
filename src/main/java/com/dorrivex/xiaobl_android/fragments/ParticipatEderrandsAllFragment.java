/*
 * Shows a pull-to-refresh list of errand orders, fetched for the stored token and an errand
 * status, with a delete action on each row. Requests go through OkHttpFunctions with the inner
 * handler as callback: what 0x101 carries the list reply and 0x120 the delete reply. The
 * fragment's mDatas list is shared with the adapter, so the handler refills it in place and then
 * calls notifyDataSetChanged. The injected views exist only between onCreateView and
 * onDestroyView, where ButterKnife.reset nulls them, and the list reply checks for that before
 * touching them. A fetch is sent from onViewCreated, onStart and onResume, and again after a
 * successful delete.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.ErrandDeatileActivity;
import com.dorrivex.xiaobl_android.entitys.MytaskerOrder;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParticipatEderrandsAllFragment extends Fragment {
    @InjectView(R.id.show_all_order_all_list_out)
    PullToRefreshListView showAllOrderAllListOut;
    /**
     * Read from preferences in onViewCreated; while it is null, GiveDates sends no list request.
     */
    private String token;
    private ParticipatEderrandsAllHandler participatEderrandsAllHandler;
    /**
     * pageIndex and pageSize go with every list request; pull-down resets them to 1 and 10.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    public static final String TAG = ParticipatEderrandsAllFragment.class.getSimpleName();
    /**
     * Status filter sent with each list request; it stays 0 when the no-argument constructor is
     * used, which includes the system re-creating the fragment.
     */
    private int errandStatus;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    public ParticipatEderrandsAllFragment() {
        super();
    }

    /**
     * A non-default constructor, hence the lint suppression; the status is kept only in a field,
     * not in the arguments bundle.
     */
    @SuppressLint("ValidFragment")
    public ParticipatEderrandsAllFragment(int status) {
        this();
        errandStatus = status;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participat_ederrands_all, container, false);
        // Fills the @InjectView fields from this view; they are null until this call.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        token = PrefsUtil.getString(getActivity(), "token");
        // Created on the main thread, so replies are handled on its looper where views may be
        // updated.
        participatEderrandsAllHandler = new ParticipatEderrandsAllHandler();
        showAllOrderAllListOut.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over at the first page; its refresh indicator is stopped by the
                // 0x101 reply.
                pageIndex = 1;
                pageSize = 10;
                OkHttpFunctions.getInstance().GiveMyPostedErrands(getActivity(), TAG, participatEderrandsAllHandler, 0x101, null, false, token, errandStatus, pageIndex, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull-up moves to the next page and also widens the size by 10, so after two
                // pull-ups the request carries pageIndex 3 and pageSize 30.
                pageIndex ++;
                pageSize = pageSize + 10;
                OkHttpFunctions.getInstance().GiveMyPostedErrands(getActivity(), TAG, participatEderrandsAllHandler, 0x101, null, false, token, errandStatus, pageIndex, pageSize);
                // Stops the pull-up indicator after one second whether or not the reply has come;
                // the null test covers the view having been destroyed by then.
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

       // The first request goes out before mAdapter is set, but its reply is posted to the handler
       // and so runs only after this method has returned.
       GiveDates();
        mAdapter = new TakeRunRunableAdapter(getContext(), mDatas);
        showAllOrderAllListOut.setAdapter(mAdapter);
    }
    /**
     * Sends one list request with the current paging values, and nothing when no token is stored.
     */
    private  void GiveDates(){
        if(token!=null){
            OkHttpFunctions.getInstance().GiveMyPostedErrands(getActivity(), TAG, participatEderrandsAllHandler, 0x101, null, false, token, errandStatus, pageIndex, pageSize);
        }
    }
    /**
     * One list owned by the fragment and passed by reference to every adapter created, so clearing
     * or filling it here changes what the adapter shows.
     */
    List<MytaskerOrder> mDatas = new ArrayList<>();
    TakeRunRunableAdapter mAdapter ;

    @Override
    public void onStart() {
        super.onStart();
        // Sets a new adapter over the same mDatas on each start; the empty view is shown while the
        // list is empty and hidden by the handler once rows arrive.
        GiveDates();
        mAdapter = new TakeRunRunableAdapter(getContext(), mDatas);
        showAllOrderAllListOut.setAdapter(mAdapter);
        if(mDatas.size()==0){
            noInfoTasker.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; callbacks arriving later test showAllOrderAllListOut for null.
        ButterKnife.reset(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rows are cleared on every resume and fetched again, so the list is rebuilt after
        // returning from another activity such as the detail screen.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        GiveDates();

    }

    /**
     * Row adapter over the list it is given; getView binds one order and wires its open and delete
     * actions.
     */
    class TakeRunRunableAdapter extends BaseAdapter {

        private Context context;
        private List<MytaskerOrder> mDatas ;

        public TakeRunRunableAdapter(Context context, List<MytaskerOrder> mDatas) {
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
            // Position serves as the id, so ids shift when rows move.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Child views are looked up once per inflated row and cached in a ViewHolder tag that
            // recycled rows reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.articipat_ederrandsall_fragmentp, null, false);
                viewHolder = new ViewHolder();
                viewHolder.head_image = (SimpleDraweeView) convertView.findViewById(R.id.head_image);

                viewHolder. title_name = (TextView) convertView.findViewById(R.id.title_name);
                viewHolder. post_time = (TextView) convertView.findViewById(R.id.post_time);
                viewHolder. start_address = (TextView) convertView.findViewById(R.id.start_address);
                viewHolder. end_address = (TextView) convertView.findViewById(R.id.end_address);
                viewHolder. about_tasker_my_join = (TextView) convertView.findViewById(R.id.about_tasker_my_join);
                viewHolder. order_status = (TextView) convertView.findViewById(R.id.order_status);
                viewHolder. receiver_man = (TextView) convertView.findViewById(R.id.receiver_man);
                viewHolder. phone = (TextView) convertView.findViewById(R.id.phone);
                viewHolder.btn = (Button) convertView.findViewById(R.id.btn);
                viewHolder.paotui_money = (TextView) convertView.findViewById(R.id.paotui_money);
                viewHolder.show_hengxian = (LinearLayout) convertView.findViewById(R.id.show_hengxian);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Final so that the listeners below, replaced on every bind, act on this row's order
            // and not on the order a recycled row showed before.
            final MytaskerOrder mDatass = mDatas.get(position);
            viewHolder.head_image.setImageURI(Uri.parse(mDatass.getHead()));
            viewHolder. title_name.setText(mDatass.getPushName());
            viewHolder. post_time.setText(mDatass.getTakeTime());
            viewHolder. start_address.setText(mDatass.getSatrt());
            viewHolder. end_address.setText(mDatass.getEnd());
            viewHolder. about_tasker_my_join.setText(mDatass.getContent());
            viewHolder. receiver_man.setText(mDatass.getName());
            viewHolder. phone.setText(mDatass.getPhone());
            viewHolder. paotui_money.setText(mDatass.getPrice());
            // Status codes 2 to 5 choose the label; the delete button is hidden only for 5.
            int status = mDatass.getSatus();
            Log.e(TAG, "涨停："+status);
            // Views are recycled, so a status matching no branch keeps the text from the row shown
            // before; btn is shown again here after a status 5 row hid it.
            viewHolder.btn.setVisibility(View.VISIBLE);
            if(status==2){
                viewHolder.order_status.setText("已接手");
                viewHolder.show_hengxian.setVisibility(View.GONE);
            }else if(status==3){
                viewHolder.order_status.setText("已取货");
                viewHolder.show_hengxian.setVisibility(View.GONE);
            }else if(status==4){
                viewHolder.order_status.setText("送货中");
                viewHolder.show_hengxian.setVisibility(View.GONE);
            }else if(status==5){
                viewHolder.order_status.setText("已完成");
                viewHolder.show_hengxian.setVisibility(View.VISIBLE);
                viewHolder.btn.setVisibility(View.GONE);
                viewHolder.show_hengxian.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen with the order id passed as a string extra named
                    // RunID.
                    Intent intent = new Intent(getActivity(),ErrandDeatileActivity.class);
                    int ID = mDatass.getID();
                    intent.putExtra("RunID",ID+"");
                    context.startActivity(intent);
                }
            });
            viewHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Asks for confirmation; only the positive button sends the cancel request,
                    // whose reply reaches the handler as 0x120.
                    new AlertDialog.Builder(getActivity()).setTitle("确认删除？")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        String RunID = mDatass.getID() + "";
                                        // The order's status is sent as the Type parameter
                                        // together with its id.
                                        String Type = mDatass.getSatus() + "";
                                        Log.e(TAG,RunID+"--->RunID");
                                        Log.e(TAG,Type+"--->Type");
                                        OkHttpFunctions.getInstance().CancelruntaskerOrderInfo(getActivity(), null, participatEderrandsAllHandler, 0x120, null, true, RunID, Type);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton("取消",null)
                            .show();

                }
            });
            return convertView;
        }

        class ViewHolder {
            SimpleDraweeView head_image ;

            TextView  title_name ;
             TextView  post_time ;
             TextView   start_address ;
             TextView  end_address ;
             TextView   about_tasker_my_join;
            TextView   order_status;
             TextView receiver_man;
           TextView  phone ;
           Button btn;
            TextView paotui_money;
            LinearLayout show_hengxian;

        }
    }
    /**
     * Routes replies by msg.what on the main thread; msg.obj is cast to the reply JSONObject in
     * both cases.
     */
    public class ParticipatEderrandsAllHandler extends Handler {
        String message;
        int result;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0X101: {
                    // A reply after the view is gone finds the injected views reset.
                    if (showAllOrderAllListOut == null) {
                        break;
                    }
                    JSONObject jsonObj = (JSONObject) msg.obj;
                    try {
                         // result 1 means success, -1 opens the re-login dialog, and any other
                         // value shows message as a toast.
                         int result = jsonObj.getInt("result");
                         String message = jsonObj.getString("message");
                        if (result == 1) {
                         // fastjson maps each dataList element onto a MytaskerOrder.
                         List<MytaskerOrder> list = JSONArray.parseArray(jsonObj.getJSONArray("dataList").toString(), MytaskerOrder.class);
                            // A non-empty page replaces the shown rows instead of appending. An
                            // empty page leaves earlier rows in place, so with 10 rows shown and 0
                            // returned, 10 rows remain and the empty view stays hidden.
                            if(list.size()!=0){
                                noInfoTasker.setVisibility(View.GONE);
                                mDatas.clear();
                                mDatas.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }
                            if(mDatas.size()==0){
                                noInfoTasker.setVisibility(View.VISIBLE);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if(result==-1){
                            // Non-cancelable dialog using the reset_login layout; tapping its
                            // submit text closes it, finishes the host activity and posts
                            // MyReceivingAddressEvent on EventBus.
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
                                    EventBus.getDefault().post(new EventUtils.MyReceivingAddressEvent());
                                }
                            });
                            alertDialog.setCancelable(false);
                        }else{
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached after every result branch and after a JSONException, so the pull
                    // indicator stops in those cases.
                    showAllOrderAllListOut.onRefreshComplete();
                    break;
                }
                case 0x120: {
                    // JsonParserUtil returns result and message in a map; result is unboxed, so
                    // the map must hold it.
                    Map<String, Object> resultMap = JsonParserUtil.parserCancelTakeOrderInfo((JSONObject) msg.obj);
                    int result = (Integer) resultMap.get("result");
                    String message = (String) resultMap.get("message");
                    if(result==1){
                        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                        // On success the rows are cleared and fetched again with the current
                        // pageIndex and pageSize, not reset to the first page.
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                        GiveDates();
                    }else{
                        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    }
}
