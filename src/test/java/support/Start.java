package support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bridenia.app.activity.MainActivity;
import com.bridenia.app.activity.SplashActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import unnamed.AppPrefs;

/** Starts the app as Android does: the launcher's splash, its start config from the stand-in, then the main screen. */
public class Start {
    /** The main screen that the splash opens (after TestBackend.start()); the backend answers the template (null: its default). */
    public static MainActivity main(String template) {
        if (template != null) {
            System.setProperty("backend.template", template);
        }
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AppPrefs prefs = AppPrefs.getInstance(splash);
            for (long end = System.nanoTime() + 3_000_000_000L; System.nanoTime() < end
                    && (template == null ? prefs.getHomeTemplate().isEmpty() : !template.equals(prefs.getHomeTemplate())); ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return main;
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            System.clearProperty("backend.template");
        }
    }
}
