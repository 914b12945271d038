/*
 * Checks that the home screen, on resume, searches the clipboard text and shows its result popup
 * once, and that a later pause and resume with the same clip sends no new search. The home
 * activity is built from the intent StoreNavigator records, so the test owns its lifecycle
 * controller. The popup is read from a private field of MainFragment by reflection, and searches
 * are counted from the backend's recorded requests.
 */
package com.zenraria.store;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.PopupWindow;

import com.zenraria.store.ui.home.StoreMainActivity;
import com.zenraria.store.utils.StoreNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import backend.Exchange;
import unnamed.MainFragment;
import support.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ClipboardSearchTest extends StoreUserTest {
    /**
     * The copied text, also the exact keyword that searches() matches.
     */
    private static final String TITLE = "纯棉短袖T恤男款夏季宽松";

    /**
     * Counts search requests whose keyword equals TITLE exactly; searches for any other text are
     * ignored.
     */
    private int searches() {
        int n = 0;
        for (Exchange ex : backend.requests()) {
            n += ex.path().endsWith("/hdk/search") && TITLE.equals(ex.param("keyword")) ? 1 : 0;
        }
        return n;
    }

    /**
     * Reads the private field "searchResultView" of the first MainFragment found; a renamed field
     * throws NoSuchFieldException, and no attached MainFragment throws AssertionError.
     */
    private static PopupWindow searchPopup(StoreMainActivity home) throws Exception {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                Field popup = MainFragment.class.getDeclaredField("searchResultView");
                popup.setAccessible(true);
                return (PopupWindow) popup.get(f);
            }
        }
        throw new AssertionError("no home fragment");
    }

    @Test
    public void homeResumeOffersTheCopiedGoodsOnce() throws Exception {
        ClipboardManager cm = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("t", TITLE));
        // No popup exists before home opens, so any later one comes from the home screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // The navigator only records the intent on host; building the activity here keeps a
        // controller for the pause and resume below.
        StoreNavigator.startMainAct(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<StoreMainActivity> home = Robolectric.buildActivity(StoreMainActivity.class, intent).setup();
        // the home fragment's own search popup (the loading popup may be the latest one shown)
        PopupWindow popup = searchPopup(home.get());
        TestBackend.await(popup::isShowing);
        popup.dismiss();
        // Search count after the first offer, the baseline for the resume check.
        int searched = searches();

        // The clipboard is unchanged, so an equal count afterwards means the same text is not
        // searched again.
        home.pause().resume();
        TestBackend.await(() -> true);
        assertEquals(searched, searches());
    }
}
