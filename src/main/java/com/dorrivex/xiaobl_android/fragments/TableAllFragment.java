/*
 * Shows the time slots and tables of one venue, chosen by the ComID argument, and starts a booking
 * from the picked pair. On view creation it requests the slot list. TableAllHandler parses that
 * reply, lays the slots out in a single row, remembers the first slot and requests that slot's
 * tables. Tapping a slot requests tables for that slot, and tapping a table records its ID. The
 * subscribe button passes comId, bookId and a time to SubscribeActivity, or opens LoginActivity
 * when token is null. Replies are routed by Message code: 99 for slots and 85 for tables.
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
import com.dorrivex.xiaobl_android.activitys.LoginActivity;
import com.dorrivex.xiaobl_android.activitys.SubscribeActivity;
import com.dorrivex.xiaobl_android.adapter.TableAdapter;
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

public class TableAllFragment extends Fragment implements AdapterView.OnItemClickListener,TableNumListener,TableTimeListener {
    public static final String TAG = TableAllFragment.class.getSimpleName();
    /**
     * Set in onCreateView to the fragment whose view was inflated last; the shown code never
     * clears it.
     */
    public static TableAllFragment instance;
    @InjectView(R.id.fragment_all_GV)
    GridView fragmentAllGV;
    @InjectView(R.id.fragment_table_all_hall_TV)
    TextView fragmentTableAllHallTV;
    @InjectView(R.id.fragment_table_all_num_TV)
    TextView fragmentTableAllNumTV;
    @InjectView(R.id.table_subscribe)
    Button tableSubscribe;
    @InjectView(R.id.time_item_Gv)
    GridView timeGv;
    @InjectView(R.id.table_all_tv)
    TextView textView;
    @InjectView(R.id.table_all_tv1)
    TextView textView1;
    @InjectView(R.id.table_all_tv2)
    TextView textView2;
    private TableAllHandler handler;

    /**
     * ID of the table tapped last in fragmentAllGV; it is 0 until the first tap and is not reset
     * when a new table list arrives.
     */
    private int bookId;
    private int comId;
    private int marks;
    private String token;
    /**
     * subscribeTime is the first slot of the last slot reply, and bookTime is the slot tapped
     * last; omClick sends bookTime once it is set and falls back to subscribeTime before that.
     */
    private String subscribeTime;
    private String bookTime;
    private TableAdapter adapter;
    private TimeAdapter timeAdapter;

    /**
     * 餐桌列表
     */
    private List<Table> tables;
    private List<Table> tableLists = new ArrayList<>();
    private TableNumListener tableNumListener;
    /**
     * Slot strings from the last 99 reply, cleared and refilled on each one; its size sets the
     * column count in setGridView.
     */
    private List<String> stringList = new ArrayList<>();
    private TableTimeListener tableTimeListener;

    public void setTableNumListener(TableNumListener tableNumListener) {
        this.tableNumListener = tableNumListener;
    }

    public void setTableTimeListener(TableTimeListener tableTimeListener) {
        this.tableTimeListener = tableTimeListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table_all, container, false);
        instance = this;
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //  获取Token
        token = PrefsUtil.getString(getActivity(), "token");
        // The fragment registers itself as both listeners before getTimes sends the first request;
        // the handler later hands these fields to each TableAdapter and TimeAdapter it builds.
        setTableNumListener(this);
        setTableTimeListener(this);
        // The fragment must be created with an arguments Bundle holding an int under "ComID";
        // without a Bundle, getArguments() is null and this line throws.
        comId = getArguments().getInt("ComID");
        // The handler exists before any request is sent. A no-argument Handler binds to this
        // thread's Looper, so handleMessage runs on the UI thread, where views may be touched.
        handler = new TableAllHandler();
        getTimes();
        timeGv.setOnItemClickListener(this);
        fragmentAllGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes tables, the list the current adapter was built from; the
                // adapter marks that cell and the grid redraws.
                bookId = tables.get(position).getID();
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    // 时间列表横向布局设置
    private void setGridView() {
        // Sizes timeGv so that all slots sit in one row, with 104 dp reserved per slot and 100 dp
        // per column. For example, 3 slots at density 2.0 give a width of (int)(3 * 104 * 2.0) =
        // 624 px and columns of 200 px.
        int size = stringList.size();
        int length = 100;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (length + 4) * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        timeGv.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        timeGv.setColumnWidth(itemWidth); // 设置列表项宽
        timeGv.setHorizontalSpacing(5); // 设置列表项水平间距
        timeGv.setStretchMode(GridView.NO_STRETCH);
        timeGv.setNumColumns(size); // 设置列数量=列表集合数
    }

    @Override
    public void onResume() {
        // Unlike TableBoxFragment, this fragment does not refetch slots on resume; they are loaded
        // once per view creation.
        super.onResume();
    }

    @OnClick(R.id.table_subscribe)
    public void omClick(View view) {
        switch (view.getId()) {
            case R.id.table_subscribe:
//                判断是否已登录
                if (token != null) {
                    //  判断是否已选桌
                    String all = fragmentTableAllHallTV.getText().toString().trim();
                    // An empty hall label means no table has been picked since the last 85 reply,
                    // because every such reply clears it and only tableNum fills it.
                    if (!all.equals("") && all != null) {
                        // bookTime stays null until a slot is tapped, so the first slot from the
                        // already loaded slot list is sent instead.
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
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", 12);
                    intent.putExtra("ComID", comId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

//    时间选择点的实现
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This listener is registered on timeGv only, so position indexes the slot list. bookTime
        // changes right away, before the 85 reply for the tapped slot's tables arrives.
        timeAdapter.setSelection(position);
        timeAdapter.notifyDataSetChanged();
        TextView textView = (TextView) view.findViewById(R.id.time_item_Tv);
        bookTime = textView.getText().toString().trim();
        OkHttpFunctions.getInstance().tableAll(getActivity(), handler, TAG, 85, true, null, comId, -1, bookTime);
    }

    @Override
    public void tableNum(String num) {
        // This fragment is the tableNumListener handed to every TableAdapter; the label set here
        // is the one omClick checks to decide whether a table was chosen.
        fragmentTableAllHallTV.setText(num);
    }

    @Override
    public void popleNum(int sum) {
        // sum + "" turns the int into text, because setText(int) would treat the number as a
        // string resource id.
        fragmentTableAllNumTV.setText(sum + "");
    }

    @Override
    public void setTime(String time) {

    }

//    时间列表
    private void getTimes(){
        OkHttpFunctions.getInstance().tableTime(getActivity(),handler,TAG,99,true,null,comId);
    }
    /**
     * Not static, so it holds this fragment. A response arriving after onDestroyView is ignored,
     * because reset has set the view fields to null.
     */
    public class TableAllHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            if (fragmentAllGV == null) {
                return;
            }
            switch (msg.what) {
//                餐桌列表
                case 85:
                    resultMap = JsonParserUtil.parserTableAll((JSONObject) msg.obj);
                    // The parsed map must hold an Integer under "result"; 1 means success, and any
                    // other value shows message as a toast.
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        tables = (List<Table>) resultMap.get("dataList");
                        // With an empty list, the previous adapter is removed from the grid, so
                        // no stale cell can be tapped.
                        if (tables.size() != 0) {
                            adapter = new TableAdapter(tables, getActivity(),tableNumListener);
                            fragmentAllGV.setAdapter(adapter);
                        } else {
                            fragmentAllGV.setAdapter(null);
                        }
//                        餐桌信息和编号初始化
                        fragmentTableAllHallTV.setText("");
                        fragmentTableAllNumTV.setText("");
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                    case 99:
                        resultMap = JsonParserUtil.parserTableTime((JSONObject) msg.obj);
                        result = (int) resultMap.get("result");
                        message = (String) resultMap.get("message");
                        if (result==1){
                            TableTime tableTime = (TableTime) resultMap.get("data");
                            // The slots arrive as one comma-separated string: "a,b,c" gives three
                            // slots and "a" gives one, and t[0] becomes the default slot.
                            String[] t = tableTime.getBookTime().split(",");
                            stringList.clear();
                            for (int i=0;i<t.length;i++){
                                stringList.add(t[i]);
                            }
                            // setGridView runs after the refill because it reads stringList's
                            // size; a new TimeAdapter is then built on that list.
                            setGridView();
                            timeAdapter = new TimeAdapter(getActivity(),stringList,tableTimeListener);
                            timeGv.setAdapter(timeAdapter);
                            subscribeTime = t[0];
                            // The first slot's tables are requested at once, so the table grid
                            // fills without any tap.
                            OkHttpFunctions.getInstance().tableAll(getActivity(), handler, TAG, 85, true, null, comId, -1, t[0]);
                        }else{
                            Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                        }
                        break;
            }
        }
    }



}
