/*
 * Tests of the goods-detail screen opened from a list item and opened by id alone. The first test
 * walks the list-item path through the similar goods, the shown fields, login-gated collecting,
 * coupon coins, the help sheet result, the delayed scroll reward, the menu and the video cover.
 * Coin rewards are checked against the users' balances and the recorded getCoins requests. The
 * test registers itself on the event bus only around the menu tap, so events collects just what
 * that tap posts. The second test covers an item loaded from the detail request and an unknown id.
 */
package com.zenraria.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.zenraria.common.base.base.VideoActivity;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.CouponHelpActivity;
import com.zenraria.store.ui.store.good_detail.GoodDetailActivity;
import com.zenraria.store.ui.user.login.view.LoginActivity;
import com.zenraria.store.utils.StoreHelper;
import com.zenraria.store.utils.StoreNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Exchange;
import support.TestBackend;
import unnamed.EventBusHelper;
import unnamed.EventMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodDetailTest extends StoreUserTest {
    /**
     * Types of the EventMessages received while this test is registered.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Called through EventBus with each EventMessage posted while registered; the method must stay
     * public for EventBus to call it.
     */
    @Subscribe
    public void on(EventMessage e) {
        events.add(e.type);
    }

    /**
     * Counts recorded requests whose path ends with path and whose param equals value; a missing
     * param never counts, since value.equals(null) is false.
     */
    private int requests(String path, String param, String value) {
        int n = 0;
        for (Exchange ex : backend.requests()) {
            n += ex.path().endsWith(path) && value.equals(ex.param(param)) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void detailFromAListItem() {
        StoreHelper.openGoodDetail(host, goods(backend, 7001), null, 7001);
        GoodDetailActivity detail = next(host, GoodDetailActivity.class);
        // Every similar item shares category 1 and is never the item itself.
        for (Object similar : list(detail.getWindow().getDecorView(), R.id.act_good_detail_rv_like, 10).getData()) {
            assertEquals(1, ((GoodsBean) similar).getFqcat());
            assertTrue(((GoodsBean) similar).getItemid() != 7001);
        }
        assertTrue(text(detail, R.id.act_good_detail_tv_title).endsWith("纯棉短袖T恤男款夏季宽松"));
        assertEquals("领劵￥20", text(detail, R.id.act_good_detail_tv_coupon));
        assertEquals("棉语旗舰店", text(detail, R.id.act_good_detail_tv_business));
        assertEquals("天猫价￥59", text(detail, R.id.act_good_detail_tv_original_price));
        TestBackend.settle(); // the item's status, asked for once the list came, is shown before the taps below

        // logged out: collecting asks for the login
        detail.findViewById(R.id.act_good_detail_ll_collection).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Logs in and returns the user id used below to read the balance.
        long id = login();
        detail.findViewById(R.id.act_good_detail_ll_collection).performClick();
        // Each tap flips the collected state once the server answers, so three taps end collected.
        TestBackend.await(() -> detail.findViewById(R.id.act_good_detail_iv_collection).isSelected());
        detail.findViewById(R.id.act_good_detail_ll_collection).performClick();
        TestBackend.await(() -> !detail.findViewById(R.id.act_good_detail_iv_collection).isSelected());
        detail.findViewById(R.id.act_good_detail_ll_collection).performClick();
        TestBackend.await(() -> detail.findViewById(R.id.act_good_detail_iv_collection).isSelected());

        // the coupon: coins once, the item through the trade SDK, again after the help sheet's OK
        detail.findViewById(R.id.act_good_detail_ll_next).performClick();
        // The first coupon tap credits coins, bringing the balance to 5.
        TestBackend.await(() -> users.user("" + id).balance == 5);
        // AlibcTrade.OPENED records each URL the trade SDK opened; the last entry is this item's
        // page.
        assertEquals("https://item.taobao.com/item.htm?id=7001", AlibcTrade.OPENED.get(AlibcTrade.OPENED.size() - 1));
        detail.findViewById(R.id.act_good_detail_tv_help).performClick();
        // The help sheet is started for a result; the test builds it from the captured intent and
        // feeds its result back by hand.
        ShadowActivity.IntentForResult sheet = shadowOf(detail).getNextStartedActivityForResult();
        CouponHelpActivity help = org.robolectric.Robolectric.buildActivity(CouponHelpActivity.class, sheet.intent).setup().get();
        assertEquals("领劵￥20", text(help, R.id.act_coupon_help_tv_coupon));
        help.findViewById(R.id.act_coupon_help_ll_next).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());
        shadowOf(detail).receiveResult(sheet.intent, Activity.RESULT_OK, null);
        // The second coupon request of type 3 is sent, but the balance stays 5, so those coins are
        // credited only once.
        TestBackend.await(() -> requests("/coins/getCoins", "type_id", "3") == 2);
        assertEquals(5, users.user("" + id).balance);

        // the scroll reward: after the delay, once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        detail.onScrollChanged(null, 0, 100000, 0, 99999);
        detail.onScrollChanged(null, 0, 100001, 0, 100000);
        // Two scroll events bring one reward: exactly one type 8 request, and the balance goes
        // from 5 to 7.
        TestBackend.await(() -> users.user("" + id).balance == 7);
        assertEquals(1, requests("/coins/getCoins", "type_id", "8"));

        // menu: 首页 posts HOME for the store home, 刷新 reruns the chain
        EventBusHelper.register(this);
        shadowOf(detail).clickMenuItem(R.id.menu1);
        EventBusHelper.unregister(this);
        assertTrue(events.contains("HOME"));
        // Baseline of similar-goods requests; the refresh menu must add exactly one.
        int similar = requests("/hdk/getSimilarInfo", "itemid", "7001");
        shadowOf(detail).clickMenuItem(R.id.menu2);
        TestBackend.await(() -> requests("/hdk/getSimilarInfo", "itemid", "7001") == similar + 1);

        // The video cover is shown for this item, and a tap starts VideoActivity with the video
        // URL.
        View cover = detail.findViewById(R.id.act_good_detail_iv_video);
        assertEquals(View.VISIBLE, cover.getVisibility());
        cover.performClick();
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("url").endsWith("/88001.mp4"));
    }

    @Test
    public void openedByIdOnlyTheDetailComesFromTheServerAndAnUnknownItemOffersTaobao() {
        login();
        StoreNavigator.startGoodDetail(host, 7014);
        GoodDetailActivity detail = next(host, GoodDetailActivity.class);
        TestBackend.await(() -> text(detail, R.id.act_good_detail_tv_business).equals("电小二旗舰店"));
        assertEquals("7014", TestBackend.awaitRequest("/hdk/itemDetail").param("itemid"));
        WebView description = (WebView) ((FrameLayout) detail.findViewById(R.id.act_good_detail_fl)).getChildAt(0);
        // A description link with an empty go_item_id is consumed, so the WebView loads nothing,
        // and no screen starts.
        assertTrue(shadowOf(description).getWebViewClient().shouldOverrideUrlLoading(description, "https://desc/?go_item_id=")); // no id: nothing opens
        assertNull(shadowOf(detail).getNextStartedActivity());

        // An id the backend does not know shows the error view, whose action opens the item
        // through the trade SDK.
        StoreNavigator.startGoodDetail(host, 42);
        GoodDetailActivity unknown = next(host, GoodDetailActivity.class);
        TestBackend.await(() -> unknown.findViewById(com.zenraria.common.R.id.error_view_tv_action) != null);
        assertEquals("用淘宝打开", text(unknown, com.zenraria.common.R.id.error_view_tv_action));
        unknown.findViewById(com.zenraria.common.R.id.error_view_tv_action).performClick();
        assertEquals("https://item.taobao.com/item.htm?id=42", AlibcTrade.OPENED.get(AlibcTrade.OPENED.size() - 1));
    }
}
