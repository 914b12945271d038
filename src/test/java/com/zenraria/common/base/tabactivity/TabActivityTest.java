package com.zenraria.common.base.tabactivity;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenraria.common.R;
import com.zenraria.common.base.CommonApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabActivityTest {
    /** A tab screen like the store's price-band screens, with n tabs. */
    public static class Tabs extends TabActivity {
        static int count;

        @Override
        protected void initView() {
            super.initView();
            showContent();
        }

        @Override
        protected void initFragments() {
            for (int i = 0; i < tabItems.size(); i++) {
                fragments.add(new Fragment());
            }
        }

        @Override
        protected void initTabItems() {
            for (int i = 0; i < count; i++) {
                tabItems.add(new TabItem("分类" + i, i));
            }
        }
    }

    @Before
    public void init() {
        CommonApp.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsItsTabsAndHidesTheJumpButtonUpToNine() {
        Tabs.count = 9;
        Tabs activity = Robolectric.buildActivity(Tabs.class).setup().get();
        assertEquals(9, activity.tabLayout.getTabCount());
        assertEquals("分类8", activity.tabLayout.getTabAt(8).getText().toString());
        assertEquals(View.GONE, activity.homeButton.getVisibility());
    }

    @Test
    public void withMoreThanNineTabsTheJumpGridOpensAndATapSwitchesThePage() {
        Tabs.count = 12;
        Tabs activity = Robolectric.buildActivity(Tabs.class).setup().get();
        assertEquals(View.VISIBLE, activity.homeButton.getVisibility());

        activity.homeButton.performClick();
        TabPopupWindow popup = (TabPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView grid = popup.getContentView().findViewById(R.id.popup_recycleview);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        assertEquals(12, grid.getAdapter().getItemCount());
        View cell = grid.findViewHolderForAdapterPosition(10).itemView;
        assertEquals("分类10", ((TextView) cell).getText().toString());

        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, activity.viewPager.getCurrentItem());
        assertFalse(popup.isShowing());
    }
}
