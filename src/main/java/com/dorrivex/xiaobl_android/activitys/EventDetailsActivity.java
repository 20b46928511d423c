/*
 * Shows one event's details as HTML. The event id comes from the "ComID" intent extra and is sent
 * with message code 129. EventDetailsHandler parses the reply and, on success, loads the event's
 * content into the WebView. The WebView settings are applied in onCreate after the request has
 * been started.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.ActivityList;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;

import java.util.Map;

import org.json.JSONObject;

public class EventDetailsActivity extends AppCompatActivity {
    public static final String TAG = EventDetailsActivity.class.getSimpleName();

    @InjectView(R.id.event_web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);
        ButterKnife.inject(this);

        // With no extra, the id defaults to 0 and is still sent.
        int comId = getIntent().getIntExtra("ComID",0);
        EventDetailsHandler eventDetailsHandler = new EventDetailsHandler();
        OkHttpFunctions.getInstance().eventDetails(EventDetailsActivity.this, eventDetailsHandler, TAG, 129, true, null, comId);


        WebSettings webSettings=webView.getSettings();
        //设置该属性为了适配手机的屏幕大小
        webSettings.setUseWideViewPort(true);
        // Together with wide view port, this zooms the page out so that its full width fits the
        // screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        // The page is drawn over this color resource instead of the WebView's default background.
        webView.setBackgroundColor(getResources().getColor(R.color.no_color));
    }

    public class EventDetailsHandler extends Handler {
        int result;
        String message;
        Map<String,Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 129:
                    resultMap=JsonParserUtil.parserEventDetails((JSONObject) msg.obj);
                    result= (int) resultMap.get("result");
                    message= (String) resultMap.get("message");
                    // Any result other than 1 leaves the WebView blank and shows no message.
                    if(result==1){
                        ActivityList activityLists= (ActivityList) resultMap.get("data");
                        // The content is loaded as an HTML string in UTF-8 with no base URL, so
                        // relative links in it have nothing to resolve against.
                        webView.loadDataWithBaseURL(null,activityLists.getContent(), "text/html", "UTF-8", null);

                    }
            }

        }
    }
}
