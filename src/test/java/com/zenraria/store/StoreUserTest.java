package com.zenraria.store;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenraria.common.utils.LoginUtils;
import com.zenraria.store.bean.GoodsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.area.StoreUserArea;
import support.TestBackend;
import com.chad.library.adapter.base.BaseQuickAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Store screens served by StoreUserArea against the stand-in backend; a plain activity stands for the screen that starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class StoreUserTest {
    @After
    public void finish() {
        TestBackend.finish();
    }

    protected Backend backend;
    protected StoreUserArea users;
    protected Activity host;

    @Before
    public void startBackend() {
        backend = TestBackend.start();
        users = backend.area(StoreUserArea.class);
        LoginUtils.setId(-1L);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Logs in a new user of the stand-in (as registerThird would) and returns its id. */
    protected long login() {
        StoreUserArea.User u = users.create("open-" + System.nanoTime(), "tester");
        LoginUtils.setId(u.id);
        return u.id;
    }

    /** Starts what from asked for, as Android would, checking it is the expected screen. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static GoodsBean goods(Backend backend, long id) {
        for (com.google.gson.JsonElement e : backend.items("store2_goods")) {
            if (e.getAsJsonObject().get("itemid").getAsLong() == id) {
                return new Gson().fromJson(e, GoodsBean.class);
            }
        }
        throw new AssertionError("no goods " + id);
    }

    /** The adapter of the list with this id, once it holds at least min items. */
    protected static BaseQuickAdapter list(View root, int id, int min) {
        RecyclerView rv = root.findViewById(id);
        TestBackend.await(() -> rv.getAdapter() != null && ((BaseQuickAdapter) rv.getAdapter()).getData().size() >= min);
        return (BaseQuickAdapter) rv.getAdapter();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
