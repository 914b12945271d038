/*
 * Tests of the web pages: the talent list and its detail page with the JavaScript bridge that
 * opens goods, and the generic web activity with its title, back and close handling. Each page is
 * driven through the Robolectric shadow of its WebView, calling the WebViewClient and
 * WebChromeClient callbacks by hand and reading the intents the activities start. The detail test
 * builds a history with pushEntryToHistory and goBack to check that the bridge only acts on pages
 * of the bridge host.
 */
package com.zenraria.store;

import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zenraria.store.ui.home.find.FindDetailActivity;
import com.zenraria.store.ui.home.find.FindJsBridge;
import com.zenraria.store.ui.other.PeopleActivity;
import com.zenraria.store.ui.other.webview.StoreWebActivity;
import com.zenraria.store.ui.store.good_detail.GoodDetailActivity;
import com.zenraria.store.utils.StoreNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiscoveryTest extends StoreTest {

    /**
     * Assumes the WebView is the container's first child; any other layout throws
     * ClassCastException.
     */
    private static ShadowWebView web(android.app.Activity activity, int container) {
        return shadowOf((WebView) ((FrameLayout) activity.findViewById(container)).getChildAt(0));
    }

    /**
     * A page link opens the detail screen, whose bridge opens goods only from pages of its own
     * host.
     */
    @Test
    public void talentPageOpensLinksInDetailWhoseBridgeOpensGoods() {
        StoreNavigator.startPeopleAct(host);
        PeopleActivity people = next(host, PeopleActivity.class);
        ShadowWebView page = web(people, R.id.frag_find_fl);
        assertEquals("https://www.haodanku.com/talent/mobile_index_talentsub", page.getLastLoadedUrl());
        // A dynamic proxy where isForMainFrame returns false and every other method returns null,
        // so the client sees a failed sub-resource rather than a failed page.
        WebResourceRequest image = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame") ? false : null);
        page.getWebViewClient().onReceivedHttpError(null, image, null); // an image of the page fails: the page stays
        assertNull(people.findViewById(com.zenraria.common.R.id.error_view_tv_desc));

        String link = "https://www.haodanku.com/talent/detail?id=3";
        // True means the client handles the link itself by opening the detail screen, not by
        // loading it in place.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(null, link)); // a tap on a link of the page
        FindDetailActivity detail = next(people, FindDetailActivity.class);
        ShadowWebView detailPage = web(detail, R.id.act_store_web);
        assertEquals(link, detailPage.getLastLoadedUrl());

        // The bridge is registered under the name "android".
        FindJsBridge bridge = (FindJsBridge) detailPage.getJavascriptInterface("android");
        // The item id arrives as a JSON string and is passed on as the long extra "itemid".
        bridge.openProduct("", "{\"itemid\":\"600000000101\"}", 0);
        android.content.Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(600000000101L, goods.getLongExtra("itemid", 0));
        bridge.openProduct("", "{}", 0); // no item id: nothing opens
        assertNull(shadowOf(detail).getNextStartedActivity());

        // to another host and back to the bridge host, then back in history: that page opens nothing
        WebView view = (WebView) ((FrameLayout) detail.findViewById(R.id.act_store_web)).getChildAt(0);
        // A link to another host is not overridden, so it loads inside the detail WebView.
        assertFalse(detailPage.getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/a"));
        detailPage.pushEntryToHistory("https://other.example/a");
        // Coming back to the bridge host is not overridden either; the two pushes then record both
        // loads in the shadow's history.
        assertFalse(detailPage.getWebViewClient().shouldOverrideUrlLoading(view, link));
        detailPage.pushEntryToHistory(link);
        view.goBack();
        assertEquals("https://other.example/a", view.getUrl());
        ((FindJsBridge) detailPage.getJavascriptInterface("android")).openProduct("", "{\"itemid\":\"600000000101\"}", 0);
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Opening the talent index from the detail page finishes the detail activity.
        detailPage.getWebViewClient().shouldOverrideUrlLoading(null, "https://www.haodanku.com/talent/mobile_index_talentsub");
        assertTrue(detail.isFinishing());
    }

    /**
     * The page loads the "url" extra with mixed content never allowed, takes its title from the
     * page, and the home button goes back while history exists.
     */
    @Test
    public void webPageTakesItsTitleWalksBackAndCloses() {
        android.content.Intent intent = new android.content.Intent(host, StoreWebActivity.class).putExtra("url", "file:///android_asset/a.html");
        StoreWebActivity activity = Robolectric.buildActivity(StoreWebActivity.class, intent).setup().get();
        ShadowWebView page = web(activity, R.id.act_store_web);
        assertEquals("file:///android_asset/a.html", page.getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) ((FrameLayout) activity.findViewById(R.id.act_store_web))
                .getChildAt(0)).getSettings().getMixedContentMode());
        page.getWebChromeClient().onReceivedTitle(null, "活动页");
        assertEquals("活动页", activity.getTitle().toString());

        // With back history available, home calls goBack exactly once and leaves the activity
        // open.
        page.setCanGoBack(true);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(R.id.menu1); // close
        assertTrue(activity.isFinishing());
    }
}
