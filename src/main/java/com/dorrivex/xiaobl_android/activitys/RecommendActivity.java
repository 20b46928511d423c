/*
 * Shows a pull-to-refresh list of promotions with three drop-down filter tabs and a cart summary
 * bar, and sends the user on to the cart, settlement or login screen. Requests go out through
 * OkHttpFunctions with recommendHandler as the reply target. The handler parses each JSON reply,
 * copies back the paging values and swaps the rows in recommendList, which the adapter shares. The
 * adapter also receives integerList and this activity as its CartSumListener, so badge updates
 * come back through setSumText, setShowTv and setGoneTv. Views and the EventBus registration are
 * set up in onCreate and released in onDestroy.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.RecommendAdapter;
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

public class RecommendActivity extends AppCompatActivity implements CartSumListener {

    public static final String TAG = RecommendActivity.class.getSimpleName();
    /**
     * Page to request: it starts at 1, goes up on each pull-up and is overwritten by the pageIndex
     * of parsed replies in the handler.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Rows shown in the list. The same instance is handed to the adapter, so it is only cleared
     * and refilled, never replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<Promotion> recommendList;
    private RecommendAdapter adapter;
    private RecommendHandler recommendHandler;
    /**
     * Shared with the adapter. Its size decides whether settlement can open, and its contents go
     * to SettlementActivity as the "list" extra.
     */
    private ArrayList<String> integerList;
    /**
     * Read from preferences on every onResume, so a login made on another screen is seen on
     * return; while it is null the settle button leads to login.
     */
    private String token;
    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.toolbar_right_IB)
    ImageButton toolbarRightIB;
    @InjectView(R.id.spinner_LL1)
    LinearLayout spinnerLL1;
    @InjectView(R.id.spinner_LL2)
    LinearLayout spinnerLL2;
    @InjectView(R.id.spinner_LL3)
    LinearLayout spinnerLL3;
    @InjectView(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @InjectView(R.id.total_cart_IV)
    ImageView totalCartIV;
    @InjectView(R.id.total_sum_TV)
    TextView totalSumTV;
    @InjectView(R.id.total_money_TV)
    TextView recommendActivityMoneyTV;
    @InjectView(R.id.recommend_activity_TV)
    TextView recommendActivityTV;
    @InjectView(R.id.line_grey)
    View viewLine;
    @InjectView(R.id.recommend_TV1)
    TextView recommendTV1;
    @InjectView(R.id.recommend_TV2)
    TextView recommendTV2;
    @InjectView(R.id.recommend_TV3)
    TextView recommendTV3;

    private ListPopupwindow mListPopupwindow1;
    private ListPopupwindow mListPopupwindow2;
    private ListPopupwindow mListPopupwindow3;
    private CartSumListener cartSumListener;
    /**
     * Cart rows loaded once in onCreate. setTotalNum sums them, and later cart changes are not
     * reloaded into this list.
     */
    private List<CartDB> db1;

    private void setCartSumListener(CartSumListener cartSumListener) {
        this.cartSumListener = cartSumListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        // Views must be bound before any field below is used; onDestroy undoes this with
        // ButterKnife.reset.
        ButterKnife.inject(this);
        // Stays registered until onDestroy; while registered, onEvent receives
        // SettlementDestroyEvent.
        EventBus.getDefault().register(this);
        // Must run before the adapter is built at the end of onCreate, because the adapter is
        // given cartSumListener and would otherwise get null.
        setCartSumListener(this);

        // A flag extra of 1309 picks the first title. A missing extra defaults to 0 and picks the
        // second.
        if (getIntent().getIntExtra("flag", 0) == 1309) {
            toolbarTitleTV.setText("最新产品");
        } else {
            toolbarTitleTV.setText("同城预约");
        }
        db1 = DataSupport.findAll(CartDB.class);
        toolbarLeftIB.setImageResource(R.mipmap.back);

        toolbarRightIB.setVisibility(View.GONE);
        recommendList = new ArrayList<>();
        // Created on the main thread, so its handleMessage runs there and may touch views and the
        // adapter directly.
        recommendHandler = new RecommendHandler();

        // First load, using the starting pageIndex 1 and pageSize 20; the reply goes to
        // recommendHandler.
        OkHttpFunctions.getInstance().recommendList(this, recommendHandler, TAG, 20, true, null, 0, 1, 0, pageIndex, pageSize);

        integerList = new ArrayList<>();

        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down repeats the request with the current pageIndex, which may be past 1
                // after earlier pull-ups or replies.
                OkHttpFunctions.getInstance().recommendList(RecommendActivity.this, recommendHandler, TAG, 20, true, null, 0, 1, 0, pageIndex, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex goes up before the request is sent. The what-20 reply clears
                // recommendList; it holds every row up to the end of the later page.
                pageIndex++;
                OkHttpFunctions.getInstance().recommendList(RecommendActivity.this, recommendHandler, TAG, 20, true, null, 0, 1, 0, pageIndex, pageSize);
                // The spinner is stopped after one second even if no reply arrives. The handler
                // also stops it when a reply arrives.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // ButterKnife.reset may already have nulled the view if the screen closed
                        // within that second, hence the check.
                        if (pullRefreshList != null) {
                            pullRefreshList.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });
        // The adapter holds recommendList and integerList by reference, so later changes to them
        // show after notifyDataSetChanged.
        adapter = new RecommendAdapter(recommendList, this, integerList, cartSumListener);
        pullRefreshList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        token = PrefsUtil.getString(this, "token");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. data and its "list" extra must then be
        // non-null, since both are used without checks.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Promotion promotion = (Promotion) data.getSerializableExtra("list");
            String sum = data.getStringExtra("totalSum");
            Log.e(TAG, promotion.toString());
            // Every row whose ID matches the returned promotion takes its nums. With duplicate IDs
            // all of them are updated; with no match nothing changes.
            for (int i = 0; i < recommendList.size(); i++) {
                if (promotion.getID() == recommendList.get(i).getID()) {
                    recommendList.get(i).setNums(promotion.getNums());
                }
            }
            // totalSum arrives as a string and is shown as is.
            totalSumTV.setText(sum);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.spinner_LL1, R.id.spinner_LL2, R.id.spinner_LL3, R.id.total_cart_IV, R.id.toolbar_left_IB, R.id.total_sum_BN})
    public void onClick(View view) {
        // Every bound view lands here and is told apart by id.
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
            case R.id.spinner_LL1:
                // The tapped tab's label gets font_color_a and the other two get font_color_i, so
                // the active tab stands out.
                recommendTV1.setTextColor(getResources().getColor(R.color.font_color_a));
                recommendTV2.setTextColor(getResources().getColor(R.color.font_color_i));
                recommendTV3.setTextColor(getResources().getColor(R.color.font_color_i));
                // Tapping a tab whose popup is showing closes it. Otherwise the popup is built on
                // first use and then shown below viewLine, so each popup is created at most once.
                if (mListPopupwindow1 != null && mListPopupwindow1.isShowing()) {
                    mListPopupwindow1.disMissPopup();
                } else {
                    if (mListPopupwindow1 == null) {
                        mListPopupwindow1 = new ListPopupwindow();
                        mListPopupwindow1.initPopWindow(this, -1, -2);
                        final String[] reasons1 = getResources().getStringArray(R.array.recommend_array);
                        mListPopupwindow1.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, reasons1));
                        mListPopupwindow1.setOnListItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                                recommendTV1.setText(reasons1[position]);
                                // Only the first entry of recommend_array triggers a reload, using
                                // the stored pageIndex and pageSize.
                                if (reasons1[position] == reasons1[0]) {
                                    OkHttpFunctions.getInstance().recommendList(RecommendActivity.this, recommendHandler, TAG, 20, true, null, 0, 1, 0, pageIndex, pageSize);
                                }
                                mListPopupwindow1.disMissPopup();
                            }
                        });
                        mListPopupwindow1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mListPopupwindow1.disMissPopup();
                            }
                        });
                    }
                    mListPopupwindow1.showAsDropDown(viewLine);
                }
                break;
            case R.id.spinner_LL2:
                recommendTV1.setTextColor(getResources().getColor(R.color.font_color_i));
                recommendTV2.setTextColor(getResources().getColor(R.color.font_color_a));
                recommendTV3.setTextColor(getResources().getColor(R.color.font_color_i));
                if (mListPopupwindow2 != null && mListPopupwindow2.isShowing()) {
                    mListPopupwindow2.disMissPopup();
                } else {
                    if (mListPopupwindow2 == null) {
                        mListPopupwindow2 = new ListPopupwindow();
                        mListPopupwindow2.initPopWindow(this, -1, -2);
                        final String[] reasons2 = getResources().getStringArray(R.array.sort_array);
                        mListPopupwindow2.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, reasons2));
                        mListPopupwindow2.setOnListItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                                recommendTV2.setText(reasons2[position]);
                                // Sort entries map by position: 0 reloads unsorted, 1 sorts by
                                // Price descending, 2 by Price ascending. All three ask for page 1
                                // with 20 rows, not the stored paging.
                                if (reasons2[position] == reasons2[0]) {
                                    OkHttpFunctions.getInstance().recommendList(RecommendActivity.this, recommendHandler, TAG, 20, true, null, 0, 1, 0, 1, 20);
                                } else if (reasons2[position] == reasons2[1]) {
                                    OkHttpFunctions.getInstance().recommendSort(RecommendActivity.this, recommendHandler, TAG, 20, true, null, 0, 1, 0, 1, 20, "Price", "desc");
                                } else if (reasons2[position] == reasons2[2]) {
                                    OkHttpFunctions.getInstance().recommendSort(RecommendActivity.this, recommendHandler, TAG, 20, true, null, 0, 1, 0, 1, 20, "Price", "asc");
                                }
                                mListPopupwindow2.disMissPopup();
                            }
                        });
                        mListPopupwindow2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mListPopupwindow2.disMissPopup();
                            }
                        });
                    }
                    mListPopupwindow2.showAsDropDown(viewLine);

                }
                break;
            case R.id.spinner_LL3:
                recommendTV1.setTextColor(getResources().getColor(R.color.font_color_i));
                recommendTV2.setTextColor(getResources().getColor(R.color.font_color_i));
                recommendTV3.setTextColor(getResources().getColor(R.color.font_color_a));
                if (mListPopupwindow3 != null && mListPopupwindow3.isShowing()) {
                    mListPopupwindow3.disMissPopup();
                } else {
                    if (mListPopupwindow3 == null) {
                        mListPopupwindow3 = new ListPopupwindow();
                        mListPopupwindow3.initPopWindow(this, -1, -2);
                        final String[] reasons3 = getResources().getStringArray(R.array.event_array);
                        mListPopupwindow3.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, reasons3));
                        mListPopupwindow3.setOnListItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                                // Choosing an entry in this popup only updates the label and
                                // closes the popup.
                                recommendTV3.setText(reasons3[position]);
                                if (reasons3[position] == reasons3[0]) {
                                }
                                mListPopupwindow3.disMissPopup();
                            }
                        });
                        mListPopupwindow3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mListPopupwindow3.disMissPopup();
                            }
                        });
                    }
                    mListPopupwindow3.showAsDropDown(viewLine);
                }
                break;
            case R.id.total_cart_IV:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("flag", 0x0B);
                startActivity(intent);
                break;
            case R.id.total_sum_BN:
                // Three outcomes: no token opens login with flag 0x02, a token with an empty
                // integerList shows a toast, and otherwise settlement opens with the list.
                if (token != null) {
                    if (integerList.size() != 0) {
                        Intent i = new Intent(this, SettlementActivity.class);
                        i.putStringArrayListExtra("list", integerList);
                        startActivity(i);
                    } else {
                        Toast.makeText(this, "未选择商品", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // intent was declared in the total_cart_IV case. The switch forms one scope,
                    // so it is reassigned here rather than declared again.
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("flag", 0x02);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * EventBus finds this method by its onEvent name, so a SettlementDestroyEvent posted elsewhere
     * closes this screen as well.
     */
    public void onEvent(EventUtils.SettlementDestroyEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset nulls the view fields, and the delayed pull-up runnable checks for that null.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Parses replies to the list requests on the main thread. Its fields hold only the last parse
     * and are overwritten by each message.
     */
    public class RecommendHandler extends Handler {
        String message;
        int result;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20: // replaces the list with the returned page
                    // The map must hold result, message, pageIndex, pageSize and dataList; the
                    // casts below rely on those keys and types.
                    resultMap = JsonParserUtil.parserPromotion((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // Only result 1 updates paging and rows; any other result keeps both as they
                    // were.
                    if (result == 1) {
                        pageIndex = (int) resultMap.get("pageIndex");
                        pageSize = (int) resultMap.get("pageSize");
                        List<Promotion> recommends = (List<Promotion>) resultMap.get("dataList");
                        // An empty page leaves the old rows in place. The spinner still stops
                        // below whatever the result.
                        if (recommends.size() != 0) {
                            recommendList.clear();
                            recommendList.addAll(recommends);
                            // The cart badge is shown only if cart rows were loaded at create
                            // time. It then shows the sum of their nums.
                            if (db1.size() != 0) {
                                totalSumTV.setVisibility(View.VISIBLE);
                                cartSumListener.setSumText(setTotalNum());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    pullRefreshList.onRefreshComplete();
                    break;
                case 7: // only refreshes the view, the list stays unchanged
                    resultMap = JsonParserUtil.parserPromotion((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // Unlike case 20, paging is copied before result is checked, so pageIndex and
                    // pageSize change whatever the result.
                    pageIndex = (int) resultMap.get("pageIndex");
                    pageSize = (int) resultMap.get("pageSize");
                    if (result == 1) {
                        List<Promotion> lists = (List<Promotion>) resultMap.get("dataList");
                        // The spinner stops here only when the page has rows. Otherwise it keeps
                        // running unless the one-second pull-up timer stops it.
                        if (lists.size()!=0) {
                            adapter.notifyDataSetChanged();
                            pullRefreshList.onRefreshComplete();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sums nums over the cart rows in db1: rows with 2 and 3 give 5, and no rows give 0.
     */
    private int setTotalNum() {
        int sum = 0;
        for (int i = 0; i < db1.size(); i++) {
            sum += db1.get(i).getNums();
        }
        return sum;
    }

    public void setTotal(String money) {
        // Shows the given money text unchanged in the total money view.
        recommendActivityMoneyTV.setText(money);
    }

    @Override
    public void setSumText(int sum) {
        // Concatenation turns the count into its decimal text, so 5 becomes "5".
        totalSumTV.setText(sum+"");
    }

    /**
     * The CartSumListener callbacks show or hide the badge; the adapter can reach them through the
     * listener it was given.
     */
    @Override
    public void setShowTv() {
        totalSumTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void setGoneTv() {
        totalSumTV.setVisibility(View.GONE);
    }
}
