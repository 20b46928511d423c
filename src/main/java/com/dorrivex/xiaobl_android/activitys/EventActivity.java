/*
 * Shows a paged list of activities from the server with pull-to-refresh. Every request uses
 * message code 21 and pageSize 20, and ActivityHandler receives the replies. pageIndex is shared
 * between the refresh listeners and the handler: a pull-down sets it to 1, which makes the handler
 * replace the list; a pull-up raises it, and the handler appends the new page or undoes the
 * increase. The first page is requested from onCreate.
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
import com.dorrivex.xiaobl_android.adapter.ActivityListAdapter;
import com.dorrivex.xiaobl_android.entitys.ActivityList;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EventActivity extends AppCompatActivity {
    public static final String TAG = EventActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.toolbar_right_IB)
    ImageButton toolbarRightIB;
    @InjectView(R.id.activity_event_LV)
    PullToRefreshListView activityEventLV;

    private ActivityHandler activityHandler;
    private ActivityListAdapter activityListAdapter;
    private List<ActivityList> eventList = new ArrayList<ActivityList>();
    /**
     * Number of items asked for per request; it never changes.
     */
    private int pageSize = 20;
    /**
     * One-based number of the page most recently requested; the handler reads it to decide between
     * replacing and appending.
     */
    private int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        ButterKnife.inject(this);

        toolbarRightIB.setVisibility(View.GONE);
        toolbarTitleTV.setText("便民服务");
        toolbarLeftIB.setImageResource(R.mipmap.back);

        activityHandler = new ActivityHandler();
        OkHttpFunctions.getInstance().activityList(EventActivity.this, activityHandler, TAG, 21, true, null, pageIndex, pageSize);

        activityListAdapter = new ActivityListAdapter(eventList, EventActivity.this);
        activityEventLV.setAdapter(activityListAdapter);
        activityEventLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 is what makes the handler clear the old items before adding the
                // fresh first page.
                pageIndex = 1;
                OkHttpFunctions.getInstance().activityList(EventActivity.this, activityHandler, TAG, 21, true, null, pageIndex, pageSize);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The index moves forward here and steps back if the page fails or comes back
                // empty.
                pageIndex += 1;
                OkHttpFunctions.getInstance().activityList(EventActivity.this, activityHandler, TAG, 21, true, null, pageIndex, pageSize);

                // The pull-up indicator is stopped after 1000 ms whether or not a reply has
                // arrived; the check covers the field being null when the delayed task runs.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activityEventLV != null) {
                            activityEventLV.onRefreshComplete();
                        }
                    }
                }, 1000);
            }
        });
    }

    @OnClick(R.id.toolbar_left_IB)
    public void onClick() {
        // The toolbar back button just closes this screen.
        EventActivity.this.finish();
    }


    public class ActivityHandler extends Handler {
        int result;
        String message;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 21:
                    resultMap = JsonParserUtil.parserActivityList((JSONObject) msg.obj);
                    // The cast unboxes the parsed value; a missing result key throws here, and
                    // nothing in this method catches it.
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1) {
                        // Read only on success; an empty list counts as the end of the data.
                        List<ActivityList> activityLists = (List<ActivityList>) resultMap.get("dataList");
                        // Reloading page 1 replaces old items, even when the page comes back empty.
                        if (pageIndex == 1) {
                            eventList.clear();
                            activityListAdapter.notifyDataSetChanged();
                        }
                        if (activityLists.size() != 0) {
                            // later pages are appended to what is already shown
                            eventList.addAll(activityLists);
                            activityListAdapter.notifyDataSetChanged();
                        } else if (pageIndex > 1) {
                            pageIndex -= 1;
                        }
                    } else if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    // Called for every response so the pull-down indicator always stops.
                    activityEventLV.onRefreshComplete();
            }
        }
    }
}
