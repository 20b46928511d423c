/*
 * Shows the current user's errands in a pull-to-refresh list, fetched by a request with code 291
 * that carries the stored token, status 4 and a page index and size. onViewCreated creates the
 * handler, sets the pull listeners and sends the first request. Replies arrive at the inner
 * Handler, which replaces the contents of mDatas (the same list object the adapter reads) and
 * toggles the empty view. The adapter fills one row per order, labels its status and opens the
 * detail screen when a row is tapped. After onDestroyView the injected views are null and the
 * handler drops replies.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.ErrandDeatileActivity;
import com.dorrivex.xiaobl_android.entitys.MytaskerOrder;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ParticipatEderrandsSendFragment extends Fragment {
    /**
     * This one list is shared with the adapter by reference, and the handler changes it in place,
     * so the adapter sees every change after notifyDataSetChanged.
     */
    List<MytaskerOrder> mDatas=new ArrayList<>();
    @InjectView(R.id.show_all_order_all_list_out)
    PullToRefreshListView showAllOrderAllListOut;
    private ParticipatEderrandsSendHandler participatEderrandsSendHandler;
    TakeRunRunableAdapter mAdapter;
    private String token;
    public static final String TAG=ParticipatEderrandsSendFragment.class.getSimpleName();
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    /**
     * Paging state is read by every request, and the pull listeners rewrite it before each call.
     */
    private int pageIndex=1;
    private int pageSize=10;
    /**
     * Sent as the status argument of every request from this fragment; nothing in the fragment
     * changes it.
     */
    private int errandStatus=4;


    public ParticipatEderrandsSendFragment() {


    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participat_ederrands_all,container,false);
        // Fills the two @InjectView fields from the inflated view through
        // ParticipatEderrandsSendFragment$$ViewInjector; both stay null until this runs.
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler has to exist before initPullToRefresh and GiveDates run, because both pass it to the
        // request as the reply target.
        participatEderrandsSendHandler=new ParticipatEderrandsSendHandler();
        //获取当前登录用户的token
        token = PrefsUtil.getString(getActivity(),"token");

        // Paging is reset whenever the view is rebuilt, because the fields live on the fragment
        // instance and keep their old values across view recreation.
        pageIndex=1;
        pageSize=10;
        initPullToRefresh();
        GiveDates();

        // The adapter receives the same mDatas object, not a copy, so the handler's clear and
        // addAll show on the next notifyDataSetChanged.
        mAdapter=new TakeRunRunableAdapter(getContext(),mDatas);
        showAllOrderAllListOut.setAdapter(mAdapter);
    }

    //下来刷新,上拉加载
    private void initPullToRefresh() {
        showAllOrderAllListOut.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down goes back to the first 10 rows; for example, after two pull-ups at
                // size 30 it asks for index 1 with size 10 again. The indicator is stopped by the
                // handler's onRefreshComplete when the 291 reply arrives.
                pageIndex=1;
                pageSize=10;
                OkHttpFunctions.getInstance().GiveMyPostedErrands(getActivity(),TAG,participatEderrandsSendHandler,291,null,false,token,errandStatus,pageIndex,pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page index stays at 1 and the page size grows: after two pull-ups the request
                // is pageIndex 1 with pageSize 30. Because the handler replaces the list rather than
                // appending, what is shown is exactly what that one request returned.
                pageIndex=1;
                pageSize=pageSize+10;
                OkHttpFunctions.getInstance().GiveMyPostedErrands(getActivity(),TAG,participatEderrandsSendHandler,291,null,false,token,errandStatus,pageIndex,pageSize);
                // Stops the pull-up indicator after 1000 ms whether or not the reply has come; the
                // null check covers a view reset by onDestroyView during the delay.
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
    }

    //获取当前Fragment的数据
    private void GiveDates() {

        // Without a stored token no request is sent and only a toast appears, so the list keeps
        // whatever it held before.
        if (token!=null){
            OkHttpFunctions.getInstance().GiveMyPostedErrands(getActivity(),TAG,participatEderrandsSendHandler,291,null,false,token,errandStatus,pageIndex,pageSize);
        }else {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both injected views, so any reply arriving later is dropped by the handler's null
        // check.
        ButterKnife.reset(this);
    }
/*
* 下面是对接口回调的操作--*/

    public class ParticipatEderrandsSendHandler extends Handler {
        /**
         * These fields hold the last parsed reply and are read only inside handleMessage.
         */
        int result;
        String message;
        Map<String,Object> resultMap;
        /**
         * The no-argument Handler was created in onViewCreated on the main thread, so messages run
         * on the main looper and may update views directly.
         */
        @Override
        public void handleMessage(Message msg) {
            if (showAllOrderAllListOut==null||noInfoTasker==null){
                return;
            }
            switch (msg.what) {
                case 291:
                    // The parser's map carries result, message and dataList. A result of 1 means
                    // the list is valid; any other value shows message as a toast.
                    resultMap = JsonParserUtil.parserITakeRunOrderALLInfo((JSONObject) msg.obj);
                    result= (Integer) resultMap.get("result");
                    message= (String) resultMap.get("message");
                    if (result==1){
                        List<MytaskerOrder> MytaskerOrder = (List<com.dorrivex.xiaobl_android.entitys.MytaskerOrder>) resultMap.get("dataList");
                        // The list is cleared before the size check, so an empty reply leaves it
                        // empty instead of keeping the previous rows.
                        mDatas.clear();
                        //返回的数据不为空
                        if (MytaskerOrder.size()!=0){
                            noInfoTasker.setVisibility(View.GONE);
                            mDatas.addAll(MytaskerOrder);
                            mAdapter.notifyDataSetChanged();
                        }
                        // The empty view is shown when the reply holds no errands, since each reply
                        // replaces the whole list.
                        if (mDatas.size()==0){
                            //显示空白
                            noInfoTasker.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        }

                    }else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    // Stops the indicator after both success and error replies, which is what ends
                    // a pull-down refresh.
                    showAllOrderAllListOut.onRefreshComplete();
                    break;
            }
        }
    }

    /**
     * Adapter over the list handed to it: one row per MytaskerOrder, with row views reused through
     * ViewHolder.
     */
    class TakeRunRunableAdapter extends BaseAdapter{
    private Context context;
    private List<MytaskerOrder> mDatas;

        public TakeRunRunableAdapter(Context context, List<MytaskerOrder> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

        @Override
        public int getCount() {
        return mDatas == null ? 0 :mDatas.size();
    }

        @Override
        public Object getItem(int position) {
        return mDatas == null ?null:mDatas.get(position);
    }

        @Override
        public long getItemId(int position) {
        return position;
    }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            // The row is inflated without a parent. Its child views are looked up once and cached
            // in the tag, so recycled rows skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.articipat_ederrandsall_fragmentp,null,false);
            viewHolder=new ViewHolder();

            viewHolder.head_image = (SimpleDraweeView) convertView.findViewById(R.id.head_image);
            viewHolder.title_name = (TextView) convertView.findViewById(R.id.title_name);
            viewHolder.post_time = (TextView) convertView.findViewById(R.id.post_time);
            viewHolder.start_address = (TextView) convertView.findViewById(R.id.start_address);
            viewHolder.end_address = (TextView) convertView.findViewById(R.id.end_address);
            viewHolder.about_tasker_my_join = (TextView) convertView.findViewById(R.id.about_tasker_my_join);
            viewHolder.order_status = (TextView) convertView.findViewById(R.id.order_status);
            viewHolder.receiver_man = (TextView) convertView.findViewById(R.id.receiver_man);
            viewHolder.phone = (TextView) convertView.findViewById(R.id.phone);
            viewHolder.paotui_money = (TextView) convertView.findViewById(R.id.paotui_money);
            viewHolder.btn = (Button) convertView.findViewById(R.id.btn);
            viewHolder.show_hengxian = (LinearLayout) convertView.findViewById(R.id.show_hengxian);
            convertView.setTag(viewHolder);

        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // This local shadows the adapter's mDatas field; from here on in getView, mDatas means the
        // single order at this position.
        final   MytaskerOrder mDatas= this.mDatas.get(position);
            viewHolder.title_name.setText(mDatas.getPushName());
            viewHolder.post_time.setText(mDatas.getTakeTime());
            viewHolder.start_address.setText(mDatas.getSatrt());
            viewHolder.end_address.setText(mDatas.getEnd());
            viewHolder.receiver_man.setText(mDatas.getName());
            viewHolder.phone.setText(mDatas.getPhone());
            // The price is shown with the yuan suffix, for example 12 becomes "12元".
            viewHolder.paotui_money.setText(mDatas.getPrice()+"元");
            viewHolder.about_tasker_my_join.setText(mDatas.getContent());
            // Fresco's SimpleDraweeView loads the head image from the parsed URI.
            viewHolder.head_image.setImageURI(Uri.parse(mDatas.getHead()));
        int status = mDatas.getSatus();
            // Statuses 2 and 4 hide show_hengxian, and status 5 shows it.
            if (status==2){
                viewHolder.order_status.setText("已接手");
                viewHolder.show_hengxian.setVisibility(View.GONE);
            }else if (status==4){
                viewHolder.order_status.setText("送货中");
                viewHolder.show_hengxian.setVisibility(View.GONE);
            }else if (status==5){
                viewHolder.order_status.setText("已完成");
                viewHolder.show_hengxian.setVisibility(View.VISIBLE);
            }



            // The listener is set on every bind, so a recycled row opens the order it now shows.
            // The ID travels as a string extra named RunID, for example 42 becomes "42".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(),ErrandDeatileActivity.class);
                    int ID = mDatas.getID();
                    intent.putExtra("RunID",""+ID);
                    context.startActivity(intent);
                }
            });
            return convertView;
    }
        /**
         * Cached child views of one row, stored as that row's tag.
         */
        class ViewHolder{

        SimpleDraweeView head_image;
        TextView title_name;
        TextView post_time;
        TextView start_address;
        TextView end_address;
        TextView about_tasker_my_join;
        TextView order_status;
        TextView receiver_man;
        TextView phone;
        TextView paotui_money;
        Button btn;
        LinearLayout show_hengxian;

        }
}
}
