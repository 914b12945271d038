package unnamed;

import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.TabHost;

/** Template DC_TK03: its three tabs show the wallpaper pages, inflated through the wallpaper module's mapper. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTemplateTest {
    public static class Host extends TabHost {
        @Override
        protected Fragment[] tabs() {
            return new Fragment[]{new HomeFragmentSh4(), new VideoFragment(), new MineFragmentSh4()};
        }
    }

    @Test
    public void tabsShowWallpaperPages() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        assertTrue(DataBindingUtil.getBinding(host.show(0).getView()) instanceof FragmentHomeBinding);
        assertTrue(DataBindingUtil.getBinding(host.show(1).getView()) instanceof FragmentVideoHotBaseBinding);
        Fragment mine = host.show(2);
        assertTrue(DataBindingUtil.getBinding(mine.getView()) instanceof FragmentUserBinding);
        assertTrue(mine.getView().isShown());
    }
}
