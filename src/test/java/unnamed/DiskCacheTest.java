/*
 * Checks that CommonConfig keeps a splash image and falls back to a default, and that DiskCache
 * returns stored lists, bytes and text until it is cleared.
 */
package unnamed;

import android.app.Application;

import com.zenraria.common.base.CommonApp;
import com.zenraria.common.base.CommonConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The disk cache the store screens keep their pages in: what is put comes back, typed, until cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskCacheTest {
    private static CommonConfig config(String image) {
        CommonConfig c = new CommonConfig();
        c.setSplash_image(image);
        return c;
    }

    @Test
    public void roundTripsBeansListsAndTextUntilCleared() {
        // The common module gets the application before the config and the cache are touched.
        CommonApp.init(RuntimeEnvironment.getApplication());
        CommonConfig.update(config("http://127.0.0.1:8082/s1.png"));
        assertEquals("http://127.0.0.1:8082/s1.png", CommonConfig.create().getSplash_image());
        // An empty image is not kept as such: create() then answers with SplashConfig's default
        // URL.
        CommonConfig.update(config(""));
        assertEquals(SplashConfig.splashUrl, CommonConfig.create().getSplash_image());

        Cache cache = DiskCache.getInstance();
        cache.put("store_i", Arrays.asList(config("a"), config("b")));
        cache.put("raw", "纯文本".getBytes());
        // The array class lets the cache rebuild typed elements; the second element's image b
        // shows the order is kept.
        List<CommonConfig> list = cache.getList("store_i", CommonConfig[].class);
        assertEquals(2, list.size());
        assertEquals("b", list.get(1).getSplash_image());
        // Bytes put raw come back as the same text, and a key never put gives null.
        assertEquals("纯文本", cache.getString("raw"));
        assertNull(cache.get("missing"));

        // After clear(), even keys that held data give null.
        cache.clear();
        assertNull(cache.getString("raw"));
    }
}
