package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.downloader.Status;
import com.downloader.g;
import com.downloader.h;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloaderTest {

    @Test
    public void initializeHoldsTheDefaultOrTheBuiltConfiguration() {
        Application app = RuntimeEnvironment.getApplication();
        g.initialize(app);
        h config = pi.getInstance().config;
        assertEquals(20_000, config.getReadTimeout());
        assertEquals(20_000, config.getConnectTimeout());
        assertEquals("PRDownloader", config.getUserAgent());
        assertTrue(config.getHttpClient() instanceof pg);
        assertFalse(config.isDatabaseEnabled());
        assertSame(app, pi.getInstance().context);

        ph client = new pg();
        g.initialize(app, h.newBuilder().setReadTimeout(5).setConnectTimeout(6).setUserAgent("ua")
                .setHttpClient(client).setDatabaseEnabled(true).build());
        config = pi.getInstance().config;
        assertEquals(5, config.getReadTimeout());
        assertEquals(6, config.getConnectTimeout());
        assertEquals("ua", config.getUserAgent());
        assertSame(client, config.getHttpClient());
        assertTrue(config.isDatabaseEnabled());
    }

    @Test
    public void queueActsOnRequestsByIdAndTag() throws Exception {
        g.initialize(RuntimeEnvironment.getApplication());
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        pq a = g.download("http://127.0.0.1:8082/a.apk", dir.getPath(), "a.apk");
        assertEquals("http://127.0.0.1:8082/a.apk", a.url);
        assertEquals(dir.getPath(), a.dirPath);
        assertEquals("a.apk", a.fileName);
        pq b = g.download("u", dir.getPath(), "b.apk");
        pq c = g.download("u", dir.getPath(), "c.apk");
        pq d = g.download("u", dir.getPath(), "d.apk");
        b.tag = "t";
        pj.getInstance().requests.put(1, a);
        pj.getInstance().requests.put(2, b);
        pj.getInstance().requests.put(3, c);
        pj.getInstance().requests.put(4, d);

        g.pause(1);
        assertEquals(Status.PAUSED, g.getStatus(1));
        g.resume(1);
        assertEquals(Status.QUEUED, g.getStatus(1));
        g.cancel(1);
        assertEquals(Status.UNKNOWN, g.getStatus(1));
        assertEquals(Status.CANCELLED, a.status);
        g.cancel("t");
        assertEquals(Status.UNKNOWN, g.getStatus(2));
        assertEquals(Status.QUEUED, g.getStatus(3));
        assertEquals(Status.UNKNOWN, g.getStatus(99));

        File temp = new File(dir, "c.apk.temp");
        assertTrue(temp.createNewFile() && temp.setLastModified(System.currentTimeMillis() - 3 * 86_400_000L));
        g.pause(3);
        g.cleanUp(7);
        g.cleanUp(2);
        g.shutDown();
        for (int i = 0; i < 200 && temp.exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(temp.exists());
        assertEquals(Status.UNKNOWN, g.getStatus(3));
        assertEquals(Status.QUEUED, g.getStatus(4));
        g.cancelAll();
        assertEquals(Status.UNKNOWN, g.getStatus(4));
    }
}
