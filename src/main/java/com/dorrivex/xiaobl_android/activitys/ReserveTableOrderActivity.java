/*
 * Shows three order lists in a swipeable ViewPager, with a row of three tab labels above it and an
 * underline one third of the screen wide under the active label. onCreate binds the views, builds
 * the three pages and their adapter, registers a page listener and then sizes the underline. While
 * the user drags, the listener moves the underline by changing its left margin. When a page is
 * selected, it recolours the labels and stores the page index in currentIndex, which the drag
 * maths reads on the next drag. Taps on a label or its container call setCurrentItem, and the page
 * change then runs through the same listener.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.ReserveTableOrderAdapter;
import com.dorrivex.xiaobl_android.fragments.ReserveTableOrderAllFragment;
import com.dorrivex.xiaobl_android.fragments.ReserveTableOrderConsumptionFragment;
import com.dorrivex.xiaobl_android.fragments.ReserveTableOrderNoConsumptionFragment;

import java.util.ArrayList;
import java.util.List;

public class ReserveTableOrderActivity extends FragmentActivity{

    public static final String TAG = ReserveTableOrderActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;

    @InjectView(R.id.reserve_table_order_all_tv)
    TextView reserveTableOrderAllTv;
    @InjectView(R.id.reserve_table_order_all)
    LinearLayout reserveTableOrderAll;
    @InjectView(R.id.reserve_table_order_no_consumption)
    TextView reserveTableOrderNoConsumption;
    @InjectView(R.id.my_posted_errands_posted)
    LinearLayout myPostedErrandsPosted;
    @InjectView(R.id.reserve_table_order_consumption)
    TextView reserveTableOrderConsumption;
    @InjectView(R.id.my_posted_errands_end)
    LinearLayout myPostedErrandsEnd;
    @InjectView(R.id.id_switch_errands_ll)
    LinearLayout idSwitchErrandsLl;
    @InjectView(R.id.id_tab_line_iv)
    View idTabLineIv;


    @InjectView(R.id.reserve_table_order_viewpage)
    ViewPager reserveTableOrderViewpage;

    // Fragment
    private ReserveTableOrderAllFragment reserveTableOrderAllFragment;
    private ReserveTableOrderNoConsumptionFragment reserveTableOrderNoConsumptionFragment;
    private ReserveTableOrderConsumptionFragment reserveTableOrderConsumptionFragment;

    // ViewPager的Fragment列表
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * Screen width in pixels. It stays 0 until initMyPostErrandsLineWidth runs, and both the
     * underline width and its margins are derived from it.
     */
    private int screenWidth;
    /**
     * Index of the last selected page. It starts at 0 and only onPageSelected changes it; together
     * with the scroll position, it tells onPageScrolled which way a drag is going.
     */
    private int currentIndex;           // 记录当前选中的Fragment的位置

    /**
     * The views must be injected before initView, because initView uses the pager and the labels
     * right away.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reserve_table_order);
        ButterKnife.inject(this);

        initView();

        initMyPostErrandsLineWidth();  // 初始化下方滑动bar的宽度

    }

    /*
     * 初始化滑动bar的宽度
     */
    private void initMyPostErrandsLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();

        // 获得屏幕宽度值
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        // Example: a display 1080 px wide gives screenWidth 1080 and an underline 360 px wide, one
        // slot per page.
        screenWidth = dpMetrics.widthPixels;

        // 重新设置tab_line的宽度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)idTabLineIv.getLayoutParams();
        lp.width = screenWidth/3;
        idTabLineIv.setLayoutParams(lp);

    }

    /**
     * Sets all three labels back to the normal colour, so that only the label highlighted
     * afterwards keeps the highlight colour.
     */
    private void resetTextView() {
        reserveTableOrderAllTv.setTextColor(getResources().getColor(R.color.mall_activity_font_color));
        reserveTableOrderNoConsumption.setTextColor(getResources().getColor(R.color.mall_activity_font_color));
        reserveTableOrderConsumption.setTextColor(getResources().getColor(R.color.mall_activity_font_color));
    }

    @SuppressWarnings({"ResourceAsColor", "ResourceType"})
    private void initView() {
        // 初始化三个Fragment
        reserveTableOrderAllFragment = new ReserveTableOrderAllFragment();
        reserveTableOrderNoConsumptionFragment = new ReserveTableOrderNoConsumptionFragment();
        reserveTableOrderConsumptionFragment = new ReserveTableOrderConsumptionFragment();

        // 将fragment加入list集合中
        mFragmentList.add(reserveTableOrderAllFragment);
        mFragmentList.add(reserveTableOrderNoConsumptionFragment);
        mFragmentList.add(reserveTableOrderConsumptionFragment);

        ReserveTableOrderAdapter reserveTableOrderAdapter = new ReserveTableOrderAdapter
                (getSupportFragmentManager(),mFragmentList);  // 为viewpaper提供适配器
        reserveTableOrderViewpage.setAdapter(reserveTableOrderAdapter);
        // The listener is added only below, so these calls do not reach onPageSelected; that is
        // why label 0 is highlighted directly on the next line.
        reserveTableOrderViewpage.setCurrentItem(0);
        reserveTableOrderAllTv.setTextColor(getResources().getColor(R.color.tool_bar_bg));

        // 添加viewpager监听器,负责当页面改变时,下方滑动bar的位置改变
        reserveTableOrderViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Changes the existing layout params in place; the new margin takes effect only
                // when they are set again at the end.
                LinearLayout.LayoutParams order = (LinearLayout.LayoutParams) idTabLineIv.getLayoutParams();

                // Each branch computes base slot plus signed drag fraction. Example with
                // screenWidth 1080: currentIndex 0, position 0, offset 0.5 gives 0.5*360 + 0 =
                // 180. With currentIndex 1, position 0 and offset 0.75, it gives -0.25*360 + 360 =
                // 270. Any other pairing of currentIndex and position puts the margin at position
                // plus offset slots.
                if (currentIndex == 0 && position == 0) {
                    // 当页面从最左边拖向中间的时候
                    order.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentIndex * (screenWidth / 3));
                } else if (currentIndex == 1 && position == 0) {
                    // 当页面从中间拉到最左端的时候
                    order.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) + currentIndex * (screenWidth / 3));
                } else if (currentIndex == 1 && position == 1) {
                    // 当页面从中间拉到最右端的时候
                    order.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentIndex * (screenWidth / 3));
                } else if (currentIndex == 2 && position == 1) {
                    // 当页面从最右端拉到中间的时候
                    order.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) + currentIndex * (screenWidth / 3));
                } else {
                    order.leftMargin = (int) ((position + positionOffset) * (screenWidth * 1.0 / 3));
                }

                // Setting the params again makes the layout apply the new leftMargin.
                idTabLineIv.setLayoutParams(order);
            }

            @Override
            public void onPageSelected(int position) {
                // 当滑动到新界面被选中时,字体变色,界面更新
                resetTextView();
                // The label is recoloured first, and only then does currentIndex move to the new
                // page, which becomes the base slot for the next drag.
                switch (position) {
                    case 0:
                        reserveTableOrderAllTv.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 1:
                        reserveTableOrderNoConsumption.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 2:
                        reserveTableOrderConsumption.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                }
                // 更新currentPage
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each page has two tap targets, its text label and the layout that holds it, and both lead to
     * the same page. idSwitchErrandsLl and the underline have no click handling.
     */
    @OnClick({R.id.toolbar_left_IB, R.id.reserve_table_order_all_tv, R.id.reserve_table_order_all, R.id.reserve_table_order_no_consumption,
            R.id.my_posted_errands_posted, R.id.reserve_table_order_consumption, R.id.my_posted_errands_end})
    public void onClick(View view) {
        int viewId = view.getId();

        switch (viewId) {
            case R.id.toolbar_left_IB:
                // The back button closes this screen without any further action.
                finish();
                break;
            case R.id.reserve_table_order_all_tv:
            case R.id.reserve_table_order_all:
                // 滑动到全部订单页面
                reserveTableOrderViewpage.setCurrentItem(0);
                break;
            case R.id.reserve_table_order_no_consumption:
            case R.id.my_posted_errands_posted:
                // 滑动到未消费页面
                reserveTableOrderViewpage.setCurrentItem(1);
                break;
            case R.id.reserve_table_order_consumption:
            case R.id.my_posted_errands_end:
                // 滑动到已消费页面
                reserveTableOrderViewpage.setCurrentItem(2);

                break;

        }
    }
}
