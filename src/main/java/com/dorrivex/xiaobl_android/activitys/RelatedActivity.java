/*
 * Shows a pull-to-refresh list of Promotion items fetched page by page through
 * OkHttpFunctions.related, 20 per page. onCreate binds the views, creates the handler, sends the
 * first request and attaches an adapter over relatedList. Pulling down goes back to page 1, and
 * pulling up asks for the next page. RelatedHandler parses each response, takes pageIndex from it
 * and, on success, swaps the list contents and refreshes the adapter, so pageIndex and relatedList
 * are state shared by the listeners and the handler.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.RelatedAadpter;
import com.dorrivex.xiaobl_android.entitys.Promotion;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RelatedActivity extends AppCompatActivity {

    public static final String TAG = RelatedActivity.class.getSimpleName();

    private RelatedHandler handler;

    private int pageIndex = 1;
    private List<Promotion> relatedList = new ArrayList<>();
    private RelatedAadpter aadpter;

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.toolbar_right_IB)
    ImageButton toolbarRightIB;
    @InjectView(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout, and the toolbar fields used on the next lines would still be null without it.
        ButterKnife.inject(this);
        toolbarTitleTV.setText("同城交流");
        toolbarLeftIB.setImageResource(R.mipmap.back);
        toolbarRightIB.setVisibility(View.GONE);
        // Created before any request, because each call to related is given this handler to
        // deliver its response to.
        handler = new RelatedHandler();
        OkHttpFunctions.getInstance().related(this, handler, TAG, 116, true, null, 3, pageIndex, 20);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                OkHttpFunctions.getInstance().related(RelatedActivity.this, handler, TAG, 116, true, null, 3, pageIndex, 20);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With pageIndex at 1, a pull-up requests page 2, and a successful response then
                // overwrites pageIndex with the value it carries.
                pageIndex++;
                OkHttpFunctions.getInstance().related(RelatedActivity.this, handler, TAG, 116, true, null, 3, pageIndex, 20);
                // This closes the pull-up indicator after 1000 ms whether or not a response has
                // arrived by then. The null check covers the field being cleared before the delay
                // runs out.
                pullRefreshList.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        if (pullRefreshList != null) {

                            pullRefreshList.onRefreshComplete();

                        }
                    }
                }, 1000);
            }
        });
        // The adapter shares the relatedList instance, so the handler's clear, addAll and
        // notifyDataSetChanged calls change what the list shows.
        aadpter = new RelatedAadpter(this, relatedList);
        pullRefreshList.setAdapter(aadpter);
    }

    @OnClick(R.id.toolbar_left_IB)
    public void onClick() {
        finish();
    }

    public class RelatedHandler extends Handler {
        Map<String, Object> resultMap;
        int result;
        String message;

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            resultMap = JsonParserUtil.parserPromotion((JSONObject) msg.obj);
            // Only a result of 1 is handled as success, and any other value skips the list update.
            result = (int) resultMap.get("result");
            message = (String) resultMap.get("message");
            if (result == 1) {
                // The parsed map holds "pageIndex" only on success.
                pageIndex = (int) resultMap.get("pageIndex");
                List<Promotion> relateds = (List<Promotion>) resultMap.get("dataList");
                // An empty page leaves the list unchanged.
                if (relateds.size() != 0) {
                    // Clearing before addAll replaces the shown items with the new page rather
                    // than appending it.
                    relatedList.clear();
                    relatedList.addAll(relateds);
                    aadpter.notifyDataSetChanged();
                }
            }
            // Runs for every response, so the refresh indicator stops even when the result is not
            // 1 or the page is empty.
            pullRefreshList.onRefreshComplete();
        }
    }

}
