/*
 * Checks how the update's download-complete broadcast is handled. init creates an empty update.apk
 * in the external Download folder, enqueues a DownloadManager request with that file as
 * destination, marks it successful, and stores its id under the "comm_b" preference. complete
 * sends ACTION_DOWNLOAD_COMPLETE with an id and idles the main looper. The stored successful id
 * must start an installer VIEW intent with a content URI for the apk; another id, or a failed
 * download on a pre-M SDK, starts nothing.
 */
package com.zenraria.common.update;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.zenraria.common.base.CommonApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdataBroadcastReceiverTest {
    private Application app;
    /**
     * DownloadManager id of the successful download, also saved under "comm_b".
     */
    private long id;

    @Before
    public void init() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CommonApp.init(app);
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/update.apk");
        apk.getParentFile().mkdirs();
        // An empty file is enough, since the tests check only the intent that points at it.
        new FileOutputStream(apk).close();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://127.0.0.1:8082/app.apk"))
                .setDestinationUri(Uri.fromFile(apk));
        id = manager.enqueue(request);
        // The status is set on the request's shadow, which is what the shadow DownloadManager
        // reports when this id is queried.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // commit() writes synchronously, so the id is stored before any broadcast is sent.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("comm_b", id).commit();
    }

    private void complete(long downloadId) {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));
        // Receivers registered at runtime run on the main looper, so idling it delivers the
        // broadcast before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStoredDownloadOpensTheInstaller() {
        complete(id);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The apk is handed over as a content URI built from its path under external storage, not
        // as a file URI.
        assertEquals("content://com.hngq.xmch.fileprovider/external/Download/update.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anotherDownloadDoesNothing() {
        // id + 1 matches no stored download, so no activity may start.
        complete(id + 1);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadBeforeMInstallsNothing() {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://127.0.0.1:8082/app.apk"));
        long failed = manager.enqueue(request);
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        // This failed id replaces the one init stored, so the download the receiver is told about
        // is the one that failed.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("comm_b", failed).commit();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to LOLLIPOP_MR1 (API 22, below M) only around complete and restored in
        // finally, so later tests see the real value even if complete throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            complete(failed);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
