/*
 * Shows a grid of bookable times and a grid of tables, and sends the chosen table and time on to
 * SubscribeActivity. Each onResume asks the server for the times, with request code 99.
 * HallHandler fills stringList from that reply, resizes the time grid, and then asks for the
 * tables at the first time, with request code 100. Tapping a time asks for the tables again at
 * that time. Tapping a table records its ID in bookId. The fragment registers itself as both
 * listeners, so selections made inside the adapters come back through tableNum and popleNum. These
 * fill the text views that onClick checks before leaving.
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
import com.dorrivex.xiaobl_android.adapter.TableAdapter1;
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

public class TableHallFragment extends Fragment implements TableNumListener,TableTimeListener{

    /**
     * Gives other code static access to the live fragment. It is set in onCreateView and cleared
     * in onDestroyView.
     */
    public static TableHallFragment instance;

    public static final String TAG = TableHallFragment.class.getSimpleName();

    /**
     * Both listeners are set to this fragment in onViewCreated and are handed to the adapters,
     * which call back into it.
     */
    private TableTimeListener tableTimeListener;
    private TableNumListener tableNumListener;

    @InjectView(R.id.fragment_hall_GV)
    GridView fragmentAllGV; // 大厅
    @InjectView(R.id.fragment_table_hall_TV)
    TextView fragmentTableHallTV;//  选择到的桌号

    @InjectView(R.id.fragment_table_hall_num_TV)
    TextView fragmentTableHallNumTV;// 就餐人数

    @InjectView(R.id.time_GV)
    GridView timeGv; // 时间
    @InjectView(R.id.table_subscribe)
    Button tableSubscribe; //下一步

    private TimeAdapter timeAdapter;
    private TableAdapter1 adapter; // 桌子


    private int comId;
    /**
     * bookId stays 0 until a table is tapped. bookTime stays null until a time is tapped.
     * subscribeTime holds the first time from the last successful times reply.
     */
    private int bookId;
    private String hall;
    private String subscribeTime;
    private String token;
    private String bookTime=null;

    /**
     * The same list object is handed to TimeAdapter, so it is cleared and refilled in place rather
     * than replaced, and the adapter keeps seeing it.
     */
    private List<String> stringList =  new ArrayList<>();



    public TableHallFragment() {
    }

    public void setTableNumListener(TableNumListener tableNumListener) {
        this.tableNumListener = tableNumListener;
    }

    public void setTableTimeListener(TableTimeListener tableTimeListener) {
        this.tableTimeListener = tableTimeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_table_hall, container, false);
        // The static instance is set on every view creation, so it points at the most recently
        // created view of this fragment while that view exists.
        instance = TableHallFragment.this;
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        token = PrefsUtil.getString(getActivity(), "token");
        setTableNumListener(this); // 桌号
        setTableTimeListener(this); // 时间
        // Requires an arguments bundle carrying the "ComID" int. Every request in this fragment is
        // scoped by that id.
        comId = getArguments().getInt("ComID"); // 上一个页面传过来的comId
        marks = PrefsUtil.getInt(getActivity(), "marks");
        // The handler is created here on the main thread, before onResume sends the first request
        // that replies to it.
        hallHandler = new HallHandler();

        fragmentAllGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // table is the list from the latest successful code-100 reply, so a grid position
                // maps straight to an index in it.
                bookId = table.get(position).getID();
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });

        timeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeAdapter.setSelection(position);

                // 读取选中的时间
                TextView textView = (TextView) view.findViewById(R.id.time_item_Tv);
                 bookTime = textView.getText().toString().trim();

                // Code 100 sends the reply to the table branch of HallHandler, which reloads the
                // table grid for the tapped time.
                OkHttpFunctions.getInstance().tableAll(getActivity(), hallHandler, TAG,
                        100, false, null, comId, 0, bookTime);

                timeAdapter.notifyDataSetChanged();

            }
        });

        timeAdapter = new TimeAdapter(getActivity(), stringList, tableTimeListener);
        timeGv.setAdapter(timeAdapter);
    }

    /**
     * Lays the time grid out as one row with a column per entry. With 3 times and a density of
     * 2.0, the grid is 3 × (100 + 4) × 2 = 624 px wide and each column is 200 px.
     */
    private void setGridView() {
        final float scale;
        int num = stringList.size();
        int width = 100;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        scale = dm.density;
        int gridviewWidth = (int) (num * (width + 4) * scale);
        int itemWidth = (int) (width * scale);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        timeGv.setLayoutParams(params);
        timeGv.setColumnWidth(itemWidth);
        timeGv.setHorizontalSpacing(5);
        timeGv.setStretchMode(GridView.NO_STRETCH);
        timeGv.setNumColumns(num);
    }

    @Override
    public void onResume() {
        super.onResume();
        //查询可预约的时间
        OkHttpFunctions.getInstance().tableTime(getActivity(), hallHandler, TAG,
                99, true, null, comId);
    }


    /**
     * Opens the booking screen only when a token and a chosen table are present. A tapped time is
     * used if there is one; otherwise the first time from the server is used.
     */
    @OnClick(R.id.table_subscribe)
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.table_subscribe:
                // Token is read from preferences on each tap, so a login made on another screen
                // is seen while the fragment stays alive.
                token = PrefsUtil.getString(getActivity(), "token");
                if (token != null) {
                    hall = fragmentTableHallTV.getText().toString().trim();
                    if (!hall.equals("") && hall != null) {
                        if (bookTime == null){
                            intent = new Intent(getActivity(), SubscribeActivity.class);
                            intent.putExtra("ComId", comId);
                            intent.putExtra("BookId", bookId);
                            intent.putExtra("BookTime", subscribeTime);
                            startActivity(intent);
                        }else{
                            intent = new Intent(getActivity(), SubscribeActivity.class);
                            intent.putExtra("ComId", comId);
                            intent.putExtra("BookId", bookId);
                            intent.putExtra("BookTime", bookTime);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(getActivity(), "您还没有预约座位哦", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "您还没有登录哦", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the injected view fields, so handler replies that arrive after the view is
        // destroyed are ignored.
        ButterKnife.reset(this);
        // The static field is cleared only if it still points at this fragment, so a newer
        // instance that already replaced it is kept.
        if (instance == this) {
            instance = null;
        }
    }


    @Override
    public void tableNum(String number) { //选中的桌号
        fragmentTableHallTV.setText(number);
    }

    @Override
    public void popleNum(int number) { // 就餐人数
        fragmentTableHallNumTV.setText(number + "");
    }

    /**
     * Present only to satisfy TableTimeListener; the chosen time is read in the time grid's click
     * handler instead.
     */
    @Override
    public void setTime(String time) {
    }


    private List<Table> table;
    private int marks;
    private HallHandler hallHandler;
    private List<Table> tableList = new ArrayList<>();
    /*
     *
     * 查询桌号的操作
     * */
    public class HallHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            // timeGv is null once reset has run, so this skips any reply that arrives after the
            // view is gone.
            if (timeGv == null) {
                return;
            }
            switch (msg.what) {
                case 100:
                    resultMap = JsonParserUtil.parserTableAll((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // A result of 1 means success. Any other value shows the server's message and
                    // leaves the grids as they were.
                    if (result == 1) {
                        table = (List<Table>) resultMap.get("dataList");

                        // An empty table list clears the adapter, so tables from an earlier
                        // time choice do not stay visible.
                        if (table.size() != 0) {
                            // A new adapter is built for each reply, so any earlier table
                            // selection is dropped.
                            adapter = new TableAdapter1(table, getActivity(), tableNumListener);
                            fragmentAllGV.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = null;
                            fragmentAllGV.setAdapter(null);
                        }
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 99:
                    resultMap = JsonParserUtil.parserTableTime((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        TableTime tt = (TableTime) resultMap.get("data");
                        // The times arrive as one comma-separated string. For "a,b,c" the grid
                        // gets three entries and "a" becomes the default time. Java's split
                        // returns at least one element, so t[0] exists even for an empty string.
                        final String[] t = tt.getBookTime().split(",");
                        stringList.clear();
                        for (int i = 0; i < t.length; i++) {
                            stringList.add(t[i]);
                        }
                        subscribeTime = t[0];
                        // This runs after stringList is refilled because the grid width and column
                        // count come from its size. The adapter shares stringList, so it is
                        // notified here too.
                        setGridView();
                        timeAdapter.notifyDataSetChanged();
                        //获取大厅桌号
                        OkHttpFunctions.getInstance().tableAll(getActivity(), hallHandler, TAG,
                                100, false, null, comId, 0, t[0]);
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }
    }
}
