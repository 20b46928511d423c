/*
 * Shows the time slots and tables of one venue under ComID, lets the user pick one of each, and
 * opens SubscribeActivity with the choice. Each onResume requests the slot list under code 128.
 * BoxHandler refills stringList, resets the chosen slot and the table label to the first slot, and
 * requests that slot's tables under code 101. Slot taps request tables for the tapped slot and
 * table taps record bookId. The subscribe button needs a non-null token and a filled table label.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.SubscribeActivity;
import com.dorrivex.xiaobl_android.adapter.TableAdapter2;
import com.dorrivex.xiaobl_android.adapter.TimeAdapter;
import com.dorrivex.xiaobl_android.entitys.Table;
import com.dorrivex.xiaobl_android.entitys.TableTime;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.utils.TableNumListener;
import com.dorrivex.xiaobl_android.utils.TableTimeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TableBoxFragment extends Fragment implements TableNumListener, TableTimeListener {
    public static final String TAG = TableBoxFragment.class.getSimpleName();
    @InjectView(R.id.fragment_box_GV)
    GridView fragmentBoxGV;
    @InjectView(R.id.fragment_table_box_TV)
    TextView fragmentTableBoxTV;
    @InjectView(R.id.fragment_table_box_num_TV)
    TextView fragmentTableBoxNumTV;
    @InjectView(R.id.table_subscribe)
    Button tableSubscribe;
    @InjectView(R.id.time_GV)
    GridView timeLv;
    /**
     * Receives both the slot and the table replies; it is created in onViewCreated, before
     * onResume sends the first request.
     */
    private BoxHandler hallHandler;
    private TableAdapter2 adapter;
    private List<Table> table;

    /**
     * ID of the table tapped last; neither a table reply nor a slot reply resets it.
     */
    private int bookId;
    private int comId;
    private int marks;
    private String token;
    private List<Table> tableList = new ArrayList<>();
    private TableNumListener tableNumListener;
    /**
     * Slot strings handed to timeAdapter in onViewCreated; each 128 reply refills this same list
     * rather than replacing it.
     */
    private List<String> stringList = new ArrayList<>();
    private TimeAdapter timeAdapter;
    private TableTimeListener tableTimeListener;
    private String subscribeTime;
    private String bookTime;

    public void setSumListener(TableNumListener tableNumListener) {
        this.tableNumListener = tableNumListener;
    }

    public void setTableTimeListener(TableTimeListener tableTimeListener) {
        this.tableTimeListener = tableTimeListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table_box, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //  获取Token
        token = PrefsUtil.getString(getActivity(), "token");
        setSumListener(this);
        setTableTimeListener(this);
        hallHandler = new BoxHandler();
        // Requires an arguments Bundle with an int under "ComID"; it is read before onResume sends
        // any request that uses it.
        comId = getArguments().getInt("ComID");

        timeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes stringList; the selection is set first, and
                // notifyDataSetChanged at the end redraws the cells.
                timeAdapter.setSelection(position);
//                把TIME的数据传到开桌接口中去
                TextView textView = (TextView) view.findViewById(R.id.time_item_Tv);
                bookTime = textView.getText().toString().trim();
                fragmentTableBoxTV.setText("");
                // Code 101 routes the reply to the table case; until it arrives, the grid keeps
                // showing the previous slot's tables.
                OkHttpFunctions.getInstance().tableAll(getActivity(), hallHandler, TAG, 101, true, null, comId, 1, bookTime);
                timeAdapter.notifyDataSetChanged();
            }
        });
        fragmentBoxGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes table, the list the current TableAdapter2 was built from.
                bookId = table.get(position).getID();
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
        // Built once per view, on stringList while it is still empty; later slot replies only
        // refill the list and move the selection.
        timeAdapter = new TimeAdapter(getActivity(),stringList,tableTimeListener);
        timeLv.setAdapter(timeAdapter);

    }

    /**
     * Uses the same one-row layout as TableAllFragment's slot grid. With 4 slots at density 1.5,
     * the width is (int)(4 * 104 * 1.5) = 624 px and each column is 150 px.
     */
    private void setGridView() {
        int size = stringList.size();
        int length = 100;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (length + 4) * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        timeLv.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        timeLv.setColumnWidth(itemWidth); // 设置列表项宽
        timeLv.setHorizontalSpacing(5); // 设置列表项水平间距
        timeLv.setStretchMode(GridView.NO_STRETCH);
        timeLv.setNumColumns(size); // 设置列数量=列表集合数
    }

    @Override
    public void onResume() {
        super.onResume();
        // Slots are refetched on every resume, for example after returning from SubscribeActivity,
        // and each reply moves the chosen slot back to the first.
        OkHttpFunctions.getInstance().tableTime(getActivity(),hallHandler,TAG,128,false,null,comId);
    }

    @OnClick(R.id.table_subscribe)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.table_subscribe:
