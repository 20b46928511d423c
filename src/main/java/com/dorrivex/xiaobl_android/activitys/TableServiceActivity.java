/*
 * Shows a details page with a name, address, hours, an HTML description, a photo pager and a phone
 * button, above three swipeable table lists. onCreate injects the views, configures the WebView
 * and reads the ComID extra. It then builds the three list fragments with that id, sizes the tab
 * indicator, and requests the details, whose reply arrives in MerchDetailsHandler under code 88.
 * Swiping the list pager slides the indicator line and recolours the tab labels, and currentIndex
 * is shared between the scroll and selection callbacks. An EventBus destroy event or the left
 * toolbar button closes the screen; onDestroy clears the injected views and unregisters from the
 * bus.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.PromotionDatailsVPAdapter;
import com.dorrivex.xiaobl_android.adapter.TableFragmentAdapter;
import com.dorrivex.xiaobl_android.entitys.MerchDetails;
import com.dorrivex.xiaobl_android.fragments.TableAllFragment;
import com.dorrivex.xiaobl_android.fragments.TableBoxFragment;
import com.dorrivex.xiaobl_android.fragments.TableHallFragment;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订座服务界面
 */
public class TableServiceActivity extends FragmentActivity {

    public static final String TAG = TableServiceActivity.class.getSimpleName();
    public static final String CSS_STYLE = "<style>* {font-size:16px;line-height:20px;}p {color:#727272;}</style>";

    @InjectView(R.id.id_all_tv)
    TextView idAllTv;
    @InjectView(R.id.id_hall_tv)
    TextView idHallTv;
    @InjectView(R.id.id_box_tv)
    TextView idBoxTv;
    @InjectView(R.id.id_tab_line_iv)
    View idTabLineIv;
    @InjectView(R.id.fragment_table_LV)
    ViewPager fragmentTableLV;

    private TableAllFragment allFragment;//全部
    private TableHallFragment hallFragment;//大堂
    private TableBoxFragment boxFragment;//包厢

    /**
     * Holds the last selected page: 0 for all, 1 for hall, 2 for box. onPageScrolled measures the
     * indicator offset from this page.
     */
    private int currentIndex;//当前Tab
    /**
     * Stays 0 until initTabLineWidth fills it in pixels.
     */
    private int screenWidth;//屏幕宽度
    /**
     * List order fixes the page positions, so indexes 0, 1 and 2 must match the cases in onClick
     * and onPageSelected.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();//Fragment的集合

    /*详情标题*/
    @InjectView(R.id.activity_table_VP)
    ViewPager activityTableVP;
    @InjectView(R.id.activity_table_name_TV)
    TextView activityTableNameTV;
    @InjectView(R.id.activity_table_address_TV)
    TextView activityTableAddressTV;
    @InjectView(R.id.activity_table_time_TV)
    TextView activityTableTimeTV;
    @InjectView(R.id.activity_table_content_TV)
    WebView activityTableContentTV;
    @InjectView(R.id.activity_table_tel_IB)
    ImageButton activityTableTelIB;

    @InjectView(R.id.id_tab_chat_ll)
    LinearLayout idTabChatLl;
    @InjectView(R.id.id_tab_hall_ll)
    LinearLayout idTabHallLl;
    @InjectView(R.id.id_tab_box_ll)
    LinearLayout idTabBoxLl;

    // 返回
    @InjectView(R.id.tool_bar_left)
    ImageButton toolBarLeft;
    @InjectView(R.id.tool_bar_right)
    ImageButton toolBarRight;

    //布局
    @InjectView(R.id.search_activity_toolbar)
    Toolbar searchActivityToolbar;
    @InjectView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @InjectView(R.id.app_bar)
    AppBarLayout appBarLayout;

