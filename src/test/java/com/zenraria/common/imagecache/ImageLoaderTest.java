/*
 * Loads one image from the running TestBackend through ImageLoader into a 100×100 ImageView, then
 * waits for Glide's disk cache journal to appear under StorageDirs.cache()/glide. This shows the
 * loader keeps its disk cache in the app's cache folder. Glide's static instance is cleared first,
 * so it is built again with the loader's configuration.
 */
package com.zenraria.common.imagecache;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenraria.common.utils.StorageDirs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import backend.Backend;
import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {
    @After
    public void finish() {
        TestBackend.finish();
    }

    @Test
    public void picturesAreCachedInTheAppsGlideFolder() {
        Backend backend = TestBackend.start();
        // Without clearing, a Glide instance and cache folder built by an earlier test in the same
        // process would be reused.
        ReflectionHelpers.setStaticField(Glide.class, "glide", null); // Glide starts anew, as on the app's start
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Fixed layout params give Glide a target size; an ImageView with no size would leave it
        // waiting for a layout pass that never comes here.
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        ImageLoader.getInstance().loadImage(view, "http://127.0.0.1:" + backend.port() + "/img/goods/1.png");
        File journal = new File(StorageDirs.cache(), "glide/journal");
        // Glide's disk LRU cache writes its journal when it opens, so its presence shows where the
        // cache lives; await polls until the file exists.
        TestBackend.await(journal::exists);
    }
}
