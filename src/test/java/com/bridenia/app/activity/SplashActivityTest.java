/*
 * Robolectric tests of the splash screen: each test starts the test backend and reads AppPrefs,
 * and the launch helper builds SplashActivity, waits for the start-config request and the stored
 * home template, advances the main looper two seconds and returns the intent of the next screen.
 * The system properties backend.template and backend.linkUrl set what the backend answers and are
 * cleared after each test so they do not leak into later ones.
 */
package com.bridenia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.bridenia.lib.base.WebActivity;
import com.hngq.xmch.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import support.TestBackend;
import unnamed.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private AppPrefs prefs;

    @Before
    public void setUp() {
        TestBackend.start();
        prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TestBackend.finish();
        System.clearProperty("backend.template");
        System.clearProperty("backend.linkUrl");
    }

    /** Launches the splash, waits for the start config to be stored, lets the 2 s pass; the screen it opens. */
    private Intent launch(final String template) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
        TestBackend.awaitRequest("/api/conf/umengcfg");
        // Polls because the config request is asynchronous; the template the backend sent must be
        // stored in prefs.
        TestBackend.await(() -> template.equals(prefs.getHomeTemplate()));
        // Runs the splash's delayed work, which must finish the splash and start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startConfigStoresTheTemplateAndMainOpensAfterTheSplash() {
        System.setProperty("backend.template", "DC_TK02");
        Intent next = launch("DC_TK02");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With no link URL sent, the stored home URL page is empty.
        assertEquals("", prefs.getHomeUrlPage());
    }

    @Test
    public void aLinkPageOpensInWebActivityWithoutToolbar() {
        System.setProperty("backend.linkUrl", "file:///android_asset/agree_temp.html");
        Intent next = launch("DC_TK04");
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("file:///android_asset/agree_temp.html", next.getStringExtra("WEB_URL"));
        // Both boolean extras must be present and true; a missing extra reads as false.
        assertTrue(next.getBooleanExtra("HIDE_TOOLBAR", false) && next.getBooleanExtra("NEED_INSTSALL", false));
    }

    @Test
    public void aSecondStartSendsTheDeviceIdThatTheFirstCached() {
        launch("DC_TK04");
        String first = TestBackend.awaitRequest("/api/conf/umengcfg").header("deviceTDId");
        assertTrue(first.startsWith("UUID"));
        // Running onCreate again and restarting the backend makes a second start, whose config
        // request must send the device id cached by the first.
        RuntimeEnvironment.getApplication().onCreate();
        TestBackend.start();
        launch("DC_TK04");
        assertEquals(first, TestBackend.awaitRequest("/api/conf/umengcfg").header("deviceTDId"));
    }

    @Test
    public void splashPictureFollowsTheStoredTemplateElseTheMetaData() {
        prefs.setHomeTemplate("DC_TMPL101");
        // A stored loan template gives the loan picture; an empty stored template falls back to
        // the meta-data one and its default picture.
        assertEquals(R.mipmap.loading_page_loan, picture());
        prefs.setHomeTemplate("");
        assertEquals(R.mipmap.loading_page, picture());
    }

    private int picture() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView img = splash.findViewById(R.id.loan_loading);
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }
}