    /**
     * Read from the ComID extra, then passed both to the fragments and to the details request.
     */
    private int comId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);

        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status is only requested on KitKat and later, where the flag exists.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must run before any injected field is used below, since every one of them is null until
        // then.
        ButterKnife.inject(this);
        // Paired with the unregister in onDestroy; without this call onEvent is never delivered.
        EventBus.getDefault().register(this);

        toolBarRight.setVisibility(View.GONE);

        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.tool_bar_bg));
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.no_color));
        // 取得WebView设置
        WebSettings webSettings = activityTableContentTV.getSettings();
        // 设置WebView适用于手机
        webSettings.setUseWideViewPort(true);
        // A wide viewport plus overview mode scale the loaded page to fit the view's width.
        webSettings.setLoadWithOverviewMode(true);
        // 设置字体大小
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        //设置WebView的背景色透明
        activityTableContentTV.setBackgroundColor(getResources().getColor(R.color.no_color));

        // Read before init, which copies comId into the fragments' arguments. A missing extra
        // gives 0.
        comId = getIntent().getIntExtra("ComID", 0);

        init();

        // Fills screenWidth, which both the indicator width and onPageScrolled depend on.
        initTabLineWidth();

        MerchDetailsHandler handler = new MerchDetailsHandler();
        // 88 is the message code the handler switches on. The handler was created on this thread,
        // so the reply is handled where views may be touched.
        OkHttpFunctions.getInstance().merchListDetails(this, handler, TAG, 88, true, null, comId);

    }

    /**
     * 初始化
     */
    private void init() {

        // One Bundle is shared by all three fragments, and each reads ComID under the same key.
        Bundle bundle = new Bundle();
        bundle.putInt("ComID", comId);
        allFragment = new TableAllFragment();
        allFragment.setArguments(bundle);
        hallFragment = new TableHallFragment();
        hallFragment.setArguments(bundle);
        boxFragment = new TableBoxFragment();
        boxFragment.setArguments(bundle);

        mFragmentList.add(allFragment);
        mFragmentList.add(hallFragment);
        mFragmentList.add(boxFragment);

        TableFragmentAdapter adapter = new TableFragmentAdapter(getSupportFragmentManager(), mFragmentList);

        fragmentTableLV.setAdapter(adapter);
        fragmentTableLV.setCurrentItem(0);

        fragmentTableLV.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the indicator by changing its left margin. The cast requires the
                // indicator's parent to be a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) idTabLineIv.getLayoutParams();
                if (currentIndex == 0 && position == 0) // 0->1
                {
                    // Example: screenWidth 1080 gives a third of 360. With currentIndex 0,
                    // position 0 and offset 0.5, leftMargin is 0.5*360 + 0 = 180, halfway toward
                    // page 1.
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentIndex
                            * (screenWidth / 3));

                } else if (currentIndex == 1 && position == 0) // 1->0
                {
                    // Example with width 1080: currentIndex 1, position 0 and offset 0.25 give
                    // -(0.75*360) + 1*360 = 90, so the line slides left toward page 0.
                    lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) + currentIndex
                            * (screenWidth / 3));

                } else if (currentIndex == 1 && position == 1) // 1->2
                {
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentIndex
                            * (screenWidth / 3));

                } else if (currentIndex == 2 && position == 1) // 2->1
                {
                    lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) + currentIndex
                            * (screenWidth / 3));
                }
                // Any other pair, such as currentIndex 0 with position 1 during a jump to page 2,
                // matches no branch, and the params are set back unchanged. The base term uses
                // integer division, so a width of 1081 gives 360, not 360.33.
                idTabLineIv.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // All three labels are first reset to the inactive colour, so exactly one label
                // ends up highlighted.
                resetTextView();
                switch (position) {
                    case 0:
                        idAllTv.setTextColor(getResources().getColor(R.color.font_color_a));
                        break;
                    case 1:
                        idHallTv.setTextColor(getResources().getColor(R.color.font_color_a));
                        break;
                    case 2:
                        idBoxTv.setTextColor(getResources().getColor(R.color.font_color_a));
                        break;
                    default:
                        break;
                }
                // Updated last, so the next swipe's branches use the newly selected page as their
                // base.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 收到销毁事件时关闭界面
     */
    public void onEvent(EventUtils.SubscribeDestroyEvent event) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected fields. The handler's null check on activityTableNameTV relies on
        // this to drop a reply that arrives after destruction.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 重置颜色
     */
    private void resetTextView() {
        idAllTv.setTextColor(getResources().getColor(R.color.font_color_i));
        idHallTv.setTextColor(getResources().getColor(R.color.font_color_i));
        idBoxTv.setTextColor(getResources().getColor(R.color.font_color_i));
    }

    /**
     * 设置滑动条的宽度为屏幕的1/3(根据Tab的个数而定)
     */
    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        // widthPixels is the current display's width in physical pixels.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) idTabLineIv.getLayoutParams();
        // 10 px side margins. The left one is replaced whenever a scroll branch sets leftMargin.
        lp.setMargins(10, 0, 10, 0);
        // Example: 1080 px wide gives a 360 px line, one third per tab.
        lp.width = screenWidth / 3;
        idTabLineIv.setLayoutParams(lp);
    }

    @OnClick({R.id.tool_bar_left, R.id.id_all_tv, R.id.id_hall_tv, R.id.id_box_tv, R.id.id_tab_chat_ll, R.id.id_tab_hall_ll, R.id.id_tab_box_ll})
    public void onClick(View view) {
        // Each page is reachable from its label and from its container; the chat container maps to
        // page 0.
        switch (view.getId()) {
            case R.id.id_tab_chat_ll:
            case R.id.id_all_tv:
                fragmentTableLV.setCurrentItem(0);
                break;
            case R.id.id_tab_hall_ll:
            case R.id.id_hall_tv:
                fragmentTableLV.setCurrentItem(1);
                break;
            case R.id.id_tab_box_ll:
            case R.id.id_box_tv:
                fragmentTableLV.setCurrentItem(2);
                break;
            case R.id.tool_bar_left:
                TableServiceActivity.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Created in onCreate on the UI thread. As an inner class it reads and writes the activity's
     * views directly.
     */
    public class MerchDetailsHandler extends Handler {

        public MerchDetailsHandler() {
        }

        /**
         * These fields are overwritten by every message with code 88.
         */
        int result;
        String message;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 88:
                    // The fields are null once reset has run in onDestroy, so a late reply is
                    // ignored instead of touching cleared views.
                    if (activityTableNameTV == null) {
                        break;
                    }
                    resultMap = JsonParserUtil.parserMerchDetails((JSONObject) msg.obj);
                    result = (Integer) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // A result of 1 means success; any other value shows the returned message
                    // instead.
                    if (result == 1) {
                        // Declared final because the phone button and dialog listeners below
                        // capture it.
                        final MerchDetails details = (MerchDetails) resultMap.get("data");
                        activityTableNameTV.setText(details.getName());
                        activityTableAddressTV.setText(details.getAddress());
                        activityTableTimeTV.setText(details.getBusinTime());
                        activityTableContentTV.getSettings().setDefaultTextEncodingName("UTF-8") ;
                        // A null base URL means relative links in the content do not resolve; the
                        // HTML is decoded as UTF-8.
                        activityTableContentTV.loadDataWithBaseURL(null, details.getContent(), "text/html", "UTF-8", null);
                        //多图片
                        ArrayList<String> list = new ArrayList<String>();
                        String url = details.getPicUrl();
                        if (url != null) {
                            // Example: "a.jpg,b.jpg" gives two photo pages. A null value leaves
                            // the list empty, and split drops trailing empty strings, so "a.jpg,"
                            // gives one.
                            String[] urls = url.split(",");
                            for (int i = 0; i < urls.length; i++) {
                                list.add(urls[i]);
                            }
                        }
                        PromotionDatailsVPAdapter adapter = new PromotionDatailsVPAdapter(list, TableServiceActivity.this);
                        activityTableVP.setAdapter(adapter);
                        // The listener is replaced on each successful reply, so it always dials
                        // the most recent number.
                        activityTableTelIB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                new AlertDialog.Builder(TableServiceActivity.this)
                                        .setTitle("电话:" + details.getMobile()).setIcon(
                                        android.R.drawable.ic_dialog_info)
                                        .setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {

                                                        // ACTION_DIAL only opens the dialer with the number
                                                        // filled in and does not place the call. The
                                                        // negative button's null listener simply dismisses
                                                        // the dialog.
                                                        Intent intent = new Intent(
                                                                Intent.ACTION_DIAL);
                                                        String uri = details.getMobile();
                                                        intent.setData(Uri.parse("tel:" + uri));
                                                        startActivity(intent);
                                                    }
                                                }).setNegativeButton("取消", null).show();
                            }
                        });
                    } else {
                        // Shown for any result other than 1, using the text returned with the
                        // reply.
                        Toast.makeText(TableServiceActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
