/*
 * Tests of the store home screen and its bottom navigation, run against the backend's seeded data.
 * The first test reads the feature lists, banner, category tab, active dialog and floating theme,
 * follows two entry points, and then reopens home against a second backend whose category request
 * fails, to check that the cached categories stay shown. The second test checks that reselecting
 * the home tab returns its pager to the first page, and that a HOME event, delivered as a new
 * intent, selects the bottom tab given in its data.
 */
package com.zenraria.store;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenraria.store.ui.home.StoreMainActivity;
import com.zenraria.store.ui.store.GoodActivity;
import com.zenraria.store.ui.store.hot_order.HotActivity;
import com.zenraria.store.utils.StoreNavigator;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import support.TestBackend;
import unnamed.EventBusHelper;
import unnamed.EventMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends StoreTest {

    @Test
    public void homeShowsBannerThemesHotGoodsDialogAndFloatingTheme() throws java.io.IOException {
        StoreNavigator.startMainAct(host);
        StoreMainActivity activity = next(host, StoreMainActivity.class);
        View root = activity.getWindow().getDecorView();
        assertEquals(11, list(root, R.id.frag_feature_rv_gv, 11).getData().size()); // grid + its "扩展" part (isBack)
        assertEquals(20, list(root, R.id.frag_feature_rv_hot, 20).getData().size());
        assertEquals("今日热销", ((TextView) root.findViewById(R.id.frag_feature_tv_hot_desc)).getText().toString());
        assertEquals(10, list(root, R.id.frag_feature_rv, 10).getData().size());
        TestBackend.await(() -> ((ViewPager) root.findViewById(R.id.banner_vp)).getAdapter().getCount() == 4); // 2 + ends
        assertEquals(5, list(root, R.id.frag_good_rv_classify, 5).getData().size()); // tab "女装": its leaves

        // The active dialog appears asynchronously after the home data loads; closing it is what
        // makes the floating theme image visible.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("数码好物", ((TextView) dialog.findViewById(R.id.dialog_active_title)).getText().toString());
        dialog.findViewById(R.id.dialog_active_close).performClick();
        TestBackend.await(() -> root.findViewById(R.id.frag_main_iv_activity).getVisibility() == View.VISIBLE);

        android.support.v7.widget.RecyclerView grid = root.findViewById(R.id.frag_feature_rv_gv);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick(); // 爆款单, a type 3 route
        next(activity, HotActivity.class);
        root.findViewById(R.id.frag_feature_tv_hot).performClick(); // more of the hot goods, by category
        GoodActivity more = next(activity, GoodActivity.class);
        assertEquals("今日热销", more.getTitle().toString());
        assertEquals(10, list(more.getWindow().getDecorView(), R.id.recyclerView, 10).getData().size());
        // The more-hot list sends sort "9" on its item-list request.
        assertEquals("9", last("/v4.0/hdk/itemlist").param("sort"));

        // Port 0 picks a free port; only the category request is routed, answering 500.
        Backend busy = new Backend().start(0); // a stand-in whose category answer is unsuccessful
        busy.route("/v4.0/store/queryClassify", ex -> ex.fail(500, "busy"));
        TestBackend.setApiHost("http://127.0.0.1:" + busy.port());
        StoreNavigator.startMainAct(host);
        View again = next(host, StoreMainActivity.class).getWindow().getDecorView();
        TestBackend.await(() -> busy.requests().stream().anyMatch(r -> r.path().endsWith("/store/queryClassify")));
        // Allows 500 ms of wall time after the failed category request, so its failure has been
        // handled before the check.
        long end = System.currentTimeMillis() + 500;
        TestBackend.await(() -> System.currentTimeMillis() > end);
        // The second backend is stopped before the assertion; the minimum of 0 makes list not wait
        // for any items.
        busy.stop();
        assertEquals(5, list(again, R.id.frag_good_rv_classify, 0).getData().size()); // the cached categories stay
    }

    @Test
    public void bottomTabsReselectAndTheHomeEvent() {
        StoreNavigator.startMainAct(host);
        ActivityController<StoreMainActivity> controller = org.robolectric.Robolectric.buildActivity(
                StoreMainActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        StoreMainActivity activity = controller.get();
        BottomNavigationBar bar = activity.findViewById(com.zenraria.common.R.id.act_main_navigation);
        ViewPager tabs = activity.findViewById(R.id.tabViewPager);
        // Moves the pager to its third tab, so reselecting home has something to undo.
        tabs.setCurrentItem(2);
        android.view.ViewGroup items = bar.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        items.getChildAt(0).performClick(); // reselecting home goes back to its first tab
        assertEquals(0, tabs.getCurrentItem());

        // A HOME event whose data is the bottom tab index to select, here 2.
        EventMessage home = new EventMessage();
        home.type = "HOME";
        home.data = 2;
        EventBusHelper.post(home);
        // The event makes the activity start an intent, which is handed back through newIntent the
        // way the system would deliver it.
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        TestBackend.await(() -> true);
        assertEquals(2, bar.getCurrentSelectedPosition());
        // The fragment tagged "f2" is shown for the selected tab.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f2").isVisible());
    }
}
