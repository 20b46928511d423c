/*
 * Lets the user pick one or more refund reasons for an order and submit them. onCreate reads the
 * order number and numeric type from the launching intent, then sends two requests: one for the
 * order's pay price and pay style, one for the list of reasons. Replies come to
 * RequestRefundHandler, which fills in the amount, the payment label and the reason list. The
 * adapter's checkboxes add and remove reason IDs in deleteList, and the submit button sends one
 * refund request per selected reason with the stored PayPrice.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.Reason;
import com.dorrivex.xiaobl_android.entitys.Reasons;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.widget.TwoListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
    查询退款原因
    申请退款
*/

public class RequestRefundActivity extends AppCompatActivity{
    /**
     * Serves as both the log tag and the tag passed to every network call. It is built from the
     * class's simple name, so it follows a rename.
     */
    public static final String TAG = RequestRefundActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_left_IB)
    ImageView toolbarLeftIB;
    @InjectView(R.id.add_reselet_run)
    TextView addReseletRun;
    @InjectView(R.id.money_num)
    TextView moneyNum;
    @InjectView(R.id.list_view)
    TwoListView listView;
    @InjectView(R.id.evaluation)
    EditText evaluation;
    @InjectView(R.id.request_refund)
    Button requestRefund;
    @InjectView(R.id.title_show)
    TextView titleShow;
    @InjectView(R.id.pay_way)
    TextView payWay;

    /**
     * Parsed from the intent's "Type" string extra and sent with both the info request and each
     * refund request.
     */
    private int Type;
    private String OrderNO;
    private String OrderNOs;
    /**
     * Stays null until the 310 reply sets it, and the submit click sends nothing while it is
     * still null.
     */
    private BigDecimal PayPrice;
    /**
     * IDs of the currently ticked reason checkboxes. The adapter adds and removes entries, and the
     * submit click reads them.
     */
    private List<Long> deleteList=new ArrayList<Long>();
    private RequestRefundHandler requestRefundHandler;
    /**
     * Cleared after the first submission that has at least one reason. Nothing sets it back, so
     * later clicks do nothing for the rest of this activity's life.
     */
    private boolean flag=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_refund);
        ButterKnife.inject(this);
        titleShow.setText("申请退款");
        requestRefundHandler=new RequestRefundHandler();
        // Must run before GateDates, because both requests send the OrderNO and Type read here.
        ReceiverDates();
        GateDates();
        OnClicks();
    }

    private void OnClicks() {
        requestRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag){
                final String other=evaluation.getText().toString().trim();
                // An empty selection only shows a toast and leaves flag true, so the user can tick
                // a reason and try again.
                if(deleteList.size()==0){
                    Toast.makeText(RequestRefundActivity.this,"请至少选择一个原因！",Toast.LENGTH_SHORT).show();
                }else if(PayPrice==null){
                    Toast.makeText(RequestRefundActivity.this,"订单信息加载中，请稍候！",Toast.LENGTH_SHORT).show();
                }else{
                    // Sends one refund request per selected reason, all with the same order, note
                    // text, price and type. For example, ticking reasons 3 and 7 sends two
                    // requests, and each reply is handled by case 309.
                    for(int i=0;i<deleteList.size();i++){
                        Long IDS=deleteList.get(i);
                        // intValue keeps only the low 32 bits of the ID, so values within int
                        // range pass through unchanged.
                        int ID=new Long(IDS).intValue();
                        OkHttpFunctions.getInstance().getReasonReturn(RequestRefundActivity.this,TAG,requestRefundHandler,309,null,false,OrderNO,ID,0,other,PayPrice,Type);
                    }
                    // 防止重复提交
                    flag=false;
                }
            }
            }
        });
    }

    /**
     * Precondition: the launching intent must carry a "Type" extra holding a decimal integer
     * string. A missing or non-numeric value makes parseInt throw NumberFormatException, and
     * onCreate fails.
     */
    private void ReceiverDates(){
        Intent intent=getIntent();
        OrderNO=intent.getStringExtra("OrderNO");
        String types=intent.getStringExtra("Type");
        Type=Integer.parseInt(types);
    }
    private void GateDates(){
        // Asks for the order's price and pay style, which the handler parses in case 310; the next
        // call fetches the selectable reasons, parsed in case 308.
        OkHttpFunctions.getInstance().getReasonForReturnInfo(this,TAG,requestRefundHandler,310,null,true,OrderNO,Type);
        OkHttpFunctions.getInstance().getReasonForReturn(this,TAG,requestRefundHandler,308,null,true);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates it. onCreate creates
     * it on the main thread, so handleMessage may update views.
     */
    public class RequestRefundHandler extends Handler{
        /**
         * Scratch fields that every message overwrites, so no value carries over from one reply to
         * the next.
         */
        String message;
        int result;
        Map<String,Object> resultMap;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 308:
                    resultMap= JsonParserUtil.parserReasonForReturn((JSONObject) msg.obj);
                    result=(int) resultMap.get("result");
                    message=(String) resultMap.get("message");
                    // Only a result of 1 installs the adapter. Any other result leaves the list
                    // empty without telling the user.
                    if(result==1){
                        List<Reason>  reason=(List<Reason>)resultMap.get("data");
                        OrderListAdapter adapter = new OrderListAdapter(RequestRefundActivity.this, reason);
                        listView.setAdapter(adapter);
                    }
                    break;
                case 309:
                    resultMap= JsonParserUtil.parserReasonForReturnResult((JSONObject) msg.obj);
                    result=(int) resultMap.get("result");
                    message=(String) resultMap.get("message");
                    // Shows the message and closes the screen whatever the result value. When
                    // several reasons were submitted, the first reply to arrive finishes the
                    // activity.
                    Toast.makeText(RequestRefundActivity.this,message,Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 310:
                    resultMap= JsonParserUtil.parserReasonForReturnInfo((JSONObject) msg.obj);
                    result=(int) resultMap.get("result");
                    message=(String) resultMap.get("message");
                    if (result==1){
                       Reasons reasons=(Reasons) resultMap.get("data");
                        // Stored so the refund requests can send the same amount that is displayed
                        // here.
                        PayPrice=reasons.getPayPrice();
                        moneyNum.setText("现金："+reasons.getPayPrice()+"元");
                       String StatuPlace=reasons.getPayStyle();
                        // A null style shows the same label as code "0". A code other than 0, 1 or
                        // 2 leaves the label as it was.
                        if(StatuPlace==null){
                            payWay.setText("支付宝支付");
                        }else {
                        if(StatuPlace.equals("0")){
                            payWay.setText("支付宝支付");
                        }else if(StatuPlace.equals("1")){
                            payWay.setText("微信支付");
                        }else if(StatuPlace.equals("2")){
                            payWay.setText("余额支付");
                        }
                        }
                        OrderNOs=reasons.getOrderNO();
                    }
                    break;
            }

        }
    }
    /**
     * Adapter over the reason list for TwoListView. Each row shows a reason's name and a checkbox
     * that edits the outer activity's deleteList.
     */
    class OrderListAdapter extends BaseAdapter {
        private Context context;
        private List<Reason> mDatas;
        public OrderListAdapter(Context context, List<Reason> mDatas){
            this.context=context;
            this.mDatas=mDatas;
        }
        @Override
        public int getCount() {
            // A null list counts as empty, so the view shows no rows instead of throwing.
            return mDatas==null ? 0 : mDatas.size();
        }
        @Override
        public Object getItem(int position) {
            return mDatas==null ? 0 : mDatas.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * Recycled rows reuse the ViewHolder stored as the view's tag, so findViewById runs only
         * when a row is first inflated. The click listener is replaced on every bind, so it always
         * refers to the reason now at this position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent){
            ViewHolder viewHolder=null;
            if(convertView==null){
                convertView= LayoutInflater.from(context).inflate(R.layout.list_view,null,false);
                viewHolder=new ViewHolder();
                viewHolder.textView =(TextView)convertView.findViewById(R.id.textView);
                viewHolder.checkbox=(CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder) convertView.getTag();
            }
            final Reason reason=(Reason)getItem(position);
            // String concatenation turns a null name into the text null instead of throwing.
            viewHolder.textView.setText(""+reason.getName() );
            viewHolder.checkbox.setChecked(deleteList.contains(reason.getID()));
            final ViewHolder holder=viewHolder;
            viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the state after the click has already toggled it: a ticked box adds
                    // this reason's ID and an unticked box removes it.
                    if(holder.checkbox.isChecked()){
                        deleteList.add(reason.getID());
                        Log.e(TAG, reason.getID()+"");
                    }else{
                        deleteList.remove(reason.getID());
                    }
                }
            });
            return convertView;
        }

        class ViewHolder{
            TextView textView;
            CheckBox checkbox;
        }
    }
}
