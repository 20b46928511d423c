/*
 * Adds group-buy products to the cart through PromotionActivity, then checks the Cart tab of
 * MainActivity: the login detour, totals, select-all, delete mode and settlement. Cart contents
 * live in the LitePal CartDB table, which both screens use, so the test checks both the table's
 * size and the adapter counts. openGroupBuy is shared: it opens the 团购 list from the home nav grid
 * and returns only once product rows are laid out.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.LoginActivity;
import com.dorrivex.xiaobl_android.activitys.MainActivity;
import com.dorrivex.xiaobl_android.activitys.PromotionActivity;
import com.dorrivex.xiaobl_android.activitys.SettlementActivity;
import com.dorrivex.xiaobl_android.database.CartDB;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.dorrivex.xiaobl_android.Browsing.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mall products into the cart from the group-buy list, then the Cart tab: totals, select all, delete, login. */
public class CartFragmentTest extends AppTestBase {

    /** Home → 团购 nav item → the group-buy list. */
    public static PromotionActivity openGroupBuy(Activity main) {
        // The nav grid fills asynchronously, so its children are awaited before the search for 团购.
        GridView nav = (GridView) main.findViewById(R.id.fragment_home_page_GV);
        waitFor(() -> nav.getChildCount() > 0);
        // Every child whose texts include 团购 is clicked, and the started intent is taken
        // afterwards.
        for (int i = 0; i < nav.getChildCount(); i++) {
            if (texts(nav.getChildAt(i)).contains("团购")) {
                nav.performItemClick(nav.getChildAt(i), i, i);
            }
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        PromotionActivity promo = Robolectric.buildActivity(PromotionActivity.class, next).setup().get();
        ListView list = ((PullToRefreshListView) promo.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The list must have more children than its header views plus one before the screen is
        // handed back.
        waitFor(() -> list.getChildCount() > list.getHeaderViewsCount() + 1);
        return promo;
    }

    @Test
    public void productsGoIntoTheCartWhichListsTotalsAndDeletes() {
        ActivityController<MainActivity> home = startMain();
        PromotionActivity promo = openGroupBuy(home.get());
        ListView list = ((PullToRefreshListView) promo.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Two adds for 砂糖橘, then two adds and one minus for 小笼包, give counts of 2 and 1, a total
        // of 3 items and two CartDB rows, one per product.
        row(list, "砂糖橘2.5kg").findViewById(R.id.promotion_item_add_TV).performClick();
        row(list, "砂糖橘2.5kg").findViewById(R.id.promotion_item_add_TV).performClick();
        row(list, "小笼包").findViewById(R.id.promotion_item_add_TV).performClick();
        row(list, "小笼包").findViewById(R.id.promotion_item_add_TV).performClick();
        row(list, "小笼包").findViewById(R.id.promotion_item_minus_TV).performClick();
        idle();
        assertEquals("2", ((EditText) row(list, "砂糖橘2.5kg").findViewById(R.id.promotion_item_cart_TV)).getText().toString());
        assertEquals("3", ((TextView) promo.findViewById(R.id.total_sum_TV)).getText().toString());
        assertEquals(2, DataSupport.findAll(CartDB.class).size());

        // not logged in: checkout → login (flag 11) → back to the cart tab
        promo.findViewById(R.id.total_cart_IV).performClick();
        Intent toCart = shadowOf(promo).getNextStartedActivity();
        assertEquals(11, toCart.getIntExtra("flag", 0));
        Activity before = bringBack(home, toCart);
        // While logged out, cart checkout goes to LoginActivity with the same flag, and after
        // logIn the login screen starts back with flag 11.
        before.findViewById(R.id.fragment_cart_checkout_BN).performClick();
        Intent login = shadowOf(before).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(11, login.getIntExtra("flag", 0));
        Activity loginScreen = logIn(login);
        Intent back = shadowOf(loginScreen).getNextStartedActivity();
        assertEquals(11, back.getIntExtra("flag", 0));
        Activity main = bringBack(home, back);

        ListView cart = (ListView) main.findViewById(R.id.fragment_cart_list_LV);
        TextView total = (TextView) main.findViewById(R.id.fragment_cart_total_TV);
        assertEquals(2, cart.getAdapter().getCount());
        assertTrue(texts(cart).containsAll(Arrays.asList("砂糖橘2.5kg", "小笼包", "2", "1")));
        assertEquals("75.80", total.getText().toString()); // 29.9 × 2 + 16

        // select all off: nothing ticked, checkout and delete both refuse
        View all = main.findViewById(R.id.fragment_cart_select_all_CB);
        // Whether one click ticks or unticks everything isn't fixed here, so it is clicked again
        // unless the total has dropped to 0.00.
        all.performClick();
        if (!"0.00".equals(total.getText().toString())) {
            all.performClick();
        }
        assertEquals("0.00", total.getText().toString());
        main.findViewById(R.id.fragment_cart_checkout_BN).performClick();
        assertEquals("未选择商品", ShadowToast.getTextOfLatestToast());
        // toolbar_right_IB switches to delete mode and relabels the checkout button 删除.
        main.findViewById(R.id.toolbar_right_IB).performClick();
        assertEquals("删除", ((TextView) main.findViewById(R.id.fragment_cart_checkout_BN)).getText().toString());
        main.findViewById(R.id.fragment_cart_checkout_BN).performClick();
        assertEquals("你没有选中需要删除的商品", ShadowToast.getTextOfLatestToast());

        // tick 小笼包 and delete it
        row(cart, "小笼包").findViewById(R.id.list_item_cart_CB).performClick();
        main.findViewById(R.id.fragment_cart_checkout_BN).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        List<CartDB> left = DataSupport.findAll(CartDB.class);
        assertEquals(1, left.size());
        assertEquals("砂糖橘2.5kg", left.get(0).getName());
        assertEquals(1, cart.getAdapter().getCount());

        // back to checkout mode, tick the rest and settle
        main.findViewById(R.id.toolbar_right_IB).performClick();
        row(cart, "砂糖橘2.5kg").findViewById(R.id.list_item_cart_CB).performClick();
        // Only 砂糖橘 is ticked: 29.9 × 2 = 59.80.
        assertEquals("59.80", total.getText().toString());
        main.findViewById(R.id.fragment_cart_checkout_BN).performClick();
        Intent settle = shadowOf(main).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
        // SettlementActivity receives the AIDs of the ticked items as a list of strings.
        assertEquals(Arrays.asList(String.valueOf(left.get(0).getAID())), settle.getStringArrayListExtra("list"));
    }
}
