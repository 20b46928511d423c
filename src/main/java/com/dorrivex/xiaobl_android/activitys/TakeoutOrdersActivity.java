/*
 * Shows the user's takeout orders as six swipeable pages, each a fragment in a ViewPager, with a
 * row of tab labels and a sliding underline above them. onCreate inflates the layout, binds views
 * through ButterKnife, builds the pager and its listener in initView, then sizes the underline.
 * Swiping moves the underline in onPageScrolled and recolors the labels in onPageSelected, which
 * also stores the page in currentIndex. Tapping a label calls setCurrentItem, which leads back
 * through the same listener. Page numbers follow the order in which fragments are added to
 * mFragmentList.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.TakeoutOrdersAdapter;
import com.dorrivex.xiaobl_android.fragments.TakeoutOrdersAllFragment;
import com.dorrivex.xiaobl_android.fragments.TakeoutOrdersEndFragment;
import com.dorrivex.xiaobl_android.fragments.TakeoutOrdersRefundFragment;
import com.dorrivex.xiaobl_android.fragments.TakeoutOrdersWaitPayFragment;
import com.dorrivex.xiaobl_android.fragments.TakeoutOrdersWaitPostFragment;
import com.dorrivex.xiaobl_android.fragments.TakeoutOrdersWaitReceiveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：显示外卖订单
 */
public class TakeoutOrdersActivity extends AppCompatActivity {

    /**
     * One fragment per page, created once in initView.
     */
    private TakeoutOrdersAllFragment takeoutOrdersAllFragment;
    private TakeoutOrdersWaitPayFragment takeoutOrdersWaitPayFragment;
    private TakeoutOrdersWaitPostFragment takeoutOrdersWaitPostFragment;
    private TakeoutOrdersWaitReceiveFragment takeoutOrdersWaitReceiveFragment;
    private TakeoutOrdersEndFragment takeoutOrdersEndFragment;
    private TakeoutOrdersRefundFragment takeoutOrdersRefundFragment;

    /**
     * currentIndex is the last page reported by onPageSelected and picks the underline formula;
     * screenWidth is the display width in pixels, set in initTakeoutOrdersLineWidth and read on
     * every scroll callback.
     */
    private int currentIndex,screenWidth,CurrentTab;
    /**
     * A fragment's index in this list is the page number used by setCurrentItem, onPageSelected
     * and onClick.
     */
    private List<Fragment> mFragmentList=new ArrayList<>();

    /**
     * Fields marked with InjectView are filled by ButterKnife.inject in onCreate and are null
     * before that call.
     */
    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB; //回退按钮

    @InjectView(R.id.id_all_tv)
    TextView idAllTv;
    @InjectView(R.id.my_posted_errands_all)
    LinearLayout myPostedErrandsAll;

    @InjectView(R.id.id_posted_tv)
    TextView idPostedTv;
    @InjectView(R.id.my_posted_errands_posted)
    LinearLayout myPostedErrandsPosted;

    @InjectView(R.id.id_give_tv)
    TextView idGiveTv;
    @InjectView(R.id.my_posted_give)
    LinearLayout myPostedGive;

    @InjectView(R.id.id_end_tv)
    TextView idEndTv;
    @InjectView(R.id.my_posted_errands_end)
    LinearLayout myPostedErrandsEnd;

    @InjectView(R.id.id_switch_errands_ll)
    LinearLayout idSwitchErrandsLl;
    /**
     * Its left margin is rewritten on every scroll callback to slide it under the current tab.
     */
    @InjectView(R.id.id_tab_line_iv) //移动的横线
    View idTabLineIv;
    @InjectView(R.id.take_out_order_viewpage)
    ViewPager takeOutOrderViewpage;

