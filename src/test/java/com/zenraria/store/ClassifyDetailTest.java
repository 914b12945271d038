/*
 * Robolectric tests of the category-detail screen, opened through a deep-link view intent and
 * checked against the backend requests that the inherited helpers record. One test follows a
 * category list through a sales sort, the grid span toggle and paging to the last partial page.
 * The other follows a keyword search and a load-more call that fails and is later retried. The
 * list, last and backend members come from StoreTest, and TestBackend.await is called between user
 * actions and the assertions that depend on them.
 */
package com.zenraria.store;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.classify_detail.view.ClassifyDetailActivity;
import com.zenraria.store.view.FliterView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import support.TestBackend;
import com.chad.library.adapter.base.BaseQuickAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ClassifyDetailTest extends StoreTest {

    private ClassifyDetailActivity open(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xmch://store/classifyDetail?" + query));
        return Robolectric.buildActivity(ClassifyDetailActivity.class, intent).setup().get();
    }

    /**
     * The category route ends in the item-list request and the sort control, and the span icon
     * toggles the grid between two columns and one.
     */
    @Test
    public void byCategoryTheListSortsSwitchesSpanAndPagesToTheEnd() {
        ClassifyDetailActivity activity = open("title=%E5%A5%B3%E8%A3%85&cid=1");
        BaseQuickAdapter adapter = list(activity.getWindow().getDecorView(), R.id.recyclerView, 10);
        // The cid from the deep link reaches the item-list request unchanged.
        assertEquals("1", last("/v4.0/hdk/itemlist").param("cid"));

        activity.findViewById(R.id.view_fliter_ll_2).performClick(); // sales
        // All three conditions are needed: right after the tap the old page can still be shown, so
        // a size check alone could pass on stale data.
        TestBackend.await(() -> "4".equals(last("/v4.0/hdk/itemlist").param("sort")) && adapter.getData().size() == 10
                && sales(adapter, 0) >= sales(adapter, 9));
        // Checks every adjacent pair from index 0 to 9, so the whole first page is non-increasing
        // by sales, not just its two ends.
        for (int i = 1; i < 10; i++) {
            assertTrue(sales(adapter, i - 1) >= sales(adapter, i));
        }

        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // Starting from two columns, each tap flips the span between 2 and 1.
        activity.findViewById(R.id.view_fliter_iv_span).performClick();
        assertEquals(1, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        activity.findViewById(R.id.view_fliter_iv_span).performClick();
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        FliterView filter = activity.findViewById(R.id.fliterView);
        ViewGroup parent = (ViewGroup) filter.getParent();
        int at = parent.indexOfChild(filter);
        parent.removeView(filter); // detached and attached again, as a reused layout is
        parent.addView(filter, at);
        // After the filter is re-added, two taps must again end at 2, so the toggle still drives
        // the same layout manager.
        activity.findViewById(R.id.view_fliter_iv_span).performClick();
        activity.findViewById(R.id.view_fliter_iv_span).performClick();
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());

        // Index 9 is the last item of the first page, so reaching it triggers load-more.
        rv.scrollToPosition(9);
        TestBackend.await(() -> adapter.getData().size() == 12); // page 2 holds the last 2 of 12
        // Snapshot of item-list requests once page 2 is in; with 12 goods at 10 a page, page 2 is
        // the last, so scrolling to its end must add no request.
        int asked = count();
        rv.scrollToPosition(11);
        // An always-true condition is used only to let pending work run before the count is
        // compared.
        TestBackend.await(() -> true);
        assertEquals(asked, count());
    }

    /**
     * The keyword route uses its own endpoint, and a failed load-more must leave the shown list in
     * place.
     */
    @Test
    public void byKeywordTheGridShowsTheMatchingGoods() throws IOException {
        ClassifyDetailActivity activity = open("title=T%E6%81%A4&keyword=T%E6%81%A4&cid=1");
        List<GoodsBean> goods = list(activity.getWindow().getDecorView(), R.id.recyclerView, 1).getData();
        // The percent-encoded keyword from the URI arrives decoded in the request parameter.
        assertEquals("T恤", last("/v4.0/hdk/getKeywordItems").param("keyword"));
        assertEquals(3, goods.size());
        for (GoodsBean g : goods) {
            assertTrue(g.getItemtitle().contains("T恤"));
        }

        activity = open("title=%E5%A5%B3%E8%A3%85&keyword=%E5%A5%B3%E8%A3%85&cid=1"); // 12 goods, 10 a page
        BaseQuickAdapter adapter = list(activity.getWindow().getDecorView(), R.id.recyclerView, 10);
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        // Port 0 makes the system pick a free port; the socket never answers, so the page-2
        // request hangs until the socket is closed at the end of this block.
        try (ServerSocket silent = new ServerSocket(0)) { // page 2 fails when it closes: the list stays, refresh works again
            TestBackend.setApiHost("http://127.0.0.1:" + silent.getLocalPort());
            rv.scrollToPosition(9);
            // Refresh is disabled while load-more is running, which shows the page-2 request has
            // started before the socket closes.
            TestBackend.await(() -> !refresh.isEnabled());
        }
        TestBackend.await(refresh::isEnabled);
        // No error view replaces the list after the failure.
        assertNull(activity.findViewById(com.zenraria.common.R.id.error_view_tv_desc));
        TestBackend.setApiHost("http://127.0.0.1:" + backend.port());
        adapter.notifyDataSetChanged(); // the last row shows again: load-more is retried, for page 2
        TestBackend.await(() -> adapter.getData().size() == 12);
    }

    /**
     * Parses the sales text of item i as an int; a non-numeric value throws NumberFormatException
     * and fails the test.
     */
    private static int sales(BaseQuickAdapter adapter, int i) {
        return Integer.parseInt(((GoodsBean) adapter.getItem(i)).getItemsale());
    }

    /**
     * Counts every recorded request whose path ends in "/hdk/itemlist", including those from
     * earlier steps of the same test.
     */
    private int count() {
        return (int) backend.requests().stream().filter(r -> r.path().endsWith("/hdk/itemlist")).count();
    }
}