//                判断是否已登录
                if (token != null) {
//                  判断是否已选桌
                    String box = fragmentTableBoxTV.getText().toString().trim();
                    // The label is cleared when the slot changes, so a table must be chosen
                    // again for the new slot.
                    if (!box.equals("") && box != null) {
                        // bookTime is null until a slot is tapped, and becomes null again after
                        // each 128 reply, so subscribeTime, the first slot, is sent in that case.
                        if (bookTime == null) {
                            Intent intent = new Intent(getActivity(), SubscribeActivity.class);
                            intent.putExtra("ComId", comId);
                            intent.putExtra("BookId", bookId);
                            intent.putExtra("BookTime", subscribeTime);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), SubscribeActivity.class);
                            intent.putExtra("ComId", comId);
                            intent.putExtra("BookId", bookId);
                            intent.putExtra("BookTime", bookTime);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(getActivity(), "您还没有预约座位哦", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Unlike TableAllFragment, a missing token only shows a toast; no login screen
                    // is opened.
                    Toast.makeText(getActivity(),"您还没有登录哦",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    @Override
    public void tableNum(String num) {
        // This fragment is the listener handed to each TableAdapter2; the label set here is the
        // one onClick tests to see whether a table was chosen.
        fragmentTableBoxTV.setText(num);
    }

    @Override
    public void popleNum(int sum) {
        // sum + "" turns the int into text, because setText(int) would look the number up as a
        // string resource id.
        fragmentTableBoxNumTV.setText(sum + "");
    }

    @Override
    public void setTime(String time) {

    }

    public class BoxHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            // reset in onDestroyView nulls fragmentBoxGV, so a reply that reaches the handler
            // after the view is gone returns here before any view is touched.
            if (fragmentBoxGV == null) {
                return;
            }
            switch (msg.what) {
                case 101:
                    resultMap = JsonParserUtil.parserTableAll((JSONObject) msg.obj);
                    // result must be present as an Integer; 1 means success, and any other value
                    // shows message as a toast.
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        // Unlike the table case in TableAllFragment, the labels are left alone
                        // here; the slot tap and the 128 reply clear the table label instead.
                        table = (List<Table>) resultMap.get("dataList");
                        // With an empty response, the grid is emptied so that it matches table.
                        if (table.size() != 0) {
                            adapter = new TableAdapter2(table, getActivity(),tableNumListener);
                            fragmentBoxGV.setAdapter(adapter);
                        } else {
                            fragmentBoxGV.setAdapter(null);
                        }
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 128:
                    resultMap = JsonParserUtil.parserTableTime((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result ==1 ){
                        TableTime tableTime = (TableTime) resultMap.get("data");
                        // "a,b" splits into two slots, and t[0] becomes both subscribeTime and the
                        // slot selected at index 0.
                        String[] t  = tableTime.getBookTime().split(",");
                        stringList.clear();
                        for (int i =0;i<t.length;i++){
                            stringList.add(t[i]);
                        }
                        subscribeTime = t[0];
                        // bookTime is dropped so that onClick sends subscribeTime, which matches
                        // the selection moved to index 0 a few lines below.
                        bookTime = null;
                        fragmentTableBoxTV.setText("");
                        timeAdapter.setSelection(0);
                        // setGridView reads stringList's size, so it runs after the refill; the
                        // first slot's tables are then requested without waiting for a tap.
                        setGridView();
                        OkHttpFunctions.getInstance().tableAll(getActivity(), hallHandler, TAG, 101, true, null, comId, 1,t[0]);
                    }else{
                        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

}
