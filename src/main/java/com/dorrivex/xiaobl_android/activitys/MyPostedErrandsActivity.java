/*
 * Shows the user's posted errands split across six fragment pages in a ViewPager: all, waiting,
 * reserved, delivery, ended and refund. onCreate inflates the layout, binds the views, builds the
 * pages, sizes the tab underline to a sixth of the screen, then stores 0 under the "point"
 * preference. Tapping a tab label jumps the pager to its page. Swiping slides the underline in
 * onPageScrolled, and a page selection recolours the labels and records currentIndex, which later
 * scroll callbacks read. The toolbar's left button closes the screen, and the add button opens
 * ErrandsActivity when a token is stored.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.MyPostedErrandsAdapter;
import com.dorrivex.xiaobl_android.fragments.DeliveryFragment;
import com.dorrivex.xiaobl_android.fragments.MyPostedAlreadyReservePostFragment;
import com.dorrivex.xiaobl_android.fragments.MyPostedErrandsAEndFragment;
import com.dorrivex.xiaobl_android.fragments.MyPostedErrandsAllFragment;
import com.dorrivex.xiaobl_android.fragments.MyPostedErrandsRefundFragment;
import com.dorrivex.xiaobl_android.fragments.MyPostedWaitReserveFragment;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的跑腿
 */
public class MyPostedErrandsActivity extends FragmentActivity {

    public static final String TAG = MyPostedErrandsActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB; //返回
    @InjectView(R.id.add_reselet_run)
    ImageView addReseletRun;//添加跑腿事件
    @InjectView(R.id.id_all_tv)
    TextView idAllTv; //全部
    @InjectView(R.id.my_posted_errands_all)
    LinearLayout myPostedErrandsAll;//全部
    @InjectView(R.id.id_posted_tv)
    TextView idPostedTv;//已预约
    @InjectView(R.id.my_posted_errands_posted)
    LinearLayout myPostedErrandsPosted;//已预约
    @InjectView(R.id.id_end_tv)
    TextView idEndTv;//已结束
    @InjectView(R.id.my_posted_errands_end)
    LinearLayout myPostedErrandsEnd;//已结束
    @InjectView(R.id.id_switch_errands_ll)
    LinearLayout idSwitchErrandsLl; //切换布局
    @InjectView(R.id.id_tab_line_iv)
    View idTabLineIv;// tab下滑线

    /**
     * Holds all six pages, in mFragmentList order.
     */
    @InjectView(R.id.my_posted_errands_end_viewpage)
    ViewPager myPostedErrandsEndViewpage;
    @InjectView(R.id.id_wait_tv)
    TextView idWaitTv;//等待预约
    @InjectView(R.id.my_posted_wait_posted)
    LinearLayout myPostedWaitPosted;//等待预约
    @InjectView(R.id.my_posted_errands_delivery)
    LinearLayout deliveryLL; //跑腿单中...

    @InjectView(R.id.id_delivery_tv)
    TextView deliveryTV;  //跑腿单中...

    @InjectView(R.id.id_end_re)
    TextView idEndRe; //退款中
    @InjectView(R.id.my_posted_errands_re)
    LinearLayout myPostedErrandsRe; //退款中


    private MyPostedErrandsAllFragment myPostedErrandsAllFragment;//全部
    private MyPostedWaitReserveFragment myPostedWaitReserveFragment; //等待预约
    private MyPostedAlreadyReservePostFragment myPostedAlreadyReservePostFragment;//已经预约
    private MyPostedErrandsAEndFragment myPostedErrandsAEndFragment;//已结束
    private MyPostedErrandsRefundFragment myPostedErrandsRefundFragment;//退款中
    private DeliveryFragment deliveryFragment ; //配送中的跑腿单

    /**
     * Order matters: index i here is the page index that onClick, onPageSelected and the underline
     * offsets all assume.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>(); //fragment 集合
    /**
     * Page index last reported by onPageSelected. It starts at 0, matching the first page, and
     * onPageScrolled uses it to tell forward drags from backward ones.
     */
    private int currentIndex; //当前viewpage 选中的序号

