/*
 * Shows the signed-in user's saved delivery addresses in a list and lets them pick, add, edit,
 * delete or mark one as default. Each onResume reads the saved token and asks OkHttpFunctions for
 * the list. The reply arrives on MyReceivingAddressHandler as what 32, which fills addressLists
 * and binds a fresh MyReceivingAddressAdapter. The adapter's row buttons send delete (53) and
 * set-default (67) requests, whose replies reach the same handler; it clears the list and calls
 * GateDate again to reload. When started with the boolean extra "select", tapping a row posts the
 * chosen Address on EventBus and closes the screen.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.Address;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.XListViewSimple;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyReceivingAddressActivity extends AppCompatActivity {

    /**
     * Used as the log tag and passed as the tag argument of every OkHttpFunctions request made
     * here.
     */
    public static final String TAG = MyReceivingAddressActivity.class.getSimpleName();

    @InjectView(R.id.address_list)
    XListViewSimple addressList;

    @InjectView(R.id.toolbar_right_IB)
    TextView toolbarRightIB;

    @InjectView(R.id.tool_bar)
    LinearLayout toolBar;

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;

    @InjectView(R.id.no_address_add)
    LinearLayout noAddressAdd;

    /**
     * The handler makes this visible only when a successful list reply holds no addresses, and
     * nothing in this class hides it again.
     */
    @InjectView(R.id.no_address)
    LinearLayout noAddress;

    /**
     * Created in onCreate on the main thread, so the Handler is bound to the main Looper and every
     * reply for this screen is handled there.
     */
    private MyReceivingAddressHandler myReceivingAddressHandler;

    /**
     * Stays null until a code-32 reply carries at least one address; the 53 and 67 replies can
     * only follow a tap on one of its rows, so it exists by then.
     */
    private MyReceivingAddressAdapter adapter;
    /**
     * Replaced wholesale by the list from each successful code-32 reply; the select-mode row click
     * uses the click position directly as an index into it.
     */
    List<Address> mDatas = new ArrayList<Address>();

    /**
     * The list object handed to the adapter; the handler clears and refills it in place rather
     * than reassigning it.
     */
    private List<Address> addressLists = new ArrayList<>();

    private static int ADDADDRESS = 2313;

    private boolean select;

    private boolean newSelect;

    private boolean flag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_receiving_address);

        // Must follow setContentView, because the injected views are looked up in the layout that
        // call inflates.
        ButterKnife.inject(this);
        myReceivingAddressHandler = new MyReceivingAddressHandler();

        flag = PrefsUtil.getBoolean(this,"flag");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume, not only on create, fetches the list again each time the
        // activity returns to the foreground.
        GateDate();
    }

    /**
     * Reads the token, installs the select-mode row listener when the launching intent asks for
     * it, and sends the list request answered as what 32. The handler also calls it after a delete
     * or default change, so the listener is set again on each reload.
     */
    private void GateDate() {
        String token = PrefsUtil.getString(getApplicationContext(),"token");

        // Defaults to false when the launching intent has no "select" extra, so rows are then not
        // clickable for picking.
        select = getIntent().getBooleanExtra("select",false);
        newSelect = select;
        if (newSelect){
            addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setPosition(position);
                    Address model = mDatas.get(position);
                    Bundle myBundle = new Bundle();
                    myBundle.putSerializable("address", model);
                    Intent intent = new Intent();
                    intent.putExtras(myBundle);
                    finish();
                    // The chosen address reaches the caller only through this MyReceivingEvent,
                    // which is posted just after finish() is requested.
                    EventBus.getDefault().post(new EventUtils.MyReceivingEvent(model));
                }
            });
        }

        // With no saved token no request is sent, and the list keeps whatever it showed before.
        if (token != null){
            OkHttpFunctions.getInstance().GateAddress(MyReceivingAddressActivity.this,TAG,myReceivingAddressHandler
                    ,32,null,true,token);
        }

    }

    /**
     * The injector's click listeners call this for all three views.
     */
    @OnClick({R.id.toolbar_right_IB,R.id.toolbar_left_IB,R.id.no_address_add})
    public void receiving(View view){
        switch (view.getId()){
            case R.id.toolbar_left_IB:
                finish();
                break;
            // Has no break, so the toolbar's right button falls through and behaves exactly like
            // the empty-state add button.
            case R.id.toolbar_right_IB:
                //添加收货地址
            case R.id.no_address_add:
                String token = PrefsUtil.getString(MyReceivingAddressActivity.this,"token");
                if (token != null){
                    Intent intent = new Intent(MyReceivingAddressActivity.this,MyReceivingAddressAddActivity.class);
                    startActivity(intent);
                    // Finishing after opening the add screen takes this screen off the back stack.
                    finish();
                }
                break;
        }
    }

    /**
     * Dispatches replies by what code: 32 loads the list, 53 follows a delete and 67 follows a
     * default change. resultMap, result and message are reused fields that each parse overwrites.
     * A result of 1 means success, and for the list reply -1 is treated as an expired login.
     */
    public class MyReceivingAddressHandler extends Handler{
        Map<String ,Object> resultMap;
        int result;
        String message;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 32:
                    resultMap = JsonParserUtil.parserRecevingAddress((JSONObject) msg.obj);
                    // Casting to int unboxes the Integer stored under "result", so a missing entry
                    // would throw a NullPointerException here.
                    result = (int)resultMap.get("result");
                    message = (String)resultMap.get("message");

                    if (result == 1){
                        List<Address> model = (List<Address>) resultMap.get("dataList");
                        mDatas = model;
                        if (mDatas.size() != 0){
                            addressLists.clear();
                            addressLists.addAll(mDatas);
                            for (int i = 0;i < addressLists.size();i++){
                                Address item = addressLists.get(i);
                                Log.e(TAG,""+item);
                                adapter = new MyReceivingAddressAdapter(MyReceivingAddressActivity.this,addressLists);
                                addressList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                            }
                        }else{
                            // An empty successful reply only reveals the empty-state view; any
                            // adapter and rows from an earlier load are left as they were.
                            noAddress.setVisibility(View.VISIBLE);
                        }
                    }else if (result == -1){
                        // The stock builder creates the dialog, but the dialog's window receives a
                        // custom layout. Calling setContentView after show() replaces the content
                        // the dialog installs when it is shown.
                        final AlertDialog alertDialog = new AlertDialog.Builder(MyReceivingAddressActivity.this).create();
                        alertDialog.show();
                        Window window = alertDialog.getWindow();
                        window.setContentView(R.layout.reset_login);
                        TextView textView = (TextView) window.findViewById(R.id.submit_TV);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.cancel();
                                finish();
                                EventBus.getDefault().post(new EventUtils.MyReceivingAddressEvent());
                            }
                        });
                        // The back key cannot dismiss it, so submit_TV is the only way out; it
                        // also finishes the activity and posts MyReceivingAddressEvent.
                        alertDialog.setCancelable(false);
                    }

                    break;

                case 53:
                    resultMap = JsonParserUtil.parserDeleteReceivrAddress((JSONObject) msg.obj);
                    result = (int)resultMap.get("result");
                    message = (String)resultMap.get("message");
                    if (result == 1){
                        Toast.makeText(MyReceivingAddressActivity.this,message,Toast.LENGTH_SHORT).show();
                        addressLists.clear();
                        // The cached default-address preferences are cleared whichever row was
                        // deleted; getView writes name, phone and id again when it draws a row
                        // marked default.
                        PrefsUtil.setString(MyReceivingAddressActivity.this,"name",null);
                        PrefsUtil.setString(MyReceivingAddressActivity.this,"phone",null);
                        PrefsUtil.setString(MyReceivingAddressActivity.this,"addresss",null);
                        PrefsUtil.setInt(MyReceivingAddressActivity.this,"id",0);
                        // GateDate only sends a request, so the notify below redraws the now-empty
                        // list until the code-32 reply rebuilds the adapter.
                        GateDate();
                        EventBus.getDefault().post(new EventUtils.MyReceivingNull());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 67:
                    // The set-default reply is parsed with the delete-reply parser, and only
                    // result and message are read from it.
                    resultMap = JsonParserUtil.parserDeleteReceivrAddress((JSONObject) msg.obj);
                    result = (int)resultMap.get("result");
                    message = (String)resultMap.get("message");
                    if (result == 1){
                        addressLists.clear();
                        GateDate();
                        adapter.notifyDataSetChanged();
                        Toast.makeText(MyReceivingAddressActivity.this,message,Toast.LENGTH_SHORT).show();
                    }else{
                        // The server message is toasted on failure as well as on success.
                        Toast.makeText(MyReceivingAddressActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }



    /**
     * Draws one row per Address and wires each row's delete, edit and default controls to requests
     * whose replies land on myReceivingAddressHandler. It holds the list by reference, so in-place
     * changes made by the activity show up after notifyDataSetChanged.
     */
    class MyReceivingAddressAdapter extends BaseAdapter{

        private Context context;
        List<Address> address;
        private int mPosition;

        public MyReceivingAddressAdapter(Context context, List<Address> address) {
            this.context = context;
            this.address = address;
        }

        public void setPosition(int position) {
            this.mPosition = position;
        }

        @Override
        public int getCount() {
            // A null list is drawn as zero rows instead of throwing.
            return address == null ? 0 : address.size();
        }

        @Override
        public Object getItem(int position) {
            return address.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new view is inflated and its children looked up once, and the
            // holder stored as its tag serves later positions.
            ViewHolder viewHolder = null;
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.my_receiving_address_listadapter,null,false);
                viewHolder = new ViewHolder();
                viewHolder.receiving_name= (TextView) convertView.findViewById(R.id.receiving_name);
                viewHolder.tel_phone_my_receiving= (TextView) convertView.findViewById(R.id.tel_phone_my_receiving);
                viewHolder.is_true = (TextView) convertView.findViewById(R.id.is_true);
                viewHolder.address_address_receiving= (TextView) convertView.findViewById(R.id.address_address_receiving);
                viewHolder.radio_receiving = (RadioButton) convertView.findViewById(R.id.radio_receiving);
                viewHolder.set_default_address = (TextView) convertView.findViewById(R.id.set_default_address);
                viewHolder.my_receiving_address_edit = (LinearLayout) convertView.findViewById(R.id.my_receiving_address_edit);
                viewHolder.my_receiving_addredd_delete = (LinearLayout) convertView.findViewById(R.id.my_receiving_addredd_delete);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Final, so the listeners below capture this position's Address; they are replaced
            // every time a recycled view is bound, so a tap acts on the row currently shown.
            final Address addresses = address.get(position);

            viewHolder.receiving_name.setText(addresses.getName());
            viewHolder.tel_phone_my_receiving.setText(addresses.getMobile());

            // With three rows where only the second has isdefult 1, only that row shows is_true
            // and a checked radio. Drawing it, including on each scroll back into view, writes its
            // ID under "Address" and "id", its name, its phone, and its address text under
            // "addresss".
            int istrue = addresses.getIsdefult();
            if (istrue == 1){
                viewHolder.is_true.setVisibility(View.VISIBLE);
                viewHolder.radio_receiving.setChecked(true);
                PrefsUtil.setInt(context,"Address",addresses.getID());
                Log.e("默认ID地址：",""+addresses.getID());

                PrefsUtil.setString(context,"name",addresses.getName());
                PrefsUtil.setString(context,"phone",addresses.getMobile());
                PrefsUtil.setString(context,"addresss",addresses.getAddress());
                PrefsUtil.setInt(context,"id",addresses.getID());
            }else{
                // Recycled views can carry the previous row's state, so both the marker and the
                // radio are reset here.
                viewHolder.is_true.setVisibility(View.GONE);
                viewHolder.radio_receiving.setChecked(false);
            }

            viewHolder.address_address_receiving.setText(addresses.getAddress());

            //删除地址
            viewHolder.my_receiving_addredd_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent until the positive button is pressed; it sends DeleteAddress
                    // with this row's ID, and the reply comes back as what 53.
                    new AlertDialog.Builder(MyReceivingAddressActivity.this)
                            .setTitle("确认删除？")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            try {
                                                int ID = addresses.getID();
                                                String token = PrefsUtil.getString(MyReceivingAddressActivity.this,"token");
                                                OkHttpFunctions.getInstance().DeleteAddress(MyReceivingAddressActivity.this,TAG
                                                        ,myReceivingAddressHandler,53,null,true,ID,token);
                                            } catch (Exception e) {
                                                // If sending the request throws, the stack trace is
                                                // printed and the list stays unchanged.
                                                e.printStackTrace();
                                            }
                                        }
                                    }).setNegativeButton("取消", null).show();
                }
            });

            //编辑地址
            viewHolder.my_receiving_address_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole Address travels as a Serializable extra, and this screen finishes
                    // after starting the edit screen.
                    Intent intent = new Intent(MyReceivingAddressActivity.this,UpdateMyReceiveAddressActivity.class);
                    intent.putExtra("addresses",addresses);
                    startActivity(intent);
                    finish();
                }
            });

            //设置默认地址
            viewHolder.radio_receiving.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The radio toggles on tap, but the 67 reply clears the list and reloads it,
                    // so the next draw takes the default from the server's isdefult.
                    String token = PrefsUtil.getString(context,"token");
                    int ID = addresses.getID();
                    OkHttpFunctions.getInstance().UpdateDefaultAddress(MyReceivingAddressActivity.this,TAG
                            ,myReceivingAddressHandler,67,null,true,ID,token);
                }
            });

            return convertView;
        }

        /**
         * Holds one row's child views so that binding a recycled row skips the findViewById
         * lookups.
         */
        public class ViewHolder{
            public TextView receiving_name;
            public TextView tel_phone_my_receiving;
            public TextView address_address_receiving;
            public TextView is_true;
            public RadioButton radio_receiving;
            public TextView set_default_address;
            public LinearLayout set_default_address_layout;
            public LinearLayout my_receiving_address_edit;
            public LinearLayout my_receiving_addredd_delete;


        }
    }

}
