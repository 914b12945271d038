/*
 * Drives the search input and search result screens against TestBackend. The input test checks
 * that a submitted keyword is trimmed, kept in a history list that outlives the activity, deleted
 * on request, and still sent in the second search mode. The result tests check paging through
 * min_id, recovery after a failed page, sorting, the span switch, back-to-top and the empty page.
 */
package com.zenraria.store;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.zenraria.common.view.ClearEditText;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.search_input.view.SearchInputActivity;
import com.zenraria.store.ui.store.search_result.view.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.ServerSocket;

import support.TestBackend;
import com.chad.library.adapter.base.BaseQuickAdapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends StoreUserTest {

    /**
     * Idling the main looper after setup lets posted work, such as loading the history list, run
     * before the caller reads the views.
     */
    private SearchInputActivity input() {
        SearchInputActivity in = Robolectric.buildActivity(SearchInputActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return in;
    }

    @Test
    public void searchInputKeepsHistoryAndOpensResultsInBothModes() {
        SearchInputActivity in = input();
        ((ClearEditText) in.findViewById(R.id.view_search_et)).setText(" T恤 ");
        shadowOf(in).clickMenuItem(R.id.menu1);
        // The typed " T恤 " arrives as "T恤", so the keyword is trimmed before it is passed on; that
        // text is also the single history entry read below.
        assertEquals("T恤", next(in, SearchResultActivity.class).getIntent().getStringExtra("keyword"));

        in = input();
        BaseQuickAdapter history = list(in.getWindow().getDecorView(), R.id.act_search_input_rv_history, 1);
        assertEquals("T恤", history.getItem(0));
        in.findViewById(R.id.act_search_input_ib_delete).performClick();
        assertEquals(0, history.getData().size());
        // A fresh activity also shows no history, so delete clears what is stored and not just
        // this adapter; min 0 lets list() return at once.
        assertEquals(0, list(input().getWindow().getDecorView(), R.id.act_search_input_rv_history, 0).getData().size());

        ((RadioButton) in.findViewById(R.id.act_search_input_rb2)).setChecked(true);
        // The second radio button shows the super search image and hides the history block, yet
        // submitting still opens results with the keyword.
        assertEquals(View.VISIBLE, in.findViewById(R.id.act_search_input_iv_super_search).getVisibility());
        assertEquals(View.GONE, in.findViewById(R.id.act_search_input_ll_history).getVisibility());
        ((ClearEditText) in.findViewById(R.id.view_search_et)).setText("坚果");
        shadowOf(in).clickMenuItem(R.id.menu1);
        assertEquals("坚果", next(in, SearchResultActivity.class).getIntent().getStringExtra("keyword"));
    }

    @Test
    public void resultsPageSortSwitchSpanAndGoBackToTop() throws IOException {
        Intent intent = new Intent(host, SearchResultActivity.class).putExtra("keyword", "T恤");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        View root = results.getWindow().getDecorView();
        // The first page must hold at least 10 goods, and its request asks for min_id 1.
        BaseQuickAdapter adapter = list(root, R.id.recyclerView, 10);
        assertEquals("1", TestBackend.awaitRequest("/hdk/search").param("min_id"));
        RecyclerView rv = results.findViewById(R.id.recyclerView);
        SwipeRefreshLayout refresh = results.findViewById(R.id.swipeRefreshLayout);
        try (ServerSocket silent = new ServerSocket(0)) { // the next page fails when it closes: refresh works again
            TestBackend.setApiHost("http://127.0.0.1:" + silent.getLocalPort());
            // Scrolling to the last of the 10 rows triggers load-more; the refresh control stays
            // disabled while that page is outstanding.
            rv.scrollToPosition(9);
            TestBackend.await(() -> !refresh.isEnabled());
        }
        TestBackend.await(refresh::isEnabled);
        TestBackend.setApiHost("http://127.0.0.1:" + backend.port());
        adapter.notifyDataSetChanged(); // the last row shows again: load-more is retried
        // Once the host points at the real backend again, the retried page adds at least one item
        // and its request carries min_id 2.
        list(root, R.id.recyclerView, 11);
        assertEquals("2", TestBackend.awaitRequest("/hdk/search").param("min_id"));

        results.findViewById(R.id.view_fliter_ll_2).performClick();
        // The second filter button reloads the list so goods 7010 comes first, and the request
        // carries sort 2.
        TestBackend.await(() -> ((GoodsBean) adapter.getItem(0)).getItemid() == 7010);
        assertEquals("2", TestBackend.awaitRequest("/hdk/search").param("sort"));

        // The span button turns the grid into a single column.
        results.findViewById(R.id.view_fliter_iv_span).performClick();
        assertEquals(1, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        rv.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // tvTop brings the list from row 9 back to position 0; the idles let the scroll actually
        // run.
        results.findViewById(R.id.tvTop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((GridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void aKeywordWithNoGoodsShowsTheEmptyPage() {
        Intent intent = new Intent(host, SearchResultActivity.class).putExtra("keyword", "没有这种东西");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        TestBackend.awaitRequest("/hdk/search");
        // The error view may not exist until the empty reply is handled, so the test waits for it
        // before reading "暂无数据".
        TestBackend.await(() -> results.findViewById(com.zenraria.common.R.id.error_view_tv_desc) != null);
        assertEquals("暂无数据", text(results, com.zenraria.common.R.id.error_view_tv_desc));
    }
}
