/*
 * Drives the app from its launcher entry through the first screens a user sees and saves each one.
 * start() resolves the manifest's launcher activity, builds it with Robolectric, waits for the
 * start-config request to reach the backend and for its answer to run, and writes the splash. It
 * then advances the main looper's clock, builds whatever activity the splash started, and writes
 * that screen, any dialog over it and each tab of its tab bar. Files are numbered through the
 * shared count, so they sort in the order the screens were reached.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.hngq.xmch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The README's start command, not a test (the default test run leaves it out): starts the stand-in backend, launches
 * the manifest's launcher activity as Android would, lets the splash pass, and writes to target/screens/ a PNG and the
 * visible texts of each screen reached (the splash, the next screen, a dialog over it, each tab of the main screen).
 * -Dbackend.template=... picks the template the backend answers, -Dbackend.linkUrl=... a link page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Relative to the working directory; start() creates it, and files of the same name are
     * overwritten.
     */
    private final File dir = new File("target/screens");
    /**
     * Prefix of the next file, incremented before each write: the first file is 01, the second 02,
     * and so on.
     */
    private int count;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Limited to this package so the query finds the app's own launcher activity; the manifest
        // must declare one for info to be found.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);
        Activity splash = start(launcher);
        TestBackend.awaitRequest("/api/conf/umengcfg");
        // The answer arrives on another thread; fifty rounds of idle and a 20 ms sleep, about one
        // second, let its callback be posted to the main looper and run before the splash is
        // drawn.
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
        write("splash", splash);
        // Moves the paused looper's clock 2 s ahead so messages delayed up to then run; only after
        // that is the started activity read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(app).getNextStartedActivity();
        // The splash started nothing, so only the splash is written.
        if (next == null) {
            return;
        }
        Activity screen = start(next);
        // Keeps the text after the last dot: .activity.MainActivity becomes MainActivity, which
        // prefixes the later files.
        String name = next.getComponent().getShortClassName().replaceAll(".*\\.", "");
        write(name, screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            write(name + "-dialog", dialog.getWindow().getDecorView());
            // Dismissed and idled so the tab captures below show the screen without the dialog.
            dialog.dismiss();
            idle();
        }
        View tabs = screen.findViewById(R.id.xyk_layout);
        // Each child of the bar is one tab, clicked and given one second of looper time before the
        // capture is written as name-tab0, name-tab1 and so on.
        if (tabs instanceof CommonTabLayout) {
            ViewGroup bar = (ViewGroup) tabs;
            for (int i = 0; i < bar.getChildCount(); i++) {
                bar.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                write(name + "-tab" + i, screen);
            }
        }
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the activity has a window and
        // laid-out views to draw.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void write(String name, Activity activity) throws IOException {
        write(name, activity.getWindow().getDecorView());
    }

    /** Writes NN-name.png (the view drawn at its size) and NN-name.txt (its visible texts, one a line). */
    private void write(String name, View root) throws IOException {
        String file = String.format("%02d-%s", ++count, name);
        // A zero size would make createBitmap throw, so a view not yet laid out gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, file + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        try (OutputStream out = new FileOutputStream(new File(dir, file + ".txt"))) {
            out.write(texts.toString().getBytes(StandardCharsets.UTF_8));
        }
        System.out.println("screen: " + new File(dir, file + ".png"));
    }

    private void collect(View view, StringBuilder texts) {
        // Hidden views, views under a hidden ancestor and views wholly off screen are skipped with
        // their subtree, so the text file holds only what a user could see.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
