/*
 * Shows one takeout product fetched from the server by the id passed in the intent, and lets the
 * user choose a quantity that is written straight into the local LitePal cart table. onCreate
 * binds the views, shows the cart total already stored in the database and wires the quantity
 * controls; onStart requests the details, and MerchDetailsHandler fills the screen when the reply
 * arrives as message 103. Until that reply, takeOutDetail is null, so quantity edits change only
 * the text and nothing reaches the cart. The shared flag field holds the collect state: onClick
 * toggles it optimistically and the reply to message 105 flips it back on failure.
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
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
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
import com.dorrivex.xiaobl_android.database.CartDB;
import com.dorrivex.xiaobl_android.entitys.TakeOutDetails;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.Arith;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.TwoListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class MerchDetailsActivity extends AppCompatActivity {

    /**
     * Passed as the tag on every request this screen makes.
     */
    public static final String TAG = MerchDetailsActivity.class.getSimpleName();

    @InjectView(R.id.activity_merch_details_VP)
    ViewPager activityMerchDetailsVP;
    @InjectView(R.id.merch_details_name_TV)
    TextView activityMerchDetailsNameTV;
    @InjectView(R.id.merch_details_price_TV)
    TextView activityMerchDetailsMoneyTV;
    @InjectView(R.id.activity_merch_details_num_TV)
    TextView activityMerchDetailsNumTV;
    @InjectView(R.id.activity_merch_list1)
    TwoListView activityMerchList1;
    @InjectView(R.id.activity_merch_list2)
    TwoListView activityMerchList2;
    @InjectView(R.id.merch_details_cart_IV)
    ImageView merchDetailsCartIV;
    @InjectView(R.id.merch_details_money_TV)
    TextView merchDetailsMoneyTV;
    @InjectView(R.id.merch_details_sum_BN)
    Button merchDetailsSumBN;
    @InjectView(R.id.merch_details_minus_TV)
    TextView merchDetailsMinusTV;
    @InjectView(R.id.merch_details_cart_TV)
    TextView merchDetailsNumTV;
    @InjectView(R.id.merch_details_add_TV)
    TextView merchDetailsAddTV;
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
    @InjectView(R.id.tool_bar_title)
    TextView titleTv;
    @InjectView(R.id.merch_web_view)
    WebView merchWebView;
    @InjectView(R.id.total_sum_TV)
    TextView totalTV;

    /**
     * Cart rows loaded in onCreate, used only to show the starting total.
     */
    private List<CartDB> db1;
    /**
     * Receives the replies to both requests; onCreate creates it on the main thread, so UI work in
     * handleMessage runs there.
     */
    private MerchDetailsHandler detailsHandler;
    /**
     * Product details from the last successful 103 reply; null until then. Quantity edits write
     * the chosen count into it.
     */
    private TakeOutDetails takeOutDetail;
    /**
     * Collect state toggled by the right toolbar button: 0 means not collected, 1 means collected.
     * It is set from what the server reports when the details arrive.
     */
    private int flag=0;
    /**
     * Product id from the "ComID" intent extra, 0 if absent; sent with both the details and the
     * collection requests.
     */
    private int comId;
    /**
     * Product ids, as strings, that the user has added here through the plus or minus buttons;
     * each id is held at most once. The settle button passes this list on.
     */
    private ArrayList<String> integers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merch_details);
        // On KitKat and newer the status bar is made translucent so the collapsing toolbar can
        // draw beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ButterKnife.inject(this);
        // Registers for onEvent; onDestroy unregisters, so a settlement event closes this screen
        // only while it is alive.
        EventBus.getDefault().register(this);
        titleTv.setText("商品详情");

        collapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.tool_bar_bg));
        appBar.setBackgroundColor(getResources().getColor(R.color.no_color));

        comId = getIntent().getIntExtra("ComID", 0);
        detailsHandler = new MerchDetailsHandler();

        integers=new ArrayList<>();

        // The badge shows the sum of item counts over all rows, not the number of rows, and is
        // hidden when the table is empty.
        db1 = DataSupport.findAll(CartDB.class);
        if (db1.size() != 0) {
            totalTV.setVisibility(View.VISIBLE);
            totalTV.setText(setTotalNum(db1) + "");
        } else {
            totalTV.setVisibility(View.GONE);
        }
        PrefsUtil.getString(this, "token");

        LimitTextWatcher limitTextWatcher = new LimitTextWatcher(50);
        // The watcher is attached before the initial read, so each setText on this view from here
        // on passes through its clamping.
        merchDetailsNumTV.addTextChangedListener(limitTextWatcher);
        int num;
        // The layout must give the quantity field a numeric starting text, because Integer.valueOf
        // throws on anything else.
        num = Integer.valueOf(merchDetailsNumTV.getText().toString());

        setAddSubBnEnable(num, 50);

        merchDetailsMinusTV.setOnClickListener(new ModifyOrderCountListener(false));
        merchDetailsAddTV.setOnClickListener(new ModifyOrderCountListener(true));
    }

    @Override
    protected void onStart() {
        super.onStart();
        String token = PrefsUtil.getString(this, "token");
        // Runs on every start, so the details and collect state are fetched again after returning
        // from another screen; with no stored token an empty string is sent.
        OkHttpFunctions.getInstance().takeOutDetails(this, detailsHandler, TAG, 103, true, null, comId, (token == null ? "" : token));
    }

    /**
     * Adds up the nums of every row; an empty list gives 0. For example, rows with counts 2 and 3
     * give 5.
     */
    private int setTotalNum(List<CartDB> db1) {
        int sum = 0;
        for (int i = 0; i < db1.size(); i++) {
            sum += db1.get(i).getNums();
        }
        return sum;
    }

    /**
     * Sent over EventBus, presumably once settlement is finished; closes this screen so it is not
     * left on the back stack.
     */
    public void onEvent(EventUtils.SettlementDestroyEvent event) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tool_bar_left, R.id.tool_bar_right, R.id.merch_details_cart_IV, R.id.merch_details_sum_BN})
    public void onClick(View view) {
        String token=PrefsUtil.getString(MerchDetailsActivity.this, "token");
        switch (view.getId()) {
            case R.id.tool_bar_left:
                this.finish();
                break;
            // The icon and flag change at once, before the server replies; case 105 in the handler
            // restores them if the request fails. Sending 1 collects and sending 0 uncollects.
            case R.id.tool_bar_right:
                if(token!=null) {
                    if (flag == 0) {
                        OkHttpFunctions.getInstance().addCollection(MerchDetailsActivity.this, detailsHandler, TAG, 105, true, null, comId, token, 1);
                        toolBarRight.setImageResource(R.mipmap.red_xing);
                        flag = 1;
                    } else {
                        OkHttpFunctions.getInstance().addCollection(MerchDetailsActivity.this, detailsHandler, TAG, 105, true, null, comId, token, 0);
                        toolBarRight.setImageResource(R.mipmap.white_collect);
                        flag = 0;
                    }
                }else {
                    Toast.makeText(MerchDetailsActivity.this, "您还没有登录，不能进行此操作", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.merch_details_cart_IV:
                Intent i = new Intent(MerchDetailsActivity.this, MainActivity.class);
                // The extra flag 11 is how MainActivity is told to open on its cart.
                i.putExtra("flag", 11);
                startActivity(i);
                break;
            case R.id.merch_details_sum_BN:
                if(token!=null) {
                    // An empty list means neither plus nor minus has been used on a loaded product
                    // during this visit, whatever the cart table may already hold.
                    if (integers.size()==0) {
                        Toast.makeText(MerchDetailsActivity.this, "未选择商品", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(this, SettlementActivity.class);
                        intent.putStringArrayListExtra("list", integers);
                        startActivity(intent);
                    }
                }else {
                    Intent intent=new Intent(MerchDetailsActivity.this, LoginActivity.class);
                    // Request code 6 marks the login result.
                    startActivityForResult(intent, 6);
                }
                break;
        }
    }


    /**
     * The unit price is the promotional price when isCu is 1 and the regular price otherwise,
     * multiplied by nums through Arith, then formatted to two decimals. For example, price 12.5
     * and nums 3 give "37.50". takeOutDetail must be non-null.
     */
    private String calculateSum() {
        double sum = 0f;

        sum = Arith
                .add(sum,
                        Arith.mul(
                                Double.parseDouble((takeOutDetail.getIsCu()==1?(takeOutDetail.getPromPrice()+""):(takeOutDetail.getPrice()+""))),
                                takeOutDetail.getNums()));
        return String.format("%.2f", sum);
    }

    /**
     * A limit of 0 is treated as 50. With limit 50, a num of 50 or more disables plus, 0 or less
     * disables minus, and anything between enables both.
     */
    public void setAddSubBnEnable(int num, int limitNum) {
        if (num >= (limitNum == 0 ? 50 : limitNum)) {
            merchDetailsAddTV.setEnabled(false);
            merchDetailsMinusTV.setEnabled(true);
        } else if (num <= 0) {
            merchDetailsMinusTV.setEnabled(false);
            merchDetailsAddTV.setEnabled(true);
        } else {
            merchDetailsAddTV.setEnabled(true);
            merchDetailsMinusTV.setEnabled(true);
        }

    }

    /**
     * Keeps the quantity between 1 and limitNum while the user types, rewriting the text and
     * putting the cursor at its end. A rewrite calls onTextChanged again from inside itself; once
     * the value is in range, that nested call only refreshes the buttons and the sum.
     */
    private class LimitTextWatcher implements TextWatcher {
        int limitNum;

        public LimitTextWatcher(int limitNum) {
            this.limitNum = limitNum;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty text counts as 1.
            int num = 1;
            if (charSequence != null && !charSequence.toString().equals("")) {
                num = Integer.parseInt(charSequence.toString());
            }
            // i > 0 means the edit began after the first character. For example, typing 6 after
            // "5" gives "56"; with a limit of 50 this becomes "50".
            if (charSequence != null && !charSequence.toString().equals("") && i > 0) {
                if (num <= 1) {
                    num = 1;
                    merchDetailsNumTV.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) merchDetailsNumTV.getText();
                    Selection.setSelection(spanText, spanText.length());
                } else if (limitNum > 0) {
                    if (num > limitNum) {
                        num = limitNum;
                        merchDetailsNumTV.setText(String.valueOf(num));
                        Spannable spanText = (Spannable) merchDetailsNumTV.getText();
                        Selection.setSelection(spanText, spanText.length());
                    }
                }
            } else if (charSequence.toString().equals("") && i >= 0) {
                num = 1;
                merchDetailsNumTV.setText(String.valueOf(num));
                Spannable spanText = (Spannable) merchDetailsNumTV.getText();
                Selection.setSelection(spanText, spanText.length());
            }

            // Branch for a deletion at the start of the text, or an edit there that goes past the
            // limit; it applies the same clamping as above.
            if (charSequence != null && !charSequence.toString().equals("") && i == 0 && (i2 == 0 || num > limitNum)) {
                if (num <= 1) {
                    num = 1;
                    merchDetailsNumTV.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) merchDetailsNumTV.getText();
                    Selection.setSelection(spanText, spanText.length());
                } else if (limitNum > 0) {
                    if (num > limitNum) {
                        num = limitNum;
                        merchDetailsNumTV.setText(String.valueOf(num));
                        Spannable spanText = (Spannable) merchDetailsNumTV.getText();
                        Selection.setSelection(spanText, spanText.length());
                    }
                }
                if (charSequence.toString().startsWith("0")) { // 首字母不能为0
                    merchDetailsNumTV.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) merchDetailsNumTV.getText();
                    Selection.setSelection(spanText, spanText.length());
                }
            }
            // Runs on every change, clamped or not, and keeps the money text in step once details
            // have loaded.
            setAddSubBnEnable(num, limitNum);
            if(takeOutDetail!=null) {
                takeOutDetail.setNums(num);
                merchDetailsMoneyTV.setText(calculateSum());
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Handles both the plus and the minus button, chosen by isAdd; each click also writes the
     * product's row in the cart table.
     */
    class ModifyOrderCountListener implements View.OnClickListener {
        private boolean isAdd;

        public ModifyOrderCountListener(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public void onClick(View view) {
            int num;
            String numText;
            if (!merchDetailsNumTV.getText().toString().trim().equals("")) {
                num = Integer.parseInt(merchDetailsNumTV.getText().toString().trim());
                if (isAdd) {
                    num++;
                } else {
                    num--;
                }
            } else {
                // An empty field becomes 1 on plus and 0 on minus.
                num = isAdd ? 1 : 0;
            }
            // setText runs the LimitTextWatcher synchronously, and that may clamp the value. For
            // example, plus on "50" sets "51", which the watcher turns into "50". For that reason
            // numText is read back from the view instead of reusing num.
            merchDetailsNumTV.setText(String.valueOf(num));
            numText = merchDetailsNumTV.getText().toString();

            boolean con=false;

            // Needs takeOutDetail; before the detail reply arrives only the quantity text changes.
            if (takeOutDetail == null) {
                return;
            }
            // Records the product id the first time only.
            for (String s : integers) {
                if(s.equals(takeOutDetail.getID()+"")){
                    con=true;
                    break;
                }
            }

            if(!con){
                integers.add(takeOutDetail.getID()+"");
            }

            CartDB cartDB = new CartDB();
            cartDB.setNum(takeOutDetail.getSaleNum());
            // The promo price and its flag are stored beside the regular price, as the cart reads
            // them.
            cartDB.setPromPrice(Double.parseDouble(takeOutDetail.getPromPrice()+""));
            cartDB.setIsCu(takeOutDetail.getIsCu());
            cartDB.setImgUrl(takeOutDetail.getImgUrl());
            cartDB.setName(takeOutDetail.getName());
            cartDB.setAID(takeOutDetail.getID());
            cartDB.setNums(Integer.parseInt(numText));
            cartDB.setPrice(Double.parseDouble(takeOutDetail.getPrice()+""));
            cartDB.setFlag1(true);
            // If any row already has this AID, the new values overwrite every matching row;
            // otherwise a new row is saved. The loop keeps only the last match, which serves just
            // as an existence test.
            List<CartDB> db1 = DataSupport.where("AID=?", takeOutDetail.getID() + "").find(CartDB.class);
            CartDB cart = null;
            for (int i = 0; i < db1.size(); i++) {
                cart = db1.get(i);
            }

            if (cart != null) {
                cartDB.updateAll("AID=?", takeOutDetail.getID() + "");
            } else {
                cartDB.save();
            }

            // A count of 0, e.g. minus on "1", removes the product's rows again after the write
            // above. deleteAll returns the number of rows removed, and that is what gets logged.
            if (num==0) {
                int reslut=  DataSupport.deleteAll(CartDB.class, "AID=?", takeOutDetail.getID()+"");
                if (reslut==1){
                    Log.e("delete", "--------------->delete_yes");
                }else {
                    Log.e("delete", "--------------->delete_no");
                }
            }

            // The badge is hidden if the table is empty. Otherwise each row in turn sets it, so
            // the last row decides: hidden if its count is 0, else shown with the total of all
            // rows. A row for this product also copies its count back into takeOutDetail.
            List<CartDB> db2 = DataSupport.findAll(CartDB.class);
            if (db2.size() == 0) {
                totalTV.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < db2.size(); i++) {
                    if (db2.size() != 0) {
                        if (db2.get(i).getNums() == 0) {
                            totalTV.setVisibility(View.GONE);
                        } else {
                            if(db2.get(i).getAID()==takeOutDetail.getID()) {
                                takeOutDetail.setNums(db2.get(i).getNums());
                            }
                            totalTV.setVisibility(View.VISIBLE);
                            totalTV.setText(setTotalNum(db2) + "");
                        }
                    }
                }
            }
        }
    }


    /**
     * The result, message and resultMap fields are overwritten on each message and read only
     * within the same call.
     */
    public class MerchDetailsHandler extends Handler {
        int result;
        String message;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 103://外卖商品详情
                    resultMap = JsonParserUtil.parserTakeOutDetails((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // Result 1 fills the screen. Result -1 shows a dialog that cannot be cancelled
                    // and whose button closes this screen. Any other result shows the server's
                    // message.
                    if (result == 1) {
                        takeOutDetail = (TakeOutDetails) resultMap.get("data");
                        List<TakeOutDetails.TakeDetails> takeDetails = takeOutDetail.getPro();
                        String token = PrefsUtil.getString(MerchDetailsActivity.this, "token");
                        // The collect state from the server is applied only when logged in;
                        // otherwise flag and the icon keep their current values.
                        if (token != null) {
                            flag = takeOutDetail.getIsCollect();
                            if (takeOutDetail.getIsCollect() == 1) {
                                toolBarRight.setImageResource(R.mipmap.red_xing);
                            } else {
                                toolBarRight.setImageResource(R.mipmap.white_collect);
                            }
                        }
                        // picUrl is a comma-separated list of image URLs, one pager page each. For
                        // example, "a.jpg,b.jpg" gives two pages.
                        String[] u=takeOutDetail.getPicUrl().split(",");
                        ArrayList<String> l=new ArrayList<String>();
                        for (int i = 0; i < u.length; i++) {
                            l.add(u[i]);
                        }
                        TakeOutDetailsAdapter adapter = new TakeOutDetailsAdapter(l, MerchDetailsActivity.this);
                        activityMerchDetailsVP.setAdapter(adapter);
                        activityMerchDetailsNameTV.setText(takeOutDetail.getName());
                        // Shows the promotional or the regular price by the same isCu rule that
                        // calculateSum uses.
                        activityMerchDetailsMoneyTV.setText(takeOutDetail.getIsCu()==1?(takeOutDetail.getPromPrice()+""):(takeOutDetail.getPrice()+""));
                        activityMerchDetailsNumTV.setText(takeOutDetail.getSaleNum() + "");
                        // The product description is HTML, loaded with no base URL.
                        merchWebView.loadDataWithBaseURL(null, takeOutDetail.getContent(), "text/html", "utf-8", null);
                        activityMerchList1.setAdapter(new DetailsAdapter(MerchDetailsActivity.this, takeDetails));
                        activityMerchList2.setAdapter(new DetailsAdapter2(MerchDetailsActivity.this, takeDetails));
                    } else if (result == -1) {
                        final AlertDialog alertDialog = new AlertDialog.Builder(MerchDetailsActivity.this).create();
                        alertDialog.show();
                        Window window = alertDialog.getWindow();
                        window.setContentView(R.layout.reset_login);
                        TextView textView=(TextView)window.findViewById(R.id.submit_TV);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.cancel();
                                MerchDetailsActivity.this.finish();
                            }
                        });
                        alertDialog.setCancelable(false);
                    } else {
                        Toast.makeText(MerchDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // On success the toggle already made in onClick stays. On failure flag and the
                // icon are flipped back to their state before the click.
                case 105:
                    resultMap = JsonParserUtil.parserAddCollection((JSONObject)msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if(result==1){
                        Toast.makeText(MerchDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(MerchDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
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
