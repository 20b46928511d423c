/*
 * Hosts five pages in a paging container that the user switches with a bottom tab bar of radio
 * buttons. The tabs index, category, errand, cart and mine map to pages 0 to 4. Tab clicks move
 * the pager, and the pager's page-selected callback keeps tab colours and checked states in step
 * with the shown page, so both paths rely on that shared order. Incoming intents, at launch and on
 * reuse, pass two extras to the cart page and pick the start page. The errand tab opens only when
 * a stored token is non-null, and back must be pressed twice within two seconds to quit.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.MainAdapter;
import com.dorrivex.xiaobl_android.fragments.CartFragment;
import com.dorrivex.xiaobl_android.fragments.CategoryFragment;
import com.dorrivex.xiaobl_android.fragments.ErrandFragment;
import com.dorrivex.xiaobl_android.fragments.HomePageFragment;
import com.dorrivex.xiaobl_android.fragments.MineFragment;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public static final String TAG = MainActivity.class.getSimpleName();
    @InjectView(R.id.group)
    RadioGroup radioGroup;
    @InjectView(R.id.index)
    RadioButton index;
    @InjectView(R.id.category)
    RadioButton category;
    @InjectView(R.id.errand)
    RadioButton errand;
    @InjectView(R.id.cart)
    RadioButton cart;
    @InjectView(R.id.mine)
    RadioButton mine;
    @InjectView(R.id.main_VP)
    NoScrollViewPager mainVP;
    /**
     * The order of this list sets the page numbers used by onPageSelected, initFragment, onClick
     * and the tabs array in the errand case, so reordering it breaks all of them.
     */
    private List<Fragment> fragmentList;
    private HomePageFragment homePageFragment;
    private CategoryFragment categoryFragment;
    private ErrandFragment errandFragment;
    private CartFragment cartFragment;
    private MineFragment mineFragment;
    /**
     * Time in milliseconds of the last back press that only showed the toast. It starts at 0, so
     * the first press never exits.
     */
    private long oldTime;
    private long nowTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);

        /*创建Fragment并装入fragmentList*/
        homePageFragment = new HomePageFragment();
        categoryFragment = new CategoryFragment();
        errandFragment = new ErrandFragment();
        cartFragment = new CartFragment();
        mineFragment = new MineFragment();


        fragmentList = new ArrayList<>();
        fragmentList.add(homePageFragment);
        fragmentList.add(categoryFragment);
        fragmentList.add(errandFragment);
        fragmentList.add(cartFragment);
        fragmentList.add(mineFragment);

        // Page 0 is selected and its tab highlighted and checked by hand because the page-change
        // listener is attached only below, so this first selection reaches no callback.
        mainVP.setAdapter(new MainAdapter(getSupportFragmentManager(), fragmentList));
        mainVP.setCurrentItem(0);
        index.setTextColor(getResources().getColor(R.color.font_color_a));
        /*首页是默认选中的，手动设置它为checked状态*/
        index.setChecked(true);

        mainVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every tab returns to the default colour first, so only the tab for the new page
                // ends up highlighted.
                resetColor();
                switch (position) {
                    case 0:
                        index.setTextColor(getResources().getColor(R.color.font_color_a));
                        index.setChecked(true);
                        category.setChecked(false);
                        cart.setChecked(false);
                        errand.setChecked(false);
                        mine.setChecked(false);
                        break;
                    case 1:
                        category.setTextColor(getResources().getColor(R.color.font_color_a));
                        index.setChecked(false);
                        category.setChecked(true);
                        cart.setChecked(false);
                        errand.setChecked(false);
                        mine.setChecked(false);
                        break;
                    case 2:
                        errand.setTextColor(getResources().getColor(R.color.font_color_a));
                        index.setChecked(false);
                        category.setChecked(false);
                        cart.setChecked(false);
                        errand.setChecked(true);
                        mine.setChecked(false);
                        break;
                    case 3:
                        cart.setTextColor(getResources().getColor(R.color.font_color_a));
                        index.setChecked(false);
                        category.setChecked(false);
                        cart.setChecked(true);
                        errand.setChecked(false);
                        mine.setChecked(false);
                        break;
                    case 4:
                        mine.setTextColor(getResources().getColor(R.color.font_color_a));
                        index.setChecked(false);
                        category.setChecked(false);
                        cart.setChecked(false);
                        errand.setChecked(false);
                        mine.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after the listener is attached, so a start page other than 0 picked from the intent
        // recolours and checks its tab through onPageSelected.
        Intent intent = getIntent();
        initFragment(intent);

    }


    /**
     * A later intent delivered to this existing instance re-picks the page and updates the cart
     * page with the same extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initFragment(intent);
    }


    private void resetColor() {
        index.setTextColor(getResources().getColor(R.color.home_font));
        category.setTextColor(getResources().getColor(R.color.home_font));
        errand.setTextColor(getResources().getColor(R.color.home_font));
        cart.setTextColor(getResources().getColor(R.color.home_font));
        mine.setTextColor(getResources().getColor(R.color.home_font));
    }

    /**
     * Reads three int extras, each 0 when missing. flag1 and mearchID go to the cart page before
     * any page switch. flag picks the page: 11 shows page 3, 130 shows page 2, and any other
     * value, including a missing extra, shows page 0. For example, flag 11 with mearchID 5 hands 5
     * to the cart page and opens it without animation.
     */
    private void initFragment(Intent intent) {
        int flag = intent.getIntExtra("flag", 0);
        int flag1 = intent.getIntExtra("flag1", 0);
        int mearchID = intent.getIntExtra("mearchID", 0);
        cartFragment.setflag(flag1);
        cartFragment.setMearch(mearchID);

        if (flag == 11) {
            mainVP.setCurrentItem(3, false);
        } else if (flag == 130) {
            mainVP.setCurrentItem(2, false);
        } else {
            mainVP.setCurrentItem(0, false);
        }
    }

    /**
     * Jumps straight to page 4, the mine page, without animation.
     */
    public void backHome() {
        mainVP.setCurrentItem(4, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Clicks from all five tabs arrive here. Apart from errand, each one only moves the pager and
     * leaves colours and checks to onPageSelected.
     */
    @OnClick({R.id.index, R.id.category, R.id.errand, R.id.cart, R.id.mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.index:
                mainVP.setCurrentItem(0, false);
                break;
            case R.id.category:
                mainVP.setCurrentItem(1, false);
                break;
            case R.id.errand:
                // The errand tab is highlighted before the token check, so the branch without a
                // token has to undo that.
                resetColor();
                errand.setTextColor(getResources().getColor(R.color.font_color_a));
                //需要判断是否有登录
                String token = PrefsUtil.getString(this, "token");
                if (token != null) {
                    mainVP.setCurrentItem(2, false);
                } else {
                    Toast.makeText(this, "您还没有登录,请先登录哦!", Toast.LENGTH_SHORT).show();
                    // The page stays as it is, so the tab bar goes back to the page still shown.
                    RadioButton[] tabs = {index, category, errand, cart, mine};
                    // Picks the tab at the pager's current index, which works only while this
                    // array follows the page order in fragmentList. For example, staying on page 3
                    // restores the cart tab.
                    RadioButton shown = tabs[mainVP.getCurrentItem()];
                    resetColor();
                    shown.setTextColor(getResources().getColor(R.color.font_color_a));
                    // The click itself already checked errand in the radio group, so it has to be
                    // unchecked explicitly.
                    errand.setChecked(false);
                    shown.setChecked(true);
                }
                break;
            case R.id.cart:
                mainVP.setCurrentItem(3, false);
                break;
            case R.id.mine:
                mainVP.setCurrentItem(4, false);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Two presses less than 2000 ms apart close the activity and end the process. A press at
        // 10000 ms followed by one at 11500 ms exits. A second press at 12500 ms instead only
        // shows the toast again and restarts the window from 12500.
        nowTime = System.currentTimeMillis();
        if (nowTime - oldTime < 2000) {
            this.finish();
            System.exit(0);
        } else {
            Toast.makeText(getApplicationContext(), "再按一次就退出了哦", Toast.LENGTH_SHORT)
                    .show();
            oldTime = nowTime;
        }
    }

    /**
     * These two public methods show or hide the whole tab bar. GONE, unlike INVISIBLE, also gives
     * up the bar's layout space.
     */
    public void setShowRadioGroup() {
        radioGroup.setVisibility(View.VISIBLE);
    }

    public void setHideRadioGroup() {
        radioGroup.setVisibility(View.GONE);
    }
}
