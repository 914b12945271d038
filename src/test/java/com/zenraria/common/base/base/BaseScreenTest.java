/*
 * Exercises the error page and loading popup that the base fragment and activity put over
 * HotActivity's goods list, using StoreTest's backend and host activity. The first test drives the
 * error page through its kinds by switching the network state and the API host. Each click on its
 * action retries. Once the host answers, the list loads under the activity's popup, which the test
 * expects to close later. The second test checks that a show 50 ms after a dismiss keeps the popup
 * up, and that showErrorView works on its first call. The third only needs an early create and
 * destroy not to throw.
 */
package com.zenraria.common.base.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.zenraria.common.R;
import com.zenraria.common.utils.IntentLauncher;
import com.zenraria.store.StoreTest;
import com.zenraria.store.ui.home.StoreMainActivity;
import com.zenraria.store.ui.store.hot_order.HotActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import support.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The error page and loading popup of BaseFragment and BaseActivity, on the goods list of the app's HotActivity. */
public class BaseScreenTest extends StoreTest {

    @Test
    public void goodsListErrorPageShowsEachKindAndItsActionRetriesUnderTheActivitysPopup() {
        TestBackend.setApiHost("http://127.0.0.1:1"); // nothing answers there
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // With no active network the page is expected to show its network-failure text and a retry
        // action.
        shadowOf(cm).setActiveNetworkInfo(null);
        IntentLauncher.start(host, "red://store/hot"); // 爆款单, as the store home's grid opens it
        HotActivity activity = next(host, HotActivity.class);
        // The first fragment of HotActivity is the one holding the goods list.
        BaseFragment all = (BaseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The error view is only found after the failed request's callback has run on the main
        // looper.
        TestBackend.await(() -> all.findView(R.id.error_view_tv_desc) != null);
        TextView desc = all.findView(R.id.error_view_tv_desc);
        TextView action = all.findView(R.id.error_view_tv_action);
        assertEquals("网络不给力，请检查网络设置", desc.getText().toString());
        assertEquals("重试", action.getText().toString());

        // The network is back but the host still refuses, and the next page is expected to show
        // the no-data text with a refresh action.
        shadowOf(cm).setActiveNetworkInfo(connected);
        action.performClick();
        TestBackend.await(() -> "暂无数据".equals(desc.getText().toString()) && desc.isShown());
        assertEquals("刷新", action.getText().toString());

        TestBackend.setApiHost("http://127.0.0.1:" + backend.port());
        action.performClick();
        // The click removes the error view at once, before any answer arrives.
        assertNull(all.findView(R.id.error_view_tv_desc));
        // At 100 ms the popup is still up even though the list may already have its 10 items;
        // after 200 ms more it must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.layoutManager.isShowing());
        assertEquals(10, list(all.getView(), R.id.recyclerView, 1).getData().size());
        assertTrue(all.findView(R.id.recyclerView).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(activity.layoutManager.isShowing());
    }

    @Test
    public void aShowRightAfterADismissStaysUpAndTheErrorViewShowsOnItsFirstCall() {
        IntentLauncher.start(host, "red://store/hot");
        HotActivity activity = next(host, HotActivity.class);
        BaseFragment all = (BaseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        list(all.getView(), R.id.recyclerView, 1);
        // Lets the first load and its popup run their course before the manual dismiss and show
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        activity.layoutManager.dismiss(); // one load ends, the next begins 50 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        activity.layoutManager.showLoading();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // 300 ms after the show, the earlier dismiss must not have taken it down.
        assertTrue(activity.layoutManager.isShowing());

        activity.showErrorView(R.drawable.logo, "获取宝贝失败", "用淘宝打开");
        TextView desc = activity.findViewById(R.id.error_view_tv_desc);
        assertEquals("获取宝贝失败", desc.getText().toString());
        assertTrue(desc.isShown());
    }

    @Test
    public void pagesDestroyedBeforeTheirViewsWereMade() {
        Robolectric.buildActivity(StoreMainActivity.class).create().destroy(); // closed before it was shown
    }
}
