package com.zenraria.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.zenraria.common.base.CommonApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import support.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntentLauncherTest {
    @After
    public void finish() {
        TestBackend.finish();
    }

    private Application app;
    private Activity activity;

    @Before
    public void init() {
        app = RuntimeEnvironment.getApplication();
        CommonApp.init(app);
        // checkActivities(true) makes Robolectric throw for intents no declared activity can
        // handle, so a route with no manifest match cannot pass as started.
        shadowOf(app).checkActivities(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void opensTheActivityOfARouteWithItsQuery() {
        Map<String, String> params = new LinkedHashMap<>();
        // The title holds spaces and an ampersand, and keyword is empty; both must be encoded into
        // the query and read back as the same text.
        params.put("title", "女装 & 配饰");
        params.put("keyword", "");
        params.put("cid", "3");
        assertTrue(IntentLauncher.start(activity, "red://store/classifyDetail", params));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("xmch", started.getData().getScheme());
        assertEquals("女装 & 配饰", started.getData().getQueryParameter("title"));
        assertEquals("", started.getData().getQueryParameter("keyword"));
        assertEquals("3", started.getData().getQueryParameter("cid"));
        // resolveActivity matches the intent's data against the manifest's intent filters, proving
        // the xmch route reaches the classify detail screen.
        ResolveInfo target = app.getPackageManager().resolveActivity(started, 0);
        assertEquals("com.zenraria.store.ui.store.classify_detail.view.ClassifyDetailActivity", target.activityInfo.name);
    }

    @Test
    public void forResultAndFailingRoutes() {
        // This route is expected to fail: start returns false and no activity is recorded.
        assertFalse(IntentLauncher.start(activity, "red://mine/about"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Here the parameters come from the route string itself, and id=3 must survive into the
        // started intent's data alongside request code 100.
        assertTrue(IntentLauncher.start(activity, "red://user/helpDetail?id=3", 100));
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, forResult.requestCode);
        assertEquals("3", forResult.intent.getData().getQueryParameter("id"));
    }
}
