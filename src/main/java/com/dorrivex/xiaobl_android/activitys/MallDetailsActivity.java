/*
 * Shows one category's product list with pull-to-refresh paging, a sort menu and a cart summary
 * bar. onCreate reads the text, ID and flag extras. It then sends two OkHttpFunctions requests
 * whose replies reach MallHandler under what codes 104 (product page) and 102 (category list), and
 * it binds MallAdapter and MyAdapter to the lists those replies fill. Pulls and sort picks send
 * further 104 requests using the shared pageIndex, while an OK result for request code 3 patches
 * item counts in place. The cart badge is computed from CartDB rows read through LitePal. Because
 * the activity is its own CartSumListener, the listener handed to MallAdapter lands on setSumText,
 * setShowTv and setGoneTv here.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.MallAdapter;
import com.dorrivex.xiaobl_android.adapter.MyAdapter;
import com.dorrivex.xiaobl_android.adapter.SubAdapter;
import com.dorrivex.xiaobl_android.database.CartDB;
import com.dorrivex.xiaobl_android.entitys.Category;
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

public class MallDetailsActivity extends AppCompatActivity implements CartSumListener {

    /**
     * Used as the log tag, and also passed as the tag argument of every OkHttpFunctions call in
     * this class.
     */
    public static final String TAG = MallDetailsActivity.class.getSimpleName();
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
    @InjectView(R.id.mall_details_TV1)
    TextView mallDetailsTV1;
    @InjectView(R.id.mall_details_TV2)
    TextView mallDetailsTV2;
    @InjectView(R.id.mall_details_TV3)
    TextView mallDetailsTV3;
    @InjectView(R.id.pull_refresh_list)
    PullToRefreshListView pullToRefreshListView;
    @InjectView(R.id.mall_details_no_TV)
    TextView noTV;
    @InjectView(R.id.total_cart_IV)
    ImageView totalCartIV;
    @InjectView(R.id.total_sum_TV)
    TextView totalSumTV;
    @InjectView(R.id.recommend_activity_TV)
    TextView recommendActivityTV;
    @InjectView(R.id.total_money_TV)
    TextView totalMoneyTV;
    @InjectView(R.id.total_sum_BN)
    Button totalSumBN;
    @InjectView(R.id.no_RL)
    RelativeLayout noRL;
    @InjectView(R.id.view_line)
    View viewLine;


    private MallAdapter adapter;
    /**
     * Created in onCreate on the main thread with the no-argument Handler constructor, so its
     * messages are handled on the UI thread and may touch views.
     */
    private MallHandler mallHandler;
    private ListPopupwindow mListPopupwindow2;
    private ListPopupwindow mListPopupwindow3;
    /**
     * The same list object is given to MallAdapter in onCreate and later forwarded whole to
     * SettlementActivity. This class never adds to it; checkout only reads its size and contents.
     */
    private ArrayList<String> integerList;
    /**
     * Backing list of MallAdapter. It is cleared and refilled in place and never reassigned, so
     * the adapter keeps seeing the same object.
     */
    private List<Promotion> categoryList = new ArrayList<>();
    /**
     * Page number sent with every product request. It is 1 at start and on pull-down, goes up by
     * one on each pull-up, and is passed unchanged when a sort option is picked. For example,
     * start at 1, then two pull-ups send 2 and then 3, and a pull-down sends 1 again.
     */
    private int pageIndex = 1;
    /**
     * Read from the ID intent extra, default 0, and sent with every product request.
     */
    private int ID;
    private String token;
    /**
     * Backing list of MyAdapter and of each SubAdapter, filled in place from the 102 reply.
     */
    private List<Category> cList = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * This is a snapshot of the CartDB rows first taken in onCreate. It is reloaded when a product
     * page arrives, so setTotalNum() reflects the cart at that time.
     */
    private List<CartDB> db;
    private CartSumListener cartSumListener;
    /**
     * Always given this in onCreate before MallAdapter is built, since the adapter receives this
     * field's value and would otherwise get null.
     */
    private void setCartSumListener(
            CartSumListener cartSumListener) {
        this.cartSumListener = cartSumListener;
    }
    private int marks;
    /**
     * Comes from the flag extra, default 0. Only the value 1040 makes the first popup fill its
     * second list.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_details);
        ButterKnife.inject(this);
        // Registration lets onEvent below receive SettlementDestroyEvent. It is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        setCartSumListener(this);
        String text = getIntent().getStringExtra("text");
        toolbarLeftIB.setImageResource(R.mipmap.back);
        toolbarTitleTV.setText(text);
        mallHandler = new MallHandler();
        ID = getIntent().getIntExtra("ID", 0);
        flag = getIntent().getIntExtra("flag", 0);
        integerList = new ArrayList<>();
        // Requests the first product page, answered under what code 104. The fifth argument is
        // true here and in the sort menu, but false on pulls.
        OkHttpFunctions.getInstance().takeOutSort(MallDetailsActivity.this, mallHandler, TAG,
                104, true, null, 0, -5, ID, pageIndex, 20, "", "", "");
        // Requests the category list for the first popup, answered under what code 102.
        OkHttpFunctions.getInstance().merchInfo(MallDetailsActivity.this,mallHandler,
                TAG,102,false,null,0);
        db = DataSupport.findAll(CartDB.class);
        // Set a listener to be invoked when the list should be refreshed.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pull-down starts over at page 1 with no sort field, and the sort label text is
                // reset.
                pageIndex = 1;
                OkHttpFunctions.getInstance().takeOutSort(MallDetailsActivity.this, mallHandler, TAG,
                        104, false, null, 0, -5, ID, pageIndex, 20, "", "", "");
                mallDetailsTV2.setText("综合排序");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Each pull-up asks for the next page, and the reply goes through the same 104
                // path as any other page.
                pageIndex++;
                OkHttpFunctions.getInstance().takeOutSort(MallDetailsActivity.this, mallHandler, TAG,
                        104, false, null, 0, -5, ID, pageIndex, 20, "", "", "");
                // Refresh completion is forced after 1 s as a fallback. Without this, a lost
                // response could leave the spinner showing.
                pullToRefreshBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null check covers the delayed task firing after onDestroy, when
                        // reset has already cleared the field.
                        if (pullToRefreshListView != null) {
                            pullToRefreshListView.onRefreshComplete();
                        }
                    }
                }, 1000);

            }
        });
        mallDetailsTV1.setText(text);
        // MallAdapter gets categoryList, integerList and the listener by reference, so changes
        // made here show after notifyDataSetChanged.
        adapter = new MallAdapter(categoryList, MallDetailsActivity.this, integerList,cartSumListener);
        pullToRefreshListView.setAdapter(adapter);
        // MyAdapter is built here but is only attached to a list when the first popup opens.
        myAdapter = new MyAdapter(MallDetailsActivity.this, cList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset nulls every injected view. MallHandler and the delayed pull-up task test
        // pullToRefreshListView for null so that work arriving later is skipped.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }
    /**
     * With the registration in onCreate, posting SettlementDestroyEvent closes this screen as
     * well. The method name onEvent is what this EventBus version looks up.
     */
    public void onEvent(EventUtils.SettlementDestroyEvent event){
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read on every start, not only in onCreate. A token saved while another screen was on
        // top, such as the login opened from the settle button, is therefore seen on return.
        token = PrefsUtil.getString(MallDetailsActivity.this, "token");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with RESULT_OK is handled. In that case data must hold a Promotion
        // under "list" and a string under "totalSum".
        if (resultCode == RESULT_OK && requestCode == 3) {
            Promotion mallDetails = (Promotion) data.getSerializableExtra("list");
            String sum = data.getStringExtra("totalSum");
            Log.e(TAG, mallDetails.toString());
            for (int i = 0; i < categoryList.size(); i++) {
                // Matches by ID over the whole list, so every entry with that ID takes the new
                // count. For example, a returned ID of 7 with nums 2 sets nums to 2 on each entry
                // whose ID is 7.
                if (mallDetails.getID()==categoryList.get(i).getID()){
                    categoryList.get(i).setNums(mallDetails.getNums());
                }
            }
            // The badge text is taken as given from the result and is not recomputed from CartDB
            // here.
            totalSumTV.setText(sum);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.spinner_LL1, R.id.spinner_LL2, R.id.spinner_LL3,
            R.id.toolbar_left_IB, R.id.total_cart_IV, R.id.total_sum_BN})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spinner_LL1:
                mallDetailsTV1.setTextColor(getResources().getColor(R.color.font_color_a));
                mallDetailsTV2.setTextColor(getResources().getColor(R.color.font_color_i));
                mallDetailsTV3.setTextColor(getResources().getColor(R.color.font_color_i));
                LayoutInflater inflater = (LayoutInflater)
                        getSystemService(LAYOUT_INFLATER_SERVICE);
                // A new view and PopupWindow are inflated on every tap of the first tab. Nothing
                // keeps them between taps, whereas the other two menus are kept in fields.
                View v = inflater.inflate(R.layout.popup_list_2, null);
                PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ListView fListView = (ListView) v.findViewById(R.id.popup_item_1);
                final ListView sListView = (ListView) v.findViewById(R.id.popup_item_2);
                fListView.setAdapter(myAdapter);
                fListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // For flag 1040 the second list gets a SubAdapter built for the tapped
                        // row. Otherwise this code gives it no adapter.
                        if (flag == 1040) {
                            SubAdapter subAdapter = new SubAdapter(MallDetailsActivity.this, cList, position);
                            sListView.setAdapter(subAdapter);
                        }
                        // Records the tapped row as selected and invalidates the list so its rows
                        // are redrawn.
                        myAdapter.setSelectedPosition(position);
                        myAdapter.notifyDataSetInvalidated();
                    }
                });
                // Making the popup focusable and giving it a background lets a touch outside it or
                // the back key close it.
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popupwindow_bg_shape));
                popupWindow.showAsDropDown(viewLine);
                break;
            case R.id.spinner_LL2:
                mallDetailsTV1.setTextColor(getResources().getColor(R.color.font_color_i));
                mallDetailsTV2.setTextColor(getResources().getColor(R.color.font_color_a));
                mallDetailsTV3.setTextColor(getResources().getColor(R.color.font_color_i));
                // Tapping the tab while its menu is open only closes the menu, and the early
                // return skips showAsDropDown.
                if (mListPopupwindow2 != null && mListPopupwindow2.isShowing()) {
                    mListPopupwindow2.disMissPopup();
                    return;
                }
                // The menu is built once and kept in the field, so later taps reuse the same
                // window and listeners.
                if (mListPopupwindow2 == null) {
                    //初始化PopwWindow
                    mListPopupwindow2 = new ListPopupwindow();
                    //设置PopwWindow的基本信息
                    mListPopupwindow2.initPopWindow(MallDetailsActivity.this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //设置PopupWindow的ItemClick监听
                    final String[] reasons2 = getResources().getStringArray(R.array.sort_array);
                    mListPopupwindow2.setAdapter(new ArrayAdapter<String>(MallDetailsActivity.this,
                            android.R.layout.simple_list_item_1, reasons2));
                    mListPopupwindow2.setOnListItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            mallDetailsTV2.setText(reasons2[position]);
                            // Rows 0, 1 and 2 request no sort field, "Price" "desc" and "Price"
                            // "asc" respectively, each with the current pageIndex. Any other row
                            // only changes the label.
                            if (reasons2[position] == reasons2[0]) {
                                OkHttpFunctions.getInstance().takeOutSort(MallDetailsActivity.this, mallHandler, TAG,
                                        104, true, null, 0, -5, ID, pageIndex, 20, "", "", "");
                            } else if (reasons2[position] == reasons2[1]) {
                                //降序排列
                                OkHttpFunctions.getInstance().takeOutSort(MallDetailsActivity.this, mallHandler, TAG,
                                        104, true, null, 0, -5, ID, pageIndex, 20, "", "Price", "desc");
                            } else if (reasons2[position] == reasons2[2]) {
                                //升序排列
                                OkHttpFunctions.getInstance().takeOutSort(MallDetailsActivity.this, mallHandler, TAG,
                                        104, true, null, 0, -5, ID, pageIndex, 20, "", "Price", "asc");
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
                mallDetailsTV1.setTextColor(getResources().getColor(R.color.font_color_i));
                mallDetailsTV2.setTextColor(getResources().getColor(R.color.font_color_i));
                mallDetailsTV3.setTextColor(getResources().getColor(R.color.font_color_a));
                if (mListPopupwindow3 != null && mListPopupwindow3.isShowing()) {
                    mListPopupwindow3.disMissPopup();
                    return;
                }
                if (mListPopupwindow3 == null) {
                    //初始化PopwWindow
                    mListPopupwindow3 = new ListPopupwindow();
                    //设置PopwWindow的基本信息
                    mListPopupwindow3.initPopWindow(MallDetailsActivity.this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //设置PopupWindow的ItemClick监听
                    final String[] reasons3 = getResources().getStringArray(R.array.promotion_event);
                    mListPopupwindow3.setAdapter(new ArrayAdapter<String>(MallDetailsActivity.this,
                            android.R.layout.simple_list_item_1, reasons3));
                    mListPopupwindow3.setOnListItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // A pick in this menu only changes the label text; no request is sent.
                            mallDetailsTV3.setText(reasons3[position]);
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
                break;
            case R.id.toolbar_left_IB:
                finish();
                break;
            case R.id.total_cart_IV:
                // Opens MainActivity with the flag extra set to 11.
                Intent intent = new Intent(MallDetailsActivity.this, MainActivity.class);
                intent.putExtra("flag", 11);
                startActivity(intent);
                break;
            case R.id.total_sum_BN:
                // A null token sends the user to LoginActivity with request code 7, which
                // onActivityResult does not handle. The new token is picked up in onStart on
                // return.
                if (token != null) {
                    // Checkout needs at least one entry in integerList; an empty list only shows a
                    // toast.
                    if (integerList.size() != 0) {
                        Intent i = new Intent(MallDetailsActivity.this, SettlementActivity.class);
                        i.putStringArrayListExtra("list", integerList);
                        startActivity(i);
                    } else {
                        Toast.makeText(MallDetailsActivity.this, "未选择商品", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent1 = new Intent(MallDetailsActivity.this, LoginActivity.class);
                    startActivityForResult(intent1, 7);
                }
                break;
        }
    }

    /**
     * As an inner class it reaches the activity's lists and views directly. resultMap, message and
     * result are overwritten by each message rather than kept per request.
     */
    public class MallHandler extends Handler {
        Map<String, Object> resultMap;
        String message;
        int result;

        @Override
        public void handleMessage(Message msg) {
            // After onDestroy the views are null, so a late reply is dropped here before it can
            // touch them.
            if (pullToRefreshListView == null) {
                return;
            }
            switch (msg.what) {
                case 104:
                    resultMap = JsonParserUtil.parserPromotion((JSONObject) msg.obj);
                    // The parser's map must hold an Integer under "result" and a String under
                    // "message". A result of 1 is success; any other value shows the message as a
                    // toast.
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        List<Promotion> details = (List<Promotion>) resultMap.get("dataList");
                        if (details.size() != 0) {
                            // A non-empty page replaces the whole list, while an empty page leaves
                            // it unchanged.
                            categoryList.clear();
                            categoryList.addAll(details);
                            // The cart badge is shown only if the reloaded cart snapshot has rows.
                            // It shows the sum of their quantities.
                            db = DataSupport.findAll(CartDB.class);
                            if (db.size()!=0){
                                totalSumTV.setVisibility(View.VISIBLE);
                                cartSumListener.setSumText(setTotalNum());
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // The empty view is shown only when nothing has ever loaded. It is hidden
                        // once items are present.
                        if (categoryList.size() == 0) {
                            noRL.setVisibility(View.VISIBLE);
                        } else {
                            noRL.setVisibility(View.GONE);
                        }
                        // Called on both branches so the pull indicator stops either way.
                        pullToRefreshListView.onRefreshComplete();
                    } else {
                        Toast.makeText(MallDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                        pullToRefreshListView.onRefreshComplete();
                    }
                    break;
                case 102:
                    resultMap = JsonParserUtil.parserCategory((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String)resultMap.get("message");
                    if (result==1){
                        List<Category> categories = (List<Category>) resultMap.get("dataList");
                        // Only a non-empty reply replaces cList, so the popup keeps its earlier
                        // categories if a later reply is empty.
                        if (categories.size() !=0){
                            cList .clear();
                            cList.addAll(categories);
                            if (cList.size()!=0){
                                myAdapter.notifyDataSetChanged();
                            }
                        }
                        pullToRefreshListView.onRefreshComplete();
                    }else {
                        Toast.makeText(MallDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    }
    /**
     * Sums getNums over the db snapshot. For example, rows with 2 and 3 give 5, and an empty
     * snapshot gives 0. It must be called after db is reloaded for the result to match the current
     * cart.
     */
    private int setTotalNum() {
        int num = 0;
        for (int i = 0; i < db.size(); i++) {
            num += db.get(i).getNums();
        }
        return num;
    }
    /**
     * Writes the given string to the money field as is, with no formatting.
     */
    public void setTotal(String s) {
        totalMoneyTV.setText(s);
    }

    @Override
    public void setSumText(int sum) {
        // Concatenating with an empty string turns the count into text. Passing the int straight
        // to setText would make Android treat it as a string resource id.
        totalSumTV.setText(sum+"");
    }

    @Override
    public void setShowTv() {
        // setShowTv and setGoneTv only toggle the badge's visibility and leave its text as it is.
        totalSumTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void setGoneTv() {
        totalSumTV.setVisibility(View.GONE);
    }
}
