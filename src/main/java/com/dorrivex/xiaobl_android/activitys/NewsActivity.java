/*
 * Shows the signed-in user's messages in a pull-to-refresh list. onCreate reads the token,
 * requests page 1 under code 113 and attaches NewAdapter to newsList. Pulling down resets
 * pageIndex to 1 and pulling up increments it before requesting again. NewsHandler handles each
 * reply on the main thread and, when a page is non-empty, replaces newsList with that reply and
 * notifies the adapter; the reply holds every message up to the end of the page asked for.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.NewAdapter;
import com.dorrivex.xiaobl_android.entitys.News;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewsActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.toolbar_right_IB)
    ImageButton toolbarRightIB;
    @InjectView(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @InjectView(R.id.news_no_TV)
    TextView newsNoTV;
    @InjectView(R.id.no_RL)
    RelativeLayout noRL;

    /**
     * Starts at 1, is reset to 1 on pull-down and goes up by one on each pull-up; it never goes
     * down when a page comes back empty.
     */
    private int pageIndex = 1;
    private String token;//token
    private NewAdapter adapter;
    /**
     * This is the same list instance that the adapter holds, so the handler edits it in place and
     * then calls notifyDataSetChanged.
     */
    private List<News> newsList = new ArrayList<>();
    public static final String TAG = NewsActivity.class.getSimpleName();
    private NewsHandler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.inject(this);

        toolbarTitleTV.setText("我的消息");
        toolbarTitleTV.setTextColor(getResources().getColor(R.color.white));

        toolbarLeftIB.setImageResource(R.mipmap.back);
        toolbarRightIB.setVisibility(View.GONE);

        token = PrefsUtil.getString(this, "token");//当前登录用户的token
        // The handler is created before the first request because that request is given it for the
        // reply.
        handler = new NewsHandler();
        // With no stored token the first load is skipped, but both pull gestures still send
        // requests with the stored value.
        if (token!=null) {
            OkHttpFunctions.getInstance().newList(this, handler, TAG, 113, true, null, token, pageIndex, 20);
        }

        //下拉刷新的监听
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                pageIndex=1;//第一页
                OkHttpFunctions.getInstance().newList(NewsActivity.this, handler, TAG, 113, false, null, token, pageIndex, 20);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                pageIndex++;
                OkHttpFunctions.getInstance().newList(NewsActivity.this, handler, TAG, 113, false, null, token, pageIndex, 20);
                // Pull-up also ends the loading state after 1000 ms, whether or not a successful
                // 113 reply arrives.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pullRefreshList != null) {
                            pullRefreshList.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });

        // Binding newsList here lets every later change made by the handler appear after a notify.
        adapter = new NewAdapter(this, newsList);
        pullRefreshList.setAdapter(adapter);

    }

    @OnClick(R.id.toolbar_left_IB)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Created in onCreate on the main thread, so replies are handled where the views can be
     * updated.
     */
    public class NewsHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 113:// 消息列表
                    Map<String, Object> resultMap = JsonParserUtil.parserNewList((JSONObject) msg.obj);
                    int result = (int) resultMap.get("result");
                    String message = (String) resultMap.get("message");
                    if (result == 1) {
                        List<News> newsLists = (List<News>) resultMap.get("dataList");
                        // An empty page leaves newsList as it was. For example, if page 3 comes
                        // back empty, page 2's items stay visible while pageIndex is already 3.
                        if (newsLists.size()==0){
                        }else{
                            newsList.clear();
                            newsList.addAll(newsLists);
                            adapter.notifyDataSetChanged();
                        }
                       // noRL is shown only when nothing has ever loaded, and is hidden once
                       // messages have loaded.
                       if (newsList.size()==0){
                           noRL.setVisibility(View.VISIBLE);
                           adapter.notifyDataSetChanged();
                       } else {
                           noRL.setVisibility(View.GONE);
                       }
                        // The refresh indicator is closed on every reply, and a failed reply
                        // also shows the toast.
                        pullRefreshList.onRefreshComplete();
                    } else {
                        Toast.makeText(NewsActivity.this, message, Toast.LENGTH_SHORT).show();
                        pullRefreshList.onRefreshComplete();
                    }
                    break;
            }
        }
    }

}