    public static final String TAG = TakeoutOrdersActivity.class.getSimpleName();
    @InjectView(R.id.id_give_ty)
    TextView idGiveTy;
    @InjectView(R.id.my_posted_po)
    LinearLayout myPostedPo;
    @InjectView(R.id.id_end_re)
    TextView idEndRe;
    @InjectView(R.id.my_posted_errands_re)
    LinearLayout myPostedErrandsRe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_out_order); //加载外卖订单xml文件
        ButterKnife.inject(this); //加载依赖注入

        // initView runs before screenWidth is set; the listener reads screenWidth only when scroll
        // callbacks arrive, which happens after onCreate returns.
        initView();
        initTakeoutOrdersLineWidth();
    }

    /**
     * 设置外卖订单下的横线宽幅
     */
    private void initTakeoutOrdersLineWidth() {
        // The full display width is used, so the underline math assumes the tab row spans the
        // screen.
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        // The cast assumes the underline's parent is a LinearLayout; any other parent would throw
        // ClassCastException here and in onPageScrolled.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) idTabLineIv.getLayoutParams();
        // One sixth because there are six pages: on a 1080 px screen the line is 180 px wide.
        // Changing the page count means changing this divisor and every 6 in onPageScrolled.
        lp.width = screenWidth / 6; //注意物品个数
        idTabLineIv.setLayoutParams(lp);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        takeoutOrdersAllFragment=new TakeoutOrdersAllFragment();
        takeoutOrdersWaitPayFragment=new TakeoutOrdersWaitPayFragment();
        takeoutOrdersWaitPostFragment=new TakeoutOrdersWaitPostFragment();
        takeoutOrdersWaitReceiveFragment=new TakeoutOrdersWaitReceiveFragment();
        takeoutOrdersEndFragment=new TakeoutOrdersEndFragment();
        takeoutOrdersRefundFragment=new TakeoutOrdersRefundFragment();
        // Add order fixes the pages: 0 TakeoutOrdersAllFragment, 1 TakeoutOrdersWaitPayFragment, 2
        // TakeoutOrdersWaitPostFragment, 3 TakeoutOrdersWaitReceiveFragment, 4
        // TakeoutOrdersEndFragment, 5 TakeoutOrdersRefundFragment.
        mFragmentList.add(takeoutOrdersAllFragment);
        mFragmentList.add(takeoutOrdersWaitPayFragment);
        mFragmentList.add(takeoutOrdersWaitPostFragment);
        mFragmentList.add(takeoutOrdersWaitReceiveFragment);
        mFragmentList.add(takeoutOrdersEndFragment);
        mFragmentList.add(takeoutOrdersRefundFragment);
        TakeoutOrdersAdapter mViewPagerAdapter = new TakeoutOrdersAdapter(getSupportFragmentManager(), mFragmentList);
        takeOutOrderViewpage.setAdapter(mViewPagerAdapter); //设置适配器
        takeOutOrderViewpage.setCurrentItem(0);
        // The listener is only added below, so page 0's label is highlighted here directly rather
        // than through onPageSelected.
        idAllTv.setTextColor(getResources().getColor(R.color.tool_bar_bg));

        takeOutOrderViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The margin is measured from the tab row's left edge; each branch below pairs the
                // settled page currentIndex with position, the page at the left of the visible
                // scroll.
                LinearLayout.LayoutParams order = (LinearLayout.LayoutParams) idTabLineIv.getLayoutParams();

                // When position equals currentIndex the user drags toward the next page, so the
                // line moves right from currentIndex tabs by positionOffset of a tab: width 1080,
                // currentIndex 1, offset 0.5 gives 0.5*180 + 180 = 270.
                if (currentIndex == 0 && position == 0){
                    order.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 6)  + currentIndex * (screenWidth/6));
                }else if(currentIndex == 1 && position == 0){
                    // When position is currentIndex - 1 the user drags back toward the previous
                    // page; offset falls toward 0, so the line moves left: currentIndex 1, offset
                    // 0.75 gives -0.25*180 + 180 = 135.
                    order.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 6)  + currentIndex * (screenWidth / 6));
                }else if(currentIndex == 1 && position == 1){
                    // The first term divides as a double and the second as an int, so on a width
                    // not divisible by six the parts differ by a fraction of a pixel before the
                    // cast truncates.
                    order.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 6)  + currentIndex * (screenWidth/6));
                }else if(currentIndex == 2 && position == 1){
                    order.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 6)  + currentIndex * (screenWidth / 6));
                }else if(currentIndex == 2 && position ==2){
                    order.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 6)  + currentIndex * (screenWidth /6));
                }else if(currentIndex == 3 && position == 2){
                    order.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 6)  + currentIndex * (screenWidth / 6));
                }
                else if(currentIndex == 3 && position == 3){
                    order.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 6)  + currentIndex * (screenWidth/6));
                }else if(currentIndex == 4 && position == 3){
                    order.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 6)  + currentIndex * (screenWidth / 6));
                }
                else if(currentIndex == 4 && position == 4){
                    order.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 6)  + currentIndex * (screenWidth/6));
                }else if(currentIndex == 5 && position == 4){
                    order.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 6)  + currentIndex * (screenWidth / 6));
                }
                // Setting the params again requests a layout so the new margin takes effect; when
                // no branch matches, the params are written back unchanged.
                idTabLineIv.setLayoutParams(order);
            }

            @Override
            public void onPageSelected(int position) {
                // Every label is cleared to black first so only the new page's label keeps the
                // tool_bar_bg color.
                resetTextView();
                switch (position){
                    case 0://第一页面时
                        idAllTv.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 1:
                        idPostedTv.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 2:
                        // Page 2 highlights idGiveTy and page 3 idGiveTv; onClick uses the same
                        // pairing.
                        idGiveTy.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 3:
                        idGiveTv.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 4:
                        idEndTv.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 5:
                        idEndRe.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                }
                // Stored last so the next onPageScrolled calls measure from the newly settled
                // page.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置控件成全部成默认的颜色
     */
    private void resetTextView() {
        idAllTv.setTextColor(Color.BLACK);
        idPostedTv.setTextColor(Color.BLACK);
        idGiveTv.setTextColor(Color.BLACK);
        idGiveTy.setTextColor(Color.BLACK);
        idEndTv.setTextColor(Color.BLACK);
        idEndRe.setTextColor(Color.BLACK);
    }

    /**
     * A tap on a tab's label or its surrounding layout selects the same page; the ViewPager then
     * reports the change to the listener from initView, which recolors labels and moves the line.
     */
    @OnClick({R.id.toolbar_left_IB, R.id.my_posted_errands_all, R.id.my_posted_errands_posted, R.id.my_posted_errands_end, R.id.my_posted_give, R.id.my_posted_po, R.id.my_posted_errands_re, R.id.id_all_tv, R.id.id_posted_tv, R.id.id_give_ty, R.id.id_give_tv, R.id.id_end_tv, R.id.id_end_re})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_left_IB: //回退按钮
                // finish only marks this activity to close, so the log line after it still runs.
                finish();
                Log.e(TAG,"点击了");
                break;
            case R.id.my_posted_errands_all:
            case R.id.id_all_tv:
                takeOutOrderViewpage.setCurrentItem(0);
                break;
            case R.id.my_posted_errands_posted:
            case R.id.id_posted_tv:
                takeOutOrderViewpage.setCurrentItem(1);
                break;
            case R.id.my_posted_errands_end:
            case R.id.id_end_tv:
                takeOutOrderViewpage.setCurrentItem(4);
                break;
            case R.id.my_posted_errands_re:
            case R.id.id_end_re:
                takeOutOrderViewpage.setCurrentItem(5);
                break;
            case R.id.my_posted_po:
            case R.id.id_give_ty:
                takeOutOrderViewpage.setCurrentItem(2);
                break;
            case R.id.my_posted_give:
            case R.id.id_give_tv:
                takeOutOrderViewpage.setCurrentItem(3);
                break;
        }
    }


}
