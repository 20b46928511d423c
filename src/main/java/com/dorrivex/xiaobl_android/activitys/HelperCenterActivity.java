/*
 * Shows the help page. On creation it asks the server for a news list under request code 121, and
 * HelperCenterHandler loads the HTML content of the entry whose ID is 3 into the WebView. The back
 * icon and the back row both close the screen.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.NewsList;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**帮助中心
 */

public class HelperCenterActivity extends AppCompatActivity {
    public static final String TAG =HelperCenterActivity.class.getSimpleName();
    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.back_layout)
    LinearLayout backLayout;
    @InjectView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_helper_canter);
        ButterKnife.inject(this);
        // Created on the main thread, so replies are handled where the WebView may be touched; it
        // is passed only to this one request.
        HelperCenterHandler centerHandler=new HelperCenterHandler();
        //获取帮助中心的接口
        OkHttpFunctions.getInstance().helperCenter(this,centerHandler,TAG,121,true,null);
    }
    @OnClick({R.id.back,R.id.back_layout,R.id.web_view})
    public void onClick(View v){
        // web_view clicks are bound too, but they fall to default and do nothing.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.back_layout:
                finish();
                break;
            default:
                break;
        }
    }

    public class HelperCenterHandler extends Handler{
        int result;
        String message;
        Map<String,Object> resultMap;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 121://帮助中心
                    resultMap= JsonParserUtil.parserNewsList((JSONObject)msg.obj);
                    result=(Integer)resultMap.get("result");
                    message=(String)resultMap.get("message");
                    if(result==1){
                        List<NewsList> newsLists=(List<NewsList>)resultMap.get("dataList");
                        // An empty list leaves the page blank with no message; the loop loads
                        // every entry with ID 3, so if there are duplicates the last one loaded is
                        // what shows.
                        if(newsLists.size()!=0){
                            for(int i=0;i<newsLists.size();i++){
                                NewsList news=newsLists.get(i);
                                if(news.getID()==3){
                                    // The content is loaded as UTF-8 HTML with no base URL and no
                                    // history URL.
                                    webView.loadDataWithBaseURL(null,news.getContent(),"text/html","UTF-8",null);
                                }
                            }
                        }
                    }else{
                        // On failure only the server message is shown and the WebView stays empty.
                        Toast.makeText(HelperCenterActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                    break;
                    default:
                        break;
            }
        }
    }
}
