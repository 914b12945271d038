package com.zenraria.store;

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
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiscoveryTest extends StoreTest {

    private static ShadowWebView web(android.app.Activity activity, int container) {
        return shadowOf((WebView) ((FrameLayout) activity.findViewById(container)).getChildAt(0));
    }

    @Test
    public void talentPageOpensLinksInDetailWhoseBridgeOpensGoods() {
        StoreNavigator.startPeopleAct(host);
        PeopleActivity people = next(host, PeopleActivity.class);
        ShadowWebView page = web(people, R.id.frag_find_fl);
        assertEquals("https://www.haodanku.com/talent/mobile_index_talentsub", page.getLastLoadedUrl());

        String link = "https://www.haodanku.com/talent/detail?id=3";
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(null, link)); // a tap on a link of the page
        FindDetailActivity detail = next(people, FindDetailActivity.class);
        ShadowWebView detailPage = web(detail, R.id.act_store_web);
        assertEquals(link, detailPage.getLastLoadedUrl());

        FindJsBridge bridge = (FindJsBridge) detailPage.getJavascriptInterface("android");
        bridge.openProduct("", "{\"itemid\":\"600000000101\"}", 0);
        android.content.Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(600000000101L, goods.getLongExtra("itemid", 0));
        assertThrows(NumberFormatException.class, () -> bridge.openProduct("", "{}", 0)); // as the code does

        detailPage.getWebViewClient().shouldOverrideUrlLoading(null, "https://www.haodanku.com/talent/mobile_index_talentsub");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void webPageTakesItsTitleWalksBackAndCloses() {
        android.content.Intent intent = new android.content.Intent(host, StoreWebActivity.class).putExtra("url", "file:///android_asset/a.html");
        StoreWebActivity activity = Robolectric.buildActivity(StoreWebActivity.class, intent).setup().get();
        ShadowWebView page = web(activity, R.id.act_store_web);
        assertEquals("file:///android_asset/a.html", page.getLastLoadedUrl());
        page.getWebChromeClient().onReceivedTitle(null, "活动页");
        assertEquals("活动页", activity.getTitle().toString());

        page.setCanGoBack(true);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(R.id.menu1); // close
        assertTrue(activity.isFinishing());
    }
}
