/*
 * Launches MainActivity for template DC_TK03 and checks, tab by tab, which data-binding class the
 * shown fragment's root view was inflated with: home, hot video and user bindings for tabs 0, 1
 * and 2.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;

import com.bridenia.app.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Start;
import support.Tabs;
import support.TestBackend;

/** Template DC_TK03: its three tabs show the wallpaper pages, inflated through the wallpaper module's mapper. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTemplateTest {
    @After
    public void finish() {
        TestBackend.finish();
    }

    @Test
    public void tabsShowWallpaperPages() {
        TestBackend.start();
        MainActivity host = Start.main("DC_TK03");
        // getBinding gives null for a view not inflated through data binding, and instanceof is
        // false for null, so a plain layout fails here.
        assertTrue(DataBindingUtil.getBinding(Tabs.show(host, 0).getView()) instanceof FragmentHomeBinding);
        assertTrue(DataBindingUtil.getBinding(Tabs.show(host, 1).getView()) instanceof FragmentVideoHotBaseBinding);
        Fragment mine = Tabs.show(host, 2);
        assertTrue(DataBindingUtil.getBinding(mine.getView()) instanceof FragmentUserBinding);
        assertTrue(mine.getView().isShown());
    }
}
