/*
 * Walks one shopper through the category screens under Robolectric, reading each started intent
 * from the shadow and building the next screen from it. The category tab's left list picks a top
 * category and its right list a sub-category, which opens MallDetailsActivity. On that screen the
 * test checks the product list, the add and minus buttons feeding checkout, the price sort popup
 * and the category popup that opens another category. It then goes back to the same main activity
 * for the category tab's search box and the home tab's 商城 entry, so the steps must stay in this
 * order.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.Browsing;
import com.dorrivex.xiaobl_android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MallDetailsActivityTest extends AppTestBase {

    @Test
    public void categoriesLeadToACategorysProductsSortedAndSwitched() {
        Activity main = launch();
        main.findViewById(R.id.category).performClick();
        final ListView left = (ListView) main.findViewById(R.id.fragment_category_list_view1);
        // The left list fills after the categories load, so clicking before it holds 3 entries
        // would hit an empty adapter.
        waitFor(() -> left.getAdapter().getCount() == 3);
        // 生鲜 shows its sub-categories; 新鲜水果 opens its products
        left.performItemClick(left.getAdapter().getView(1, null, left), 1, 1);
        ListView right = (ListView) main.findViewById(R.id.fragment_category_list_view2);
        // Selecting top category 1 refills the right list with its 2 sub-categories; row 0 is
        // clicked through its own view rather than through performItemClick.
        assertEquals(2, right.getAdapter().getCount());
        right.getAdapter().getView(0, null, right).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MallDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The sub-category id travels as the int extra ID, and the default 0 cannot match 21 by
        // accident if the extra is missing.
        assertEquals(21, next.getIntExtra("ID", 0));

        logIn();
        // setup() takes the activity through create, start and resume with the intent from the
        // category list, so logging in first means the screen starts signed in.
        Activity mall = Robolectric.buildActivity(MallDetailsActivity.class, next).setup().get();
        assertEquals("新鲜水果", ((TextView) mall.findViewById(R.id.toolbar_title_TV)).getText().toString());
        final ListView list = Browsing.list(mall.findViewById(R.id.pull_refresh_list));
        waitFor(() -> Browsing.rows(list) == 3);
        assertTrue(texts(Browsing.row(list, 0)).contains("砂糖橘2.5kg"));

        // two products picked, the first put back: the second still goes to checkout
        Browsing.row(list, 0).findViewById(R.id.mall_item_add_TV).performClick();
        // Trace: row 0 goes to 1, row 1 goes to 1, then row 0 goes back to 0, so only the second
        // product is left to settle.
        Browsing.row(list, 1).findViewById(R.id.mall_item_add_TV).performClick();
        Browsing.row(list, 0).findViewById(R.id.mall_item_minus_TV).performClick();
        mall.findViewById(R.id.total_sum_BN).performClick();
        Intent toSettle = shadowOf(mall).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), toSettle.getComponent().getClassName());
        // The checkout intent carries the picked products as the string list extra list, here 1
        // entry.
        assertEquals(1, toSettle.getStringArrayListExtra("list").size());

        // 价格从高到低
        mall.findViewById(R.id.spinner_LL2).performClick();
        Browsing.choose(R.id.popup_list_view, 1);
        // After the re-sort the dearest product, 阳光玫瑰葡萄, leads, and 砂糖橘2.5kg, first before, drops
        // to the last of the 3 rows.
        waitFor(() -> texts(Browsing.row(list, 0)).contains("阳光玫瑰葡萄"));
        assertTrue(texts(Browsing.row(list, 2)).contains("砂糖橘2.5kg"));

        // the category popup: 超市 → 日用百货 opens that category
        mall.findViewById(R.id.spinner_LL1).performClick();
        // The popup is not reachable from the activity's views, so it is taken as the latest popup
        // the application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView first = (ListView) popup.getContentView().findViewById(R.id.popup_item_1);
        waitFor(() -> first.getAdapter().getCount() == 3);
        // Position 2 of the first column is 超市; clicking it fills the second column, whose row 1
        // is 日用百货.
        first.performItemClick(first.getAdapter().getView(2, null, first), 2, 2);
        ListView second = (ListView) popup.getContentView().findViewById(R.id.popup_item_2);
        second.getAdapter().getView(1, null, second).performClick();
        next = shadowOf(mall).getNextStartedActivity();
        assertEquals(MallDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(32, next.getIntExtra("ID", 0));
        // Besides its id, the new category's intent carries the name as the extra text.
        assertEquals("日用百货", next.getStringExtra("text"));

        // the category tab's search box
        EditText box = (EditText) main.findViewById(R.id.fragment_category_ET);
        box.setText("薯片");
        // Firing IME_ACTION_SEARCH plays the keyboard's search key, which starts
        // SearchListActivity with the typed word.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("薯片", next.getStringExtra("text"));

        // the home tab's 商城 opens the mall screen: the same categories and its own search box
        main.findViewById(R.id.index).performClick();
        final android.widget.GridView nav = (android.widget.GridView) main.findViewById(R.id.fragment_home_page_GV);
        // The home grid has 5 entries once loaded; entry 0 is 商城.
        waitFor(() -> nav.getAdapter().getCount() == 5);
        nav.performItemClick(nav.getChildAt(0), 0, 0);
        mall = Robolectric.buildActivity(MallActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final ListView mallLeft = (ListView) mall.findViewById(R.id.activity_mall_list_view1);
        waitFor(() -> mallLeft.getAdapter().getCount() == 3);
        mallLeft.performItemClick(mallLeft.getAdapter().getView(0, null, mallLeft), 0, 0);
        right = (ListView) mall.findViewById(R.id.activity_mall_list_view2);
        // In the mall screen top category 0 has 3 sub-categories; the third one opens with ID 13.
        assertEquals(3, right.getAdapter().getCount());
        right.getAdapter().getView(2, null, right).performClick();
        next = shadowOf(mall).getNextStartedActivity();
        assertEquals(MallDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(13, next.getIntExtra("ID", 0));
        box = (EditText) mall.findViewById(R.id.activity_mall_ET);
        box.setText("坚果");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("坚果", shadowOf(mall).getNextStartedActivity().getStringExtra("text"));
    }
}
