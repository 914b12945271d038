/*
 * Checks what StoreHelper.openTheme does for each theme type: which screen, deep link or trade SDK
 * page it opens, and what extras it passes. Each case builds a bean with id 7, opens it from host
 * and reads the next started intent; no intent means nothing started in the app.
 */
package com.zenraria.store;

import android.content.Intent;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.ui.store.active.ActiveActivity;
import com.zenraria.store.ui.store.subject.view.SubjectActivity;
import com.zenraria.store.ui.user.login.view.LoginActivity;
import com.zenraria.store.utils.StoreHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** StoreHelper.openTheme, the one way every theme (banner, grid cell, dialog, floating image) is opened. */
public class OpenThemeTest extends StoreTest {

    /**
     * Returns the next intent started from host, or null when the theme started none.
     */
    private Intent open(int type, String url) {
        ThemeBean bean = new ThemeBean();
        bean.type = type;
        bean.url = url;
        bean.id = 7;
        StoreHelper.openTheme(host, bean);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * The class name for an explicit intent, or the data URI for an implicit deep link.
     */
    private static String target(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void eachTypeOpensItsPage() {
        assertNull(open(1, "https://pages.tmall.com/x")); // the trade SDK opens it, no screen of the app
        assertTrue(AlibcTrade.OPENED.contains("https://pages.tmall.com/x"));
        // Type 2 opens the subject screen with the bean's id, 7, as the "id" extra.
        Intent subject = open(2, null);
        assertEquals(SubjectActivity.class.getName(), target(subject));
        assertEquals(7, subject.getIntExtra("id", 0));
        assertEquals("xmch://store/jiujiu", target(open(3, "red://store/jiujiu")));

        // Types 101, 103 and 104 name the fragment to host in the "fragmentClass" extra; 102 and
        // 106 go to login while signed out.
        Intent ranking = open(101, null);
        assertEquals("unnamed.RankFragment", ranking.getStringExtra("fragmentClass"));
        assertEquals(LoginActivity.class.getName(), target(open(102, null))); // signed out
        assertEquals("com.zenraria.store.ui.home.classify.view.ClassifyFragment", open(103, null).getStringExtra("fragmentClass"));
        assertEquals("unnamed.MineFragment", open(104, null).getStringExtra("fragmentClass"));
        assertEquals("xmch://user/help", target(open(105, null)));
        assertEquals(LoginActivity.class.getName(), target(open(106, null)));
        assertEquals(ActiveActivity.class.getName(), target(open(107, null)));
        // An unknown type such as 99 starts nothing.
        assertNull(open(99, null));
    }
}
