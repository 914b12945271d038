/*
 * Opens HotActivity through its route after writing a chosen number of categories into the
 * "store_i" disk cache entry, then checks its tabs and jump grid. The tabs are "全部" plus one per
 * cached category, so n categories give n + 1 tabs. With 8 categories (9 tabs) the homeButton is
 * gone. With 11 (12 tabs) it shows and opens a TabPopupWindow whose grid cells switch the
 * ViewPager and close the popup.
 */
package com.zenraria.common.base.tabactivity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenraria.common.R;
import com.zenraria.common.utils.IntentLauncher;
import com.zenraria.store.StoreTest;
import com.zenraria.store.ui.store.hot_order.HotActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.DiskCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TabActivity on the app's HotActivity: "全部" and a tab per cached category, and past nine tabs the jump grid. */
public class TabActivityTest extends StoreTest {

    /** Opens 爆款单 by its route, as the store home's grid does, with this many categories cached. */
    private HotActivity open(int categories) {
        // For categories = 2 this builds [{"cid":1,"name":"分类1"},{"cid":2,"name":"分类2"}]; the
        // comma goes before every entry but the first, and categories = 0 gives "[]".
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= categories; i++) {
            json.append(i > 1 ? "," : "").append("{\"cid\":").append(i).append(",\"name\":\"分类").append(i).append("\"}");
        }
        // The entry is written before the route starts, so the activity finds these categories
        // when it builds its tabs.
        DiskCache.getInstance().put("store_i", json.append("]").toString().getBytes());
        IntentLauncher.start(host, "red://store/hot");
        return next(host, HotActivity.class);
    }

    @Test
    public void showsItsTabsAndHidesTheJumpButtonUpToNine() {
        HotActivity activity = open(8);
        // 8 categories plus the fixed first tab give 9 tabs, and index 8 holds the last category.
        assertEquals(9, activity.tabLayout.getTabCount());
        assertEquals("全部", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("分类8", activity.tabLayout.getTabAt(8).getText().toString());
        assertEquals(View.GONE, activity.homeButton.getVisibility());
    }

    @Test
    public void withMoreThanNineTabsTheJumpGridOpensAndATapSwitchesThePage() {
        HotActivity activity = open(11);
        assertEquals(View.VISIBLE, activity.homeButton.getVisibility());

        activity.homeButton.performClick();
        // The cast requires that the click showed a TabPopupWindow and nothing else as the latest
        // popup.
        TabPopupWindow popup = (TabPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView grid = popup.getContentView().findViewById(R.id.popup_recycleview);
        // The grid sits in a popup that gets no layout pass here, so it is measured and laid out
        // by hand; without this it has no view holders and findViewHolderForAdapterPosition
        // returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        // 12 cells are 全部 plus 11 categories, matching the tab count, so position 10 holds 分类10
        // and maps to page 10.
        assertEquals(12, grid.getAdapter().getItemCount());
        View cell = grid.findViewHolderForAdapterPosition(10).itemView;
        assertEquals("分类10", ((TextView) cell).getText().toString());

        cell.performClick();
        // Idling the main looper runs what the click posted, including the page switch and the
        // popup dismissal, before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, activity.viewPager.getCurrentItem());
        assertFalse(popup.isShowing());
    }
}
