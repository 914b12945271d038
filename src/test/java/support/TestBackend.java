package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zenraria.common.base.CommonApp;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.BindException;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Exchange;

/**
 * Tests against the stand-in backend: call start() in @Before (the server starts once per test JVM, on 127.0.0.1:8082,
 * or on a free port that API_HOST is then pointed at when 8082 is taken), then await(...) until the callbacks that
 * HttpRequest and HttpManager post to the main looper have run.
 */
public class TestBackend {
    private static Backend backend;
    private static int seen;

    public static synchronized Backend start() {
        try {
            if (backend == null) {
                try {
                    backend = new Backend().start(Backend.PORT);
                } catch (BindException taken) {
                    backend = new Backend().start(0);
                }
                Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        seen = backend.requests().size();
        Application app = RuntimeEnvironment.getApplication();
        if (CommonApp.context != app) {
            CommonApp.init(app);
        }
        if (backend.port() != Backend.PORT) {
            setApiHost("http://127.0.0.1:" + backend.port());
        }
        return backend;
    }

    /** Changes the manifest meta-data API_HOST of this test's app (null: none). */
    public static void setApiHost(String host) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("API_HOST", host);
    }

    /** Runs the main looper until done holds (10 s at most). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the server to get a request on this path (or one ending with it) since start(); returns the latest. */
    public static Exchange awaitRequest(String path) {
        final Exchange[] found = new Exchange[1];
        await(() -> {
            List<Exchange> all = backend.requests();
            for (int i = all.size() - 1; i >= seen && found[0] == null; i--) {
                if (all.get(i).path().endsWith(path)) {
                    found[0] = all.get(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