    /**
     * Set by initMyPostErrandsLineWidth. One tab slot is screenWidth / 6 pixels, and both the
     * underline width and its offsets are built from that slot.
     */
    private int screenWidth;//屏宽


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_posted_errands);
        // Must follow setContentView, because the binding looks views up in the inflated layout.
        // initView and the width setup both use the bound fields, so they come after it.
        ButterKnife.inject(this);
        initView();
        initMyPostErrandsLineWidth();
        // Stores 0 under "point" every time this screen is created.
        PrefsUtil.setInt(MyPostedErrandsActivity.this , "point" , 0);
    }



    /**
     * Measures the display width in pixels and makes the underline one slot wide. For example,
     * 1080 px gives a 180 px line. The cast requires idTabLineIv to sit inside a LinearLayout.
     */
    private void initMyPostErrandsLineWidth(){
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;

        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) idTabLineIv.getLayoutParams();
        lp.width = screenWidth / 6;
        idTabLineIv.setLayoutParams(lp);
    }



    /**
     * Creates one fragment per tab, hands them to MyPostedErrandsAdapter in tab order and starts
     * on page 0. The listener keeps the underline and the label colours in step with the pager.
     */
    private void initView() {
        myPostedErrandsAllFragment = new MyPostedErrandsAllFragment();
        myPostedWaitReserveFragment = new MyPostedWaitReserveFragment();
        myPostedAlreadyReservePostFragment = new MyPostedAlreadyReservePostFragment();
        deliveryFragment = new DeliveryFragment(); //配送中的跑腿单
        myPostedErrandsAEndFragment = new MyPostedErrandsAEndFragment();
        myPostedErrandsRefundFragment = new MyPostedErrandsRefundFragment();

        mFragmentList.add(myPostedErrandsAllFragment);
        mFragmentList.add(myPostedWaitReserveFragment);
        mFragmentList.add(myPostedAlreadyReservePostFragment);
        mFragmentList.add(deliveryFragment);
        mFragmentList.add(myPostedErrandsAEndFragment);
        mFragmentList.add(myPostedErrandsRefundFragment);

        MyPostedErrandsAdapter adapter = new MyPostedErrandsAdapter(this.getSupportFragmentManager(), mFragmentList);
        myPostedErrandsEndViewpage.setAdapter(adapter);
        // The listener is added after this call, so selecting page 0 here triggers no recolouring
        // through it.
        myPostedErrandsEndViewpage.setCurrentItem(0);
        myPostedErrandsEndViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // tab下滑线跟随滑动移动
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) idTabLineIv.getLayoutParams();

                // position is the leftmost visible page and positionOffset the fraction scrolled
                // past it. When position equals currentIndex, the drag goes toward the next page
                // and the line moves right from its slot. When position is one less, the drag goes
                // back and the line sits (1 - offset) of a slot left of its slot. With a slot of
                // 180, currentIndex 1, position 0 and offset 0.25, the margin is -(0.75 * 180) + 1
                // * 180 = 45. The base term uses integer division, so 1081 / 6 gives 180.
                if (currentIndex == 0 && position == 0) {
                    params.leftMargin = (int) ((positionOffset * (screenWidth * 1.0 / 6)) + currentIndex * (screenWidth / 6));
                } else if (currentIndex == 1 && position == 0) {
                    params.leftMargin = (int) (-((1 - positionOffset) * (screenWidth * 1.0 / 6)) + currentIndex * (screenWidth / 6));
                } else if (currentIndex == 1 && position == 1) {
                    params.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 6) + currentIndex * (screenWidth / 6));
                } else if (currentIndex == 2 && position == 1) {
                    params.leftMargin = (int) (-((1 - positionOffset) * (screenWidth * 1.0 / 6)) + currentIndex * (screenWidth / 6));
                } else if (currentIndex == 2 && position == 2) {
                    params.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 6) + currentIndex * (screenWidth / 6));
                } else if (currentIndex == 3 && position == 2) {
                    params.leftMargin = (int) (-((1 - positionOffset) * (screenWidth * 1.0 / 6)) + currentIndex * (screenWidth / 6));
                } else if (currentIndex == 3 && position == 3) {
                    params.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 6) + currentIndex * (screenWidth / 6));
                } else if (currentIndex == 4 && position == 3) {
                    params.leftMargin = (int) (-((1 - positionOffset) * (screenWidth * 1.0 / 6)) + currentIndex * (screenWidth / 6));
                } else if (currentIndex == 4 && position == 4) {
                    params.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 6) + currentIndex * (screenWidth / 6));
                } else if (currentIndex == 5 && position == 4) {
                    params.leftMargin = (int) (-((1 - positionOffset) * (screenWidth * 1.0 / 6)) + currentIndex * (screenWidth / 6));
                }
                // Applied on every scroll callback. Pairs not matched above leave leftMargin as it
                // was.
                idTabLineIv.setLayoutParams(params);

            }

            @Override
            public void onPageSelected(int position) {
                // All six labels turn black first, so only the selected one keeps the tool_bar_bg
                // colour.
                resetTextView();
                // Case numbers follow mFragmentList order, so case 3 colours deliveryTV and case 4
                // colours idEndTv.
                switch (position) {
                    case 0:
                        idAllTv.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 1:
                        idWaitTv.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 2:
                        idPostedTv.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 3:
                        deliveryTV.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 4:
                        idEndTv.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 5:
                        idEndRe.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;

                }
                // Recorded after the colouring, so the following scroll callbacks measure from the
                // newly selected page.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * A single handler for the eight listed ids, which match the listeners the injector attaches.
     * Tab labels only change the pager page, and the pager's onPageSelected then does the
     * recolouring.
     */
    @OnClick({R.id.toolbar_left_IB, R.id.id_all_tv, R.id.id_posted_tv, R.id.id_end_tv, R.id.id_wait_tv, R.id.add_reselet_run, R.id.id_delivery_tv ,R.id.id_end_re})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
            case R.id.add_reselet_run: {

                // ErrandsActivity opens only when a token string is stored. A null result leaves
                // the tap with no effect.
                String token = PrefsUtil.getString(MyPostedErrandsActivity.this, "token");
                if (token != null) {
                    Intent in = new Intent(MyPostedErrandsActivity.this, ErrandsActivity.class);
                    startActivity(in);
                }
                break;
            }
            case R.id.id_all_tv:
                myPostedErrandsEndViewpage.setCurrentItem(0);
                break;
            case R.id.id_wait_tv:
                myPostedErrandsEndViewpage.setCurrentItem(1);
                break;
            case R.id.id_posted_tv:
                myPostedErrandsEndViewpage.setCurrentItem(2);
                break;

            // Delivery is index 3, between reserved and ended, as laid out in initView.
            case R.id.id_delivery_tv:
                myPostedErrandsEndViewpage.setCurrentItem(3);
                break;
            case R.id.id_end_tv:
                myPostedErrandsEndViewpage.setCurrentItem(4);
                break;

            case R.id.id_end_re:
                myPostedErrandsEndViewpage.setCurrentItem(5);
                break;
        }

    }


    /**
     * Paints every tab label black. onPageSelected calls it before highlighting the selected
     * label, so exactly one label stands out.
     */
    private void resetTextView() {
        idAllTv.setTextColor(Color.BLACK);
        idWaitTv.setTextColor(Color.BLACK);
        idPostedTv.setTextColor(Color.BLACK);
        idEndTv.setTextColor(Color.BLACK);
        deliveryTV.setTextColor(Color.BLACK);
        idEndRe.setTextColor(Color.BLACK);

    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
