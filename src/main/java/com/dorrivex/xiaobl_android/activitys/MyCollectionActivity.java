/*
 * Shows the signed-in user's saved items in a pull-to-refresh list and lets the user select and
 * delete them. Requests go through OkHttpFunctions with this activity's handler, tagged 23 for
 * loading the list and 69 for each deletion, and MyCollectionHandler applies the replies to the
 * screen. The adapter works on the same collects list the activity fills, so replacing that list's
 * contents and calling notifyDataSetChanged redraws the rows. Edit mode (flag 1) shows the row
 * checkboxes and the bottom bar. Checking rows fills deleteList, and confirming sends one delete
 * per ID; each successful delete reloads the list.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.Collect;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyCollectionActivity extends AppCompatActivity {
    public static final String TAG = MyCollectionActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    //编辑
    @InjectView(R.id.toolbar_right_IB)
    TextView toolbarRightIB;
    @InjectView(R.id.fragment_cart_list_LV)
    PullToRefreshListView fragmentCartListLV;
    //全选
    @InjectView(R.id.fragment_cart_select_all_CB)
    CheckBox fragmentCartSelectAllCB;
    @InjectView(R.id.fragment_cart_select_all_LL)
    LinearLayout fragmentCartSelectAllLL;
    @InjectView(R.id.fragment_cart_checkout_BN)
    Button fragmentCartCheckoutBN;
    @InjectView(R.id.fragment_cart_bottom_RL)
    RelativeLayout fragmentCartBottomRL;
    @InjectView(R.id.no_info_tasker)
    LinearLayout noInfoTasker;
    /**
     * The adapter receives this same list instance, so the handler's clear and addAll change what
     * the list view shows.
     */
    private List<Collect> collects = new ArrayList<Collect>();
    private MyCollectionHandler myCollectionHandler;
    private String token;
    /**
     * IDs of the rows the user has checked; the delete button sends one request per entry.
     */
    private List<Long> deleteList = new ArrayList<Long>();
    private long id;
    /**
     * Edit-mode switch read by getView: 1 shows each row's checkbox, 0 hides it.
     */
    private int flag = 0;
    private MyCollectionAdapter adapter = null;
    /**
     * Paging values sent with every list request; pull-down resets them to 1 and 20, pull-up
     * raises both.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    /**
     * IDs of the rows that getView has bound; setAllChecked clears them.
     */
    private List<Long> deleteinfo=new ArrayList<>();
    /**
     * Set to false by the handler when the loaded list is empty, which makes the edit button do
     * nothing.
     */
    private boolean ishave=true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collection);
        ButterKnife.inject(this);
        toolbarLeftIB.setImageResource(R.mipmap.back);
        myCollectionHandler = new MyCollectionHandler();
        token = PrefsUtil.getString(MyCollectionActivity.this, "token");

        // With no stored token, no first load is requested; the list stays empty until the user
        // pulls to refresh.
        if (token != null) {
            giveDates();
        }
        fragmentCartListLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                pageSize = 20;
                giveDates();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull-up moves to the next page and widens the window by 20. For example,
                // the first pull-up sends pageIndex 2 and pageSize 40. The reply replaces the
                // whole list rather than appending to it.
                pageIndex++;
                pageSize += 20;
                OkHttpFunctions.getInstance().MyCollectionList(MyCollectionActivity.this, TAG, myCollectionHandler, 23, null, true, token, pageIndex, pageSize);
                // The spinner is stopped after one second even if no reply has arrived yet; the
                // handler also stops it on success.
                fragmentCartListLV.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragmentCartListLV != null) {
                            fragmentCartListLV.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });
        adapter = new MyCollectionAdapter(collects, this);
        fragmentCartListLV.setAdapter(adapter);
    }

        /**
         * Clears both ID lists before requesting, so no stale selection remains across a reload.
         */
        private void giveDates() {
            deleteinfo.clear();
            deleteList.clear();
            OkHttpFunctions.getInstance().MyCollectionList(MyCollectionActivity.this, TAG, myCollectionHandler, 23, null, true, token, pageIndex, pageSize);
        }
    private void DeleteDates() {

    }
    /**
     * Leaves edit mode and hides the bottom bar; used when the list turns out to be empty.
     */
    private void settNoCanedit() {
        fragmentCartBottomRL.setVisibility(View.GONE);
        flag=0;
        adapter.notifyDataSetChanged(); ;
    }
    @OnClick({R.id.toolbar_left_IB, R.id.toolbar_right_IB, R.id.fragment_cart_select_all_CB, R.id.fragment_cart_checkout_BN})
    public void MyCollectionClick(View view) {
        switch (view.getId()) {
            //回到上一个界面
            case R.id.toolbar_left_IB:
                finish();
                break;
            //编辑删除
            case R.id.toolbar_right_IB:
                // The edit button toggles between showing and hiding the checkboxes and bottom
                // bar, but only while the list has items.
                if (ishave){
                    if (flag == 0) {
                        fragmentCartBottomRL.setVisibility(View.VISIBLE);
                        flag = 1;
                        adapter.notifyDataSetChanged();
                    } else {
                        fragmentCartBottomRL.setVisibility(View.GONE);
                        flag = 0;
                        adapter.notifyDataSetChanged();
                    }
                }
                break;

            //全选按钮
            case R.id.fragment_cart_select_all_CB:
                // The click has already toggled the checkbox, so isChecked is the new state to
                // apply to every row.
                adapter.setAllChecked(fragmentCartSelectAllCB.isChecked());
                adapter.notifyDataSetChanged();
                break;
            //确定删除按钮
            case R.id.fragment_cart_checkout_BN:
                // Nothing is checked, so the user is asked to pick items and no request is sent.
                if (deleteList.size() == 0) {
                    Toast.makeText(this, "请选择删除的内容", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("确认删除")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sends one request per checked ID, all tagged 69; each
                                    // successful reply reloads the list on its own.
                                    for (int i = 0; i < deleteList.size(); i++) {
                                        long ids = deleteList.get(i);
                                        int IDS = (int) ids;
                                        Log.e(TAG, ids+"");
                                        OkHttpFunctions.getInstance().DeleteMyCollectInfo(MyCollectionActivity.this, TAG, myCollectionHandler, 69, null, false, token, IDS);
                                    }
                                    // Clears the selection right after the requests are sent; the
                                    // rows are redrawn once the replies arrive.
                                    deleteList.clear();
                                    deleteinfo.clear();

                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
                break;
        }

    }

    /**
     * Called by the adapter when every row is checked, so the select-all box matches the rows.
     */
    public void setCbAllTrue() {
        fragmentCartSelectAllCB.setChecked(true);

    }

    public void setCbAllFalse() {
        fragmentCartSelectAllCB.setChecked(false);
    }


    /**
     * Binds each Collect to a row. Row checkboxes edit deleteList and the item's flag, and the
     * activity's select-all box is kept in step.
     */
    class MyCollectionAdapter extends BaseAdapter {
        private Context context;
        private List<Collect> collect;


        public MyCollectionAdapter(List<Collect> collect, Context context) {
            this.collect = collect;
            this.context = context;
        }


        @Override
        public int getCount() {
            return collect == null ? 0 : collect.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns 0 instead of an item when no list was supplied.
            return collect == null ? 0 : collect.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            final Collect collects;
            // Inflates and caches child views only for new rows; recycled rows reuse the
            // ViewHolder stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.my_collection_li, null, false);
                holder = new ViewHolder();
                holder.imgSDV = (ImageView) convertView.findViewById(R.id.image_my_collection);
                holder.select_my_collection = (CheckBox) convertView.findViewById(R.id.select_my_collection);
                holder.title_my_collection = (TextView) convertView.findViewById(R.id.title_my_collection);
                holder.price_my_collection = (TextView) convertView.findViewById(R.id.price_my_collection);
                holder.bug_my_collection = (Button) convertView.findViewById(R.id.bug_my_collection);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Visibility is set on every bind because a recycled row may come from the other mode.
            if (flag == 1) {
                holder.select_my_collection.setVisibility(View.VISIBLE);
            } else {
                holder.select_my_collection.setVisibility(View.GONE);
            }
            collects = collect.get(position);
            Glide.with(context).load(Uri.parse(collects.getPic())).crossFade().into(holder.imgSDV);
            Collect collect1 = collect.get(position);
            // Every bind appends the shown item's ID, so deleteinfo only holds items that have
            // been displayed.
            deleteinfo.add(collect1.getID());
            holder.title_my_collection.setText(collects.getComName());
            holder.price_my_collection.setText(collects.getPrice().toString());
            // The checked state comes from the model, not the recycled view, so a reused row shows
            // its own item's selection.
            holder.select_my_collection.setChecked(collects.getFlag());
            final ArrayList<String> strings = new ArrayList<>();
            strings.add(id + "");
            holder.bug_my_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buy button opens the detail screen for this row's item, passing its
                    // ComID.
                    Intent intent = new Intent(context,MerchDetailsActivity.class);
                    intent.putExtra("ComID",collects.getComID());
                    context.startActivity(intent);

                }
            });
            holder.select_my_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the box, so checked means the item was just
                    // selected.
                    if (holder.select_my_collection.isChecked()) {
                        deleteList.add(collects.getID());
                        Log.e(TAG,collects.getID()+"");
                    } else {
                        // Removes every matching ID. The i-- re-tests the index that the next
                        // entry shifts into after a removal.
                        for (int i = 0; i < deleteList.size(); i++) {
                            if (deleteList.get(i) == collects.getID()) {
                                deleteList.remove(i);
                                i--;
                            }
                        }
                    }
                    // Flips the model flag so that later binds keep the choice; it started equal
                    // to the checkbox, so it now matches the checkbox again.
                    collect.get(position).setFlag(!collect.get(position).isFlag());
                    checkChooseState();
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * 设置所有商品选择的方法
         *
         * @param isChecked
         */
        public void setAllChecked(boolean isChecked) {
            //isChecked是否需要选中
            if (isChecked==false){
                deleteList.clear();
                deleteinfo.clear();
            }else if (isChecked){
                deleteList.clear();
                deleteinfo.clear();
                Log.e(TAG, String.valueOf(deleteinfo)+"");
                Log.e(TAG, String.valueOf(deleteList)+"");
            }
            for (int i = 0; i < collect.size(); i++) {
                collect.get(i).setFlag(isChecked);
                if (isChecked) {
                    deleteList.add(collect.get(i).getID());
                }
            }
            notifyDataSetChanged();//刷新界面
        }

        /**
         * Unchecks the select-all box as soon as one unchecked item is found, and checks it
         * otherwise. An empty list therefore counts as all selected.
         */
        private void checkChooseState() {
            //遍历list集合
            for (Collect category : collect) {
                //如果发现有没有选中的子项
                if (!category.getFlag()) {
                    //修改父控件的状态

                    ((MyCollectionActivity) context).setCbAllFalse();
                    //并且return
                    return;
                }
            }

            ((MyCollectionActivity) context).setCbAllTrue();
        }

        public class ViewHolder {
            public ImageView imgSDV;
            public CheckBox select_my_collection;
            public TextView title_my_collection;
            public TextView price_my_collection;
            public Button bug_my_collection;
        }

    }

    /**
     * Runs the replies to requests 23 and 69. Each reply's JSON is parsed into a map whose result
     * code picks the branch.
     */
    public class MyCollectionHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 23:
                    resultMap = JsonParserUtil.parserMyCollection((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        List<Collect> collection = (List<Collect>) resultMap.get("dataList");
                        // A non-empty page replaces the whole list. An empty reply leaves earlier
                        // contents in place.
                        if (collection.size()!=0){
                            ishave=true;
                            noInfoTasker.setVisibility(View.GONE);
                            collects.clear();
                            collects.addAll(collection);
                            adapter.notifyDataSetChanged();
                        }
                        // When no items are held after the reply, the empty view is shown and edit
                        // mode is switched off.
                        if (collects.size()==0){
                            ishave=false;
                            settNoCanedit();
                            noInfoTasker.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                        fragmentCartListLV.onRefreshComplete();
                    } else if (result == -1) {
                        final AlertDialog alertDialog = new AlertDialog.Builder(MyCollectionActivity.this).create();
                        alertDialog.show();
                        Window window = alertDialog.getWindow();
                        window.setContentView(R.layout.reset_login);
                        TextView textView = (TextView) window.findViewById(R.id.submit_TV);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.cancel();
                                finish();
                            }
                        });
                        alertDialog.setCancelable(false);

                    } else {
                        Toast.makeText(MyCollectionActivity.this, message, Toast.LENGTH_SHORT).show();
                        fragmentCartListLV.onRefreshComplete();
                    }
                    break;
                case 69:
                    resultMap = JsonParserUtil.parserDetaleMyCollectInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // Each successful delete clears the list, unchecks select-all and reloads.
                    // With N checked items, up to N reloads can follow.
                    if (result == 1) {
                        collects.clear();
                        fragmentCartSelectAllCB.setChecked(false);
                        giveDates();
                    } else {
                        Toast.makeText(MyCollectionActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    }
}
