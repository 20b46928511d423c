/*
 * Shows four fragments as swipeable pages in a ViewPager, with four text tabs above it and a
 * sliding underline beneath them. onCreate binds the views, builds the pages and sets the
 * underline width to a quarter of the screen. Tapping a tab or swiping changes the page.
 * onPageSelected recolours the tabs and records the page in currentIndex. onPageScrolled then uses
 * currentIndex as the base from which it slides the underline while a swipe is in progress.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.ParticipatEderrandsAdapter;
import com.dorrivex.xiaobl_android.fragments.ParticipatEderrandsAllFragment;
import com.dorrivex.xiaobl_android.fragments.ParticipatEderrandsCompletedFragment;
import com.dorrivex.xiaobl_android.fragments.ParticipatEderrandsReceiveFragment;
import com.dorrivex.xiaobl_android.fragments.ParticipatEderrandsSendFragment;

import java.util.ArrayList;
import java.util.List;

public class ParticipationErrands extends AppCompatActivity {
    public static final String TAG = ParticipationErrands.class.getSimpleName();

    @InjectView(R.id.toolbar_left_IB)
    ImageView toolbarLeftIB;
    @InjectView(R.id.all_order_partici)
    TextView allOrderPartici;
    @InjectView(R.id.give_order_partici)
    TextView giveOrderPartici;
    @InjectView(R.id.end_order_partici)
    TextView endOrderPartici;
    @InjectView(R.id.id_tab_line_iv)
    View idTabLineIv;
    @InjectView(R.id.take_out_order_viewpage_partici)
    ViewPager takeOutOrderViewpagePartici;

    @InjectView(R.id.my_take_errands_all)
    LinearLayout myTakeErrandsAll;
    @InjectView(R.id.my_take_errands_posted)
    LinearLayout myTakeErrandsPosted;
    @InjectView(R.id.my_take_errands_end)
    LinearLayout myTakeErrandsEnd;
    @InjectView(R.id.id_take_errands_ll)
    LinearLayout idTakeErrandsLl;

    @InjectView(R.id.give_order_send)
    TextView giveOrderSend;
    @InjectView(R.id.my_take_errands_send)
    LinearLayout myTakeErrandsSend;

    /**
     * The order of pages in this list fixes the page indices 0 to 3 used by onClick and
     * onPageSelected, so reordering it means changing both switches.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();//Fragment包含的一个array集合
    private ParticipatEderrandsAllFragment participatEderrandsAllFragment;
    private ParticipatEderrandsReceiveFragment participatEderrandsReceiveFragment;
    private ParticipatEderrandsCompletedFragment participatEderrandsCompletedFragment;
    private ParticipatEderrandsSendFragment participatEderrandsSendFragment;

    /**
     * Set once in initParticipatEderrandsLineWidth. onPageScrolled divides it by 4 to get one
     * tab's width, so it is 0 until that method has run.
     */
    private int screenWidth; //屏幕宽度

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.participation_errands);
        // Must come before initView, which reads the injected ViewPager and tab fields; called any
        // earlier, those fields would still be null.
        ButterKnife.inject(this);
        initView();
        initParticipatEderrandsLineWidth();
    }

    /**
     * 初始化下面条目
     */
    private void initParticipatEderrandsLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        //设置线宽
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) idTabLineIv.getLayoutParams();
        // The underline spans one of four equal tabs, and integer division drops the remainder,
        // e.g. a 1081-pixel screen gives 270.
        lp.width = screenWidth / 4;
        idTabLineIv.setLayoutParams(lp);
    }

    private void initView() {
        participatEderrandsAllFragment = new ParticipatEderrandsAllFragment();
        participatEderrandsReceiveFragment = new ParticipatEderrandsReceiveFragment();
        participatEderrandsSendFragment = new ParticipatEderrandsSendFragment();
        participatEderrandsCompletedFragment = new ParticipatEderrandsCompletedFragment();
        mFragmentList.add(participatEderrandsAllFragment);
        mFragmentList.add(participatEderrandsReceiveFragment);
        mFragmentList.add(participatEderrandsSendFragment);
        mFragmentList.add(participatEderrandsCompletedFragment);
        ParticipatEderrandsAdapter adapter = new ParticipatEderrandsAdapter(getSupportFragmentManager(), mFragmentList);
        takeOutOrderViewpagePartici.setAdapter(adapter);
        // Starts on page 0, which matches currentIndex's default of 0, so the underline's base
        // offset begins at the first tab.
        takeOutOrderViewpagePartici.setCurrentItem(0);

        //页面切换监听
        takeOutOrderViewpagePartici.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //viewpage滚动监听
                LinearLayout.LayoutParams order = (LinearLayout.LayoutParams) idTabLineIv.getLayoutParams();
                // position is the page on the left of the swipe, and positionOffset runs from 0 to
                // 1 toward the next page; paired with currentIndex it tells the direction. Moving
                // right from the current page adds offset times a quarter width to currentIndex
                // quarters, e.g. width 1080, currentIndex 0, offset 0.5 gives 135.
                if (currentIndex == 0 && position == 0) {
                    order.leftMargin = (int) (positionOffset * ((screenWidth * 1.0) / 4) + currentIndex * (screenWidth / 4));
                } else if (currentIndex == 1 && position == 0) { // 1->0
                    // Moving left, position is one below currentIndex, so the line starts at
                    // currentIndex quarters and shifts left by (1 - offset) quarters; width 1080,
                    // currentIndex 1, offset 0.25 gives -202.5 + 270 = 67.
                    order.leftMargin = (int) (-(1 - positionOffset) * ((screenWidth * 1.0) / 4) + currentIndex * (screenWidth / 4));
                } else if (currentIndex == 1 && position == 1) { // 1->2
                    order.leftMargin = (int) (positionOffset * ((screenWidth * 1.0) / 4) + currentIndex * (screenWidth / 4));
                } else if (currentIndex == 2 && position == 1) { // 2->1
                    order.leftMargin = (int) (-(1 - positionOffset) * ((screenWidth * 1.0) / 4) + currentIndex * (screenWidth / 4));
                } else if (currentIndex == 2 && position == 2) { // 2->3
                    order.leftMargin = (int) (positionOffset * ((screenWidth * 1.0) / 4) + currentIndex * (screenWidth / 4));
                }else if (currentIndex == 3 && position == 2) { // 3->2
                    order.leftMargin = (int) (-(1 - positionOffset) * ((screenWidth * 1.0) / 4) + currentIndex * (screenWidth / 4));
                }else if (currentIndex == 3 && position == 3) {
                    order.leftMargin = (int) (positionOffset * ((screenWidth * 1.0) / 4) + currentIndex * (screenWidth / 4));
                }
                // Any pair not listed above, such as a jump of two or more pages, leaves
                // leftMargin at its previous value; the params are applied either way.
                idTabLineIv.setLayoutParams(order);
            }
            @Override
            public void onPageSelected(int position) {
                // Clears every tab to black first, so only the newly selected tab ends up in the
                // highlight colour.
                resetTextView();
                switch (position) {
                    case 0:
                        allOrderPartici.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 1:
                        giveOrderPartici.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 2:
                        giveOrderSend.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 3:
                        endOrderPartici.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                }
                // Updated last, after the colouring, so later onPageScrolled calls measure from
                // the newly selected tab.
                currentIndex = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Index of the last selected page. It is written only by onPageSelected and read by
     * onPageScrolled, and its default of 0 matches the first page shown.
     */
    private int currentIndex;

    private void resetTextView() {
        allOrderPartici.setTextColor(Color.BLACK);
        giveOrderPartici.setTextColor(Color.BLACK);
        giveOrderSend.setTextColor(Color.BLACK);
        endOrderPartici.setTextColor(Color.BLACK);
    }

    @OnClick({R.id.toolbar_left_IB, R.id.all_order_partici, R.id.give_order_partici, R.id.end_order_partici, R.id.give_order_send})
    public void onClick(View view) {
        // Tab ids map to the same indices as the fragment order in mFragmentList; the left toolbar
        // button closes the screen.
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;

            case R.id.all_order_partici:
                takeOutOrderViewpagePartici.setCurrentItem(0);
                break;
            case R.id.give_order_partici:
                takeOutOrderViewpagePartici.setCurrentItem(1);
                break;
            case R.id.give_order_send:
                takeOutOrderViewpagePartici.setCurrentItem(2);
                break;
            case R.id.end_order_partici:
                takeOutOrderViewpagePartici.setCurrentItem(3);
                break;
        }
    }
}
