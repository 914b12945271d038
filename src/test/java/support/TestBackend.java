package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.bumptech.glide.Glide;
import com.zenraria.common.base.CommonApp;
import com.zenraria.common.network.HttpRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Exchange;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Tests against the stand-in backend: call start() in @Before (the server starts once per test JVM, on 127.0.0.1:8082,
 * or on a free port that API_HOST is then pointed at when 8082 is taken), then await(...) until the callbacks that
 * HttpRequest and HttpManager post to the main looper have run, or settle() until all have; finish() in @After.
 */
public class TestBackend {
    private static Backend backend;
    private static int seen;
    /** What RxJava has scheduled (HttpManager's calls and their answers to the main thread) and not yet run. */
    private static final Set<Runnable> rxPending = ConcurrentHashMap.newKeySet();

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
        if (RxJavaPlugins.getScheduleHandler() == null) {
            RxJavaPlugins.setScheduleHandler(run -> {
                Runnable tracked = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            run.run();
                        } finally {
                            rxPending.remove(this);
                        }
                    }
                };
                rxPending.add(tracked);
                return tracked;
            });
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

    /**
     * Runs the main looper until the answers asked for through HttpRequest and HttpManager and the pictures Glide loads
     * have arrived and run (each is posted before its call or task ends, so once none is left an idle looper has run
     * them all).
     */
    public static void settle() {
        Dispatcher http = ReflectionHelpers.<OkHttpClient>getStaticField(HttpRequest.class, "CLIENT").dispatcher();
        await(() -> glideIdle() && http.runningCallsCount() + http.queuedCallsCount() == 0 && rxPending.isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Ends a test so that nothing of it runs into the next one's main looper (where, while Robolectric sets the next
     * test up, a layout pass of an old screen fails): settle(), then takes down the windows of the test's screens,
     * which stops what runs while they show (BannerView's timer).
     */
    public static void finish() {
        settle();
        for (Stage stage : Stage.values()) {
            for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                View decor = screen.getWindow().peekDecorView();
                if (decor != null && decor.isAttachedToWindow()) {
                    screen.getWindowManager().removeViewImmediate(decor);
                }
            }
        }
    }

    /** Whether Glide's threads run or hold no load, counting what is handed between them while they are read. */
    private static boolean glideIdle() {
        Glide glide = ReflectionHelpers.getStaticField(Glide.class, "glide");
        if (glide == null) {
            return true;
        }
        Object jobs = ReflectionHelpers.getField(ReflectionHelpers.getField(glide, "engine"), "engineJobFactory");
        List<ThreadPoolExecutor> pools = new ArrayList<>();
        for (String name : new String[] {"diskCacheExecutor", "sourceExecutor", "sourceUnlimitedExecutor", "animationExecutor"}) {
            pools.add(ReflectionHelpers.getField(ReflectionHelpers.getField(jobs, name), "delegate"));
        }
        long scheduled = 0;
        boolean idle = true;
        for (ThreadPoolExecutor pool : pools) {
            scheduled += pool.getTaskCount();
        }
        for (ThreadPoolExecutor pool : pools) {
            idle &= pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
        }
        for (ThreadPoolExecutor pool : pools) {
            scheduled -= pool.getTaskCount();
        }
        return idle && scheduled == 0;
    }
}
