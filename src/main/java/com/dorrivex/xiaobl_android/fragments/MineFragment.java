/*
 * Shows the user's account screen: a header with avatar and nickname, order shortcuts, feature
 * rows and a customer hotline, and turns each tap into a screen change or a phone dial. When the
 * view is created, the fields are bound, the fragment registers with EventBus and requests the
 * hotline. Each resume reads the stored token and either requests the profile or shows the
 * logged-out header. Both network replies come back to MyHandler, which writes into the bound
 * views until onDestroyView clears them. Without a stored token, every tap opens the login screen,
 * except the hotline taps, which dial.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.LoginActivity;
import com.dorrivex.xiaobl_android.activitys.MyAccountActivity;
import com.dorrivex.xiaobl_android.activitys.MyCollectionActivity;
import com.dorrivex.xiaobl_android.activitys.MyPostedErrandsActivity;
import com.dorrivex.xiaobl_android.activitys.MyReceivingAddressActivity;
import com.dorrivex.xiaobl_android.activitys.ParticipationErrands;
import com.dorrivex.xiaobl_android.activitys.ReserveTableOrderActivity;
import com.dorrivex.xiaobl_android.activitys.SettingActivity;
import com.dorrivex.xiaobl_android.activitys.ShowAllOrderActivity;
import com.dorrivex.xiaobl_android.activitys.TakeoutOrdersActivity;
import com.dorrivex.xiaobl_android.entitys.Contact;
import com.dorrivex.xiaobl_android.entitys.PersonInfo;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class MineFragment extends Fragment {
    /**
     * TAG is sent with each request to OkHttpFunctions, together with the handler and the reply
     * code.
     */
    public static final String TAG = MineFragment.class.getSimpleName();

    @InjectView(R.id.set_info)
    ImageView set_info;     //修改用户资料
    @InjectView(R.id.head_image)
    SimpleDraweeView headImage;
    @InjectView(R.id.login)
    TextView login;
    @InjectView(R.id.right_set)
    ImageView rightSet;
    @InjectView(R.id.layout_one)
    LinearLayout layoutOne;
    @InjectView(R.id.show_all_order)
    TextView showAllOrder;
    @InjectView(R.id.wait_pay_money)
    LinearLayout waitPayMoney;
    @InjectView(R.id.wait_send_account)
    LinearLayout waitSendAccount;
    @InjectView(R.id.shop_end)
    LinearLayout shopEnd;
    @InjectView(R.id.my_collection)
    LinearLayout myCollection;
    @InjectView(R.id.takeout_orders)
    LinearLayout takeoutOrders;
    @InjectView(R.id.receiving_address)
    LinearLayout receivingAddress;
    @InjectView(R.id.reserve_table_order)
    LinearLayout reserveTableOrder;
    @InjectView(R.id.i_posted_errands)
    LinearLayout iPostedErrands;
    @InjectView(R.id.i_take_the_errands)
    LinearLayout iTakeTheErrands;
    /**
     * consumerHotLine and consumer_hot_line name the same view; the handler writes the number
     * through consumerHotLine and User_login reads it back from there to dial.
     */
    @InjectView(R.id.consumer_hot_line)
    TextView consumerHotLine;
    @InjectView(R.id.consumer_hot_line)
    TextView consumer_hot_line;
    @InjectView(R.id.call_consumer_hot_line)
    LinearLayout callConsumerHotLine;
    @InjectView(R.id.my_collection_image)
    ImageView my_collection_image;
    @InjectView(R.id.my_collection_image_2)
    ImageView my_collection_image_2;

    @InjectView(R.id.my_collection_textview)
    TextView my_collection_textview;
    @InjectView(R.id.takeout_orders_image)
    ImageView takeout_orders_image;
    @InjectView(R.id.takeout_orders_image_2)
    ImageView takeout_orders_image_2;

    @InjectView(R.id.takeout_orders_textview)
    TextView takeout_orders_textview;


    @InjectView(R.id.receiving_address_image)
    ImageView receiving_address_image;
    @InjectView(R.id.receiving_address_image_2)
    ImageView receiving_address_image_2;
    @InjectView(R.id.receiving_address_textview)
    TextView receiving_address_textview;
    @InjectView(R.id.reserve_table_order_image)
    ImageView reserve_table_order_image;
    @InjectView(R.id.reserve_table_order_image_2)
    ImageView reserve_table_order_image_2;

    @InjectView(R.id.reserve_table_order_textview)
    TextView reserve_table_order_textview;

    @InjectView(R.id.i_posted_errands_image)
    ImageView i_posted_errands_image;
    @InjectView(R.id.i_posted_errands_image_2)
    ImageView i_posted_errands_image_2;

    @InjectView(R.id.i_posted_errands_textview)
    TextView i_posted_errands_textview;

    @InjectView(R.id.i_take_the_errands_image)
    ImageView i_take_the_errands_image;
    @InjectView(R.id.i_take_the_errands_image_2)
    ImageView i_take_the_errands_image_2;

    @InjectView(R.id.i_take_the_errands_textview)
    TextView i_take_the_errands_textview;

    @InjectView(R.id.call_consumer_hot_line_image)
    ImageView call_consumer_hot_line_image;
    @InjectView(R.id.call_consumer_textView)
    TextView call_consumer_textView;

    /**
     * Refreshed from preferences on every resume and sent with the profile request; User_login
     * reads its own fresh copy instead of this field.
     */
    private String token;
    /**
     * Shared by both handler cases and overwritten by each reply, so it holds the status of the
     * last parsed response; 1 means success in both cases.
     */
    private int result;
    /**
     * Created in onViewCreated, which the fragment lifecycle runs before onResume, so it exists by
     * the time giveMyInfo first sends it.
     */
    private MyHandler myHandler;
    private final int REQUESTCODE=1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come right after inflation; it fills every @InjectView field from view and
        // attaches the click listeners that lead to User_login.
        ButterKnife.inject(this, view);
        //赋初始值为0
        PrefsUtil.setInt(getActivity(),"setnicheng",0);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView; EventBus throws if the same
        // subscriber registers twice without an unregister in between.
        EventBus.getDefault().register(this);
        // Handler() binds to the current thread's looper, the main thread here, so replies are
        // handled where views may be touched. The hotline request then sends 70 as its code, which
        // is the case MyHandler matches for the hotline reply.
        myHandler =new MyHandler();
        //获取客服电话
        OkHttpFunctions.getInstance().getCustomerServiceInfo(getActivity(),myHandler,TAG,70,false,null);
    }

    /**
     * An inner (non-static) class so it can reach the bound fields and result; message and
     * resultMap keep the last parsed reply between calls.
     */
    public class MyHandler extends Handler{
        String message;
        Map<String,Object> resultMap;
        @Override
        public void handleMessage(Message msg) {
            // Bound views are null once the view is destroyed.
            if (login == null) {
                return;
            }
            // msg.what is the code given with each request: 16 for the profile from giveMyInfo, 70
            // for the hotline from onViewCreated. Any other code falls through the switch and is
            // ignored.
            switch (msg.what){
                case 16://获取个人信息
                    resultMap=JsonParserUtil.parserMyAccount((JSONObject) msg.obj);
                    // The cast unboxes the stored value, so a reply map without an Integer under
                    // result throws here rather than reaching the else branch.
                    result= (int) resultMap.get("result");
                    message= (String) resultMap.get("message");
                    // Only result 1 shows profile data. Any other value resets the header to the
                    // logged-out look, while the token stays stored.
                    if(result==1){
                        PersonInfo personInfo= (PersonInfo) resultMap.get("data");
                        if(personInfo!=null&&!personInfo.equals("")){
                            // The nickname and avatar URL come straight from the parsed
                            // PersonInfo; the avatar loads through Fresco from that URL.
                            login.setText(personInfo.getNickName());
                            //设置头像
                            headImage.setImageURI(Uri.parse(personInfo.getHead()));
                        }
                    }else{
                        login.setText("请点击登录");
                        //设置头像
                        headImage.setImageURI(Uri.parse("res:///" + R.mipmap.hugh));
                    }
                    break;
                case 70://获取客服电话
                    // The hotline reply has its own parser, but result and message are read from
                    // the same keys as in the profile case.
                    resultMap=JsonParserUtil.parserCustomerService((JSONObject) msg.obj);
                    result= (int) resultMap.get("result");
                    message= (String) resultMap.get("message");
                    if(result==1){
                        Contact contact= (Contact) resultMap.get("data");
                        if(contact!=null){
                            // A null phone becomes an empty label, and that empty text is what
                            // User_login later reads when it builds the dial URI.
                            consumerHotLine.setText(contact.getPhone()==null?"":contact.getPhone());
                        }
                    }
                    break;
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a login or logout done on another screen shows as soon as the
        // user comes back here.
        token = PrefsUtil.getString(getActivity(), "token");
        // Only the token's presence is checked here; whether the server accepts it is decided by
        // result in MyHandler.
        if(token!=null){
            giveMyInfo();
        }else{
            // The same logged-out header that MyHandler's failure branch sets, shown without any
            // request.
            login.setText("请点击登录");
            //设置头像
            headImage.setImageURI(Uri.parse("res:///" + R.mipmap.hugh));
        }
    }

    private void giveMyInfo() {
        // Sends 16 as the code so the reply lands in the profile case of MyHandler.
        OkHttpFunctions.getInstance().getMyAccountInfo(getActivity(),TAG,myHandler, 16,null,false,token);
    }

    /**
     * 结算页面销毁事件，暂不处理
     */
    public void onEvent(EventUtils.SettlementDestroyEvent event) {
    }

    /**
     * Lists the ids whose taps reach this method; one method serves them all and the switch below
     * separates them by the tapped view's id.
     */
    @OnClick({R.id.head_image,R.id.login,R.id.right_set,R.id.layout_one,R.id.show_all_order,R.id.wait_pay_money,R.id.wait_send_account,R.id.shop_end,R.id.my_collection,R.id.my_collection_image,R.id.my_collection_textview,
            R.id.my_collection_image_2,R.id.takeout_orders,  R.id.takeout_orders_image, R.id.takeout_orders_textview,R.id.takeout_orders_image_2,R.id.receiving_address,
            R.id.reserve_table_order, R.id.reserve_table_order_image,
            R.id.reserve_table_order_textview,R.id.reserve_table_order_image_2,R.id.i_posted_errands,R.id.i_posted_errands_image,R.id.i_posted_errands_textview,R.id.i_posted_errands_image_2,
            R.id.i_take_the_errands, R.id.i_take_the_errands_image,R.id.i_take_the_errands_textview,R.id.i_take_the_errands_image_2,R.id.call_consumer_hot_line,R.id.consumer_hot_line,R.id.call_consumer_hot_line_image,R.id.call_consumer_textView,R.id.set_info})
    public void User_login(View v) {
        // Read on each tap rather than taken from the field, so the choice follows the preferences
        // at that moment.
        String token = PrefsUtil.getString(getActivity(), "token");
        switch (v.getId()) {
            // right_set, head_image, login and layout_one all open the account screen when logged
            // in; they are split into three cases but act the same.
            case R.id.right_set:
            case R.id.head_image:
                if(token!=null){
                    //跳转我的信息界面
                    gotoMyinfo();
                }else{
                    gotoIntent();
                }
                break;
            case R.id.login://登录或获取用户信息头像昵称点击
                if(token!=null){
                    //跳转我的信息界面
                    gotoMyinfo();
                }else{
                    gotoIntent();
                }
                break;
            case R.id.layout_one:
                if(token!=null){
                    //跳转我的信息界面
                    gotoMyinfo();
                }else{
                    gotoIntent();
                }
                break;
            case R.id.show_all_order://查看所有订单
                if(token!=null){
                    Intent intent = new Intent(getContext(), ShowAllOrderActivity.class);
                    // CurrentTab is sent as a string: 0 for all orders, 1 awaiting payment, 2
                    // awaiting receipt and 4 awaiting review, going by the case labels; no row
                    // here sends 3.
                    intent.putExtra("CurrentTab","0");
                    startActivity(intent);
                }else{
                    gotoIntent();
                }
                break;
            case R.id.wait_pay_money://待付款
                if(token!=null){
                    Intent intent = new Intent(getContext(), ShowAllOrderActivity.class);
                    intent.putExtra("CurrentTab","1");
                    startActivity(intent);
                }else{
                    gotoIntent();
                }

                break;
            case R.id.wait_send_account://待收货
                if(token!=null){
                    Intent intent = new Intent(getContext(), ShowAllOrderActivity.class);
                    intent.putExtra("CurrentTab","2");
                    startActivity(intent);
                }else{
                    gotoIntent();
                }

                break;
            case R.id.shop_end://待评价
                if(token!=null){
                    Intent intent = new Intent(getContext(), ShowAllOrderActivity.class);
                    intent.putExtra("CurrentTab","4");
                    startActivity(intent);
                }else{
                    gotoIntent();
                }

                break;
            // Each feature row's layout, icon, label and second icon fall through to one branch,
            // so a tap on any part of the row does the same thing.
            case R.id.my_collection://我的收藏
            case R.id.my_collection_image:
            case R.id.my_collection_textview:
            case R.id.my_collection_image_2:
                if(token!=null){
                    Intent mycollection = new Intent(getActivity(), MyCollectionActivity.class);
                    startActivity(mycollection);
                }else{
                    gotoIntent();
                }

                break;
            case R.id.receiving_address://收货地址
            case R.id.receiving_address_image:
            case R.id.receiving_address_textview:
            case R.id.receiving_address_image_2:
                if(token!=null){
                    Intent receivingaddress = new Intent(getActivity(), MyReceivingAddressActivity.class);
                    startActivity(receivingaddress);
                }else{
                    gotoIntent();
                }

                break;
            case R.id.reserve_table_order://订座单
            case R.id.reserve_table_order_image:
            case R.id.reserve_table_order_textview:
            case R.id.reserve_table_order_image_2:
                if(token!=null){
                    Intent ints = new Intent(getContext(), ReserveTableOrderActivity.class);
                    startActivity(ints);
                }else{
                    gotoIntent();
                }

                break;
            case R.id.takeout_orders://外卖单
            case R.id.takeout_orders_image:
            case R.id.takeout_orders_textview:
            case R.id.takeout_orders_image_2:
                if(token!=null){
                    Intent intent = new Intent(getActivity(), TakeoutOrdersActivity.class);
                    startActivity(intent);
                }else{
                    gotoIntent();
                }

                break;
            case R.id.i_posted_errands://我发布的跑腿
            case R.id.i_posted_errands_image:
            case R.id.i_posted_errands_textview:
            case R.id.i_posted_errands_image_2:
                if(token!=null){
                    Intent posted_errands = new Intent(getActivity(), MyPostedErrandsActivity.class);
                    startActivity(posted_errands);
                }else{
                    gotoIntent();
                }

                break;
            case R.id.i_take_the_errands://我接的跑腿
            case R.id.i_take_the_errands_image:
            case R.id.i_take_the_errands_textview:
            case R.id.i_take_the_errands_image_2:
                if(token!=null){
                    Intent take = new Intent(getActivity(), ParticipationErrands.class);
                    startActivity(take);
                }else{
                    gotoIntent();
                }

                break;
            case R.id.call_consumer_hot_line://拨打客服电话
            case R.id.call_consumer_hot_line_image:
            case R.id.call_consumer_textView:
            case R.id.consumer_hot_line:
                // Reads whatever the hotline label shows. Before the reply arrives, or when the
                // phone was null, the label is empty and the URI is just tel:.
                String call = consumerHotLine.getText().toString().trim();
                String address = "tel:" + call;
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission; unlike every other branch, it does not check the token.
                Intent intent21 = new Intent(Intent.ACTION_DIAL);
                intent21.setData(Uri.parse(address));
                startActivity(intent21);
                break;
            case R.id.set_info://修改用户资料
                if(token!=null){
                    Intent intent = new Intent(getContext(), SettingActivity.class);
                    startActivity(intent);
                }else{
                    gotoIntent();
                }

                break;
        }
    }

    /**
     * Used by the header branches once a token is present; each call starts a new account
     * activity.
     */
    private void gotoMyinfo() {
        Intent ints=new Intent(getContext(), MyAccountActivity.class);
        startActivity(ints);
    }

    /**
     * Every branch that finds no token ends here, with no extras passed. When the user returns,
     * onResume reads the token again and reloads the header.
     */
    private void gotoIntent() {
        Intent intent=new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * On a background thread, clears the saved token, sex and both name strings and sets marks to
     * 1; it returns an empty string.
     */
    private class ClearLoginTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            PrefsUtil.setString(getActivity(), "token", null);
            PrefsUtil.setInt(getActivity(), "marks",1);
            PrefsUtil.setString(getActivity(), "sex", null);
            PrefsUtil.setString(getActivity(), "reallyName", null);
            PrefsUtil.setString(getActivity(), "nicename", null);
            return "";
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view. Handler replies that arrive after this point find login null
        // and are dropped.
        ButterKnife.reset(this);
        // Pairs with the register in onViewCreated, so a view created again can register without
        // EventBus rejecting it.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
