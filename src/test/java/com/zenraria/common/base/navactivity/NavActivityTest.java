/*
 * Runs StoreMainActivity through setup, a switch to the third tab and a recreate, then counts the
 * fragments hosted in act_main_fl. Exactly four such pages must exist afterwards, with only the
 * one tagged "f0" visible. So restored pages are neither added a second time nor left showing
 * beside each other.
 */
package com.zenraria.common.base.navactivity;

import android.support.v4.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenraria.common.R;
import com.zenraria.store.StoreTest;
import com.zenraria.store.ui.home.StoreMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** NavActivity on the app's StoreMainActivity: a page per tab of the bottom bar. */
public class NavActivityTest extends StoreTest {

    @Test
    public void aRecreatedScreenKeepsOnePagePerTabAndShowsTheFirstOnly() {
        ActivityController<StoreMainActivity> controller = Robolectric.buildActivity(StoreMainActivity.class).setup();
        ((BottomNavigationBar) controller.get().findViewById(R.id.act_main_navigation)).selectTab(2);
        controller.recreate(); // e.g. a rotation
        StoreMainActivity activity = controller.get();
        List<Fragment> pages = new ArrayList<>();
        List<Fragment> shown = new ArrayList<>();
        // Only fragments whose container id is act_main_fl count as pages; any other fragment the
        // manager holds is skipped.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.act_main_fl) {
                pages.add(fragment);
                if (!fragment.isHidden()) {
                    shown.add(fragment);
                }
            }
        }
        // Four pages, one per tab: a count above four would mean pages were created again on top
        // of the restored ones.
        assertEquals(4, pages.size());
        assertEquals(1, shown.size());
        assertEquals("f0", shown.get(0).getTag());
    }
}
