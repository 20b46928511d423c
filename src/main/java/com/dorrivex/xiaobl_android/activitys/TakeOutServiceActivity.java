/*
 * Shows one merchant's take-out items in a pull-to-refresh list, with three filter dropdowns, a
 * cart count badge and buttons to open the cart or settle. Loading starts in onResume, on
 * pull-down and pull-up, and when a dropdown entry is chosen. Each of these calls takeOutSort with
 * message code 6. TakeOutServiceHandler then parses the JSON reply, replaces the contents of the
 * list the adapter shows, reloads cart rows from the LitePal table to refresh the badge, and
 * redraws. The adapter shares integerList and this activity as its CartSumListener, and
 * integerList is what the settle button hands on. A SettlementTakeDestroyEvent posted on EventBus
 * closes the screen.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.dorrivex.xiaobl_android.adapter.TakeOutAdapter;
import com.dorrivex.xiaobl_android.database.TakeCartDB;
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
 * 外卖页面
 */
public class TakeOutServiceActivity extends AppCompatActivity implements CartSumListener {

    /**
     * Passed as the tag of every takeOutSort call and used for Log output.
     */
    public static final String TAG = TakeOutServiceActivity.class.getSimpleName();
    @InjectView(R.id.fragment_take_out_LV)
    PullToRefreshListView fragmentTakeOutLV;
    @InjectView(R.id.take_out_TV1)
    TextView takeOutTV1;
    @InjectView(R.id.spinner_LL1)
    LinearLayout spinnerLL1;
    @InjectView(R.id.take_out_TV2)
    TextView takeOutTV2;
    @InjectView(R.id.spinner_LL2)
    LinearLayout spinnerLL2;
    @InjectView(R.id.take_out_TV3)
    TextView takeOutTV3;
    @InjectView(R.id.spinner_LL3)
    LinearLayout spinnerLL3;
    @InjectView(R.id.take_out_no_TV)
    TextView takeOutNoTV;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.toolbar_right_IB)
    ImageButton toolbarRightIB;
    private TakeOutServiceHandler serviceHandler;
    private List<Promotion> takeOutServiceList;
    private TakeOutAdapter adapter;
    /**
     * Paging state. Pull-down resets pageIndex to 1, pull-up raises it by one, and every
     * successful reply overwrites both values with what the server sent.
     */
    private int pageIndex = 1, pageSize = 20;
    /**
     * Each dropdown is created on its first tap and then reused, keeping its adapter and
     * listeners.
     */
    private ListPopupwindow mListPopupwindow1, mListPopupwindow2, mListPopupwindow3;
    /**
     * Merchant ID from the ComID extra, 0 when the extra is absent. It is sent with every list
     * request and handed to the login screen.
     */
    private int comID;
    /**
     * Cart rows, loaded in onCreate and again with each list reply, so the total badge reflects
     * dishes added on the dish pages since the screen opened.
     */
    private List<TakeCartDB> db1;
    @InjectView(R.id.total_cart_IV)
    ImageView totalCartIV;
    @InjectView(R.id.total_sum_TV)
    TextView totalSumTV;
    @InjectView(R.id.total_money_TV)
    TextView totalMoneyTV;
    @InjectView(R.id.total_sum_BN)
    Button totalSumBN;
    /**
     * The same list instance is given to the adapter, so any change made there is seen here. The
     * settle button proceeds only when it is non-empty and passes it to SettlementTakeActivity.
     */
    private ArrayList<String> integerList;

    /**
     * Set to this activity in onCreate. Both the adapter and the reply handler update the badge
     * through this one reference.
     */
    private CartSumListener cartSumListener;

    public void setCartSumListener(CartSumListener cartSumListener) {
        this.cartSumListener = cartSumListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_out);
        // Views must be injected right after setContentView, because the toolbar calls below use
        // the injected fields.
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy, so the settle-destroy event reaches this
        // screen only while it exists.
        EventBus.getDefault().register(this);
        // Must come before the adapter is built, since the adapter receives the cartSumListener
        // value as it is at construction and would otherwise get null.
        setCartSumListener(this);
        takeOutServiceList = new ArrayList<>();
        toolbarLeftIB.setImageResource(R.mipmap.back);
        toolbarTitleTV.setText("外卖美食");
        toolbarRightIB.setVisibility(View.GONE);
        integerList = new ArrayList<>();
        serviceHandler = new TakeOutServiceHandler();
        comID = getIntent().getIntExtra("ComID", 0);
        // Initial cart rows. The badge itself is only filled once a list reply arrives.
        db1 = DataSupport.findAll(TakeCartDB.class);
        fragmentTakeOutLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page one and passes false as the fifth argument, where
                // onResume and the dropdowns pass true. The 6 is the message code the handler
                // switches on.
                pageIndex = 1;
                OkHttpFunctions.getInstance().takeOutSort(TakeOutServiceActivity.this, serviceHandler, TAG, 6, false, null, comID, 2, 0, pageIndex, pageSize, "", "", "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances the page before the request, so after page 2 the request asks for page
                // 3. If that reply brings no rows, the list stays as it was.
                pageIndex++;
                OkHttpFunctions.getInstance().takeOutSort(TakeOutServiceActivity.this, serviceHandler, TAG, 6, false, null, comID, 2, 0, pageIndex, pageSize, "", "", "");
                // Closes the footer spinner after one second even if no reply comes.
                fragmentTakeOutLV.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view field is null after onDestroy resets injection, so the delayed
                        // task does nothing then.
                        if (fragmentTakeOutLV != null) {
                            fragmentTakeOutLV.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });
        adapter = new TakeOutAdapter(takeOutServiceList, this, integerList, cartSumListener);
        fragmentTakeOutLV.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen with the current page values, so the list and badge
        // are fetched again after any other screen closes.
        OkHttpFunctions.getInstance().takeOutSort(this, serviceHandler, TAG, 6, true, null, comID, 2, 0, pageIndex, pageSize, "", "", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 with RESULT_OK is handled. The returned Promotion's count is copied
        // onto every list row with the same ID, the totalSum string goes straight into the badge,
        // and the list is redrawn. Rows with no match are left alone.
        if (resultCode == RESULT_OK && requestCode == 4) {
            Promotion moneyms = (Promotion) data.getSerializableExtra("list");

            String totalSum = data.getStringExtra("totalSum");
            Log.e(TAG, moneyms.toString());
            for (int i = 0; i < takeOutServiceList.size(); i++) {
                if (moneyms.getID() == takeOutServiceList.get(i).getID()) {
                    takeOutServiceList.get(i).setNums(moneyms.getNums());
                }
            }
            totalSumTV.setText(totalSum);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Created in onCreate on the main thread, so replies are handled there and may touch views.
     * onDestroy removes its pending messages.
     */
    public class TakeOutServiceHandler extends Handler {
        String message;
        int result;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            // The injected list is null once onDestroy has reset the views, so late replies are
            // dropped here.
            if (fragmentTakeOutLV == null) {
                return;
            }
            // Only code 6 is handled. Other message codes are ignored and do not end the refresh.
            switch (msg.what) {
                case 6:
                    // These values are kept in handler fields and overwritten by each reply.
                    resultMap = JsonParserUtil.parserPromotion((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // A result other than 1 leaves the list, badge and paging untouched, but still
                    // ends the refresh below.
                    if (result == 1) {
                        // The server echoes the paging values back. They replace the local ones.
                        pageIndex = (Integer) resultMap.get("pageIndex");
                        pageSize = (Integer) resultMap.get("pageSize");
                        List<Promotion> takeOutServices = (List<Promotion>) resultMap.get("dataList");
                        // An empty page, such as a pull-up past the last row, keeps the rows
                        // already shown.
                        if (takeOutServices.size() != 0) {
                            // Clear then add replaces the list rather than appending. Each reply
                            // holds every row up to the end of its page, and the adapter keeps the
                            // same list instance.
                            takeOutServiceList.clear();
                            takeOutServiceList.addAll(takeOutServices);
                            // The badge is shown and filled only when the cart has rows.
                            // Otherwise it keeps its previous visibility.
                            db1 = DataSupport.findAll(TakeCartDB.class);
                            if (db1.size() != 0) {
                                totalSumTV.setVisibility(View.VISIBLE);
                                cartSumListener.setSumText(setTotalNum());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Runs for every code-6 reply, success or not, so the pull header or footer
                    // closes.
                    fragmentTakeOutLV.onRefreshComplete();
                    break;
            }
        }
    }

    public void onEvent(EventUtils.SettlementTakeDestroyEvent event) {
        // Closes this screen when SettlementTakeDestroyEvent is posted. EventBus finds this method
        // by its onEvent name.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields, so a late click after this point would meet null
        // views.
        serviceHandler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
        // Pairs with the register call in onCreate. Without it the bus would keep a reference to
        // this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.toolbar_left_IB, R.id.spinner_LL1, R.id.spinner_LL2, R.id.spinner_LL3, R.id.total_cart_IV, R.id.total_sum_BN})
    public void onClick(View view) {
        // The loop leaves mPromotion as the last row. With three rows loaded, the third row's
        // merchant ID is used below, and with no rows it stays null.
        Promotion mPromotion = null;
        for (int i = 0; i < takeOutServiceList.size(); i++) {
            mPromotion = takeOutServiceList.get(i);
        }
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
            case R.id.spinner_LL1:
                // The tapped tab is coloured with font_color_a and the other two with
                // font_color_i. The same pattern repeats in the next two cases.
                takeOutTV1.setTextColor(getResources().getColor(R.color.font_color_a));
                takeOutTV2.setTextColor(getResources().getColor(R.color.font_color_i));
                takeOutTV3.setTextColor(getResources().getColor(R.color.font_color_i));
                // A second tap on the same tab while its dropdown is open only closes it.
                if ((mListPopupwindow1) != null && (mListPopupwindow1).isShowing()) {
                    (mListPopupwindow1).disMissPopup();
                    break;
                }
                // Built once on first use. Later taps only show it again under viewLine.
                if ((mListPopupwindow1) == null) {
                    (mListPopupwindow1) = new ListPopupwindow();
                    (mListPopupwindow1).initPopWindow(this, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    String[] reasons1;
                    reasons1 = getResources().getStringArray(R.array.take_out_event);
                    (mListPopupwindow1).setAdapter(
                            new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, reasons1));
                    (mListPopupwindow1).setOnListItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            takeOutTV1.setText(reasons1[position]);
                            // Only the first entry triggers a reload, and other entries just
                            // change the label. == compares references within the same array, so
                            // it holds for position 0 whatever the text is.
                            if (reasons1[position] == reasons1[0]) {
                                OkHttpFunctions.getInstance().takeOutSort(TakeOutServiceActivity.this, serviceHandler, TAG, 6, true, null, comID, 2, 0, pageIndex, pageSize, "", "", "");
                            }
                            (mListPopupwindow1).disMissPopup();
                        }
                    });
                    (mListPopupwindow1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            (mListPopupwindow1).disMissPopup();
                        }
                    });
                }
                (mListPopupwindow1).showAsDropDown(viewLine);
                break;
            case R.id.spinner_LL2:
                takeOutTV1.setTextColor(getResources().getColor(R.color.font_color_i));
                takeOutTV2.setTextColor(getResources().getColor(R.color.font_color_a));
                takeOutTV3.setTextColor(getResources().getColor(R.color.font_color_i));
                if (mListPopupwindow2 != null && mListPopupwindow2.isShowing()) {
                    mListPopupwindow2.disMissPopup();
                    break;
                }
                if (mListPopupwindow2 == null) {
                    mListPopupwindow2 = new ListPopupwindow();
                    mListPopupwindow2.initPopWindow(this, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    String[] reasons2;
                    reasons2 = getResources().getStringArray(R.array.sort_array);
                    mListPopupwindow2.setAdapter(
                            new ArrayAdapter<>(TakeOutServiceActivity.this, android.R.layout.simple_list_item_1, reasons2));
                    mListPopupwindow2.setOnListItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            takeOutTV2.setText(reasons2[position]);
                            // Entry 0 reloads unsorted, entry 1 sorts by Price descending and
                            // entry 2 by Price ascending, each with the current page values. Any
                            // further entries only set the label.
                            if (reasons2[position] == reasons2[0]) {
                                OkHttpFunctions.getInstance().takeOutSort(TakeOutServiceActivity.this, serviceHandler, TAG, 6, true, null, comID, 2, 0, pageIndex, pageSize, "", "", "");
                            } else if (reasons2[position] == reasons2[1]) {
                                OkHttpFunctions.getInstance().takeOutSort(TakeOutServiceActivity.this, serviceHandler, TAG, 6, true, null, comID, 2, 0, pageIndex, pageSize, "", "Price", "desc");
                            } else if (reasons2[position] == reasons2[2]) {
                                OkHttpFunctions.getInstance().takeOutSort(TakeOutServiceActivity.this, serviceHandler, TAG, 6, true, null, comID, 2, 0, pageIndex, pageSize, "", "Price", "asc");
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
                break;
            case R.id.spinner_LL3:
                takeOutTV1.setTextColor(getResources().getColor(R.color.font_color_i));
                takeOutTV2.setTextColor(getResources().getColor(R.color.font_color_i));
                takeOutTV3.setTextColor(getResources().getColor(R.color.font_color_a));
                if ((mListPopupwindow3) != null && (mListPopupwindow3).isShowing()) {
                    (mListPopupwindow3).disMissPopup();
                    break;
                }
                if ((mListPopupwindow3) == null) {
                    (mListPopupwindow3) = new ListPopupwindow();
                    (mListPopupwindow3).initPopWindow(this, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    String[] reasons3;
                    reasons3 = getResources().getStringArray(R.array.event_array);
                    (mListPopupwindow3).setAdapter(
                            new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, reasons3));
                    (mListPopupwindow3).setOnListItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // This dropdown only updates its label and makes no request.
                            takeOutTV3.setText(reasons3[position]);
                            (mListPopupwindow3).disMissPopup();
                        }
                    });
                    (mListPopupwindow3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            (mListPopupwindow3).disMissPopup();
                        }
                    });
                }
                (mListPopupwindow3).showAsDropDown(viewLine);
                break;
            case R.id.total_cart_IV:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("flag", 11);
                // mPromotion is null when no items have loaded; the screen's own merchant is sent
                // then.
                intent.putExtra("mearchID", mPromotion != null ? mPromotion.getMerchId() : comID);
                intent.putExtra("flag1", 1112);
                startActivity(intent);
                break;
            case R.id.total_sum_BN:
                String token = PrefsUtil.getString(this, "token");
                // A null stored token sends the user to login. A non-null token goes on to the
                // cart check.
                if (null != token) {
                    // With a token but an empty integerList, only a toast is shown and no screen
                    // opens.
                    if (integerList.size() != 0) {
                        Intent i = new Intent(this, SettlementTakeActivity.class);
                        // Uses the merchant of the last loaded row, not comID.
                        i.putExtra("mearchID", mPromotion.getMerchId());
                        i.putStringArrayListExtra("list", integerList);
                        startActivity(i);
                    } else {
                        Toast.makeText(this, "未选择商品", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    // Flag 8 and the merchant tell the login screen which screen to open again.
                    intent1.putExtra("flag", 8);
                    intent1.putExtra("ComID", comID);
                    startActivity(intent1);
                }
                break;
        }
    }

    @Override
    public void setSumText(int sum) {
        // Concatenation with an empty string turns the count into its decimal text, so 5 becomes
        // "5".
        totalSumTV.setText(sum + "");
    }

    /**
     * setShowTv and setGoneTv change only the badge's visibility and leave its text as it was.
     */
    @Override
    public void setShowTv() {
        totalSumTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void setGoneTv() {
        totalSumTV.setVisibility(View.GONE);
    }

    /**
     * Sums the quantities of every cart row loaded last, for example rows with 2 and 3 give 5.
     */
    private int setTotalNum() {
        int sum = 0;
        // Returns 0 when the cart table was empty at the last load.
        for (int i = 0; i < db1.size(); i++) {
            sum += db1.get(i).getNums();
        }
        return sum;
    }

    public void setTotal(String num) {
        // Writes the given text unchanged into the money field, with no formatting or check here.
        totalMoneyTV.setText(num);
    }

}
