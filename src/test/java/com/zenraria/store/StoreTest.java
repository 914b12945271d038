package com.zenraria.store;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.Exchange;
import support.TestBackend;
import com.chad.library.adapter.base.BaseQuickAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Store screens against the stand-in backend; a plain activity stands for the screen that starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class StoreTest {
    @After
    public void finish() {
        TestBackend.finish();
    }

    protected Backend backend;
    protected Activity host;

    @Before
    public void startBackend() {
        backend = TestBackend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the activity that from asked for, as Android would: its intent, a route resolved by the manifest. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(type.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The adapter of the first list with this id under root, once it holds at least min items. */
    protected static BaseQuickAdapter list(View root, int id, int min) {
        RecyclerView rv = root.findViewById(id);
        TestBackend.await(() -> rv.getAdapter() != null && ((BaseQuickAdapter) rv.getAdapter()).getData().size() >= min);
        return (BaseQuickAdapter) rv.getAdapter();
    }

    protected static Exchange last(String path) {
        return TestBackend.awaitRequest(path);
    }
}
