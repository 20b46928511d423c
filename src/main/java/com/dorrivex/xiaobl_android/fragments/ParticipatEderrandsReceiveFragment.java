/*
 * Shows the signed-in user's errand orders with status 2 in a pull-to-refresh list, with an
 * empty-state view when a reply has no rows. onViewCreated reads the saved token, wires the pull
 * listeners, sends the first request and then attaches the adapter, which reads the same mDatas
 * list that the handler refills. Every request passes the handler and the code 265, the only
 * message code the handler acts on. Each successful reply replaces all rows. Pull-down asks for 10
 * rows and each pull-up asks for 10 more than the last request, always from page 1.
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

/**
 * 已接手 跑腿订单列表
 */
public class
ParticipatEderrandsReceiveFragment extends Fragment {
    /**
     * Filled by ButterKnife.inject in onCreateView and nulled by ButterKnife.reset in
     * onDestroyView.
     */
    @InjectView(R.id.show_all_order_all_list_out)
    PullToRefreshListView showAllOrderAllListOut;
    /**
     * Shared with mAdapter by reference: the handler clears and refills this same list object, so
     * assigning a new list here would leave the adapter showing the old one.
     */
    List<MytaskerOrder> mDatas = new ArrayList<>();
    TakeRunRunableAdapter mAdapter;
    /**
     * Read once in onViewCreated from preferences under "token"; only GiveDates checks it for
     * null.
     */
    private String token;
    /**
     * Created in onViewCreated on the main thread, so its messages are handled on that thread and
     * it may touch the views.
     */
    private ParticipatEderrandsReceiveHandler participatEderrandsReceiveHandler;
    public static final String
            TAG = ParticipatEderrandsReceiveFragment.class.getSimpleName();
    /**
     * Stays 1 in all shown code; more rows are fetched by growing pageSize instead.
     */
    private int pageIndex = 1;
    /**
     * Starts at 10, is reset to 10 on pull-down and is raised by 10 on each pull-up.
     */
    private int pageSize = 10;
    /**
     * Status filter sent with every request; the adapter labels status 2 as taken over.
     */
    private int errandStatus = 2;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout
                .fragment_participat_ederrands_all, container, false);
        // Must run before onViewCreated touches showAllOrderAllListOut, since it is what fills the
        // injected fields.
        ButterKnife.inject(this, view);

        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        participatEderrandsReceiveHandler = new
                ParticipatEderrandsReceiveHandler();
        token = PrefsUtil.getString(getActivity(), "token");
        // Uses the two-way listener so pull-down and pull-up can send different page sizes.
        showAllOrderAllListOut.setOnRefreshListener(new
                PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Going back to size 10 means the next pull-up asks for 20 again.
                pageIndex = 1;
                pageSize = 10;

                // No delayed completion here; the refresh indicator is closed when handleMessage
                // processes the reply.
                OkHttpFunctions.getInstance().GiveMyPostedErrands
                        (getActivity(), TAG,
                                participatEderrandsReceiveHandler, 265,
                                null, false, token, errandStatus, pageIndex,
                                pageSize);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Size rises per pull-up while the page stays 1, e.g. after one pull the request
                // is page 1 with size 20.
                pageIndex = 1;
                pageSize = pageSize + 10;
                OkHttpFunctions.getInstance().GiveMyPostedErrands
                        (getActivity(), TAG,
                                participatEderrandsReceiveHandler, 265,
                                null, false, token, errandStatus, pageIndex,
                                pageSize);
                // Closes the pull-up indicator after one second whether or not a reply has come;
                // handleMessage closes it again when the reply arrives.
                showAllOrderAllListOut.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read when the runnable runs, so it is null if onDestroyView
                        // has reset the views during the delay.
                        if (showAllOrderAllListOut != null) {
                            showAllOrderAllListOut.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });
        // The first request goes out before mAdapter is created; handleMessage calls
        // mAdapter.notifyDataSetChanged, so the adapter has to be set by the time the reply for
        // 265 is handled.
        GiveDates();
        mAdapter = new TakeRunRunableAdapter(getContext(), mDatas);
        showAllOrderAllListOut.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this both injected fields are null. A later delayed runnable or the final
        // onRefreshComplete in handleMessage finds showAllOrderAllListOut null and skips it.
        ButterKnife.reset(this);
    }

    //数据源
    private void GiveDates() {
        // Sends the first request with the current pageIndex and pageSize; without a saved token
        // it only shows a toast asking the user to log in, and the list stays empty.
        if (token != null) {
            OkHttpFunctions.getInstance().GiveMyPostedErrands
                    (getActivity(), TAG,
                            participatEderrandsReceiveHandler, 265, null,
                            false, token, errandStatus, pageIndex, pageSize);
        } else {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Handles only message 265 and keeps the last parsed map, result and message in fields.
     */
    public class ParticipatEderrandsReceiveHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 265:
                    resultMap = JsonParserUtil.parserITakeRunOrderALLInfo
                            ((JSONObject) msg.obj);
                    // Any exception thrown while reading the map or updating the views is printed,
                    // and the refresh indicator is still closed below.
                    try {
                        result = ((Integer) resultMap.get("result")).intValue();
                        message = (String) resultMap.get("message");
                        // A result of 1 means success. Any other value shows the map's message as
                        // a toast and leaves the rows as they were.
                        if (result == 1) {
                            List<MytaskerOrder> MytaskerOrder = (List<MytaskerOrder>) resultMap.get("dataList");
                            // Rows are replaced by each page; an empty page clears the old ones.
                            mDatas.clear();
                            if (MytaskerOrder.size() != 0) {
                                noInfoTasker.setVisibility(View.GONE);
                                mDatas.addAll(MytaskerOrder);
                                mAdapter.notifyDataSetChanged();
                            }
                            // Because of the clear above, an empty page leaves mDatas empty, and
                            // the empty-state view is shown.
                            if (mDatas.size() == 0) {
                                noInfoTasker.setVisibility(View.VISIBLE);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(getActivity(), message, Toast
                                    .LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after both success and failure replies, which matters for pull-down
                    // because it has no delayed completion.
                    if (showAllOrderAllListOut != null) {
                        showAllOrderAllListOut.onRefreshComplete();
                    }
                    break;
            }
        }
    }

    /**
     * Turns each MytaskerOrder into a recycled row. The list it reads is the fragment's mDatas,
     * passed in the constructor.
     */
    class TakeRunRunableAdapter extends BaseAdapter {
        private List<MytaskerOrder> mDatas;
        private Context context;

        public TakeRunRunableAdapter(Context context, List<MytaskerOrder>
                mDatas) {
            this.context = context;
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            // The count follows the live size of the shared list, so calling notifyDataSetChanged
            // after a refill is enough to show the new rows.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas == null ? null : mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across refills.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // On first use a row's layout is inflated and its child views are cached in a
            // ViewHolder stored as the tag. Recycled rows take the holder back from the tag and
            // skip the lookups.
            if (convertView == null) {
                // With no parent given, layout parameters from the root of the row XML are not
                // applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.articipat_ederrandsall_fragmentp, null, false);
                viewHolder = new ViewHolder();
                viewHolder.head_image = (SimpleDraweeView) convertView
                        .findViewById(R.id.head_image);
                viewHolder.title_name = (TextView) convertView
                        .findViewById(R.id.title_name);
                viewHolder.post_time = (TextView) convertView
                        .findViewById(R.id.post_time);
                viewHolder.start_address = (TextView) convertView
                        .findViewById(R.id.start_address);
                viewHolder.end_address = (TextView) convertView
                        .findViewById(R.id.end_address);
                viewHolder.about_tasker_my_join = (TextView) convertView
                        .findViewById(R.id.about_tasker_my_join);
                viewHolder.order_status = (TextView) convertView
                        .findViewById(R.id.order_status);
                viewHolder.receiver_man = (TextView) convertView
                        .findViewById(R.id.receiver_man);
                viewHolder.phone = (TextView) convertView.findViewById(R.id.phone);
                viewHolder.paotui_money = (TextView) convertView
                        .findViewById(R.id.paotui_money);
                viewHolder.btn = (Button) convertView.findViewById(R.id.btn);
                viewHolder.show_hengxian = (LinearLayout) convertView.findViewById(R.id.show_hengxian);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // This final local hides the list field, so the click listener below captures this
            // row's order rather than a position.
            final MytaskerOrder mDatas = this.mDatas.get(position);
            viewHolder.title_name.setText(mDatas.getPushName());
            viewHolder.post_time.setText(mDatas.getTakeTime());
            viewHolder.start_address.setText(mDatas.getSatrt());
            viewHolder.end_address.setText(mDatas.getEnd());
            viewHolder.about_tasker_my_join.setText(mDatas.getContent());
            viewHolder.receiver_man.setText(mDatas.getName());
            viewHolder.phone.setText(mDatas.getPhone());
            // The price is shown with the yuan sign appended by string concatenation.
            viewHolder.paotui_money.setText(mDatas.getPrice() + "元");
            viewHolder.head_image.setImageURI(Uri.parse(mDatas.getHead()));
            // Only statuses 2 and 5 set a label here; for 2 show_hengxian is hidden and for 5 it
            // is shown.
            int errandstatus = mDatas.getSatus();
            if (errandstatus == 2) {
                viewHolder.order_status.setText("已接手");
                viewHolder.show_hengxian.setVisibility(View.GONE);
            } else if (errandstatus == 5) {
                viewHolder.order_status.setText("已完成");
                viewHolder.show_hengxian.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind and replaces the one from the row's earlier
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ErrandDeatileActivity.class);
                    int ID = mDatas.getID();
                    // The order id goes to the detail activity as the string extra "RunID", e.g.
                    // 57 becomes "57".
                    intent.putExtra("RunID", ID + "");
                    context.startActivity(intent);

                }
            });

            return convertView;
        }

        /**
         * Caches a row's child views so that getView looks them up only once per inflated row.
         */
        class ViewHolder {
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
