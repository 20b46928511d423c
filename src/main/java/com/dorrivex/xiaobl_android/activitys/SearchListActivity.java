/*
 * Shows the results of a product search for the "text" intent extra in a pull-to-refresh list, and
 * lets the user go on to settlement or to the cart. Requests go through OkHttpFunctions with
 * message code 115, and their responses land in SearchHandler. The handler replaces the contents
 * of searchLists, refreshes the adapter and updates the cart count badge from the CartDB rows
 * loaded in onCreate. pageIndex and pageSize are shared by the refresh callbacks, the sort popup
 * and the handler, which overwrites them on each successful response. Three lazily built popups
 * act as filter tabs, the settlement button needs the token read in onStart, and a
 * SettlementDestroyEvent from EventBus closes the screen.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.SearchAdapter;
import com.dorrivex.xiaobl_android.database.CartDB;
import com.dorrivex.xiaobl_android.entitys.Promotion;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.CartSumListener;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.ListPopupwindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class SearchListActivity extends AppCompatActivity implements CartSumListener{

    public static final String TAG = SearchListActivity.class.getSimpleName();
    /**
     * Created in onCreate on the main thread, so the handler is tied to the main looper and
     * handleMessage can touch views directly.
     */
    private SearchHandler searchHandler;

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.toolbar_right_IB)
    ImageButton toolbarRightIB;

    @InjectView(R.id.total_cart_IV)
    ImageView searchIV;
    /**
     * Cart count badge. The handler and CartSumListener callbacks change its text and visibility.
     */
    @InjectView(R.id.total_sum_TV)
    TextView totalSumTV;
    @InjectView(R.id.total_money_TV)
    TextView searchTotalTV;
    @InjectView(R.id.total_sum_BN)
    Button searchSumBN;
    @InjectView(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;

    @InjectView(R.id.spinner_LL1)
    LinearLayout spinnerLL1;
    @InjectView(R.id.search_TV1)
    TextView searchTV1;
    @InjectView(R.id.spinner_LL2)
    LinearLayout spinnerLL2;
    @InjectView(R.id.search_TV2)
    TextView searchTV2;
    @InjectView(R.id.spinner_LL3)
    LinearLayout spinnerLL3;
    @InjectView(R.id.search_TV3)
    TextView searchTV3;
    @InjectView(R.id.total_cart_IV)
    ImageView totalCartIV;
    @InjectView(R.id.recommend_activity_TV)
    TextView recommendActivityTV;

    /**
     * This is the same list object handed to SearchAdapter, so it is only changed in place (clear,
     * addAll, setNums) and followed by notifyDataSetChanged, never reassigned.
     */
    private List<Promotion> searchLists = new ArrayList<>();
    private SearchAdapter adapter;
    private ListPopupwindow mListPopupwindow1;
    private ListPopupwindow mListPopupwindow2;
    private ListPopupwindow mListPopupwindow3;
    private String token;
    /**
     * CartDB rows read once at the end of onCreate. The handler and setTotalNum count from this
     * snapshot, and nothing in this class reloads it.
     */
    private List<CartDB> db1;
    /**
     * Page to request. It starts at 1, pull-down resets it to 1, pull-up increments it, and each
     * successful response overwrites it with the server's pageIndex.
     */
    private int pageIndex =1;
    private int pageSize = 20;
    /**
     * Passed to SearchAdapter in onCreate. The settlement button sends its contents to
     * SettlementActivity and treats an empty list as nothing selected.
     */
    private ArrayList<String> stringList ;
    private String text;


    /**
     * Set to this activity in onCreate and passed to the adapter, so the adapter's count updates
     * reach setSumText, setShowTv and setGoneTv here.
     */
    private CartSumListener cartSumListener;

    private void setCartSumListener(CartSumListener cartSumListener) {
        this.cartSumListener = cartSumListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        // Must follow setContentView so the lookups find the layout's views. The EventBus
        // registration is paired with unregister in onDestroy.
        ButterKnife.inject(this);
         setCartSumListener(this); //实现接口
        EventBus.getDefault().register(this);

        /************ initToolBar ***********/
        //这里是回退键
        toolbarLeftIB.setImageResource(R.mipmap.back);
        //右侧按钮
        toolbarRightIB.setVisibility(View.GONE);
        //设置中心文字
        toolbarTitleTV.setText("商城");
        stringList = new ArrayList<>();
        searchHandler = new SearchHandler();
        // This may be null when the intent carries no "text" extra. The guard below and the
        // refresh and sort callbacks check for null before calling text.equals.
        text = getIntent().getStringExtra("text");
        // Initial load of pageIndex 1 with the current pageSize. Code 115 is the only case
        // SearchHandler handles.
        if (text != null && !text.equals("")){
        OkHttpFunctions.getInstance().takeOutSort(this, searchHandler, TAG, 115, true,
                null, 0, -5, 0, pageIndex, pageSize, text, "", "");
        }
        adapter = new SearchAdapter(this,searchLists,stringList, cartSumListener);
        pullRefreshList.setAdapter(adapter);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and resets the sort label in searchTV2. It does
                // not stop the spinner itself; the handler does that when the response arrives.
                pageIndex = 1;
                if (text != null && !text.equals("")) {
                    OkHttpFunctions.getInstance().takeOutSort(SearchListActivity.this, searchHandler, TAG, 115, true,
                            null, 0, -5, 0, pageIndex, pageSize, text, "", "");
                    searchTV2.setText("综合排序");
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests the next page. The handler clears searchLists before adding the
                // result, which holds every row up to the end of the new page.
                pageIndex++;
                if (text != null && !text.equals("")) {
                    OkHttpFunctions.getInstance().takeOutSort(SearchListActivity.this, searchHandler, TAG, 115, true,
                            null, 0, -5, 0, pageIndex, pageSize, text, "", "");
                }
                // Stops the spinner after 1000 ms whether or not a response has come back. The
                // null check covers the callback running after onDestroy, when ButterKnife.reset
                // has cleared the field.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pullRefreshList != null) {
                            pullRefreshList.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });
        db1 = DataSupport.findAll(CartDB.class);
    }
    /**
     * EventBus calls this when a SettlementDestroyEvent is posted; this screen closes along with
     * settlement.
     */
    public void onEvent(EventUtils.SettlementDestroyEvent event) {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset nulls the injected views, and unregistering stops further events from reaching the
        // finished activity.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read on every start, not only in onCreate, so a token stored while another screen was on
        // top is seen when this one returns.
        token = PrefsUtil.getString(this, "token");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results for request code 5 are handled, and data must then be non-null.
        // The returned Promotion's nums is copied into every row with the same ID, and the badge
        // text is replaced with the totalSum extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == 5) {
                Promotion mallDetails = (Promotion) data.getSerializableExtra("list");
                String sum = data.getStringExtra("totalSum");
                for (int i = 0; i < searchLists.size(); i++) {
                    if (mallDetails.getID() == searchLists.get(i).getID()) {
                        searchLists.get(i).setNums(mallDetails.getNums());
                    }
                }
                totalSumTV.setText(sum);
                adapter.notifyDataSetChanged();
            }
        }
    }
    public class SearchHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 115:

                    // The parsed map carries result, message, pageIndex, pageSize and dataList. A
                    // result of 1 means success; any other value shows message in a toast.
                    Map<String, Object> resultMap = JsonParserUtil.parserPromotion((JSONObject) msg.obj);
                    int result = (int) resultMap.get("result");
                    String message = (String) resultMap.get("message");
                    if (result == 1) {
                        pageIndex =(int) resultMap.get("pageIndex");
                        pageSize = (int)resultMap.get("pageSize");
                        List<Promotion> promotions = (List<Promotion>) resultMap.get("dataList");
                        // An empty page leaves the current rows as they are; otherwise all rows
                        // are replaced. The badge is shown and set only when the cart snapshot has
                        // rows: two rows with nums 2 and 3 show 5.
                        if (promotions.size() != 0) {
                            searchLists.clear();
                            searchLists.addAll(promotions);
                            if (db1.size()!=0){
                                totalSumTV.setVisibility(View.VISIBLE);
                                cartSumListener.setSumText(setTotalNum());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(SearchListActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    // The refresh spinner is stopped here on success and on failure.
                    pullRefreshList.onRefreshComplete();
                    break;
            }

        }
    }
    /**
     * One handler for the six clickable views. Each of the three tab cases first highlights the
     * tapped tab with font_color_a and dims the other two with font_color_i.
     */
    @OnClick({R.id.spinner_LL1, R.id.spinner_LL2, R.id.spinner_LL3, R.id.total_sum_BN, R.id.toolbar_left_IB
            , R.id.total_cart_IV})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_IB:  //回退键
                finish();
                break;
            case R.id.total_sum_BN:
                //计算结算
                if (token != null) {
                    if (stringList.size() != 0) {
                        Intent intent = new Intent(SearchListActivity.this, SettlementActivity.class);
                        intent.putStringArrayListExtra("list", stringList);
                        startActivity(intent);
                    } else {
                        Toast.makeText(SearchListActivity.this, "未选择商品", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(SearchListActivity.this, LoginActivity.class);
                    intent.putExtra("text",text);
                    intent.putExtra("flag", 89);
                    startActivity(intent);
                }
                break;
            case R.id.spinner_LL1:
                //筛选促销
                searchTV1.setTextColor(getResources().getColor(R.color.font_color_a));
                searchTV2.setTextColor(getResources().getColor(R.color.font_color_i));
                searchTV3.setTextColor(getResources().getColor(R.color.font_color_i));

                // Each popup is built on the first tap and reused afterwards. Tapping the tab
                // while its popup is showing dismisses it instead of showing it again.
                if (mListPopupwindow1 != null && mListPopupwindow1.isShowing()) {
                    mListPopupwindow1.disMissPopup();
                } else {
                    if (mListPopupwindow1 == null) {
                        mListPopupwindow1 = new ListPopupwindow();
                        mListPopupwindow1.initPopWindow(this, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        final String[] reasons1 = getResources().getStringArray(R.array.promotion_array);
                        mListPopupwindow1.setAdapter(new ArrayAdapter<String>(SearchListActivity.this,
                                android.R.layout.simple_list_item_1, reasons1));
                        //pop设置点击监听事件。
                        mListPopupwindow1.setOnListItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Choosing a promotion entry only changes the tab label; no
                                // request is sent.
                                searchTV1.setText(reasons1[position]);
                                mListPopupwindow1.disMissPopup();
                            }
                        });
                    }
                    mListPopupwindow1.showAsDropDown(view);
                }

                break;
            case R.id.spinner_LL2:
                //排序
                searchTV1.setTextColor(getResources().getColor(R.color.font_color_i));
                searchTV2.setTextColor(getResources().getColor(R.color.font_color_a));
                searchTV3.setTextColor(getResources().getColor(R.color.font_color_i));

                if (mListPopupwindow2 != null && mListPopupwindow2.isShowing()) {
                    mListPopupwindow2.disMissPopup();
                } else {
                    if (mListPopupwindow2 == null) {
                        mListPopupwindow2 = new ListPopupwindow();
                        mListPopupwindow2.initPopWindow(this, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        final String[] reasons2 = getResources().getStringArray(R.array.sort_array);
                        mListPopupwindow2.setAdapter(new ArrayAdapter<String>(SearchListActivity.this,
                                android.R.layout.simple_list_item_1, reasons2));
                        //pop设置点击监听事件。
                        mListPopupwindow2.setOnListItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                searchTV2.setText(reasons2[position]);
                                // The chosen entry is checked against entries 0, 1 and 2 of the
                                // same array, and any other entry only changes the label. These
                                // requests reuse the current pageIndex, so after a pull-up they
                                // ask for that later page.
                                if (reasons2[position] == reasons2[0]) {
                                    if (text != null && !text.equals("")) {
                                        // The first sort option uses searchContent, the price
                                        // sorts searchSort, with the current paging values.
                                        OkHttpFunctions.getInstance().searchContent(SearchListActivity.this, searchHandler, TAG, 115, true, null, text, pageIndex, pageSize);
                                    }
                                } else if (reasons2[position] == reasons2[1]) {
                                    if (text != null && !text.equals("")) {
                                        OkHttpFunctions.getInstance().searchSort(SearchListActivity.this, searchHandler, TAG, 115, true, null, text, pageIndex, pageSize, "Price", "desc");
                                    }
                                } else if (reasons2[position] == reasons2[2]) {
                                    if (text != null && !text.equals("")) {
                                        OkHttpFunctions.getInstance().searchSort(SearchListActivity.this, searchHandler, TAG, 115, true, null, text, pageIndex, pageSize, "Price", "asc");
                                    }
                                }

                                mListPopupwindow2.disMissPopup();
                            }
                        });
                    }
                    mListPopupwindow2.showAsDropDown(view);
                }


                break;
            case R.id.spinner_LL3:
                //筛选事件
                searchTV1.setTextColor(getResources().getColor(R.color.font_color_i));
                searchTV2.setTextColor(getResources().getColor(R.color.font_color_i));
                searchTV3.setTextColor(getResources().getColor(R.color.font_color_a));

                if (mListPopupwindow3 != null && mListPopupwindow3.isShowing()) {
                    mListPopupwindow3.disMissPopup();
                } else {
                    if (mListPopupwindow3 == null) {
                        mListPopupwindow3 = new ListPopupwindow();
                        mListPopupwindow3.initPopWindow(this, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        final String[] reasons3 = getResources().getStringArray(R.array.event_array);
                        mListPopupwindow3.setAdapter(new ArrayAdapter<String>(SearchListActivity.this,
                                android.R.layout.simple_list_item_1, reasons3));
                        //pop设置点击监听事件。
                        mListPopupwindow3.setOnListItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // As on the promotion tab, only the label changes.
                                searchTV3.setText(reasons3[position]);
                                mListPopupwindow3.disMissPopup();
                            }
                        });
                    }
                    mListPopupwindow3.showAsDropDown(view);
                }
                break;
            case R.id.total_cart_IV:
                //购物车
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("flag", 11);
                startActivity(intent);
                break;

        }
    }
    /**
     * Adds up nums over the cart snapshot db1; an empty snapshot gives 0.
     */
    private int setTotalNum() {
        int totleNum = 0;
        for (int i = 0; i < db1.size(); i++) {
            totleNum += db1.get(i).getNums();
        }
        return totleNum;
    }

    /**
     * Writes the given text into the money total view unchanged.
     */
    public void setTotal(String total){
             searchTotalTV.setText(total);
    }

    @Override
    public void setSumText(int sum) {
        // Concatenating with an empty string turns the count into its decimal text, so 5 becomes
        // "5".
        totalSumTV.setText(sum + "");
    }

    @Override
    public void setShowTv() {
        // These two visibility toggles for the badge are reached through CartSumListener,
        // including from the adapter.
        totalSumTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void setGoneTv() {
        totalSumTV.setVisibility(View.GONE);
    }
}
