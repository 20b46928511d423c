/*
 * Exercises the city and district chooser from three screens that carry a location label: the
 * takeout list, the table list and the errand tab. Each test taps the label and catches the intent
 * started for a result. It builds ChooseActivity from that same intent, picks a row, and delivers
 * the chooser's result code and intent back to the caller with receiveResult. The caller's list
 * must then reload for the choice. The helpers rows and pick build every adapter row through
 * getView and search its texts, so they reach rows whether or not those rows are on screen.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city label of the takeout, table and errand lists → ChooseActivity → the list reloads for the choice. */
public class ChooseActivityTest extends AppTestBase {

    @Test
    public void takeoutListReloadsForTheChosenCity() {
        Activity main = launch();
        MerchActivity merch = openNav(main, "外卖", MerchActivity.class);
        final TextView label = (TextView) merch.findViewById(R.id.toolbar_right_IB);
        final ListView shops = ((PullToRefreshListView) merch.findViewById(R.id.fragment_take_out_LV)).getRefreshableView();
        waitFor(() -> rows(shops).contains("西湖小馆"));
        assertEquals("杭州市", label.getText().toString());
        pullUp(merch); // the city chosen next starts again at page 1

        label.performClick();
        Intent request = shadowOf(merch).getNextStartedActivityForResult().intent;
        // The chooser receives the current place as a number in the cityID extra; here 330100 goes
        // with the label 杭州市 shown before the tap.
        assertEquals(330100, request.getIntExtra("cityID", 0));
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class, request).setup().get();
        assertEquals("杭州市", ((TextView) choose.findViewById(R.id.choose_grid_view)).getText().toString());
        final ListView cities = (ListView) choose.findViewById(R.id.choose_LV);
        // Eight adapter rows, one per place, yet fifteen texts below: the first row of each of the
        // seven initials also draws its letter, giving 8 + 7 = 15 (杭州市 carries the H, and 海曙区
        // carries none).
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 8);
        // The open cities and their districts, by the initial of their pinyin, each initial's first row headed by it.
        assertEquals(Arrays.asList("B", "滨江区", "G", "拱墅区", "H", "杭州市", "海曙区", "J", "江北区",
                "N", "宁波市", "S", "上城区", "X", "西湖区"), rows(cities));

        // pick clicks the matching row through performItemClick, so the chooser's item listener
        // runs, and that listener must finish the chooser with a result.
        pick(cities, "宁波市");
        assertTrue(choose.isFinishing());
        // The chooser's result code and intent go back to the takeout screen under the original
        // request, as the reply to its startActivityForResult.
        shadowOf(merch).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("宁波市", label.getText().toString());
        waitFor(() -> rows(shops).contains("三江海鲜馆"));
        // Only real shop rows are counted, with the pull-to-refresh header and footer views taken
        // off. A single shop shows that the first city's list was replaced and not appended to.
        assertEquals(1, shops.getAdapter().getCount() - shops.getHeaderViewsCount() - shops.getFooterViewsCount());
    }

    @Test
    public void tableAndErrandListsReloadForTheChosenDistrict() {
        Activity main = launch();
        MerchTableActivity table = openNav(main, "订桌", MerchTableActivity.class);
        final ListView shops = ((PullToRefreshListView) table.findViewById(R.id.fragment_take_out_LV)).getRefreshableView();
        // All three shops are listed for the whole city before a district narrows the list.
        waitFor(() -> rows(shops).containsAll(Arrays.asList("西湖小馆", "湖畔茶餐厅", "宝石山火锅")));
        pullUp(table);
        table.findViewById(R.id.toolbar_right_IB).performClick();
        Intent request = shadowOf(table).getNextStartedActivityForResult().intent;
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class, request).setup().get();
        final ListView places = (ListView) choose.findViewById(R.id.choose_LV);
        waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() == 8);
        pick(places, "西湖区");
        shadowOf(table).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("西湖区", ((TextView) table.findViewById(R.id.toolbar_right_IB)).getText().toString());
        // Waiting until one shop stays and another goes shows that the list really reloaded for
        // 西湖区, not just that the label changed.
        waitFor(() -> rows(shops).contains("宝石山火锅") && !rows(shops).contains("湖畔茶餐厅"));
        assertTrue(rows(shops).contains("西湖小馆"));

        // The errand tab (it needs a login) with its city label.
        logIn();
        main.findViewById(R.id.errand).performClick();
        idle();
        final ListView errands = (ListView) main.findViewById(R.id.main_run_list_show);
        final TextView city = (TextView) main.findViewById(R.id.toolbar_left_IB);
        // Two errands are listed for 杭州市; after 上城区 is chosen only one may remain, the one that
        // starts at 湖滨银泰.
        waitFor(() -> errands.getAdapter() != null && errands.getAdapter().getCount() == 2);
        assertEquals("杭州市", city.getText().toString());
        city.performClick();
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        choose = Robolectric.buildActivity(ChooseActivity.class, request).setup().get();
        final ListView places2 = (ListView) choose.findViewById(R.id.choose_LV);
        waitFor(() -> places2.getAdapter() != null && places2.getAdapter().getCount() == 8);
        pick(places2, "上城区");
        shadowOf(main).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("上城区", city.getText().toString());
        waitFor(() -> errands.getAdapter().getCount() == 1 && rows(errands).contains("起:湖滨银泰"));
    }

    /** Pulls the merchant list up at its end, for its next page (there is none). */
    static void pullUp(Activity merchants) {
        PullToRefreshListView list = (PullToRefreshListView) merchants.findViewById(R.id.fragment_take_out_LV);
        ListView rows = list.getRefreshableView();
        // The selection moves to the last row that is not a footer (count minus footers minus
        // one), so the list sits at its end before the pull; for example, 4 rows with 1 header and
        // 1 footer select index 2.
        rows.setSelection(rows.getCount() - rows.getFooterViewsCount() - 1);
        idle();
        OrdersFixture.pull(list, false);
    }

    /** Taps the home navigation item with that name and builds the screen it opens. */
    private static <T extends Activity> T openNav(Activity main, String name, Class<T> cls) {
        // The method waits until the grid shows the name, then clicks each child cell whose texts
        // contain it, passing the cell's index as both position and id.
        final GridView nav = (GridView) main.findViewById(R.id.fragment_home_page_GV);
        waitFor(() -> texts(nav).contains(name));
        for (int i = 0; i < nav.getChildCount(); i++) {
            if (texts(nav.getChildAt(i)).contains(name)) {
                nav.performItemClick(nav.getChildAt(i), i, i);
            }
        }
        // The started intent must target the expected class before the screen is built from it, so
        // a wrong navigation fails here and not later as a cast error.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The texts of every row of the list, each drawn as the list draws it. */
    private static List<String> rows(ListView list) {
        // Each row is built fresh with getView(i, null, list) instead of being read from the
        // list's children, so rows off screen count too; a null adapter gives an empty list.
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.addAll(texts(adapter.getView(i, null, list)));
        }
        return out;
    }

    /**
     * Clicks the first row whose texts contain the name and stops there; if no row matches, the
     * failure message lists every row's texts.
     */
    private static void pick(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (texts(row).contains(name)) {
                // The row view just built is passed as the clicked view, together with the
                // adapter's own item id, as a real tap would supply them.
                list.performItemClick(row, i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + name + " in " + rows(list));
    }
}
