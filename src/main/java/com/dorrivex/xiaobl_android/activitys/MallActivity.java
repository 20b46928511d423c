/*
 * Shows a two-pane category browser with a search box. On creation it requests category data with
 * message code 102 and a handler. The handler fills the shared categoryList behind the left list,
 * and tapping a left row builds a new right-list adapter over the same list for that position.
 * Submitting the search box opens the search list screen with the typed text. The screen also
 * listens on the default EventBus, closes itself when a SettlementDestroyEvent arrives, and
 * unregisters in onDestroy.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.MyAdapter;
import com.dorrivex.xiaobl_android.adapter.SubAdapter;
import com.dorrivex.xiaobl_android.entitys.Category;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MallActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.toolbar_right_IB)
    ImageButton toolbarRightIB;
    @InjectView(R.id.activity_mall_list_view1)
    ListView activityMallListView1;
    @InjectView(R.id.activity_mall_list_view2)
    ListView activityMallListView2;
    @InjectView(R.id.activity_mall_ET)
    EditText activityMallET;
    /**
     * Both adapters hold this list by reference, so updates must change its contents in place
     * rather than replace the list.
     */
    private List<Category> categoryList = new ArrayList();
    private MyAdapter adapter;
    public static final String TAG = MallActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);

        ButterKnife.inject(this);
        EventBus.getDefault().register(this);

        toolbarTitleTV.setText("民生商城");
        toolbarRightIB.setVisibility(View.GONE);
        toolbarLeftIB.setImageResource(R.mipmap.back);

        MerchInfoHandler merchInfoHandler = new MerchInfoHandler();
        // 102 is the message code the handler's switch waits for. The handler was created on the
        // UI thread, so its handleMessage runs there and may touch views.
        OkHttpFunctions.getInstance().merchInfo(this, merchInfoHandler, TAG, 102, true, null, 0);

        //搜索框的搜索
        activityMallET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the search action is consumed. Returning false for other actions lets the
                // default handling go on.
                boolean flag = false;
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden only when some view has focus, because that view's
                    // window token is needed.
                    View currentFocus = MallActivity.this.getCurrentFocus();
                    if (currentFocus != null) {
                        InputMethodManager methodManager = (InputMethodManager) MallActivity.this.getSystemService(MallActivity.this.INPUT_METHOD_SERVICE);
                        methodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    String text = activityMallET.getText().toString().trim();
                    Intent intent = new Intent(MallActivity.this, SearchListActivity.class);
                    intent.putExtra("text", text);
                    startActivity(intent);
                    // The box is cleared after the text is copied into the intent, so the next
                    // screen still gets it. An empty or all-space entry still opens the search
                    // screen, with an empty string.
                    activityMallET.setText("");
                    flag = true;
                }
                return flag;
            }
        });


        adapter = new MyAdapter(this, categoryList);
        activityMallListView1.setAdapter(adapter);

        activityMallListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row so the left adapter can draw it as selected, then sets a
                // fresh right-list adapter for that position instead of updating the old one.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();

                SubAdapter subAdapter = new SubAdapter(MallActivity.this, categoryList, position);
                activityMallListView2.setAdapter(subAdapter);

            }
        });

    }

    //结算页结束时销毁
    public void onEvent(EventUtils.SettlementDestroyEvent settlementDestroyEvent) {
        // EventBus finds this method by its onEvent name and parameter type. It receives events
        // only while the activity is registered, between onCreate and onDestroy.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Matches the register in onCreate. Without it the bus would keep a reference to this
        // destroyed activity and could still call finish on it.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.toolbar_left_IB)
    public void onClick() {
        finish();
    }

    /**
     * Handles replies for message code 102 and ignores any other code. The fields keep the last
     * reply's parsed result and message.
     */
    public class MerchInfoHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    // A result of 1 with a non-empty dataList replaces the categories and
                    // refreshes the left list. A result of 1 with an empty list leaves the old
                    // categories shown. Any other result shows the reply's message as a toast.
                    resultMap = JsonParserUtil.parserCategory((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        List<Category> list = (List<Category>) resultMap.get("dataList");
                        if (list.size() != 0) {
                            categoryList.clear();
                            categoryList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        Toast.makeText(MallActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
