/*
 * Drives the settings screen. onCreate binds the views, sets the toolbar title and icon, and sends
 * a customer-service info request. The reply reaches SettingHandler with message code 71, and the
 * handler stores the returned phone number in phones. onStart, and the positive button of the
 * clear-cache dialog, both refresh the cache-size label through GiveCaching, so the figure is
 * recomputed each time the screen becomes visible and after every clear. One onClick sends the
 * toolbar button and the five rows either to finish, to another activity, or to the clear-cache
 * confirmation.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.Contact;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.DataCleanManager;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;

import java.util.Map;

import org.json.JSONObject;

public class SettingActivity extends AppCompatActivity {

    @InjectView(R.id.show_caching)
    TextView showCaching;
    @InjectView(R.id.update_password)
    LinearLayout updatePassword;
    @InjectView(R.id.clean_info)
    LinearLayout cleanInfo;
    @InjectView(R.id.tel_us)
    LinearLayout telUs;
    @InjectView(R.id.about_our)
    LinearLayout aboutOur;
    @InjectView(R.id.help_center)
    LinearLayout helpCenter;
    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;

    /**
     * Created in onCreate before the request goes out, so the reply always has a handler to arrive
     * at.
     */
    private SettingHandler settingHandler;
    /**
     * Set only when a reply carries result 1; until then it stays null.
     */
    private String phones;
    public static final String TAG = SettingActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        // Injection must come before any bound field is used, because the next lines dereference
        // toolbarTitleTV and toolbarLeftIB.
        ButterKnife.inject(this);

        toolbarTitleTV.setText("设置");

        toolbarLeftIB.setImageResource(R.mipmap.back);

        settingHandler = new SettingHandler();


        // The 71 passed here is the code that handleMessage switches on; if one changes without
        // the other, the reply falls through the switch and is silently ignored.
        OkHttpFunctions.getInstance().getCustomerServiceInfo(this, settingHandler, TAG, 71, true, null);
    }

    @OnClick({R.id.toolbar_left_IB, R.id.update_password, R.id.clean_info, R.id.tel_us, R.id.about_our, R.id.help_center})
    public void onClick(View view) {
        Intent intent;
        // Only ids listed in the @OnClick annotation above are routed here, so a new row needs
        // both an annotation entry and a case.
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
            case R.id.update_password:
                intent = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.clean_info:
                clean();
                break;
            case R.id.tel_us:
                intent = new Intent(this, CallOurActivity.class);
                startActivity(intent);
                break;
            case R.id.about_our:
                intent = new Intent(this, AboutOurActivity.class);
                startActivity(intent);
                break;
            case R.id.help_center:
                intent = new Intent(this, HelperCenterActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running this in onStart rather than onCreate recomputes the size whenever the screen
        // comes back into view, for example after returning from ChangePasswordActivity.
        GiveCaching();
    }

    /**
     * Builds a "tel:" URI from the trimmed phones value and opens the dialer with ACTION_DIAL,
     * which shows the number without placing the call.
     */
    private void call_our() {
        String call=this.phones.toString().trim();
        String Uri="tel:"+call;
        Intent intent=new Intent(Intent.ACTION_DIAL);
        intent.setData(android.net.Uri.parse(Uri));
        startActivity(intent);

    }

    /**
     * Only the positive button clears anything; the negative button has a null listener, so it
     * just dismisses the dialog.
     */
    private void clean() {
        new AlertDialog.Builder(this)
                .setTitle("清理缓存")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                try {
                                    DataCleanManager.clearAllCache(SettingActivity.this);
                                    // Reading the size again right after clearing makes the label
                                    // show the total left after the clear.
                                    GiveCaching();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                )
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * If the size lookup throws, the exception is printed and the label keeps whatever text it had
     * before.
     */
    private void GiveCaching() {
        try {
            String Caching = DataCleanManager.getTotalCacheSize(this);
            showCaching.setText(Caching.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so it can write the activity's phones field. It is built with no Looper in
     * onCreate, so it handles messages on the main thread.
     */
    public class SettingHandler extends Handler {
        /**
         * Hold the most recently parsed reply; each code-71 message overwrites them.
         */
        Map<String, Object> resultMap;
        int result;
        String message;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 71:
                    resultMap = JsonParserUtil.parserCustomerService((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // Only result 1 reads the "data" entry. Any other result leaves phones
                    // unchanged, and message is stored but not shown.
                    if (result == 1) {
                        Contact contact = (Contact) resultMap.get("data");
                        phones = contact.getPhone();
                    }
                    break;
            }
        }
    }
}
