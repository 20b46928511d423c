/*
 * Shows a paged, pull-to-refresh list of promotion items with three drop-down filter tabs and a
 * cart summary bar. Requests go through OkHttpFunctions with promotionHandler as the callback, and
 * PromotionHandler.handleMessage parses each reply, copies its rows into promotionList, which the
 * PromotionAdapter displays, and ends the refresh animation. pageIndex, pageSize and sortOrder are
 * shared between paging and sorting, so a pull-up asks for the next page in whichever price order
 * was picked last. Cart counts come from the CartDB rows read in onResume, and the activity is its
 * own CartSumListener for the count label. It registers with EventBus in onCreate so the
 * settlement screen's destroy event closes it, and unregisters in onDestroy.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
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
import com.dorrivex.xiaobl_android.adapter.PromotionAdapter;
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

/**
 * 活动展示
 */
public class PromotionActivity extends AppCompatActivity implements CartSumListener {

    /**
     * Passed as the tag argument of every OkHttpFunctions call made here.
     */
    public static final String TAG = PromotionActivity.class.getSimpleName();
    // 页
    private int pageIndex = 1;
    /**
     * Like pageIndex above, starts at a fixed value but is overwritten from every successful reply
     * in PromotionHandler.
     */
    private int pageSize = 20;
    // 当前价格排序方式，null 表示综合排序
    private String sortOrder = null;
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
    @InjectView(R.id.promotion_TV1)
    TextView promotionTV1;
    @InjectView(R.id.promotion_TV2)
    TextView promotionTV2;
    @InjectView(R.id.promotion_TV3)
    TextView promotionTV3;
    @InjectView(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @InjectView(R.id.total_cart_IV)
    ImageView totalCartIV;
    @InjectView(R.id.recommend_activity_TV)
    TextView recommendActivityTV;
    @InjectView(R.id.total_money_TV)
    TextView totalMoneyTV;                          // 价格
    @InjectView(R.id.total_sum_BN)
    Button totalSumBN;
    @InjectView(R.id.total_sum_TV)
    TextView totalSumTV;                            // 项
    @InjectView(R.id.img_drop)
    ImageView imgDrop;
    @InjectView(R.id.no_RL)
    RelativeLayout noRL;                            // 没有数据
    @InjectView(R.id.view_line)
    View viewLine;

    /**
     * Each popup is built on the first tap of its tab and then reused, so its item listener keeps
     * the string array read at that moment.
     */
    private ListPopupwindow mListPopupwindow1;      // 第一个spinner
    private ListPopupwindow mListPopupwindow2;      // 第二个spinner
    private ListPopupwindow mListPopupwindow3;      // 第三个spinner

    private RotateAnimation rotateAnimation;        // 旋转动画

    /**
     * promotions is the dataList of the last successful reply, even an empty one; promotionList is
     * the adapter's backing list, only cleared and refilled in place, so the adapter always sees
     * the same instance.
     */
    private List<Promotion> promotions;             // 活动数据
    private PromotionHandler promotionHandler;      // 数据handler
    private Promotion promotion = null;
    private List<Promotion> promotionList =  new ArrayList<Promotion>();

    private float centerX;
    private float centerY;

    /**
     * Snapshot of all cart rows, taken in onResume and not read again until the next onResume; the
     * handler and setTotalNum read it.
     */
    private List<CartDB> db1;
    private CartSumListener cartSumListener;

    private void setCartSumListener(CartSumListener cartSumListener) {
        this.cartSumListener = cartSumListener;
    }

    /**
     * The same list instance is handed to the PromotionAdapter; the settle button checks its size
     * and sends it as the "list" extra.
     */
    private ArrayList<String> integerList;
    private PromotionAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        // Must come after setContentView, because the views are looked up in the layout inflated
        // there, and before any injected field is used below.
        ButterKnife.inject(this);
        // Lets onEvent receive SettlementDestroyEvent; matched by unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Must happen before the adapter is built further down, since the adapter receives
        // cartSumListener and would otherwise get null.
        setCartSumListener(this);
        toolbarLeftIB.setImageResource(R.mipmap.back);
        toolbarTitleTV.setText("全民团购");
        toolbarRightIB.setVisibility(View.GONE);

        integerList = new ArrayList<>();

        // The handler has to exist before the first request, which is given it as its callback.
        promotionHandler = new PromotionHandler();

        // 获取活动数据
        OkHttpFunctions.getInstance().promotionFavorable(this, promotionHandler, TAG, 7, true, null, 0,0,0,pageIndex,pageSize);

        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts again from page 1 in the default order, clearing any price
                // sort, and resets the sort tab label to match.
                pageIndex = 1;
                sortOrder = null;
                OkHttpFunctions.getInstance().promotionFavorable(PromotionActivity.this, promotionHandler, TAG, 7, false, null, 0,0,0,pageIndex,pageSize);
                promotionTV2.setText("综合排序");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is raised before the request, e.g. from 1 to 2 for the second page. A
                // non-null sortOrder ("desc" or "asc") sends promotionAsc sorted by "Price", and
                // null sends promotionFavorable, so new rows follow the order already shown.
                pageIndex++;
                if (sortOrder != null) {
                    OkHttpFunctions.getInstance().promotionAsc(PromotionActivity.this, promotionHandler, TAG, 7, false, null, 0,0,0, pageIndex, pageSize, "Price", sortOrder);
                } else {
                    OkHttpFunctions.getInstance().promotionFavorable(PromotionActivity.this, promotionHandler, TAG, 7, false, null, 0,0,0,pageIndex,pageSize);
                }
                // 加载更多
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task runs 1000 ms later, when the field may already be null;
                        // the handler also calls onRefreshComplete, so a pull-up can end the
                        // indicator twice.
                        if (pullRefreshList != null) {
                            pullRefreshList.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });
        // Adapter and activity share promotionList and integerList by reference, so the handler's
        // clear/addAll plus notifyDataSetChanged refreshes the list without a new adapter.
        adapter = new PromotionAdapter(promotionList, this, integerList,cartSumListener);
        pullRefreshList.setAdapter(adapter);
        pullRefreshList.setFocusable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Reloading the cart rows here means that after another screen changes the cart, the next
        // reply shows the current item count.
        super.onResume();
        // 获取购物车数据
        db1 = DataSupport.findAll(CartDB.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled. The returned Promotion's nums are copied onto every row
        // in promotions with the same ID. promotionList holds the same Promotion objects as the
        // last non-empty promotions, because addAll copies references, so notifyDataSetChanged
        // shows the new count.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                Promotion promotion = (Promotion) data.getSerializableExtra("list");
                String sum = data.getStringExtra("totalSum");
                for (int i = 0; i < promotions.size(); i++) {
                    if (promotion.getID() == promotions.get(i).getID()) {
                        promotions.get(i).setNums(promotion.getNums());
                    }
                }
                // 显示总数量
                totalSumTV.setText(sum);
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 结算界面销毁时关闭本界面
     */
    public void onEvent(EventUtils.SettlementDestroyEvent event) {
        // EventBus finds this method by its onEvent name and parameter type and calls it for each
        // posted SettlementDestroyEvent.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.toolbar_left_IB, R.id.spinner_LL1, R.id.spinner_LL2, R.id.spinner_LL3, R.id.total_cart_IV, R.id.total_sum_BN})
    public void onClick(View view) {
        // One handler serves the six views wired by the injector; the clicked view's id picks the
        // branch.
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
            case R.id.spinner_LL1:
                // The tapped tab's label gets font_color_a and the other two get font_color_i; the
                // same pattern repeats for each tab.
                promotionTV1.setTextColor(getResources().getColor(R.color.font_color_a));
                promotionTV2.setTextColor(getResources().getColor(R.color.font_color_i));
                promotionTV3.setTextColor(getResources().getColor(R.color.font_color_i));
                // Acts as a toggle: tapping the tab while its popup is showing closes it;
                // otherwise the popup is built once if needed and shown under viewLine.
                if (mListPopupwindow1 == null || !mListPopupwindow1.isShowing()) {
                    if (mListPopupwindow1 == null) {
                        mListPopupwindow1 = new ListPopupwindow();
                        mListPopupwindow1.initPopWindow(this, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        final String[] reasons1 = getResources().getStringArray(R.array.promotion_array);
                        mListPopupwindow1.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, reasons1));
                        mListPopupwindow1.setOnListItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                promotionTV1.setText(reasons1[position]);
                                // Both sides come from reasons1, so only the first entry sends a
                                // request, reloading with the current pageIndex and pageSize;
                                // other entries only change the tab label.
                                if (reasons1[position] == reasons1[0]) {
                                    // 第一条
                                    OkHttpFunctions.getInstance().promotionFavorable(PromotionActivity.this, promotionHandler, TAG, 7, true, null, 0,0,0,pageIndex,pageSize);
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
                } else {
                    mListPopupwindow1.disMissPopup();
                }
                break;

            case R.id.spinner_LL2:
                promotionTV1.setTextColor(getResources().getColor(R.color.font_color_i));
                promotionTV2.setTextColor(getResources().getColor(R.color.font_color_a));
                promotionTV3.setTextColor(getResources().getColor(R.color.font_color_i));
                if (mListPopupwindow2 == null || !mListPopupwindow2.isShowing()) {
                    if (mListPopupwindow2 == null) {
                        mListPopupwindow2 = new ListPopupwindow();
                        mListPopupwindow2.initPopWindow(this, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        final String[] reasons2 = getResources().getStringArray(R.array.sort_array);
                        mListPopupwindow2.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, reasons2));
                        mListPopupwindow2.setOnListItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                promotionTV2.setText(reasons2[position]);
                                // Entry 0 clears sortOrder and reloads the default order; entry 1
                                // sets "desc" and entry 2 "asc", both sorted by "Price". Each
                                // starts from the literal page 1 with size 20, and pageIndex
                                // changes only when the reply arrives. sortOrder must be set here
                                // because pull-up reads it to keep the same order.
                                if (reasons2[position] == reasons2[0]) {
                                    // 第一条
                                    // 重新获取
                                    sortOrder = null;
                                    OkHttpFunctions.getInstance().promotionFavorable(PromotionActivity.this, promotionHandler, TAG, 7, true, null, 0,0,0,1,20);
                                } else if (reasons2[position] == reasons2[1]) {
                                    sortOrder = "desc";
                                    OkHttpFunctions.getInstance().promotionAsc(PromotionActivity.this, promotionHandler, TAG, 7, true, null,0,0,0, 1, 20, "Price", "desc");
                                } else if (reasons2[position] == reasons2[2]) {
                                    sortOrder = "asc";
                                    OkHttpFunctions.getInstance().promotionAsc(PromotionActivity.this, promotionHandler, TAG, 7, true, null,0,0,0, 1, 20, "Price", "asc");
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
                } else {
                    mListPopupwindow2.disMissPopup();
                }
                break;
            case R.id.spinner_LL3:
                promotionTV1.setTextColor(getResources().getColor(R.color.font_color_i));
                promotionTV2.setTextColor(getResources().getColor(R.color.font_color_i));
                promotionTV3.setTextColor(getResources().getColor(R.color.font_color_a));
                if (mListPopupwindow3 == null || !mListPopupwindow3.isShowing()) {
                    if (mListPopupwindow3 == null) {
                        mListPopupwindow3 = new ListPopupwindow();
                        mListPopupwindow3.initPopWindow(this, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        final String[] reasons3 = getResources().getStringArray(R.array.event_array);
                        mListPopupwindow3.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, reasons3));
                        mListPopupwindow3.setOnListItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                promotionTV3.setText(reasons3[position]);
                                // As with the first tab, only the first entry sends a request;
                                // other entries only relabel the tab.
                                if (reasons3[position] == reasons3[0]) {
                                    // 第一条
                                    OkHttpFunctions.getInstance().promotionFavorable(PromotionActivity.this, promotionHandler, TAG, 7, false, null, 0,0,0,pageIndex,pageSize);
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
                } else {
                    mListPopupwindow3.disMissPopup();
                }
                break;
            case R.id.total_cart_IV:
                // Opens MainActivity with the extra flag set to 11.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("flag", 11);
                startActivity(intent);
                break;
            case R.id.total_sum_BN:
                // A null token sends the user to LoginActivity with flag 1. With a token, at least
                // one entry in integerList is needed to open SettlementActivity, otherwise a toast
                // is shown.
                String token = PrefsUtil.getString(this, "token");
                if (token != null) {
                    if (integerList.size() != 0) {
                        Intent i = new Intent(this, SettlementActivity.class);
                        i.putStringArrayListExtra("list", integerList);
                        startActivity(i);
                    } else {
                        Toast.makeText(this, "未选择商品", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    intent1.putExtra("flag", 1);
                    startActivity(intent1);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 计算购物车商品总数
     */
    private int setTotalNum() {
        // Adds getNums over every cart row, e.g. rows with 2 and 3 give 5; an empty cart gives 0.
        // db1 must already be loaded by onResume.
        int sum = 0;
        for (int i = 0; i < db1.size(); i++) {
            sum += db1.get(i).getNums();
        }
        return sum;

    }

    /**
     * 显示总金额
     */
    public void setTotal(String sum) {
        // Not part of CartSumListener here; shows the given string on the money label unchanged.
        totalMoneyTV.setText(sum);
    }

    @Override
    public void setSumText(int sum) {
        // The int is turned into text by concatenation, e.g. 5 becomes "5".
        totalSumTV.setText(sum + "");
    }

    @Override
    public void setShowTv() {
        // setShowTv and setGoneTv only switch the count label's visibility; the text set by
        // setSumText is kept.
        totalSumTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void setGoneTv() {
        totalSumTV.setVisibility(View.GONE);
    }


    /**
     * 活动Handler
     */
    public class PromotionHandler extends Handler {
        /**
         * These three fields are overwritten on every message, so they only hold the latest reply.
         */
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a JSONObject. The parsed map is read by the keys result, message,
            // pageIndex, pageSize and dataList, and the (int) casts require Integer values under
            // those keys.
            resultMap = JsonParserUtil.parserPromotion((JSONObject) msg.obj);
            result = (int) resultMap.get("result");
            message = (String) resultMap.get("message");
            // result 1 marks success; any other value shows the reply's message as a toast and
            // leaves the list unchanged.
            if (result == 1) {
                // Taking the page values from the reply means the next pull-up continues from the
                // page the server reports.
                pageIndex = (int) resultMap.get("pageIndex");
                pageSize = (int) resultMap.get("pageSize");
                promotions = (List<Promotion>) resultMap.get("dataList");
                // An empty dataList leaves the displayed rows and the count label as they were.
                if (promotions.size() != 0) {
                    // The list is replaced, not appended: the reply to a pull-up holds every row up
                    // to the end of the new page.
                    promotionList.clear();
                    promotionList.addAll(promotions);
                    // 判断购物车中是否有数据
                    if (db1.size() != 0) {
                        totalSumTV.setVisibility(View.VISIBLE);
                        cartSumListener.setSumText(setTotalNum());
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(PromotionActivity.this, message, Toast.LENGTH_SHORT).show();
            }
            // The refresh indicator is ended here whatever the result.
            pullRefreshList.onRefreshComplete();
        }
    }
}
