/*
 * Holds one delayed activity.finish() on the main looper; onActivity and resume restart the
 * countdown, while pause and shutdown cancel it.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the scanner after five minutes without a scan while it is in the foreground.
 */
public final class InactivityMonitor {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityMonitor(final Activity activity) {
        finisher = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
    }

    public void onActivity() {
        // Removing before posting leaves at most one pending finish, so each call moves the
        // deadline to five minutes after now.
        handler.removeCallbacks(finisher);
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public void resume() {
        onActivity();
    }

    public void pause() {
        handler.removeCallbacks(finisher);
    }

    public void shutdown() {
        pause();
    }
}
