/*
 * Checks that PRDownloader fetches whole files, reports failure on a 404, resumes a paused
 * download with a Range request, and cancels by tag and cleans up old paused entries. Each test
 * starts downloads against an embedded JDK HTTP server on a free port, polls
 * PRDownloader.getStatus until the expected state, then compares the bytes on disk. The server
 * handler copies each request's Range and User-Agent into volatile fields for the test thread to
 * read. It stalls each response part way on the latch in gate. A test that needs a stall swaps in
 * a count-1 latch before starting downloads and counts it down to release them.
 */
package com.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The downloader through PRDownloader against a JDK HTTP server on a free port: /small and /big serve bytes and honour Range;
 * without Range, /big sends its first half and waits for the gate before the rest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloaderTest {
    private static final byte[] SMALL = new byte[1000];
    /**
     * 64 KiB, so HALF is 32768, the length the partial temp file reaches while the server is
     * stalled.
     */
    private static final byte[] BIG = new byte[64 * 1024];
    private static final int HALF = BIG.length / 2;

    private HttpServer server;
    /**
     * A count of 0 makes await return at once, so responses stream through unless a test installs
     * a count-1 latch first.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0);
    /**
     * Written on the server's handler thread and read by the test thread, and it holds the header
     * of the latest request only.
     */
    private volatile String range;
    private volatile String userAgent;
    private final File dir = RuntimeEnvironment.getApplication().getCacheDir();

    @Before
    public void startServer() throws IOException {
        // SMALL is indexed by i % 1000, so each of its slots keeps the value from the largest i
        // with that remainder.
        for (int i = 0; i < BIG.length; i++) {
            BIG[i] = (byte) i;
            SMALL[i % SMALL.length] = (byte) (i * 7);
        }
        // Port 0 lets the OS pick a free port; url() reads the bound port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The latch is captured at request start, so replacing gate later never affects a
            // response already in progress.
            CountDownLatch wait = gate;
            range = exchange.getRequestHeaders().getFirst("Range");
            userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals("/small") ? SMALL : path.equals("/big") ? BIG : null;
            if (body == null) {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            // Strips every non-digit, so "bytes=32768-" gives 32768; only an open-ended single
            // range parses this way.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // The declared length is what remains from the offset, e.g. 65536 - 32768 = 32768 with
            // status 206.
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Without Range the first write covers body[0, length/2) before the wait; with
                // Range, half equals from, so the first write is empty and the rest follows the
                // gate.
                int half = range == null ? body.length / 2 : from;
                out.write(body, from, half - from);
                out.flush();
                wait.await();
                out.write(body, half, body.length - half);
            } catch (InterruptedException e) {
                // The handler may only throw IOException, so interruption during the wait is
                // wrapped.
                throw new IOException(e);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Releases any handler still blocked on the latch before the server stops.
        gate.countDown();
        server.stop(0);
    }

    @Test
    public void downloadsTwoFilesAndFailsOnAMissingUrl() throws Exception {
        PRDownloader.initialize(RuntimeEnvironment.getApplication(), PRDownloaderConfig.newBuilder().setUserAgent("agent").build());
        int small = PRDownloader.download(url("/small"), dir.getPath(), "small.bin").start();
        int big = PRDownloader.download(url("/big"), dir.getPath(), "big.bin").start();
        int missing = PRDownloader.download(url("/missing"), dir.getPath(), "missing.bin").start();

        awaitStatus(small, Status.COMPLETED);
        awaitStatus(big, Status.COMPLETED);
        // The missing path gets a 404, which must end as FAILED and leave no output file.
        awaitStatus(missing, Status.FAILED);
        assertArrayEquals(SMALL, Files.readAllBytes(new File(dir, "small.bin").toPath()));
        assertArrayEquals(BIG, Files.readAllBytes(new File(dir, "big.bin").toPath()));
        assertFalse(new File(dir, "small.bin.temp").exists() || new File(dir, "big.bin.temp").exists());
        assertFalse(new File(dir, "missing.bin").exists());
        // All three requests send the configured agent, so the last one recorded must match.
        assertEquals("agent", userAgent);
    }

    @Test
    public void pausedDownloadResumesByRange() throws Exception {
        PRDownloader.initialize(RuntimeEnvironment.getApplication());
        gate = new CountDownLatch(1);
        int id = PRDownloader.download(url("/big"), dir.getPath(), "paused.bin").start();
        File temp = new File(dir, "paused.bin.temp");
        // The file reaches exactly HALF only after the server has flushed its first half and
        // blocked on the gate.
        await(() -> temp.length() == HALF);

        PRDownloader.pause(id);
        assertEquals(Status.PAUSED, PRDownloader.getStatus(id));
        // Releasing the gate before resume lets the stalled first request finish, so the resumed
        // request is not held.
        gate.countDown();
        PRDownloader.resume(id);
        awaitStatus(id, Status.COMPLETED);
        assertArrayEquals(BIG, Files.readAllBytes(new File(dir, "paused.bin").toPath()));
        assertFalse(temp.exists());
        // The resumed request must ask for the bytes after the 32768 already on disk.
        assertEquals("bytes=" + HALF + "-", range);
    }

    @Test
    public void cancelByTagStopsOnlyTheTaggedDownloadAndCleanUpDropsOldPausedOnes() throws Exception {
        PRDownloader.initialize(RuntimeEnvironment.getApplication());
        gate = new CountDownLatch(1);
        int tagged = PRDownloader.download(url("/big"), dir.getPath(), "tagged.bin").setTag("t").start();
        int other = PRDownloader.download(url("/small"), dir.getPath(), "other.bin").start();
        // Paused straight after start; its temp file is then made by hand.
        int old = PRDownloader.download(url("/small"), dir.getPath(), "old.bin").start();
        PRDownloader.pause(old);
        File oldTemp = new File(dir, "old.bin.temp");
        // Backdates the file by 3 × 86,400,000 ms, i.e. three days, older than the two days passed
        // to cleanUp below.
        assertTrue(oldTemp.createNewFile() && oldTemp.setLastModified(System.currentTimeMillis() - 3 * 86_400_000L));
        File temp = new File(dir, "tagged.bin.temp");
        await(() -> temp.length() == HALF);

        PRDownloader.cancel("t");
        // Cancel takes effect at once: the status is gone and the temp file deleted before the
        // server is released.
        assertEquals(Status.UNKNOWN, PRDownloader.getStatus(tagged));
        assertFalse(temp.exists());
        // The small download also waits on this latch, so it cannot complete until here.
        gate.countDown();
        awaitStatus(other, Status.COMPLETED);
        // Once released, the cancelled request must not write the temp or final file again.
        assertFalse(temp.exists() || new File(dir, "tagged.bin").exists());
        assertEquals(Status.PAUSED, PRDownloader.getStatus(old));

        PRDownloader.cleanUp(2);
        awaitStatus(old, Status.UNKNOWN);
        assertFalse(oldTemp.exists());
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static void awaitStatus(int downloadId, Status status) throws InterruptedException {
        await(() -> PRDownloader.getStatus(downloadId) == status);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 polls 10 ms apart, about 10 s. The final check turns a timeout into an
        // assertion failure.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
