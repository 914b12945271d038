/*
 * Robolectric tests of the main screen across home templates: each test starts a fresh test
 * backend, opens MainActivity through Start.main with a template name, and reads the bottom tab
 * bar (xyk_layout), the pager and the store pages that template shows. The helpers walk the view
 * tree by child position, so they rely on each tab being a group whose first child is the icon and
 * second child the title. Loads are asynchronous, so results are polled with TestBackend.await,
 * and the main looper is idled wherever posted work must run before an assertion.
 */
package com.bridenia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hngq.xmch.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.good_detail.GoodDetailActivity;
import com.zenraria.store.utils.StoreHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import backend.Backend;
import support.Start;
import support.Tabs;
import support.TestBackend;
import unnamed.BannerItem;
import unnamed.BannerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Stops the backend after each test so the next test begins with a new one.
     */
    @After
    public void finish() {
        TestBackend.finish();
    }

    /**
     * The backend started for the current test; the picture checks read its port and the requests
     * it recorded.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    /**
     * Joins the tab titles with commas in bar order, taking each tab's second child as its
     * TextView; for DC_TK02 this gives the three titles asserted below.
     */
    private static String titles(MainActivity main) {
        ViewGroup bar = main.findViewById(R.id.xyk_layout);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            // The comma is prepended only once something is already appended, so the result has no
            // leading comma.
            all.append(all.length() > 0 ? "," : "").append(((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText());
        }
        return all.toString();
    }

    /** The item ids that the first goods list of the ranking tab (榜单) shows. */
    private static List<Long> rankingIds(MainActivity main) {
        // The lookup below needs the fragment's view, so it relies on Tabs.show having created the
        // page for tab 1.
        Fragment rank = Tabs.show(main, 1);
        List<Long> ids = new ArrayList<>();
        RecyclerView list = rank.getView().findViewById(com.zenraria.store.R.id.recyclerView);
        // Reads the adapter's data rather than the laid-out rows, so items not yet on screen are
        // counted too.
        for (Object good : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            ids.add(((GoodsBean) good).getItemid());
        }
        return ids;
    }

    /**
     * Returns the resource id that the tab icon's drawable was created from, read through
     * Robolectric's shadow.
     */
    private static int icon(MainActivity main, int tab) {
        ViewGroup bar = main.findViewById(R.id.xyk_layout);
        return shadowOf(((ImageView) ((ViewGroup) bar.getChildAt(tab)).getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Each template name gives its own tab set; DC_TK03 also checks the first title's color, and
     * DC_TK04 checks by icon that tab 0 starts selected and tab 1 unselected.
     */
    @Test
    public void eachTemplateShowsItsTabs() {
        assertEquals("首页,全部贷款,秒下贷,我的", titles(Start.main("DC_TMPL101")));
        assertEquals("首页,全部,我的", titles(Start.main("DC_TK02")));
        MainActivity tk03 = Start.main("DC_TK03");
        assertEquals("首页,视频,我的", titles(tk03));
        // The color is resolved from the activity's resources, so the test compares against the
        // actual color value rather than the resource id.
        assertEquals(tk03.getResources().getColor(com.bridenia.lib.R.color.color_333),
                ((TextView) ((ViewGroup) ((ViewGroup) tk03.findViewById(R.id.xyk_layout)).getChildAt(0)).getChildAt(1)).getCurrentTextColor());
        assertEquals("首页,全部项目,我的", titles(Start.main("DEFAULT")));
        MainActivity tk04 = Start.main("DC_TK04");
        assertEquals("分类,榜单,发现,我的", titles(tk04));
        assertEquals(R.drawable.icon_classify_select, icon(tk04, 0));
        assertEquals(R.drawable.icon_ranking_unselect, icon(tk04, 1));
    }

    /**
     * Start.main(null) stores no template, and the API host points at a port where nothing
     * listens, so the four tabs shown come from the manifest meta-data template.
     */
    @Test
    public void withNoStoredTemplateTheMetaDataOneIsUsed() {
        TestBackend.setApiHost("http://127.0.0.1:1");
        assertEquals("分类,榜单,发现,我的", titles(Start.main(null)));
    }

    @Test
    public void theRankingListShowsItsCachedFirstPageWhenTheServerIsUnreachable() {
        MainActivity main = Start.main("DC_TK04");
        // Waits until ten items, the first page, are shown from the backend.
        TestBackend.await(() -> rankingIds(main).size() == 10);
        TestBackend.setApiHost("http://127.0.0.1:1");
        // The left side is read before the second MainActivity is built with the server cut off;
        // that new screen must show the same ids in the same order.
        assertEquals(rankingIds(main), rankingIds(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    /**
     * The ranking list's first picture URL must point at the backend's /img/ path; the row image
     * and the detail screen's business image must both receive a bitmap, and the backend must have
     * recorded a request for each path.
     */
    @Test
    public void theRankingListAndAGoodsDetailShowTheStandInsPictures() {
        MainActivity main = Start.main("DC_TK04");
        RecyclerView list = Tabs.show(main, 1).getView().findViewById(com.zenraria.store.R.id.recyclerView);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The path is this server prefix cut from the picture URL.
        String server = "http://127.0.0.1:" + backend.port();
        String picture = ((GoodsBean) ((BaseQuickAdapter) list.getAdapter()).getItem(0)).getItempic();
        assertTrue(picture, picture.startsWith(server + "/img/"));
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        shows(item.findViewById(com.zenraria.store.R.id.item_good_gv_img), picture.substring(server.length()));

        item.performClick();
        // Under Robolectric the click only records the started intent; the detail activity is
        // built from that intent here.
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The business image requests the same picture with _50x50.jpg appended to its path.
        shows(detail.findViewById(com.zenraria.store.R.id.act_good_detail_iv_business), picture.substring(server.length()) + "_50x50.jpg");
    }

    /**
     * After the top button is tapped, the list must be back at adapter position 0 and the button
     * hidden, and a later 100-pixel scroll must not show it again.
     */
    @Test
    public void theTopButtonTakesTheRankingListBackToItsTopAndHides() {
        View page = Tabs.show(Start.main("DC_TK04"), 1).getView();
        RecyclerView list = page.findViewById(com.zenraria.store.R.id.recyclerView);
        View top = page.findViewById(com.zenraria.store.R.id.tvTop);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The scroll is inside the condition, so it repeats on each poll until the button becomes
        // visible.
        TestBackend.await(() -> {
            list.scrollBy(0, 1000);
            return top.getVisibility() == View.VISIBLE;
        });
        top.performClick();
        // Idles the main looper so the posted scroll and visibility change have run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)));
        assertEquals(View.GONE, top.getVisibility());
        list.scrollBy(0, 100);
        assertEquals(View.GONE, top.getVisibility());
    }

    /** The names of the live timer threads (the banners' auto-play). */
    private static Set<String> timers() {
        // Java's Timer names its threads with the Timer- prefix; the names are collected as a set
        // so a before/after difference isolates the timers one screen started.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-"))
                .map(Thread::getName).collect(Collectors.toSet());
    }

    /**
     * Opens goods 7001's detail screen, checks the banner pager's page count and its wrap-around
     * copies after one item is added, then checks that the one timer the screen started ends with
     * it.
     */
    @Test
    public void aGoodsDetailBannerTakesMoreDataAndItsTimerEndsWithTheScreen() {
        MainActivity main = Start.main("DC_TK04");
        // Timers already alive, such as the main screen's banners, are recorded first so only the
        // detail screen's new one is counted.
        Set<String> before = timers();
        StoreHelper.openGoodDetail(main, null, null, 7001);
        ActivityController<GoodDetailActivity> detail = Robolectric.buildActivity(GoodDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ViewPager pager = detail.get().findViewById(com.zenraria.store.R.id.banner_vp);
        TestBackend.await(() -> pager.getAdapter() != null);
        int count = pager.getAdapter().getCount();
        assertEquals(4, count); // its two pictures and the two end copies
        // The banner is read from the activity's private field by reflection.
        BannerView banner = ReflectionHelpers.getField(detail.get(), "detailImageAdapter");
        BannerItem added = new BannerItem();
        banner.addData(Collections.singletonList(added));
        // With count 4 (pictures A and B at 1 and 2, end copies at 0 and 3), adding C gives 5
        // pages: A, B, C at 1 to 3, a copy of C at 0 and a copy of A at 4; so items 0 and 3 are C,
        // and items 1 and 4 are both A.
        assertEquals(count + 1, pager.getAdapter().getCount());
        assertEquals(added, banner.getItem(0));
        assertEquals(added, banner.getItem(count - 1));
        assertEquals(banner.getItem(1), banner.getItem(count));

        Set<String> started = timers();
        started.removeAll(before);
        assertEquals(1, started.size());
        // Destroying the screen must stop its banner timer; the await polls until none of the
        // started timer names belongs to a live thread.
        detail.pause().stop().destroy();
        TestBackend.await(() -> Collections.disjoint(timers(), started));
    }

    /** Waits for Glide to put a bitmap in the view, and checks that the stand-in served its picture. */
    private void shows(ImageView view, String path) {
        // Polls until Glide has set a BitmapDrawable that has a bitmap, not just the placeholder,
        // then looks for the exact path among the backend's recorded requests, with the path as
        // the failure message.
        TestBackend.await(() -> view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null);
        assertTrue(path, backend.requests().stream().anyMatch(ex -> ex.path().equals(path)));
    }

    @Test
    public void aTabTapSwitchesThePageAndASwipeMovesTheTab() {
        MainActivity main = Start.main("DC_TK04");
        ViewPager pager = main.findViewById(R.id.xyk_pager);
        ((ViewGroup) main.findViewById(R.id.xyk_layout)).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.icon_collection_pink, icon(main, 2));
        // Moving the pager in code must select the ranking icon and return tab 2 to its plain
        // icon, so the tabs follow the pager both ways.
        pager.setCurrentItem(1);
        assertEquals(R.drawable.icon_ranking_select, icon(main, 1));
        assertEquals(R.drawable.icon_collection, icon(main, 2));
    }

    @Test
    public void privacyDialogShowsOnFirstStartOnly() {
        Start.main("DC_TK04");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so work posted by the click runs before the second start.
        shadowOf(Looper.getMainLooper()).idle();
        Start.main("DC_TK04");
        // The shown-dialog list still holds only the first dialog, so the second start showed
        // none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesOnceShowsTheToast() {
        MainActivity main = Start.main("DC_TK04");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit toast and keeps the activity open; the second,
        // sent at once, finishes it.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
