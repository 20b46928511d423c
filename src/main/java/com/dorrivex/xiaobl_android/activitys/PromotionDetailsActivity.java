/*
 * Shows one promotion item's details, lets the user step an order quantity, mirrors that quantity
 * into the local cart table, toggles a collection mark and starts checkout. onCreate binds views,
 * reads the promotion passed in the intent, and seeds the quantity, money and cart-total displays.
 * onResume then requests the details, and PromotionDetailsHandler stores the reply in pd and fills
 * pictures, text, web content and the two lists. The quantity steppers, the collection button and
 * the money figure depend on pd, so they do nothing until that reply arrives. Both the back key
 * and the toolbar back button return the promotion and the cart total to the caller.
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
import android.util.Log;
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
import com.dorrivex.xiaobl_android.adapter.PromotionDatailsVPAdapter;
import com.dorrivex.xiaobl_android.adapter.PromotionDetailsAdapter;
import com.dorrivex.xiaobl_android.adapter.PromotionDetailsAdapter2;
import com.dorrivex.xiaobl_android.database.CartDB;
import com.dorrivex.xiaobl_android.database.TakeCartDB;
import com.dorrivex.xiaobl_android.entitys.Promotion;
import com.dorrivex.xiaobl_android.entitys.PromotionDetails;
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

public class PromotionDetailsActivity extends AppCompatActivity {

    /**
     * Also passed as the tag of each network request this screen makes.
     */
    public static final String TAG = PromotionDetailsActivity.class.getSimpleName();
    /**
     * PromotionDetailsActivity$$ViewInjector in the same package assigns these fields, so they
     * must stay non-private and keep their names and types in step with it.
     */
    @InjectView(R.id.activity_promotion_details_VP)
    ViewPager activityPromotionDetailsVP;
    @InjectView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @InjectView(R.id.activity_promotion_details_name_TV)
    TextView activityPromotionDetailsNameTV;
    @InjectView(R.id.activity_promotion_details_price_TV)
    TextView activityPromotionDetailsPriceTV;
    @InjectView(R.id.activity_promotion_details_num_TV)
    TextView activityPromotionDetailsNumTV;
    @InjectView(R.id.promotion_details_cart_IV)
    ImageView promotionDetailsCartIV;
    @InjectView(R.id.promotion_details_money_TV)
    TextView promotionDetailsMoneyTV;
    @InjectView(R.id.promotion_details_sum_BN)
    Button promotionDetailsSumBN;
    @InjectView(R.id.promotion_minus_TV)
    TextView promotionMinusTV;
    @InjectView(R.id.promotion_cart_TV)
    TextView promotionCartTV;

    @InjectView(R.id.promotion_add_TV)
    TextView promotionAddTV;
    @InjectView(R.id.activity_promotion_details_LV1)
    TwoListView promotionDetailsLV1;
    @InjectView(R.id.activity_promotion_details_LV2)
    TwoListView promotionDetailsLV2;
    @InjectView(R.id.search_activity_toolbar)
    Toolbar searchActivityToolbar;
    @InjectView(R.id.tool_bar_left)
    ImageButton toolBarLeft;
    @InjectView(R.id.tool_bar_right)
    ImageButton toolBarRight;
    @InjectView(R.id.promotion_appbar)
    AppBarLayout promotionAppbar;
    @InjectView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @InjectView(R.id.promotion_details_web_view)
    WebView promotionDetailsWebView;
    @InjectView(R.id.total_sum_TV)
    TextView totalTV;
    /**
     * Created in onCreate on the main thread, so replies are handled there; it serves both the
     * details request (96) and the collection request (105).
     */
    private PromotionDetailsHandler detailsHandler;
    /**
     * Null until a details reply with result 1 arrives; the collection toggle and the quantity
     * steppers check it before use.
     */
    private PromotionDetails pd;
    /**
     * Cart rows read once in onCreate, used only to seed the total badge.
     */
    private List<CartDB> db1;
    /**
     * Cleared before each checkout, so it carries exactly one item id as a string.
     */
    private ArrayList<String> integerList;
    /**
     * Read again on every resume, so a login finished in LoginActivity takes effect on return;
     * null means not logged in.
     */
    private String token;
    //判断是否收藏
    private int flag = 0;
    private Promotion promotion;
    /**
     * Item id from the ComID extra, used instead of promotion's id when no promotion was passed.
     */
    private int comId;
    /**
     * Zero by default. A non-zero value turns off the local cart writes in the steppers and routes
     * checkout and the cart icon to their alternative targets.
     */
    private int mearchID;
    private String text;
    /**
     * From the selects extra; when true, checkout goes to SettlementTakeActivity whatever mearchID
     * is.
     */
    private boolean select = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_details);
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must run before any view field below is touched.
        ButterKnife.inject(this);
        // Registers onEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        db1 = DataSupport.findAll(CartDB.class);
        collapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.tool_bar_bg));
        promotionAppbar.setBackgroundColor(getResources().getColor(R.color.no_color));
        integerList = new ArrayList<>();
        detailsHandler = new PromotionDetailsHandler();
        // The promotion extra may be absent, which leaves promotion null and the quantity at 0.
        promotion = (Promotion) getIntent().getExtras().get("promotion");
        select = getIntent().getBooleanExtra("selects", false);
        if (promotion != null) {
            promotionCartTV.setText(promotion.getNums() + "");
            // Uses the promotional price when isCu is 1 and the regular price otherwise, times the
            // passed quantity; a promotional price of 2.5 and 3 items display 7.5. Building
            // BigDecimal from the string keeps the decimal value as written.
            BigDecimal b = new BigDecimal(promotion.getIsCu() == 1 ? promotion.getPromPrice() + "" : promotion.getPrice() + "");
            BigDecimal b1 = new BigDecimal(promotion.getNums());
            promotionDetailsMoneyTV.setText(b.multiply(b1).doubleValue() + "");
        } else {
            promotionCartTV.setText("0");
        }
        // The total badge is shown only when the cart table has rows, and then holds the sum of
        // all row quantities.
        if (db1.size() != 0) {
            totalTV.setVisibility(View.VISIBLE);
            totalTV.setText(setTotalNum(db1) + "");
        } else {
            totalTV.setVisibility(View.GONE);
        }

        mearchID = getIntent().getIntExtra("mearchID", 0);
        // Both steppers share one listener class, told apart by the isAdd flag.
        promotionAddTV.setOnClickListener(new ModifyOrderCountListener(true));
        promotionMinusTV.setOnClickListener(new ModifyOrderCountListener(false));

        // The text here is either the passed quantity or 0, so the parse succeeds; minus starts
        // disabled at 0 and plus at 99.
        int num = Integer.valueOf(promotionCartTV.getText().toString());
        setAddSubBnEnable(num, 99);
        // The watcher is attached only after the initial setText calls, so the seeded text is not
        // checked. From now on each text change runs its limit checks, button update and money
        // recalculation.
        LimitTextWatcher limitTextWatcher = new LimitTextWatcher(99);
        promotionCartTV.addTextChangedListener(limitTextWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        token = PrefsUtil.getString(this, "token");
        comId = getIntent().getIntExtra("ComID", 0);
        if (promotion != null) {
            // Request code 96 routes the reply to the details case of the handler. The id comes
            // from promotion when one was passed, else from comId, and a missing token is sent as
            // an empty string.
            OkHttpFunctions.getInstance().takeOutDetails(this, detailsHandler, TAG, 96, true,
                    null, promotion.getID(), token == null ? "" : token);
        } else {
            OkHttpFunctions.getInstance().takeOutDetails(this, detailsHandler, TAG, 96, true,
                    null, comId, token == null ? "" : token);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus for each SettlementDestroyEvent posted; this screen then closes as well.
     */
    public void onEvent(EventUtils.SettlementDestroyEvent e) {
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the screen and returns the same result as the toolbar back button.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The cart total goes back as displayed text, and the promotion carries the quantity the
        // steppers last set.
        String sum = totalTV.getText().toString().trim();
        Intent it = new Intent(this, PromotionActivity.class);
        it.putExtra("list", promotion);
        it.putExtra("totalSum", sum);
        setResult(RESULT_OK, it);
        finish();
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tool_bar_left, R.id.tool_bar_right, R.id.promotion_details_cart_IV, R.id.promotion_details_sum_BN})
    public void onClick(View view) {
        // Tells the four wired widgets apart by id.
        switch (view.getId()) {
            case R.id.tool_bar_left:
                // Same result as the back key: promotion and the displayed total go back with
                // RESULT_OK.
                String sum = totalTV.getText().toString().trim();
                Intent it = new Intent(this, PromotionActivity.class);
                it.putExtra("list", promotion);
                it.putExtra("totalSum", sum);
                setResult(RESULT_OK, it);
                finish();

                break;
            case R.id.tool_bar_right:
                // Collecting needs a login and the loaded details. The icon and flag change at
                // once, and case 105 reverts them if the server reports failure; the last argument
                // is 1 to collect and 0 to remove.
                if (token != null) {
                    if (pd == null) {
                        break;
                    }
                    if (flag == 0) {
                        OkHttpFunctions.getInstance().addCollection(this, detailsHandler, TAG,
                                105, true, null, pd.getID(), token, 1);
                        toolBarRight.setImageResource(R.mipmap.red_xing);
                        flag = 1;
                    } else {
                        OkHttpFunctions.getInstance().addCollection(this, detailsHandler, TAG,
                                105, true, null, pd.getID(), token, 0);
                        toolBarRight.setImageResource(R.mipmap.white_collect);
                        flag = 0;
                    }
                } else {
                    // Toast telling the user that collecting requires a login.
                    Toast.makeText(this, "您还没有登录，不能进行收藏操作", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.promotion_details_cart_IV:
                // Both branches open MainActivity with flag 11; a non-zero mearchID adds flag1 as
                // well.
                if (mearchID != 0) {
                    Intent i = new Intent(this, MainActivity.class);
                    i.putExtra("flag", 11);
                    i.putExtra("flag1", 1112);
                    startActivity(i);
                } else {
                    Intent i = new Intent(this, MainActivity.class);
                    i.putExtra("flag", 11);
                    startActivity(i);
                }

                break;
            case R.id.promotion_details_sum_BN:
                String cartNum = promotionCartTV.getText().toString().trim();
                //判断用户是否登录
                if (token == null) {
                    // Request code 3; onResume reads the token again after the login screen
                    // closes.
                    Intent i = new Intent(this, LoginActivity.class);
                    startActivityForResult(i, 3);
                } else {
                    // Checkout needs a positive quantity; 0 only shows a toast.
                    if (Integer.parseInt(cartNum) > 0) {
                        integerList.clear();
                        // The single id follows the same choice as the details request.
                        if (promotion == null) {
                            integerList.add(comId + "");
                        } else {
                            integerList.add(promotion.getID() + "");
                        }
                        // select or a non-zero mearchID leads to SettlementTakeActivity with
                        // mearchID; otherwise SettlementActivity gets only the id list.
                        if (select) {
                            Intent intent = new Intent(this, SettlementTakeActivity.class);
                            intent.putStringArrayListExtra("list", integerList);
                            intent.putExtra("mearchID", mearchID);
                            startActivity(intent);
                        } else if (mearchID != 0) {
                            Intent intent = new Intent(this, SettlementTakeActivity.class);
                            intent.putStringArrayListExtra("list", integerList);
                            intent.putExtra("mearchID", mearchID);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, SettlementActivity.class);
                            intent.putStringArrayListExtra("list", integerList);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(this, "未选择商品", Toast.LENGTH_SHORT).show();
                    }

                }
        }
    }

    //计算点餐的总数目
    private int setTotalNum(List<CartDB> list) {
        // Sums the quantity of every cart row; rows of 2 and 3 give 5, and an empty list gives 0.
        int a = 0;
        for (int i = 0; i < list.size(); i++) {
            a = a + list.get(i).getNums();
        }
        return a;
    }

    /**
     * Same sum over TakeCartDB rows.
     */
    private int setTotalNumTake(List<TakeCartDB> list) {
        int a = 0;
        for (int i = 0; i < list.size(); i++) {
            a = a + list.get(i).getNums();
        }
        return a;
    }

    /**
     * Steps the quantity by one. An empty field gives 1 for plus and 0 for minus. This needs pd,
     * so a tap before the details response arrives does nothing.
     */
    class ModifyOrderCountListener implements View.OnClickListener {

        /**
         * True for the plus control, false for minus.
         */
        private boolean isAdd;

        public ModifyOrderCountListener(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public void onClick(View v) {
            if (pd == null) {
                return;
            }
            int num = 0;
            if (promotionCartTV.getText().toString().trim().equals("")) {
                if (isAdd) {
                    num = 1;
                }
            } else {
                // Non-empty text is stepped by one, so 3 becomes 4 on plus and 2 on minus;
                // setAddSubBnEnable disables minus at 0, so a tap cannot fire below that.
                num = Integer.parseInt(promotionCartTV.getText().toString().trim());
                if (isAdd) {
                    num += 1;
                } else {
                    num -= 1;
                }

            }

            // setText runs LimitTextWatcher at once, and it may rewrite the text and sets pd's
            // quantity, the money figure and the button states before the next line.
            promotionCartTV.setText(String.valueOf(num));
            pd.setNums(num);
            if (promotion != null) {
                // promotion keeps the quantity that is handed back to the caller on exit.
                promotion.setNums(num);
            }
            // Read back after the watcher ran, so any value it rewrote is what gets stored.
            String str = promotionCartTV.getText().toString();


            // Local cart rows are written only when mearchID is 0.
            if (mearchID == 0) {
                CartDB cartDB = new CartDB();
                // setNum takes the sold count, while setNums takes the chosen quantity.
                cartDB.setNum(pd.getSaleNum());
                cartDB.setPrice(Double.parseDouble(pd.getPrice() + ""));
                cartDB.setImgUrl(pd.getImgUrl());
                cartDB.setName(pd.getName());
                cartDB.setAID(pd.getID());
                cartDB.setNums(Integer.parseInt(str));
                cartDB.setFlag1(true);
                cartDB.setIsCu(pd.getIsCu());
                cartDB.setPromPrice(Double.parseDouble(pd.getPromPrice() + ""));

                // db ends up as the last row found for this item, or null when there is none.
                List<CartDB> list = DataSupport.where("AID=?", pd.getID() + "").find(CartDB.class);
                CartDB db = null;
                for (int i = 0; i < list.size(); i++) {
                    db = list.get(i);
                }
                if (db != null) {
                    // Existing rows for this AID are overwritten with the new values, so no second
                    // row is saved for the item.
                    cartDB.updateAll("AID=?", pd.getID() + "");
                    String nums = promotionCartTV.getText().toString().trim();
                    cartDB.setNums(Integer.parseInt(nums));
                } else {
                    cartDB.save();
                }
                // A quantity of 0 removes the item's rows; the log only records whether exactly
                // one row was deleted.
                if (num == 0) {
                    int delete = DataSupport.deleteAll(CartDB.class, "AID=?", pd.getID() + "");
                    if (delete == 1) {
                        Log.e("delete", "--------------->delete_yes");
                    } else {
                        Log.e("delete", "--------------->delete_no");
                    }
                }
                // Reloads the whole table to refresh the badge after the write or delete.
                List<CartDB> list1 = DataSupport.findAll(CartDB.class);
                if (list1.size() == 0) {
                    totalTV.setVisibility(View.GONE);
                } else {
                    // For each row, a zero quantity hides the badge and any other quantity shows
                    // it with the sum over all rows, so the row visited last decides visibility. A
                    // row matching the promotion's id also copies its quantity back into
                    // promotion.
                    for (int i = 0; i < list1.size(); i++) {
                        if (list1.size() != 0) {
                            if ((list1.get(i).getNums()) == 0) {
                                totalTV.setVisibility(View.GONE);
                            } else {
                                if (promotion != null && list1.get(i).getAID() == promotion.getID()) {
                                    promotion.setNums(list1.get(i).getNums());
                                }
                                totalTV.setVisibility(View.VISIBLE);
                                totalTV.setText(setTotalNum(list1) + "");
                            }

                        }
                    }
                }
            }
        }

    }

    /**
     * Needs pd to be non-null. The price is chosen by isCu as elsewhere, multiplied by pd's
     * quantity through Arith and formatted with two decimals; a promotional price of 2.5 and
     * quantity 3 give "7.50".
     */
    private String calculateSum() {
        double sum = 0;
        sum = Arith.add(sum, Arith.mul(Double.parseDouble(pd.getIsCu() == 1 ? pd.getPromPrice() + "" : pd.getPrice() + ""), pd.getNums()));
        return String.format("%.2f", sum);
    }

    /**
     * Keeps the quantity text in bounds while it changes: empty text becomes 1 and values above
     * limitNum are cut to it. Each setText inside onTextChanged calls onTextChanged again for the
     * new text before the outer call goes on.
     */
    private class LimitTextWatcher implements TextWatcher {

        /**
         * 99 as passed in onCreate; 0 or less turns off the upper cut.
         */
        int limitNum;

        public LimitTextWatcher(int limitNum) {
            this.limitNum = limitNum;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Defaults to 1 for empty text; non-digit text would make parseInt throw.
            int num = 1;
            if (s != null && !s.toString().equals("")) {
                num = Integer.parseInt(s.toString());
            }

            // Covers edits after the first character: a value over the limit becomes the limit,
            // and 1 or less becomes 1. For example, typing 0 after "10" gives 100, which is
            // rewritten as 99.
            if (s != null && !s.toString().equals("") && (start > 0)) {
                if (num > 1) {
                    if (limitNum > 0 && num > limitNum) {
                        num = limitNum;
                        promotionCartTV.setText(String.valueOf(num));
                        Spannable spanText = (Spannable) promotionCartTV.getText();
                        Selection.setSelection(spanText, spanText.length());
                    }
                } else {
                    num = 1;
                    promotionCartTV.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) promotionCartTV.getText();
                    Selection.setSelection(spanText, spanText.length());
                }
            } else if (s.toString().equals("") && start >= 0) {
                // Clearing the field puts 1 back.
                num = 1;
                promotionCartTV.setText(String.valueOf(num));
                Spannable spanText = (Spannable) promotionCartTV.getText();
                Selection.setSelection(spanText, spanText.length());
            }
            // start 0 with count 0 is a deletion at the front with nothing inserted. The same
            // bounds apply, and text left starting with 0 is rewritten without it, so "05" becomes
            // 5.
            if (s != null && !s.toString().equals("") && (start == 0 && count == 0)) {
                if (num > 1) {
                    if (limitNum > 0 && num > limitNum) {
                        num = limitNum;
                        promotionCartTV.setText(String.valueOf(num));
                        Spannable spanText = (Spannable) promotionCartTV.getText();
                        Selection.setSelection(spanText, spanText.length());
                    }
                } else {
                    num = 1;
                    promotionCartTV.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) promotionCartTV.getText();
                    Selection.setSelection(spanText, spanText.length());
                }
                if (s.toString().startsWith("0")) {
                    promotionCartTV.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) promotionCartTV.getText();
                    Selection.setSelection(spanText, spanText.length());
                }
            }

            // The buttons follow the final value; money is updated only once details are loaded.
            setAddSubBnEnable(num, limitNum);
            if (pd != null) {
                pd.setNums(num);
                promotionDetailsMoneyTV.setText(calculateSum());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    /**
     * Plus is disabled at or above the limit (50 when limitNum is 0), and minus at 0 or below.
     * With limit 99, a value of 99 disables plus, 0 disables minus and 5 enables both.
     */
    public void setAddSubBnEnable(int num, int limitNum) {

        if (num >= (limitNum == 0 ? 50 : limitNum)) {
            promotionAddTV.setEnabled(false);
            promotionMinusTV.setEnabled(true);
        } else if (num <= 0) {
            promotionMinusTV.setEnabled(false);
            promotionAddTV.setEnabled(true);
        } else {
            promotionAddTV.setEnabled(true);
            promotionMinusTV.setEnabled(true);
        }
    }

    /**
     * Parses the JSON replies the network helper delivers, chosen by msg.what; resultMap, result
     * and message are reused for each message.
     */
    public class PromotionDetailsHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 96:
                    JSONObject obj = (JSONObject) msg.obj;
                    resultMap = JsonParserUtil.parserPromotionDetails(obj);
                    // The parser must supply an Integer result, or the unboxing cast fails.
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        pd = (PromotionDetails) resultMap.get("data");
                        List<PromotionDetails.ProDetails> p = pd.getPro();
                        //判断是否已收藏
                        if (token != null) {
                            // Collection state is taken from the server only when logged in.
                            flag = pd.getIsCollect();
                            if (pd.getIsCollect() == 1) {
                                toolBarRight.setImageResource(R.mipmap.red_xing);
                            } else {
                                toolBarRight.setImageResource(R.mipmap.white_collect);
                            }
                        }
                        // Comma-separated picture URLs become the pager pages, one per entry.
                        String[] u = pd.getPicUrl().split(",");
                        ArrayList<String> l = new ArrayList<String>();
                        for (int i = 0; i < u.length; i++) {
                            l.add(u[i]);
                        }

                        PromotionDatailsVPAdapter adapter = new PromotionDatailsVPAdapter(l, PromotionDetailsActivity.this);
                        activityPromotionDetailsVP.setAdapter(adapter);
                        //设置内容
                        activityPromotionDetailsNameTV.setText(pd.getName());
                        activityPromotionDetailsPriceTV.setText(pd.getIsCu() == 1 ? pd.getPromPrice() + "" : pd.getPrice() + "");
                        activityPromotionDetailsNumTV.setText(String.valueOf(pd.getSaleNum()));
                        // The item description is rendered as HTML with no base URL.
                        promotionDetailsWebView.loadDataWithBaseURL(null, pd.getContent(), "text/html", "UTF-8", null);

                        // Both lists receive the same pro list.
                        PromotionDetailsAdapter adapter1 = new PromotionDetailsAdapter(PromotionDetailsActivity.this, p);
                        promotionDetailsLV1.setAdapter(adapter1);
                        PromotionDetailsAdapter2 adapter2 = new PromotionDetailsAdapter2(PromotionDetailsActivity.this, p);
                        promotionDetailsLV2.setAdapter(adapter2);

                    }
                    break;
                case 105:
                    //收藏操作的结果
                    JSONObject obj1 = (JSONObject) msg.obj;
                    resultMap = JsonParserUtil.parserAddCollection(obj1);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // Success only shows the server's message; failure also undoes the icon and
                    // flag change made in onClick.
                    if (result == 1) {
                        Toast.makeText(PromotionDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PromotionDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (flag == 1) {
                            toolBarRight.setImageResource(R.mipmap.white_collect);
                            flag = 0;
                        } else {
                            toolBarRight.setImageResource(R.mipmap.red_xing);
                            flag = 1;
                        }
                    }
                    break;
            }
        }
    }
}
