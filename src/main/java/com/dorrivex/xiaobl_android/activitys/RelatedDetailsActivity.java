/*
 * Shows one product's detail screen and lets the user change how many of it are in the local cart,
 * mark it as collected and go on to checkout. onStart reads the login token and requests the
 * details. RelatedDetailsHandler takes the reply, fills the pager, the text fields, the web view
 * and two lists, and stores the result in details; the count buttons and the text watcher need
 * that before they read it. The + and − listeners write a new count into relatedCartTV, and the
 * watcher updates the button states and the price total. The listener then writes the CartDB row
 * and refreshes the badge with the sum over all cart rows, and integerList collects the touched
 * product ids for SettlementActivity.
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
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.PromotionDatailsVPAdapter;
import com.dorrivex.xiaobl_android.adapter.RecommendDetailsAdapter;
import com.dorrivex.xiaobl_android.adapter.RecommendDetailsAdapter2;
import com.dorrivex.xiaobl_android.database.CartDB;
import com.dorrivex.xiaobl_android.entitys.Collect;
import com.dorrivex.xiaobl_android.entitys.RecommendDetails;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.Arith;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class RelatedDetailsActivity extends AppCompatActivity{

    /**
     * Passed as the request tag to each OkHttpFunctions call in this class.
     */
    public static final String TAG = RelatedDetailsActivity.class.getSimpleName();

    @InjectView(R.id.related_details_VP)
    ViewPager relatedDetailsVP;
    @InjectView(R.id.related_details_name_TV)
    TextView relatedDetailsNameTV;
    @InjectView(R.id.related_details_price_TV)
    TextView relatedDetailsPriceTV;
    @InjectView(R.id.related_details_num_TV)
    TextView relatedDetailsNumTV;
    @InjectView(R.id.related_minus_TV)
    TextView relatedMinusTV;
    @InjectView(R.id.related_cart_TV)
    TextView relatedCartTV;
    @InjectView(R.id.related_add_TV)
    TextView relatedAddTV;
    @InjectView(R.id.related_details_LV1)
    ListView relatedDetailsLV1;
    @InjectView(R.id.related_details_LV2)
    ListView relatedDetailsLV2;
    @InjectView(R.id.related_cart_IV)
    ImageView relatedCartIV;
    @InjectView(R.id.related_details_money_TV)
    TextView relatedDetailsMoneyTV;
    @InjectView(R.id.related_details_sum_BN)
    Button relatedDetailsSumBN;

    @InjectView(R.id.tool_bar_left)
    ImageButton toolBarLeft;
    @InjectView(R.id.tool_bar_right)
    ImageButton toolBarRight;
    @InjectView(R.id.search_activity_toolbar)
    Toolbar searchActivityToolbar;
    @InjectView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @InjectView(R.id.related_appbar)
    AppBarLayout relatedAppbar;
    @InjectView(R.id.related_details_web_view)
    WebView relatedDetailsWebView;
    @InjectView(R.id.total_sum_TV)
    TextView totalTV;

    /**
     * Null until the first successful 117 reply. Its nums field holds the current order count,
     * which calculateSum multiplies by the price.
     */
    private RecommendDetails details;
    private RelatedDetailsHandler detailsHandler;
    /**
     * Read again in every onStart. A null value is treated as logged out: it blocks collecting and
     * sends checkout to LoginActivity.
     */
    private String token;
    private Collect collect;
    private int comId;
    /**
     * Collection state shown by the right toolbar icon: 1 means collected, 0 means not. It is
     * flipped before the server replies and flipped back if the 105 reply fails.
     */
    private int flag = 0;
    private int marks;
    /**
     * Product ids as strings, each added at most once by ModifyOrderCountListener. The list is
     * sent to SettlementActivity as the "list" extra.
     */
    private ArrayList<String> integerList;
    private List<CartDB> db1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_details);
        // The translucent status bar flag needs API 19 or higher, so earlier versions skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must follow setContentView, because it looks up views in the inflated layout and every
        // field used below depends on it.
        ButterKnife.inject(this);
        collapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.tool_bar_bg));
        relatedAppbar.setBackgroundColor(getResources().getColor(R.color.no_color));
        integerList = new ArrayList<>();

        // The badge shows the total quantity over all stored cart rows. It is hidden when the cart
        // table is empty.
        db1 = DataSupport.findAll(CartDB.class);
        if (db1.size() != 0){
            totalTV.setVisibility(View.VISIBLE);
            totalTV.setText(setTotalNum(db1)+"");
        }else {
            totalTV.setVisibility(View.GONE);
        }
        marks = PrefsUtil.getInt(this,"marks");
        Intent intent = getIntent();
        // A missing extra gives id 0, which is still sent in the details request.
        comId = intent.getIntExtra("ComID",0);
        detailsHandler = new RelatedDetailsHandler();

        relatedAddTV.setOnClickListener(new ModifyOrderCountListener(true));
        relatedMinusTV.setOnClickListener(new ModifyOrderCountListener(false));
        // The count field's initial layout text must parse as an integer here. This sets the + and
        // − enabled states before the watcher is attached.
        int text = Integer.valueOf(relatedCartTV.getText().toString());
        setAddSubBnEnable(text,99);
        //文本框点击事件监听addTextChangedListener
        LimitTextWatcher limitTextWatcher = new LimitTextWatcher(99);

        //绑定edittext
        relatedCartTV.addTextChangedListener(limitTextWatcher);
    }

    /**
     * The right toolbar button toggles collection at once: the icon and flag change now, and the
     * 105 reply switches them back on failure. The sum button needs a token and at least one
     * touched product.
     */
    @OnClick({R.id.tool_bar_left, R.id.tool_bar_right,R.id.related_cart_IV,R.id.related_details_sum_BN})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_bar_left:
                finish();
                break;
            case R.id.tool_bar_right:
                if (token != null) {
                    if (flag == 0) {
                        // The last argument asks for collect (1) or uncollect (0). It follows the
                        // flag value from before the flip.
                        OkHttpFunctions.getInstance().addCollection(this, detailsHandler, TAG, 105, true, null, comId, token, 1);
                        toolBarRight.setImageResource(R.mipmap.red_xing);
                        flag = 1;
                    } else {
                        OkHttpFunctions.getInstance().addCollection(this, detailsHandler, TAG, 105, true, null, comId, token, 0);
                        toolBarRight.setImageResource(R.mipmap.white_collect);
                        flag = 0;
                    }
                } else {
                    Toast.makeText(this, "您还没有登录，不能进行此操作", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.related_cart_IV:
                Intent i =new Intent(RelatedDetailsActivity.this,MainActivity.class);
                i.putExtra("flag",11);
                startActivity(i);
                break;
            case R.id.related_details_sum_BN:
                if (token != null){
                    if (integerList.size() !=0) {
                        Intent intent = new Intent(this, SettlementActivity.class);
                        intent.putStringArrayListExtra("list", integerList);
                        startActivity(intent);
                    }else{
                        Toast.makeText(this, "未选择商品", Toast.LENGTH_SHORT).show();
                    }
                }else{
                   // Opens login with request code 5. The token is read again in onStart, so a
                   // login made there is picked up when this screen starts again.
                   Intent intent = new Intent(this,LoginActivity.class);
                   startActivityForResult(intent,5);
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Token and details are refreshed on every start, not only on create, so the collected
        // state follows a login made on another screen. A null token is sent as an empty string.
        token = PrefsUtil.getString(this, "token");
        OkHttpFunctions.getInstance().takeOutDetails(this, detailsHandler, TAG, 117, true, null, comId, token == null ? "" : token);
    }

    /**
     * Created in onCreate, so it handles messages on that thread. It handles two reply codes: 117
     * for details and 105 for a collect toggle. result, message and resultMap are overwritten by
     * each message.
     */
    public class RelatedDetailsHandler extends Handler {

        int result;
        String message;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 117:
                    resultMap = JsonParserUtil.parserRecommendDetails((JSONObject) msg.obj);
                    // result is unboxed from the map, so the parser's map must hold an Integer
                    // under "result".
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        details = (RecommendDetails) resultMap.get("data");
                        // The server's collected state sets the icon only when a token is present.
                        if (token != null) {
                            if (details.getIsCollect() == 1) {
                                toolBarRight.setImageResource(R.mipmap.red_xing);
                                flag = 1;
                            } else {
                                toolBarRight.setImageResource(R.mipmap.white_collect);
                                flag = 0;
                            }
                        }
                        List<RecommendDetails.Details> detailsList = details.getPro();
                        // picUrl is a comma-separated list, so "a.jpg,b.jpg" gives two pager
                        // pages.
                        String[] urls = details.getPicUrl().split(",");
                        ArrayList<String> urlList = new ArrayList<>();
                        for (int i = 0; i < urls.length; i++) {
                            urlList.add(urls[i]);
                        }
                        PromotionDatailsVPAdapter adapter = new PromotionDatailsVPAdapter(urlList, RelatedDetailsActivity.this);
                        relatedDetailsVP.setAdapter(adapter);
                        relatedDetailsNameTV.setText(details.getName());
                        relatedDetailsPriceTV.setText(details.getPromPrice()+"");
                        relatedDetailsNumTV.setText(details.getSaleNum() + "");
                        // The HTML body is loaded with a null base URL.
                        relatedDetailsWebView.loadDataWithBaseURL(null, details.getContent(), "text/html", "UTF-8", null);
                        // Both lists are built from the same pro list, each with a different
                        // adapter.
                        RecommendDetailsAdapter detailsAdapter = new RecommendDetailsAdapter(RelatedDetailsActivity.this, detailsList);
                        relatedDetailsLV1.setAdapter(detailsAdapter);
                        RecommendDetailsAdapter2 detailsAdapter2 = new RecommendDetailsAdapter2(RelatedDetailsActivity.this, detailsList);
                        relatedDetailsLV2.setAdapter(detailsAdapter2);
                    } else {
                        Toast.makeText(RelatedDetailsActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 105:
                    resultMap = JsonParserUtil.parserAddCollection((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // On success only the message is shown, because onClick already switched the
                    // icon and flag. On failure they are switched back: for example, flag 1 set by
                    // a collect tap returns to 0 with the white icon.
                    if (result == 1) {
                        Toast.makeText(RelatedDetailsActivity.this,message,Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RelatedDetailsActivity.this,message,Toast.LENGTH_SHORT).show();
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

//计算总数
    private int setTotalNum(List<CartDB> list){
        // Sums nums over every row: rows with 2 and 3 give a badge of 5, and an empty list gives
        // 0.
        int sum = 0;
        for (int i = 0; i < list.size(); i++) {
            sum = sum + list.get(i).getNums();
        }
        return sum;
    }
    //计算总额
    private String calculateSum() {
        // Total for this product alone: the promoted price times details.nums, computed through
        // Arith and formatted to two decimals. For example, price 12.5 and count 3 give "37.50".
        // details must already be loaded, because it is dereferenced here.
        double sum = 0;
        sum = Arith.add(sum, Arith.mul(Double.parseDouble(details.getPromPrice() + ""), details.getNums()));
        return String.format("%.2f", sum);
    }
    //控制加减器按钮的显示状态
    public void setAddSubBnEnable(int order_count, int limitOrderCount) {
        // A limit of 0 means a cap of 50. At or above the cap only − stays enabled, and at 0 or
        // below only + stays enabled; for example, count 99 with limit 99 disables +.
        if (order_count >= (limitOrderCount == 0 ? 50 : limitOrderCount)) {
            relatedAddTV.setEnabled(false);
            relatedMinusTV.setEnabled(true);
        } else if (order_count <= 0) {
            relatedMinusTV.setEnabled(false);
            relatedAddTV.setEnabled(true);
        } else {
            relatedAddTV.setEnabled(true);
            relatedMinusTV.setEnabled(true);
        }
    }

    /**
     * Handles the + and − buttons. It writes the new count into the field, which runs
     * LimitTextWatcher, then saves the count to CartDB and refreshes the badge. It does nothing
     * until details are loaded.
     */
    class ModifyOrderCountListener implements View.OnClickListener {
        private boolean isAdd;

        public ModifyOrderCountListener(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public void onClick(View v) {
            if (details == null) {
                return;
            }
            int order_count;
            // A blank field is treated as 0: + makes it 1 and − leaves it at 0.
            if (!relatedCartTV.getText().toString().trim().equals("")) {
                order_count = Integer.parseInt(relatedCartTV.getText().toString().trim());
                if (isAdd) {
                    order_count += 1;
                } else {
                    order_count -= 1;
                }
            } else {
                order_count = isAdd ? 1 : 0;
            }
            // During this call the watcher sets details.nums and the money line from the new text.
            // Its clamping branches are not taken for text set this way, because start is 0 and
            // count is the new length; so a count of 0 or 100 stays as set and is what gets saved.
            relatedCartTV.setText(String.valueOf(order_count));
            String countText = relatedCartTV.getText().toString();
            BigDecimal price = new BigDecimal(String.valueOf(details.getPromPrice()));
            boolean mark = false;
            // The product id is added to integerList only if it is not already there, so repeated
            // taps leave one entry.
            for (String str : integerList) {
                if (str.equals(details.getID() + "")) {
                    mark = true;
                    break;
                }
            }
            if (!mark) {
                integerList.add(details.getID() + "");
            }
            CartDB car = new CartDB();
            car.setNum(details.getSaleNum());
            car.setPrice(Double.parseDouble(price + ""));
            car.setImgUrl(details.getImgUrl());
            car.setName(details.getName());
            car.setAID(details.getID());
            car.setNums(Integer.parseInt(countText));
            car.setFlag1(true);
            // The write is keyed by AID: if any row for this product exists, all matching rows are
            // overwritten with the new values; otherwise a new row is saved. The loop only records
            // whether a match exists.
            List<CartDB> li = DataSupport.where("AID=?", details.getID() + "").find(CartDB.class);
            CartDB cartDB = null;
            for (int i = 0; i < li.size(); i++) {
                cartDB = li.get(i);
            }
            if (cartDB != null) {
                car.updateAll("AID=?", details.getID() + "");
            } else {
                car.save();
            }
            // A count of 0 removes this product's rows after the write above. The log only records
            // whether exactly one row was deleted.
            if (order_count == 0) {
                int deleted = DataSupport.deleteAll(CartDB.class, "AID=?", details.getID() + "");
                if (deleted == 1) {
                    Log.e("delete", "--------------->delete_yes");
                } else {
                    Log.e("delete", "--------------->delete_no");
                }
            }
            // The badge is recomputed from the whole table. In the loop, a row with nums 0 hides
            // the badge, while any other row shows the total and, for this product's row, copies
            // its nums into details. The last row visited decides the final visibility.
            List<CartDB> list = DataSupport.findAll(CartDB.class);
            if (list.size() == 0) {
                totalTV.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.size() != 0) {
                        if (list.get(i).getNums() == 0) {
                            totalTV.setVisibility(View.GONE);
                        } else {
                            if (list.get(i).getAID() == details.getID()) {
                                details.setNums(list.get(i).getNums());
                            }
                            totalTV.setVisibility(View.VISIBLE);
                            totalTV.setText(setTotalNum(list) + "");
                        }
                    }
                }
            }
        }
    }

    //文本框监听 文本框最终要保证是个可购买的合法量，所以设点控制好文本框事件
    private class LimitTextWatcher implements TextWatcher {
       /**
        * Cap for typed counts; onCreate passes 99. It is also passed to setAddSubBnEnable, where 0
        * would mean a cap of 50.
        */
       int limitNum;
        public LimitTextWatcher(int limitNum) {
            this.limitNum = limitNum;
        }
       @Override
       public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

       }
       // 用户输入时触发
       @Override
       public void onTextChanged(CharSequence charSequence, int start , int before , int count) {
           // Starts at 1, so an empty field counts as 1. Non-empty text is parsed directly, so the
           // field must hold digits only.
           int orderCount = 1;
           if (charSequence != null && !charSequence.toString().equals("")) {
               orderCount = Integer.parseInt(charSequence.toString());
           }
           // Only edits after position 0 are clamped to the range 1 to limitNum. For example,
           // typing a third digit into "15" to make "150" rewrites the field to "99". Each rewrite
           // calls setText, which runs this method again with start 0, where these clamps do not
           // apply.
           if (charSequence != null && !charSequence.toString().equals("") && start > 0) {
               if (orderCount <= 1) {
                   orderCount = 1;
                   relatedCartTV.setText(String.valueOf(orderCount));
                   Spannable spanText = (Spannable) relatedCartTV.getText();
                   Selection.setSelection(spanText, spanText.length());
               } else if (limitNum > 0 && orderCount > limitNum) {
                   orderCount = limitNum;
                   relatedCartTV.setText(String.valueOf(orderCount));
                   Spannable spanText = (Spannable) relatedCartTV.getText();
                   Selection.setSelection(spanText, spanText.length());
               }
           } else if (charSequence.toString().equals("") && start >= 0) {
               // 限制用户不能清空编辑框内容
               orderCount = 1;
               // The setText here re-enters onTextChanged with "1", and the cursor is then moved
               // to the end.
               relatedCartTV.setText(String.valueOf(orderCount));
               Spannable spanText = (Spannable) relatedCartTV.getText();
               Selection.setSelection(spanText, spanText.length());
           }
           // 在开头删除字符后重新校验数量
           if (charSequence != null && !charSequence.toString().equals("") && start == 0 && count == 0) {
               if (orderCount <= 1) {
                   orderCount = 1;
                   relatedCartTV.setText(String.valueOf(orderCount));
                   Spannable spanText = (Spannable) relatedCartTV.getText();
                   Selection.setSelection(spanText, spanText.length());
               } else if (limitNum > 0 && orderCount > limitNum) {
                   orderCount = limitNum;
                   relatedCartTV.setText(String.valueOf(orderCount));
                   Spannable spanText = (Spannable) relatedCartTV.getText();
                   Selection.setSelection(spanText, spanText.length());
               }
               if (charSequence.toString().startsWith("0")) {
                   // 限制用户输入以0开头的数字
                   relatedCartTV.setText(String.valueOf(orderCount));
                   Spannable spanText = (Spannable) relatedCartTV.getText();
                   Selection.setSelection(spanText, spanText.length());
               }
           }
           // Every pass, including re-entries from the rewrites above, refreshes the button
           // states. Once details exist, it also stores the count and shows the product total from
           // calculateSum.
           setAddSubBnEnable(orderCount,limitNum);
           if (details != null) {
               details.setNums(orderCount);
               relatedDetailsMoneyTV.setText(calculateSum());
           }
       }

       @Override
       public void afterTextChanged(Editable editable) {

       }
    }

}
