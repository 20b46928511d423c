/*
 * Checks login from two kinds of entry. The first test enters from the Mine tab with a stale token
 * saved. It hits the empty-field check and the wrong-password check, logs in, and expects Mine to
 * show the user's name after going back. The second test starts three gated actions while signed
 * out, each opening LoginActivity. After a login on each, the screen opened next must match the
 * caller: the promotion screen, the same merchant's menu, and, for a dish,
 * PromotionDetailsActivity showing that dish.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.widget.ListView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.Promotion;
import com.dorrivex.xiaobl_android.fragments.MineFragment;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.dorrivex.xiaobl_android.activitys.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void logInFromMine() {
        // a token the server no longer knows (result -1): Mine shows 请点击登录 and the token is dropped
        PrefsUtil.setString(RuntimeEnvironment.getApplication(), "token", "expired");
        ActivityController<MainActivity> main = startMain();
        MineFragment mine = mineTab(main.get());
        assertMineShows(mine, "请点击登录");
        assertNull(PrefsUtil.getString(main.get(), "token"));
        mine.getView().findViewById(R.id.head_image).performClick();
        LoginActivity login = next(main.get(), LoginActivity.class).get();

        // Both fields are still empty, so the empty-field check answers first.
        login.findViewById(R.id.login).performClick();
        assertEquals("手机号或密码为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone, "13900000000");
        type(login, R.id.password, "654321");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login keeps the screen open and leaves no token in prefs.
        assertNull(PrefsUtil.getString(login, "token"));

        logIn(login, "13900000000", "123456");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // After a successful login, the stored marks value for this user is 0.
        assertEquals(0, PrefsUtil.getInt(login, "marks"));
        // Going back to the main screen, Mine must read the signed-in user again and show the
        // name.
        back(main);
        assertMineShows(mine, "跑腿小王");
    }

    @Test
    public void logInFromGatedButtonsOpensTheScreenTheyName() {
        // 全民团购's settle button (flag 1)
        PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        promotion.findViewById(R.id.total_sum_BN).performClick();
        LoginActivity fromPromotion = next(promotion, LoginActivity.class).get();

        // a takeout merchant's settle button (flag 8), and one of its dishes' (flag 10)
        Intent merchant = new Intent().putExtra("ComID", 1);
        // ComID 1 picks the merchant whose menu is shown.
        TakeOutServiceActivity menu = Robolectric.buildActivity(TakeOutServiceActivity.class, merchant).setup().get();
        ListView dishes = ((PullToRefreshListView) menu.findViewById(R.id.fragment_take_out_LV)).getRefreshableView();
        // The wait lasts until there is at least one dish row beyond the pull-to-refresh headers
        // and footers.
        waitFor(() -> dishes.getAdapter().getCount() > dishes.getHeaderViewsCount() + dishes.getFooterViewsCount());
        menu.findViewById(R.id.total_sum_BN).performClick();
        LoginActivity fromMenu = next(menu, LoginActivity.class).get();
        // The first dish sits right after the header views. Its adapter item is a Promotion, and
        // that item's name identifies the same dish on the later screens.
        int row = dishes.getHeaderViewsCount();
        String name = ((Promotion) dishes.getAdapter().getItem(row)).getName();
        // The row view from getView is clicked directly, so the row's own click listener opens the
        // dish detail.
        dishes.getAdapter().getView(row, null, dishes).performClick();
        TakeOutDetailsActivity dish = next(menu, TakeOutDetailsActivity.class).get();
        waitFor(() -> texts(dish.findViewById(android.R.id.content)).contains(name));
        dish.findViewById(R.id.take_out_details_BN).performClick();
        LoginActivity fromDish = next(dish, LoginActivity.class).get();

        logIn(fromPromotion, "13900000000", "123456");
        // Logging in from the promotion screen's prompt must lead back to PromotionActivity.
        next(fromPromotion, PromotionActivity.class);

        logIn(fromMenu, "13900000000", "123456");
        TakeOutServiceActivity menuAgain = next(fromMenu, TakeOutServiceActivity.class).get();
        ListView dishesAgain = ((PullToRefreshListView) menuAgain.findViewById(R.id.fragment_take_out_LV)).getRefreshableView();
        // The same dish at the same row shows that the menu reopened after login belongs to the
        // same merchant.
        waitFor(() -> dishesAgain.getAdapter().getCount() > row
                && name.equals(((Promotion) dishesAgain.getAdapter().getItem(row)).getName()));

        logIn(fromDish, "13900000000", "123456");
        PromotionDetailsActivity details = next(fromDish, PromotionDetailsActivity.class).get();
        // The detail screen opened after this login must show the dish picked before it.
        waitFor(() -> texts(details.findViewById(android.R.id.content)).contains(name));
        // The token stored by the last login is still present when the detail screen reads prefs.
        assertTrue(PrefsUtil.getString(details, "token") != null);
    }
}
