/*
 * Shows one takeout dish and lets the user change its quantity in a local cart, toggle it as a
 * favourite, open its shop or go to settlement. onCreate reads the Promotion extra and the cart
 * rows to set the initial count, total and badge, and onStart asks the server for the full
 * details. TakeOutDetailsHandler stores the answer in takeOuts and fills the views. The plus and
 * minus listeners do nothing until takeOuts is set; after that they write the count to TakeCartDB
 * through LitePal and refresh the badge. Leaving by back or the left toolbar button returns the
 * updated Promotion and the badge text with RESULT_OK.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.DetailsAdapter;
import com.dorrivex.xiaobl_android.adapter.DetailsAdapter2;
import com.dorrivex.xiaobl_android.adapter.TakeOutDetailsAdapter;
import com.dorrivex.xiaobl_android.database.TakeCartDB;
import com.dorrivex.xiaobl_android.entitys.Promotion;
import com.dorrivex.xiaobl_android.entitys.TakeOutDetails;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.Arith;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.TwoListView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class TakeOutDetailsActivity extends AppCompatActivity {
    /**
     * Passed as the tag of every request this screen sends.
     */
    public static final String TAG = TakeOutDetailsActivity.class.getSimpleName();
    @InjectView(R.id.activity_take_out_details_VP)
    ViewPager activityTakeOutDetailsVP;
    @InjectView(R.id.activity_take_out_details_name_TV)
    TextView activityTakeOutDetailsNameTV;
    @InjectView(R.id.activity_take_out_details_money_TV)
    TextView activityTakeOutDetailsMoneyTV;
    @InjectView(R.id.activity_take_out_details_num_TV)
    TextView activityTakeOutDetailsNumTV;
    @InjectView(R.id.activity_take_list1)
    TwoListView activityTakeList1;
    @InjectView(R.id.activity_take_list2)
    TwoListView activityTakeList2;
    @InjectView(R.id.take_out_details_BN)
    Button takeOutDetailsBN;
    @InjectView(R.id.take_out_details_IV)
    ImageView takeOutDetailsIV;
    @InjectView(R.id.takout_details_minus_TV)
    TextView takoutDetailsMinusTV;
    @InjectView(R.id.takout_details_cart_TV)
    TextView takoutDetailsCartTV;
    @InjectView(R.id.takout_details_add_TV)
    TextView takoutDetailsAddTV;
    @InjectView(R.id.take_out_details_total_TV)
    TextView takeOutDetailsTotalTV;
    @InjectView(R.id.tool_bar_left)
    ImageButton toolBarLeft;
    @InjectView(R.id.tool_bar_right)
    ImageButton toolBarRight;
    @InjectView(R.id.search_activity_toolbar)
    Toolbar searchActivityToolbar;
    @InjectView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @InjectView(R.id.app_bar)
    AppBarLayout appBar;
    @InjectView(R.id.take_out_web_view)
    WebView takeOutWebView;
    @InjectView(R.id.promotion_activity_TV)
    TextView promotionActivityTV;
    @InjectView(R.id.total_sum_TV)
    TextView totalTV;

    /**
     * Receives the parsed server replies. Message code 82 is the details request and 105 the
     * favourite request, matching the codes passed to OkHttpFunctions.
     */
    private TakeOutDetailsHandler detailsHandler;
    /**
     * Null until a details reply with result 1 arrives. The count listeners, the total refresh and
     * calculateSum all depend on it.
     */
    private TakeOutDetails takeOuts;
    /**
     * The dish passed in by the caller. Its nums is kept equal to the shown count so the result
     * intent carries the new quantity.
     */
    private Promotion outService;
    private int comID;
    private List<TakeCartDB> db1;
    private ArrayList<String> integers;
    /**
     * Read again in every onStart. A null token means not logged in, which blocks favourites and
     * sends the buy button to login.
     */
    private String token;
    private int marks;
    /**
     * Favourite toggle state: 0 means the next tap adds a favourite, 1 means it removes one. It
     * is set from getIsCollect() when the details arrive.
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_out_details);
        // On KitKat and later the status bar is made translucent so the collapsing header can draw
        // under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ButterKnife.inject(this);
        // Registration is undone in onDestroy. While registered, onEvent can close this screen.
        EventBus.getDefault().register(this);
        collapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.tool_bar_bg));
        appBar.setBackgroundColor(getResources().getColor(R.color.no_color));
        detailsHandler = new TakeOutDetailsHandler();
        // The badge shows the sum of nums over all cart rows. For example, rows with 2 and 3 show
        // 5, and an empty cart hides the badge.
        db1 = DataSupport.findAll(TakeCartDB.class);
        if (db1.size() != 0) {
            totalTV.setVisibility(View.VISIBLE);
            totalTV.setText("" + setTotalNum(db1));
        } else {
            totalTV.setVisibility(View.GONE);
        }
        outService = ((Promotion) getIntent().getSerializableExtra("promotion"));
        if (outService != null) {
            // The count view starts from the promotion's nums, or "0" when no extra was passed.
            takoutDetailsCartTV.setText("" + outService.getNums());
        } else {
            takoutDetailsCartTV.setText("0");
        }
        // The price used is the promotion price when isCu is 1 and the normal price otherwise.
        // Building BigDecimal from the decimal string keeps the product exact: "12.5" times 2
        // shows "25.0".
        BigDecimal b = new BigDecimal(outService.getIsCu() == 1 ? "" + outService.getPromPrice() : "" + outService.getPrice());
        BigDecimal c = new BigDecimal(outService.getNums());
        takeOutDetailsTotalTV.setText("" + b.multiply(c).doubleValue());
        integers = new ArrayList<>();

        // 加  减  运算
        // 加1
        takoutDetailsAddTV.setOnClickListener(new ModifyOrderCountListener(true));
        // 减1
        takoutDetailsMinusTV.setOnClickListener(new ModifyOrderCountListener(false));
        // Sets the initial enabled state of plus and minus from the starting count, with a limit
        // of 99.
        int num = Integer.valueOf(takoutDetailsCartTV.getText().toString());
        setAddSubBnEnable(num, 99);
        // The watcher is added after the initial setText, so that first text is not clamped by it.
        LimitTextWatcher mLimitTextWatcher99 = new LimitTextWatcher(99);
        takoutDetailsCartTV.addTextChangedListener(mLimitTextWatcher99);

    }

    /**
     * Adds up nums across every given row. An empty list gives 0.
     */
    private int setTotalNum(List<TakeCartDB> db) {
        int sum = 0;
        for (int i = 0; i < db.size(); i++) {
            sum += db.get(i).getNums();
        }
        return sum;
    }

    /**
     * Runs on every start, so coming back from login refetches the details with the new token and
     * favourite state. A missing token is sent as an empty string.
     */
    @Override
    protected void onStart() {
        super.onStart();
        token = PrefsUtil.getString(TakeOutDetailsActivity.this, "token");
        OkHttpFunctions.getInstance().takeOutDetails(TakeOutDetailsActivity.this, detailsHandler, TAG, 82, true, null, outService.getID(), token == null ? "" : token);
    }

    /**
     * Called by EventBus on its thread convention when the settlement flow posts this event. It
     * closes this screen so it doesn't stay under the finished order.
     */
    public void onEvent(EventUtils.SettlementTakeDestroyEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back returns the same result as the left toolbar button: outService with its updated nums,
     * plus the badge text, which is empty when the cart was empty at start.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String totalSum = totalTV.getText().toString().trim();
            Intent intent = new Intent(TakeOutDetailsActivity.this, TakeOutServiceActivity.class);
            intent.putExtra("list", outService);
            intent.putExtra("totalSum", totalSum);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tool_bar_left, R.id.tool_bar_right, R.id.take_out_details_IV, R.id.take_out_details_BN})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_bar_left:
                String totalSum = totalTV.getText().toString().trim();
                Intent it = new Intent(TakeOutDetailsActivity.this, TakeOutServiceActivity.class);
                it.putExtra("list", outService);
                it.putExtra("totalSum", totalSum);
                setResult(RESULT_OK, it);
                finish();
                break;
            case R.id.tool_bar_right:
                // Without a token, a toast is shown and no request is sent.
                if(token==null){
                    Toast.makeText(this,"您还没有登录，不能进行收藏操作",Toast.LENGTH_SHORT).show();
                }else {
                    // The icon and flag flip before the server answers. The last argument is 1 to
                    // add and 0 to remove. Case 105 in the handler flips them back if the server
                    // reports failure.
                    if(flag==0){
                        OkHttpFunctions.getInstance().addCollection(TakeOutDetailsActivity.this,detailsHandler,TAG,105,true,null,outService.getID(),token,1);
                        toolBarRight.setImageResource(R.mipmap.red_xing);
                        flag=1;
                    }else {
                        OkHttpFunctions.getInstance().addCollection(TakeOutDetailsActivity.this,detailsHandler,TAG,105,true,null,outService.getID(),token,0);
                        toolBarRight.setImageResource(R.mipmap.white_collect);
                        flag=0;
                    }
                }
                break;
            // Opens MainActivity with the dish's merchant id and the flag extras that MainActivity
            // reads.
            case R.id.take_out_details_IV:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("flag", 11);
                intent.putExtra("mearchID", outService.getMerchId());
                intent.putExtra("flag1", 1112);
                startActivity(intent);
                break;
            // Settlement needs a token and a count above 0. It receives the merchant id and a list
            // holding only this dish's id as a string.
            case R.id.take_out_details_BN:
                String cartNum = takoutDetailsCartTV.getText().toString().trim();
                if (token != null) {
                    if (Integer.parseInt(cartNum) > 0) {
                        integers.clear();
                        integers.add("" + outService.getID());
                        Intent i = new Intent(TakeOutDetailsActivity.this, SettlementTakeActivity.class);
                        i.putExtra("mearchID", outService.getMerchId());
                        i.putStringArrayListExtra("list", integers);
                        startActivity(i);
                    } else {
                        Toast.makeText(this, "未选择商品", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Without a token, login opens instead. It gets flag 10 and the promotion so
                    // it has the dish to return to.
                    Intent i = new Intent(TakeOutDetailsActivity.this, LoginActivity.class);
                    i.putExtra("flag", 10);
                    i.putExtra("promotion", outService);
                    startActivity(i);
                }
                break;
        }
    }

    // 计算当前菜品总价
    private String calculateSum() {
        double sum = 0;
        // 总价格加上某项的数量乘以单价
        sum = Arith.add(sum, Arith.mul(Double.parseDouble(takeOuts.getIsCu() == 1 ? "" + takeOuts.getPromPrice() : "" + takeOuts.getPrice()), takeOuts.getNums()));
        return String.format("%.2f", sum);
    }

    // 设置是否能够响应加、减按钮
    public void setAddSubBnEnable(int num, int limitNum) {
        if (num >= (limitNum == 0 ? 50 : limitNum)) {
            takoutDetailsAddTV.setEnabled(false);
            takoutDetailsMinusTV.setEnabled(true);
        } else if (num <= 0) {
            takoutDetailsMinusTV.setEnabled(false);
            takoutDetailsAddTV.setEnabled(true);
        } else {
            takoutDetailsAddTV.setEnabled(true);
            takoutDetailsMinusTV.setEnabled(true);
        }
    }

    // TextWatcher
    private class LimitTextWatcher implements TextWatcher {

        int limitNum;

        public LimitTextWatcher(int limitNum) {
            this.limitNum = limitNum;
        }

        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {
            // Empty text counts as 1.
            int num = 1;
            if (cs != null && !cs.toString().equals(""))
                num = Integer.parseInt(cs.toString());

            // An edit after the first character is clamped. For example, typing 500 over 5 gives
            // start 1 and num 500, so the text becomes "99".
            if (cs != null && !cs.toString().equals("") && start > 0) {
                if (num <= 1) {
                    num = 1;
                    takoutDetailsCartTV.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) takoutDetailsCartTV.getText();
                    Selection.setSelection(spanText, spanText.length());
                } else if (limitNum > 0 && num > limitNum) {
                    num = limitNum;
                    takoutDetailsCartTV.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) takoutDetailsCartTV.getText();
                    Selection.setSelection(spanText, spanText.length());
                }
            } else if (cs.toString().equals("") && start >= 0) {
                num = 1;
                takoutDetailsCartTV.setText(String.valueOf(num));
                Spannable spanText = (Spannable) takoutDetailsCartTV.getText();
                Selection.setSelection(spanText, spanText.length());
            }
            // 输入内容开始为0
            if (cs != null && !cs.toString().equals("") && start == 0 && count == 0) {
                if (num <= 1) {
                    num = 1;
                    takoutDetailsCartTV.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) takoutDetailsCartTV.getText();
                    Selection.setSelection(spanText, spanText.length());
                } else if (limitNum > 0 && num > limitNum) {
                    num = limitNum;
                    takoutDetailsCartTV.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) takoutDetailsCartTV.getText();
                    Selection.setSelection(spanText, spanText.length());
                }
                if (cs.toString().startsWith("0")) {
                    takoutDetailsCartTV.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) takoutDetailsCartTV.getText();
                    Selection.setSelection(spanText, spanText.length());
                }
            }
            // The buttons are refreshed after every text change. The total is refreshed only once
            // the details have loaded, because calculateSum reads takeOuts.
            setAddSubBnEnable(num, limitNum);
            if (takeOuts != null)
                takeOutDetailsTotalTV.setText(calculateSum());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Adds or subtracts one from the shown count, stores it in takeOuts, outService and the cart
     * table, and then refreshes the badge.
     */
    class ModifyOrderCountListener implements View.OnClickListener {

        private boolean isAdd = false;

        public ModifyOrderCountListener(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public void onClick(View view) {
            if (takeOuts == null) {
                return;
            }
            // With empty text, plus sets the count to 1 and minus to 0. In that case takeOuts
            // keeps its old count.
            int num = 0;
            if (!takoutDetailsCartTV.getText().toString().trim().equals("")) {
                num = Integer.parseInt(takoutDetailsCartTV.getText().toString().trim());
                if (isAdd) {

                    // takeOuts is updated before setText because setText runs the watcher at once,
                    // and the watcher's calculateSum reads this count.
                    num++;
                    takeOuts.setNums(num);
                } else {
                    num--;
                    takeOuts.setNums(num);
                }
            } else {
                if (isAdd) {
                    num = 1;
                }
            }

            takoutDetailsCartTV.setText(String.valueOf(num));
            outService.setNums(num);
            String nums = takoutDetailsCartTV.getText().toString().trim();

            // 持久化
            TakeCartDB takeDB = new TakeCartDB();
            takeDB.setNum(outService.getSaleNum());
            takeDB.setPrice(Double.parseDouble("" + takeOuts.getPrice()));
            takeDB.setImgUrl(takeOuts.getImgUrl());
            takeDB.setName(takeOuts.getName());
            takeDB.setAID(takeOuts.getID());
            takeDB.setNums(Integer.parseInt(nums));
            takeDB.setFlag1(true);
            takeDB.setIsCu(takeOuts.getIsCu());
            takeDB.setPromPrice(Double.parseDouble("" + takeOuts.getPromPrice()));

            // dbs ends up as the last row for this AID. Any match causes updateAll, which
            // overwrites every row with that AID; no match inserts a new row.
            List<TakeCartDB> db = DataSupport.where("AID=?", "" + takeOuts.getID()).find(TakeCartDB.class);
            TakeCartDB dbs = null;
            for (int i = 0; i < db.size(); i++) {
                dbs = db.get(i);
            }
            if (dbs != null) {
                takeDB.updateAll("AID=?", "" + takeOuts.getID());
            } else {
                takeDB.save();
            }
            // A count of 0 deletes the row, as the takeout cart's list does.
            if (num == 0) {
                DataSupport.deleteAll(TakeCartDB.class, "AID=?", "" + takeOuts.getID());
            }

            // Reloads all rows to refresh the badge. The loop copies this dish's saved count back
            // into takeOuts. Visibility is set per row, so the last row visited decides it: for
            // example, a single row for this dish with 2 shows the badge as 2.
            List<TakeCartDB> db1 = DataSupport.findAll(TakeCartDB.class);
            if (db1.size() == 0) {
                totalTV.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < db1.size(); i++) {
                    if (db1.size() != 0) {
                        if (db1.get(i).getNums() == 0) {
                            totalTV.setVisibility(View.GONE);
                        } else {
                            if (db1.get(i).getAID() == takeOuts.getID()) {
                                takeOuts.setNums(db1.get(i).getNums());
                            }
                            totalTV.setVisibility(View.VISIBLE);
                            totalTV.setText("" + setTotalNum(db1));
                        }
                    }
                }
            }
        }
    }

    /**
     * Created in onCreate on the main thread, so its messages run there and can touch views.
     */
    public class TakeOutDetailsHandler extends Handler {
        Map<String, Object> map;
        String msg;

        @Override
        public void handleMessage(Message msgs) {
            switch (msgs.what) {
                case 82:
                    // After ButterKnife.reset in onDestroy this field is null, so a reply arriving
                    // after destroy is dropped.
                    if (activityTakeOutDetailsNameTV == null) {
                        break;
                    }
                    // The parser returns a map with an int result, a message and, on success, the
                    // TakeOutDetails under "data".
                    map = JsonParserUtil.parserTakeOutDetails((JSONObject) msgs.obj);
                    int result = (int) map.get("result");
                    msg = (String) map.get("message");
                    if (result == 1) {
                        takeOuts = (TakeOutDetails) map.get("data");
                        List<TakeOutDetails.TakeDetails> takeDetails = takeOuts.getPro();
                        if(token!=null){
                            // The favourite state is taken from the server only when logged in.
                            // Otherwise flag stays 0.
                            flag=takeOuts.getIsCollect();
                            if(takeOuts.getIsCollect()==1){
                                toolBarRight.setImageResource(R.mipmap.red_xing);
                            }else {
                                toolBarRight.setImageResource(R.mipmap.white_collect);
                            }
                        }
                        // picUrl holds comma-separated image addresses, one per ViewPager page.
                        // For example, "a,b" gives two pages.
                        String[] url = takeOuts.getPicUrl().split(",");
                        ArrayList<String> list1 = new ArrayList<>();
                        for (int i = 0; i < url.length; i++) {
                            list1.add(url[i]);
                        }
                        TakeOutDetailsAdapter adapter = new TakeOutDetailsAdapter(list1, TakeOutDetailsActivity.this);
                        activityTakeOutDetailsVP.setAdapter(adapter);
                        activityTakeOutDetailsNameTV.setText(takeOuts.getName());
                        activityTakeOutDetailsMoneyTV.setText(takeOuts.getIsCu() == 1 ? "" + takeOuts.getPromPrice() : "" + takeOuts.getPrice());
                        activityTakeOutDetailsNumTV.setText("" + takeOuts.getSaleNum());
                        // The dish's HTML content is shown with no base URL.
                        takeOutWebView.loadDataWithBaseURL(null, takeOuts.getContent(), "text/html", "UTF-8", null);
                        // Both lists show the same pro list through different adapters.
                        activityTakeList1.setAdapter(new DetailsAdapter(TakeOutDetailsActivity.this, takeDetails));
                        activityTakeList2.setAdapter(new DetailsAdapter2(TakeOutDetailsActivity.this, takeDetails));
                    } else {
                        Toast.makeText(TakeOutDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 105:
                    Map<String, Object> map3 = JsonParserUtil.parserAddCollection((JSONObject) msgs.obj);
                    int result3 = (int) map3.get("result");
                    msg = (String) map3.get("message");

                    // Success only shows the server message, because the icon and flag were
                    // already changed in onClick.
                    if (result3 == 1) {
                        Toast.makeText(TakeOutDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TakeOutDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        // On failure the favourite flip made in onClick is undone, both in flag
                        // and in the icon.
                        flag = flag == 1 ? 0 : 1;
                        toolBarRight.setImageResource(flag == 1 ? R.mipmap.red_xing : R.mipmap.white_collect);
                    }

                    break;
            }
        }
    }
}
