/*
 * Tests of the list screens: the ranking, a subject and the activities list, and four screens
 * opened through type 3 theme routes. Each screen is opened through StoreNavigator or
 * StoreHelper.openTheme, then the test checks the tab count, the first list and the parameters of
 * the last backend request. The checks read the goods' sales, prices and coupon values to confirm
 * each list is filtered or sorted as its request asks.
 */
package com.zenraria.store;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.ui.other.FragmentActivity;
import com.zenraria.store.ui.store.active.ActiveActivity;
import com.zenraria.store.ui.store.hot_order.HotActivity;
import com.zenraria.store.ui.store.jiujiu.JiuJiuActivity;
import com.zenraria.store.ui.store.jutao.JuTaoActivity;
import com.zenraria.store.ui.store.large_coupon.LargeCouponActivity;
import com.zenraria.store.ui.store.subject.view.SubjectActivity;
import com.zenraria.store.utils.StoreHelper;
import com.zenraria.store.utils.StoreNavigator;

import org.junit.Test;

import java.util.List;

import support.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screens that show server lists: ranking, subject, activities and the four route screens. */
public class ListScreensTest extends StoreTest {

    /**
     * Asserts the tab count, then returns the data of the first view with id recyclerView in the
     * hierarchy, waiting for at least min items.
     */
    private List<GoodsBean> firstTab(Activity activity, int tabs, int min) {
        assertEquals(tabs, ((TabLayout) activity.findViewById(com.zenraria.common.R.id.tabLayout)).getTabCount());
        return list(activity.getWindow().getDecorView(), R.id.recyclerView, min).getData();
    }

    private Activity route(String path, Class<? extends Activity> type) {
        StoreHelper.openTheme(host, theme(3, "red://store/" + path));
        return next(host, type);
    }

    private static ThemeBean theme(int type, String url) {
        ThemeBean bean = new ThemeBean();
        bean.type = type;
        bean.url = url;
        return bean;
    }

    @Test
    public void rankingHasAllPlusOneTabPerCategorySortedByRecentSales() {
        StoreNavigator.startRankingAct(host);
        List<GoodsBean> goods = firstTab(next(host, FragmentActivity.class), 5, 10);
        assertEquals("11", last("/v4.0/hdk/itemlist").param("sort"));
        for (int i = 1; i < goods.size(); i++) {
            assertTrue(Integer.parseInt(goods.get(i - 1).getItemsale2()) >= Integer.parseInt(goods.get(i).getItemsale2()));
        }
    }

    @Test
    public void subjectAndActivitiesShowTheirServerLists() {
        ThemeBean subject = theme(2, "");
        subject.id = 1;
        subject.name = "夏日清凉";
        StoreHelper.openTheme(host, subject);
        SubjectActivity subjectActivity = next(host, SubjectActivity.class);
        assertEquals(6, list(subjectActivity.getWindow().getDecorView(), R.id.act_subject_gv, 6).getData().size());
        assertEquals("1", last("/v4.0/hdk/getSubjectItem").param("id"));
        TestBackend.setApiHost("http://127.0.0.1:1"); // nothing answers: another subject shows no goods of the first
        ThemeBean other = theme(2, "");
        other.id = 2;
        StoreHelper.openTheme(host, other);
        SubjectActivity second = next(host, SubjectActivity.class);
        TestBackend.await(() -> second.findViewById(com.zenraria.common.R.id.error_view_tv_desc) != null);
        TestBackend.setApiHost("http://127.0.0.1:" + backend.port());
        // The second subject's adapter is empty, so nothing from subject 1 carried over.
        assertEquals(0, ((RecyclerView) second.findViewById(R.id.act_subject_gv)).getAdapter().getItemCount());

        // Type 107 opens the activities list, whose third theme's name is checked.
        StoreHelper.openTheme(host, theme(107, null));
        List<ThemeBean> themes = list(next(host, ActiveActivity.class).getWindow().getDecorView(), R.id.recyclerView, 3).getData();
        assertEquals("天猫超市", themes.get(2).name);
    }

    @Test
    public void routeScreensFilterTheirLists() {
        firstTab(route("hot", HotActivity.class), 5, 10);
        // The hot route and the jutao route differ only in the nav value of the request, 2 and 5.
        assertEquals("2", last("/v4.0/hdk/itemlist").param("nav"));
        firstTab(route("jutao", JuTaoActivity.class), 5, 10);
        assertEquals("5", last("/v4.0/hdk/itemlist").param("nav"));

        // The jiujiu screen has four tabs, and every good on its first tab has an end price below
        // 10.
        for (GoodsBean g : firstTab(route("jiujiu", JiuJiuActivity.class), 4, 5)) {
            assertTrue(g.getItemendprice() < 10);
        }
        Activity largeCoupon = route("largeCoupon", LargeCouponActivity.class);
        // The first coupon tab keeps goods whose coupon is at least 100 and below 200.
        for (GoodsBean g : firstTab(largeCoupon, 4, 10)) {
            assertTrue(Integer.parseInt(g.getCouponmoney()) >= 100 && Integer.parseInt(g.getCouponmoney()) < 200);
        }
        ((ViewPager) largeCoupon.findViewById(com.zenraria.common.R.id.tabViewPager)).setCurrentItem(2); // 券500
        // Switching to the third tab must send an item-list request with coupon_min 500 and
        // coupon_max 1000.
        TestBackend.await(() -> backend.requests().stream().anyMatch(r -> r.path().endsWith("/hdk/itemlist")
                && "500".equals(r.param("coupon_min")) && "1000".equals(r.param("coupon_max"))));
    }
}
