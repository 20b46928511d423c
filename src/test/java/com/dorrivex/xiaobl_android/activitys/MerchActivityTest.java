/*
 * Drives the takeout flow from the home grid's 外卖 entry into MerchActivity, reading merchants
 * through the list's adapter rather than its visible rows. Three helpers keep the test linear:
 * names collects the MerchList entries, search types a keyword and fires the search key, and
 * chooseCity runs ChooseActivity and hands its result back to the merchant screen. The test then
 * opens a merchant's menu in TakeOutServiceActivity, works its filter and sort popups and ends in
 * TakeOutDetailsActivity for one dish. Each screen is built from the intent the previous one
 * started, so the steps depend on this order.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.Browsing;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.ChooseModel;
import com.dorrivex.xiaobl_android.entitys.MerchList;
import com.dorrivex.xiaobl_android.entitys.Promotion;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dorrivex.xiaobl_android.Browsing.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Takeout merchants near the location fix, keyword search, the city chooser, a merchant's menu and a dish. */
public class MerchActivityTest extends AppTestBase {

    /** The merchants the list holds, in order (more than the screen shows). */
    private static List<String> names(ListView list) {
        // Walks the adapter, not the child views, so merchants scrolled off screen are counted
        // too; items of any other type are skipped.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MerchList) {
                out.add(((MerchList) item).getName());
            }
        }
        return out;
    }

    private static void search(EditText box, String keyword) {
        box.setText(keyword);
        // IME_ACTION_SEARCH plays the keyboard's search key instead of typing Enter.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void chooseCity(Activity merch, String name) {
        // The shown city is read before the click because the chooser must receive exactly that
        // text as cityName.
        String shown = ((TextView) merch.findViewById(R.id.toolbar_right_IB)).getText().toString();
        merch.findViewById(R.id.toolbar_right_IB).performClick();
        Intent choose = shadowOf(merch).getNextStartedActivity();
        assertEquals(shown, choose.getStringExtra("cityName"));
        Activity chooser = Robolectric.buildActivity(ChooseActivity.class, choose).setup().get();
        ListView cities = (ListView) chooser.findViewById(R.id.choose_LV);
        // The city list gets its adapter only after its data loads.
        waitFor(() -> cities.getAdapter() != null);
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if (name.equals(((ChooseModel) cities.getAdapter().getItem(i)).getName())) {
                // Scrolling to the matching item and letting the looper run lays its row out, so
                // row can find a view for performItemClick.
                cities.setSelection(i);
                idle();
                View row = row(cities, name);
                cities.performItemClick(row, i, i);
            }
        }
        // Picking a city finishes the chooser; if no city matched the name, nothing was clicked
        // and this fails.
        assertTrue(chooser.isFinishing());
        // Robolectric does not pass results between activities on its own, so the chooser's result
        // code and intent are delivered to the merchant screen against the original request
        // intent.
        shadowOf(merch).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void merchantsNearMeThenMenuAndDish() {
        Activity home = launch();
        GridView nav = (GridView) home.findViewById(R.id.fragment_home_page_GV);
        waitFor(() -> nav.getChildCount() > 0);
        View takeout = row(nav, "外卖");
        // The 外卖 entry is found by its text, and its position comes from its index among the
        // grid's children.
        nav.performItemClick(takeout, nav.indexOfChild(takeout), 0);
        Activity merch = Robolectric.buildActivity(MerchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The pull-to-refresh widget wraps a plain ListView, which is where the merchant items
        // live.
        ListView list = ((PullToRefreshListView) merch.findViewById(R.id.fragment_take_out_LV)).getRefreshableView();
        TextView city = (TextView) merch.findViewById(R.id.toolbar_right_IB);
        // no_RL is the empty-state panel that shows when no merchant is found.
        View none = merch.findViewById(R.id.no_RL);

        // the fix (杭州市西湖区湖滨) → its city → takeout merchants, nearest first
        waitFor(() -> names(list).size() == 5);
        assertEquals("杭州市", city.getText().toString());
        assertEquals(Arrays.asList("武林甜品屋", "小邻便利超市", "西湖小馆", "湖滨面馆", "知味鲜果铺"), names(list));

        EditText box = (EditText) merch.findViewById(R.id.toolbar_search_ET);
        ChooseActivityTest.pullUp(merch); // the search starts again at page 1
        search(box, "面馆");
        // Of the five merchants only 湖滨面馆 matches 面馆.
        waitFor(() -> names(list).equals(Arrays.asList("湖滨面馆")));

        // the city chooser: a district without takeout merchants, then 宁波市
        chooseCity(merch, "滨江区");
        // 滨江区 has no takeout merchants, so the empty panel shows its notice while the toolbar
        // shows the district.
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("附近暂无可外卖商家哦", ((TextView) merch.findViewById(R.id.no_TV)).getText().toString());
        assertEquals("滨江区", city.getText().toString());
        chooseCity(merch, "宁波市");
        waitFor(() -> names(list).equals(Arrays.asList("三江海鲜馆")));
        assertEquals("宁波市", city.getText().toString());
        // Choosing a city that has merchants hides the panel again.
        assertEquals(View.GONE, none.getVisibility());

        // the merchant's menu, a filter popup, then a dish
        row(list, "三江海鲜馆").performClick();
        Intent menuIntent = shadowOf(merch).getNextStartedActivity();
        // Merchant id 8 goes to the menu as ComID and comes back on the dish intent under the key
        // mearchID.
        assertEquals(8, menuIntent.getIntExtra("ComID", 0));
        Activity menu = Robolectric.buildActivity(TakeOutServiceActivity.class, menuIntent).setup().get();
        ListView dishes = ((PullToRefreshListView) menu.findViewById(R.id.fragment_take_out_LV)).getRefreshableView();
        waitFor(() -> dishes.getChildCount() > 1);
        assertTrue(texts(dishes).containsAll(Arrays.asList("椒盐皮皮虾", "雪菜大汤黄鱼")));
        menu.findViewById(R.id.spinner_LL1).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView filters = (ListView) popup.getContentView().findViewById(R.id.popup_list_view);
        idle();
        // Letting the looper run lays out the popup's list first; filter 1 sets the label to 满减优惠
        // and closes the popup.
        filters.performItemClick(filters.getChildAt(1), 1, 1);
        assertEquals("满减优惠", ((TextView) menu.findViewById(R.id.take_out_TV1)).getText().toString());
        assertTrue(!popup.isShowing());

        // the sort popup: 价格从高到低, then back to 综合排序 (by sales)
        menu.findViewById(R.id.spinner_LL2).performClick();
        Browsing.choose(R.id.popup_list_view, 1);
        // getItemAtPosition at the header count skips the header rows and reads the first dish:
        // 雪菜大汤黄鱼 under high-to-low price, 椒盐皮皮虾 under 综合排序.
        waitFor(() -> "雪菜大汤黄鱼".equals(((Promotion) dishes.getItemAtPosition(dishes.getHeaderViewsCount())).getName()));
        menu.findViewById(R.id.spinner_LL2).performClick();
        Browsing.choose(R.id.popup_list_view, 0);
        assertEquals("综合排序", ((TextView) menu.findViewById(R.id.take_out_TV2)).getText().toString());
        waitFor(() -> "椒盐皮皮虾".equals(((Promotion) dishes.getItemAtPosition(dishes.getHeaderViewsCount())).getName()));

        row(dishes, "雪菜大汤黄鱼").performClick();
        Intent dishIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(TakeOutDetailsActivity.class.getName(), dishIntent.getComponent().getClassName());
        assertEquals(8, dishIntent.getIntExtra("mearchID", 0));
        Activity dish = Robolectric.buildActivity(TakeOutDetailsActivity.class, dishIntent).setup().get();
        TextView name = (TextView) dish.findViewById(R.id.activity_take_out_details_name_TV);
        // The dish details load after setup, so the name is empty until they arrive.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("雪菜大汤黄鱼", name.getText().toString());
    }
}
