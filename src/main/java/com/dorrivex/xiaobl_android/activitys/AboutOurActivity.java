/*
 * Shows the about-us page, which is also the user agreement the register screen links to. On
 * creation it asks the server for the article list under request code 71 (BaseMessage.ABOUT_OUR),
 * the same list HelperCenterActivity reads, and AboutOurHandler loads the HTML content of the entry
 * whose ID is ABOUT_ID into the WebView. The back button closes the screen.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.base.BaseMessage;
import com.dorrivex.xiaobl_android.entitys.NewsList;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**关于我们
 */

public class AboutOurActivity extends AppCompatActivity {
    public static final String TAG = AboutOurActivity.class.getSimpleName();
    /**
     * The article of /News/New/ that holds the about-us text (the help centre's is ID 3).
     */
    public static final int ABOUT_ID = 1;

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_about_our);
        ButterKnife.inject(this);

        toolbarTitleTV.setText("关于我们");
        toolbarLeftIB.setImageResource(R.mipmap.back);

        AboutOurHandler aboutOurHandler = new AboutOurHandler();
        //获取关于我们的文章
        OkHttpFunctions.getInstance().helperCenter(this, aboutOurHandler, TAG, BaseMessage.ABOUT_OUR, true, null);
    }

    @OnClick({R.id.toolbar_left_IB})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
        }
    }

    public class AboutOurHandler extends Handler {
        int result;
        String message;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BaseMessage.ABOUT_OUR://关于我们
                    resultMap = JsonParserUtil.parserNewsList((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        List<NewsList> newsLists = (List<NewsList>) resultMap.get("dataList");
                        for (int i = 0; i < newsLists.size(); i++) {
                            NewsList news = newsLists.get(i);
                            if (news.getID() == ABOUT_ID) {
                                webView.loadDataWithBaseURL(null, news.getContent(), "text/html", "UTF-8", null);
                            }
                        }
                    } else {
                        Toast.makeText(AboutOurActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
