package com.bridenia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hngq.xmch.R;
import com.zenraria.store.bean.GoodsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import support.Start;
import support.Tabs;
import support.TestBackend;
import unnamed.BaseQuickAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static String titles(MainActivity main) {
        ViewGroup bar = main.findViewById(R.id.xyk_layout);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            all.append(all.length() > 0 ? "," : "").append(((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText());
        }
        return all.toString();
    }

    /** The item ids that the first goods list of the ranking tab (榜单) shows. */
    private static List<Long> rankingIds(MainActivity main) {
        Fragment rank = Tabs.show(main, 1);
        List<Long> ids = new ArrayList<>();
        RecyclerView list = rank.getView().findViewById(com.zenraria.store.R.id.recyclerView);
        for (Object good : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            ids.add(((GoodsBean) good).getItemid());
        }
        return ids;
    }

    private static int icon(MainActivity main, int tab) {
        ViewGroup bar = main.findViewById(R.id.xyk_layout);
        return shadowOf(((ImageView) ((ViewGroup) bar.getChildAt(tab)).getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachTemplateShowsItsTabs() {
        assertEquals("首页,全部贷款,秒下贷,我的", titles(Start.main("DC_TMPL101")));
        assertEquals("首页,全部,我的", titles(Start.main("DC_TK02")));
        MainActivity tk03 = Start.main("DC_TK03");
        assertEquals("首页,视频,我的", titles(tk03));
        assertEquals(tk03.getResources().getColor(com.bridenia.lib.R.color.color_333),
                ((TextView) ((ViewGroup) ((ViewGroup) tk03.findViewById(R.id.xyk_layout)).getChildAt(0)).getChildAt(1)).getCurrentTextColor());
        assertEquals("首页,全部项目,我的", titles(Start.main("DEFAULT")));
        MainActivity tk04 = Start.main("DC_TK04");
        assertEquals("分类,榜单,发现,我的", titles(tk04));
        assertEquals(R.drawable.icon_classify_select, icon(tk04, 0));
        assertEquals(R.drawable.icon_ranking_unselect, icon(tk04, 1));
    }

    @Test
    public void withNoStoredTemplateTheMetaDataOneIsUsed() {
        TestBackend.setApiHost("http://127.0.0.1:1");
        assertEquals("分类,榜单,发现,我的", titles(Start.main(null)));
    }

    @Test
    public void theRankingListShowsItsCachedFirstPageWhenTheServerIsUnreachable() {
        MainActivity main = Start.main("DC_TK04");
        TestBackend.await(() -> rankingIds(main).size() == 10);
        TestBackend.setApiHost("http://127.0.0.1:1");
        assertEquals(rankingIds(main), rankingIds(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void aTabTapSwitchesThePageAndASwipeMovesTheTab() {
        MainActivity main = Start.main("DC_TK04");
        ViewPager pager = main.findViewById(R.id.xyk_pager);
        ((ViewGroup) main.findViewById(R.id.xyk_layout)).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.icon_collection_pink, icon(main, 2));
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
        shadowOf(Looper.getMainLooper()).idle();
        Start.main("DC_TK04");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesOnceShowsTheToast() {
        MainActivity main = Start.main("DC_TK04");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
