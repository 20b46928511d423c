/*
 * Shows six order lists as fragments in a ViewPager under a row of six tab labels, with a thin
 * indicator view one sixth of the screen wide that slides beneath the labels. onCreate binds the
 * views, builds the fragment list and adapter, sizes the indicator, and then jumps to the tab
 * index passed in the launching intent. The page-change listener shares two fields with the rest
 * of the class: screenWidth, read once from the display, and currentIndex, the last selected page,
 * which onPageScrolled uses as the indicator's starting point. Tapping a label calls
 * setCurrentItem, and the listener then recolors the labels and updates currentIndex.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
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
import com.dorrivex.xiaobl_android.adapter.MyPostedErrandsAdapter;
import com.dorrivex.xiaobl_android.fragments.ShowAllOrderAllFragment;
import com.dorrivex.xiaobl_android.fragments.ShowAllOrderCompletedFragment;
import com.dorrivex.xiaobl_android.fragments.ShowAllOrderEndPostFragment;
import com.dorrivex.xiaobl_android.fragments.ShowAllOrderEndReceiverFragment;
import com.dorrivex.xiaobl_android.fragments.ShowAllOrderRefundFragment;
import com.dorrivex.xiaobl_android.fragments.ShowAllOrderWaitPayFragment;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ShowAllOrderActivity extends FragmentActivity {
    public static final String TAG = ShowAllOrderActivity.class.getSimpleName();


    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.add_reselet_run)
    TextView addReseletRun;
    @InjectView(R.id.id_all_tv)
    TextView idAllTv;
    @InjectView(R.id.my_posted_errands_all)
    LinearLayout myPostedErrandsAll;
    @InjectView(R.id.id_wait_tv)
    TextView idWaitTv;
    @InjectView(R.id.my_posted_wait_posted)
    LinearLayout myPostedWaitPosted;
    @InjectView(R.id.id_posted_tv)
    TextView idPostedTv;
    @InjectView(R.id.my_posted_errands_posted)
    LinearLayout myPostedErrandsPosted;
    @InjectView(R.id.id_end_tv)
    TextView idEndTv;
    @InjectView(R.id.my_posted_errands_end)
    LinearLayout myPostedErrandsEnd;
    @InjectView(R.id.id_switch_errands_ll)
    LinearLayout idSwitchErrandsLl;
    @InjectView(R.id.id_tab_line_iv)
    View idTabLineIv;
    @InjectView(R.id.my_posted_errands_end_viewpage)
    ViewPager myPostedErrandsEndViewpage;
    @InjectView(R.id.id_posted_receiver)
    TextView idPostedReceiver;
    @InjectView(R.id.my_posted_errands_receiver)
    LinearLayout myPostedErrandsReceiver;
    @InjectView(R.id.id_end_re)
    TextView idEndRe;
    @InjectView(R.id.my_posted_errands_re)
    LinearLayout myPostedErrandsRe;


    /**
     * Display width in pixels, captured in initMyPostErrandsLineWidth. It is zero before that
     * call, which would give the indicator zero width and zero offsets.
     */
    private int screenWidth;
    /**
     * Index of the page last reported by onPageSelected. It starts at 0 and is the only state that
     * tells onPageScrolled which tab the indicator is moving from.
     */
    private int currentIndex;
    /**
     * The add order in initView fixes each fragment's page index, and onClick and onPageSelected
     * hard-code the same indices.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private ShowAllOrderAllFragment showAllOrderAllFragment;
    private ShowAllOrderCompletedFragment showAllOrderCompletedFragment;
    private ShowAllOrderEndPostFragment showAllOrderEndPostFragment;
    private ShowAllOrderRefundFragment showAllOrderRefundFragment;
    private ShowAllOrderWaitPayFragment showAllOrderWaitPayFragment;
    private ShowAllOrderEndReceiverFragment showAllOrderEndReceiverFragment;

    /**
     * Order matters here. inject must come before initView, which reads the bound ViewPager.
     * initMyPostErrandsLineWidth sets screenWidth before any scroll callback positions the
     * indicator. DealDates needs the adapter already attached so that setCurrentItem has pages to
     * move to.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_all_order);
        ButterKnife.inject(this);
        initView();
        initMyPostErrandsLineWidth();
        // Calls PrefsUtil.setInt with key point and value 0 each time this screen is created.
        PrefsUtil.setInt(this, "point", 0);
        DealDates();
    }

    /**
     * Reads the start tab from the intent extra CurrentTab, which must be a decimal string.
     * Integer.parseInt throws NumberFormatException when the extra is absent (null) or not a
     * number.
     */
    private void DealDates() {
        String tab = getIntent().getStringExtra("CurrentTab");
        int index = Integer.parseInt(tab);
        myPostedErrandsEndViewpage.setCurrentItem(index);
    }


    /**
     * 设置myPostErrands末尾viewpager滑动下划线的宽度为屏幕的1/6
     */
    private void initMyPostErrandsLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;

        // The cast assumes the indicator's parent is a LinearLayout; with any other parent it
        // throws ClassCastException. Example: a 1080-pixel-wide screen gives an indicator width of
        // 180.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) idTabLineIv
                .getLayoutParams();
        lp.width = screenWidth / 6;
        idTabLineIv.setLayoutParams(lp);
    }

    /**
     * 初始化myPostErrands页面的历史界面
     */
    private void initView() {

        showAllOrderAllFragment = new ShowAllOrderAllFragment();
        showAllOrderWaitPayFragment = new ShowAllOrderWaitPayFragment();
        showAllOrderEndPostFragment = new ShowAllOrderEndPostFragment();
        showAllOrderEndReceiverFragment = new ShowAllOrderEndReceiverFragment();
        showAllOrderCompletedFragment = new ShowAllOrderCompletedFragment();
        showAllOrderRefundFragment = new ShowAllOrderRefundFragment();
        // This order sets page indices 0 to 5. Keep it aligned with the switch cases in
        // onPageSelected and onClick.
        mFragmentList.add(showAllOrderAllFragment);
        mFragmentList.add(showAllOrderWaitPayFragment);
        mFragmentList.add(showAllOrderEndPostFragment);
        mFragmentList.add(showAllOrderEndReceiverFragment);
        mFragmentList.add(showAllOrderCompletedFragment);
        mFragmentList.add(showAllOrderRefundFragment);
        MyPostedErrandsAdapter adapter = new MyPostedErrandsAdapter(
                getSupportFragmentManager(), mFragmentList);
        myPostedErrandsEndViewpage.setAdapter(adapter);
        // Starts on the first page; DealDates later moves to the requested tab.
        myPostedErrandsEndViewpage.setCurrentItem(0);
        myPostedErrandsEndViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // The margin is the start of the current tab, currentIndex * (screenWidth / 6),
                // plus a fraction of one tab width. When position equals currentIndex,
                // positionOffset of a tab is added. When position is currentIndex - 1, (1 -
                // positionOffset) of a tab is subtracted. Example at 1080 px with currentIndex 1:
                // position 1 and offset 0.5 give 90 + 180 = 270, and position 0 and offset 0.25
                // give -135 + 180 = 45.
                LinearLayout.LayoutParams currentParams = (LinearLayout.LayoutParams) idTabLineIv
                        .getLayoutParams();
                if (currentIndex == 0 && position == 0) {
                    // The fractional part uses double division while the base offset uses integer
                    // division, so the two differ when the width is not divisible by 6. For
                    // example, 1081 px gives 180.1666 for the first and 180 for the second.
                    currentParams.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 6)
                            + currentIndex * (screenWidth / 6));
                } else if (currentIndex == 1 && position == 0) {
                    currentParams.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6));
                } else if (currentIndex == 1 && position == 1) {
                    currentParams.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 6)
                            + currentIndex * (screenWidth / 6));
                } else if (currentIndex == 2 && position == 1) {
                    currentParams.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6));
                } else if (currentIndex == 2 && position == 2) {
                    currentParams.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 6)
                            + currentIndex * (screenWidth / 6));
                } else if (currentIndex == 3 && position == 2) {
                    currentParams.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6));
                } else if (currentIndex == 3 && position == 3) {
                    currentParams.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6));
                } else if (currentIndex == 4 && position == 3) {
                    currentParams.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6));
                } else if (currentIndex == 4 && position == 4) {
                    currentParams.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 6)
                            + currentIndex * (screenWidth / 6));
                } else if (currentIndex == 5 && position == 4) {
                    currentParams.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6));
                } else if (position == 5) {
                    currentParams.leftMargin = position * (screenWidth / 6);
                }
                // Any pair not listed above, such as a position that is neither currentIndex nor
                // currentIndex - 1 during a multi-page jump, leaves leftMargin as it was before
                // the params are reapplied.
                idTabLineIv.setLayoutParams(currentParams);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {
                // Setting every label to black first leaves exactly one label in the highlight
                // color after the switch.
                resetTextView();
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
                        idPostedReceiver.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 4:
                        idEndTv.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                    case 5:
                        idEndRe.setTextColor(getResources().getColor(R.color.tool_bar_bg));
                        break;
                }
                // Updated after recoloring, so the next onPageScrolled measures from the newly
                // selected page.
                currentIndex = position;
            }
        });
    }

    /**
     * 将myPostErrands中下滑viewpager翻页的六个TextView修改成黑色
     */
    private void resetTextView() {
        idAllTv.setTextColor(Color.BLACK);
        idWaitTv.setTextColor(Color.BLACK);
        idPostedTv.setTextColor(Color.BLACK);
        idPostedReceiver.setTextColor(Color.BLACK);
        idEndTv.setTextColor(Color.BLACK);
        idEndRe.setTextColor(Color.BLACK);
    }

    /**
     * Only the back button finishes the activity, and each label maps to a page index. The cases
     * are not in page order: the end label goes to 4 and the receiver label goes to 3, matching
     * the coloring in onPageSelected. The labels are recolored through onPageSelected once the
     * page actually changes, not here.
     */
    @OnClick({R.id.toolbar_left_IB, R.id.id_all_tv, R.id.id_wait_tv, R.id.id_posted_tv, R.id.id_posted_receiver, R.id.id_end_tv,R.id.id_end_re})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                // Closes this screen without setting any result.
                finish();
                break;
            case R.id.id_all_tv:
                myPostedErrandsEndViewpage.setCurrentItem(0);
                break;
            case R.id.id_wait_tv:
                myPostedErrandsEndViewpage.setCurrentItem(1);
                break;
            case R.id.id_posted_tv:
                myPostedErrandsEndViewpage.setCurrentItem(2);
                break;
            case R.id.id_end_tv:
                myPostedErrandsEndViewpage.setCurrentItem(4);
                break;
            case R.id.id_end_re:
                myPostedErrandsEndViewpage.setCurrentItem(5);
                break;
            case R.id.id_posted_receiver:
                myPostedErrandsEndViewpage.setCurrentItem(3);
                break;
        }
    }
}
