/*
 * Exercises the four tabs of the loan template on a main screen opened through the splash, with
 * each test starting from a fresh Start.main using DC_TMPL101. A test selects a tab, polls the
 * page's list adapters while the main looper runs until the backend's answers have filled them,
 * and then reads names, texts and view models. Pulls call the page's refresh listener directly.
 * Request counts taken from the server's log show whether a pull asked the server again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bridenia.app.activity.MainActivity;
import com.bridenia.lib.base.WebActivity;
import com.bridenia.loanmoduleone.bean.LoanHomeEntryBean;
import com.bridenia.loanmoduleone.model.LoanItemViewModel;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import support.Start;
import support.Tabs;
import support.TestBackend;

/** The four tabs of the loan template (DC_TMPL101), in the main screen that the splash opens. */
@RunWith(RobolectricTestRunner.class)
public class LoanTemplateTest {
    /**
     * Settles pending requests and removes the windows, so this test's work does not run into the
     * next test's looper.
     */
    @After
    public void finish() {
        TestBackend.finish();
    }

    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        main = Start.main("DC_TMPL101");
    }

    @Test
    public void homeShowsEntriesAndRecommendedProductsAndPullReloads() {
        SuperSwipeRefreshLayout page = (SuperSwipeRefreshLayout) show(0);
        // lists() searches depth first, so on this page the entries list comes before the
        // recommended products.
        RecyclerView entries = lists(page).get(0);
        RecyclerView recommended = lists(page).get(1);
        // The two lists fill from separate answers; polling item counts works even before any row
        // is laid out.
        TestBackend.await(() -> count(recommended) == 3 && count(entries) == 4);
        assertEquals("[全部贷款, 秒下贷, 大额贷, 新口子]", names(entries).toString());
        assertEquals("[闪电贷, 小白借款, 极速花]", names(recommended).toString());

        // The request log spans the whole JVM, so the check compares against the count before the
        // pull, not an absolute number.
        int before = count("api/product/getProductInfoListById");
        // Set first, so isRefreshing turning false shows that the reload has finished.
        page.setRefreshing(true);
        pull(page);
        TestBackend.await(() -> !page.isRefreshing());
        assertEquals(before + 1, count("api/product/getProductInfoListById"));
        assertEquals(3, count(recommended));
    }

    @Test
    public void allLoansListsEveryProductAndPullStopsTheSpinner() {
        SuperSwipeRefreshLayout page = (SuperSwipeRefreshLayout) show(1);
        TestBackend.await(() -> count(lists(page).get(0)) == 5);
        // The all-loans tab asks for type 1; the next tab asks for type 2.
        assertTrue(backend.requests().stream().anyMatch(ex -> ex.path().endsWith("api/type/getProductInfoListByTypeId")
                && "1".equals(ex.param("typeId"))));

        page.setRefreshing(true);
        pull(page);
        TestBackend.await(() -> !page.isRefreshing());
        assertEquals(5, count(lists(page).get(0)));
    }

    @Test
    public void mxdListsItsTypesProducts() {
        View page = show(2);
        TestBackend.await(() -> count(lists(page).get(0)) == 3);
        // awaitRequest gives the latest matching request since start(), which here is this tab's.
        assertEquals("2", TestBackend.awaitRequest("api/type/getProductInfoListByTypeId").param("typeId"));
        assertEquals("[闪电贷, 信用钱包, 极速花]", names(lists(page).get(0)).toString());
    }

    @Test
    public void userCenterShowsItsBoundPage() {
        View page = show(3);
        assertTrue(DataBindingUtil.getBinding(page) instanceof UserCenterFragmentBinding);
        // texts() ignores visibility, so this is every non-empty text on the page.
        assertEquals("[我的]", texts(page).toString());
    }

    @Test
    public void productRowShowsItsFiguresAndATapOpensItsLink() {
        View page = show(1);
        RecyclerView list = lists(page).get(0);
        // rows() reads laid-out children, so at least two must exist in addition to the adapter
        // holding five items.
        TestBackend.await(() -> count(list) == 5 && list.getChildCount() > 1);
        // a rate range with its label; then equal rates, shown once
        assertEquals("[闪电贷, 500~5000元, 新人专享]", texts(rows(list).get(0)).toString());
        LoanItemViewModel first = ((LoanItemBinding) DataBindingUtil.getBinding(rows(list).get(0))).loanItemVm;
        assertEquals("0.03%~0.05%/日", first.interestRate.get());
        assertEquals("/日:0.03%~0.05%", first.interestRateDesc.get());
        assertEquals("1~6个月", first.loanTerm.get());
        LoanItemViewModel second = ((LoanItemBinding) DataBindingUtil.getBinding(rows(list).get(1))).loanItemVm;
        assertEquals("0.05%/日", second.interestRate.get());
        // no labels: no label text (a row below the screen's end)
        assertNull(((LoanItemViewModel) ((BindingRecyclerViewAdapter) list.getAdapter()).getAdapterItem(3)).loanLable.get());

        // The click starts WebActivity with the product link in WEB_URL; that activity is then
        // built to check that its WebView loaded the link.
        rows(list).get(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8082/loan/product/101", opened.getStringExtra("WEB_URL"));
        View web = Robolectric.buildActivity(WebActivity.class, opened).setup().get().findViewById(android.R.id.content);
        // The WebView is the second child of the content view's first child; a change to
        // WebActivity's layout breaks this path.
        WebView webView = (WebView) ((ViewGroup) ((ViewGroup) web).getChildAt(0)).getChildAt(1);
        assertEquals("http://127.0.0.1:8082/loan/product/101", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void unreachableServerLeavesTheListEmptyAndStopsTheSpinner() {
        // No server listens on port 1, so every request fails; refreshInstance makes HttpManager
        // use the new host.
        TestBackend.setApiHost("http://127.0.0.1:1");
        HttpManager.httpManager().refreshInstance();
        try {
            SuperSwipeRefreshLayout page = (SuperSwipeRefreshLayout) show(2);
            page.setRefreshing(true);
            pull(page);
            TestBackend.await(() -> !page.isRefreshing());
            // A failed load leaves zero items and must still end the refresh, or the await above
            // times out.
            assertEquals(0, count(lists(page).get(0)));
        } finally {
            // Restored even when an assertion fails, so later tests in this JVM reach the backend
            // again.
            TestBackend.setApiHost("http://127.0.0.1:" + backend.port());
            HttpManager.httpManager().refreshInstance();
        }
    }

    /** Selects the tab and lays the screen out, as a frame would. */
    private View show(int tab) {
        View page = Tabs.show(main, tab).getView();
        assertNotNull(page);
        // Lets posts delayed up to 100 ms run before the page is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return page;
    }

    /** What a finished pull gesture does: the layout calls its refresh listener. */
    private static void pull(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /**
     * Counts logged requests whose path ends with the given path, across every request the server
     * has seen.
     */
    private int count(String path) {
        int n = 0;
        for (backend.Exchange ex : backend.requests()) {
            n += ex.path().endsWith(path) ? 1 : 0;
        }
        return n;
    }

    /**
     * Does not look inside a RecyclerView, so lists nested in rows are not found.
     */
    private static List<RecyclerView> lists(View view) {
        List<RecyclerView> found = new ArrayList<>();
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(lists(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Zero until an adapter is set, so polling can start before the page has one.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The names the list's items show (rows off the screen included). */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            // Product rows hold LoanItemViewModel; any other item is taken to be a home entry
            // bean.
            Object item = ((BindingRecyclerViewAdapter) list.getAdapter()).getAdapterItem(i);
            names.add(item instanceof LoanItemViewModel ? ((LoanItemViewModel) item).loanName.get()
                    : ((LoanHomeEntryBean.ResultBean) item).getTypeName());
        }
        return names;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
