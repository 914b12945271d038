/*
 * Each test starts the test backend and sets the login id to -1, then opens the main screen with
 * template DC_TK04, taps the fourth tab and idles one second so that tab's page is built. The tap
 * helper clicks a view, runs posted work and returns the intent it started, so rows can be checked
 * one after another. The login id is changed mid-test to show rows that behave differently once a
 * user is logged in.
 */
package com.bridenia.shmoduletaobao.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.bridenia.app.activity.MainActivity;
import com.bridenia.shmoduletaobao.R;
import com.zenraria.common.base.base.GenWebActivity;
import com.zenraria.common.utils.LoginUtils;
import com.zenraria.store.ui.user.collection.view.CollectionActivity;
import com.zenraria.store.ui.user.login.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.area.StoreUserArea;
import support.Start;
import support.TestBackend;
import unnamed.AppPrefs;

/** DC_TK04's 我的 tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    @After
    public void finish() {
        TestBackend.finish();
    }

    private MainActivity main;

    @Before
    public void setUp() {
        TestBackend.start();
        // With id -1 the rows that need a user open LoginActivity, as the first test asserts.
        LoginUtils.setId(-1L);
    }

    private void open() {
        main = Start.main("DC_TK04");
        ((ViewGroup) main.findViewById(com.hngq.xmch.R.id.xyk_layout)).getChildAt(3).performClick();
        // One second of main-looper time lets the tab's page load before its rows are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Intent tap(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null if the click started nothing; getNextStartedActivity also consumes the
        // intent, so each tap sees only its own.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void rowsOpenLoginCartCollectionsHistoryAndThePages() {
        open();
        assertEquals(LoginActivity.class.getName(), tap(R.id.loan_login).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tap(R.id.loan_coll).getComponent().getClassName());
        tap(R.id.loan_car);
        // The cart row opens the Alibc cart page instead of an activity; the last URL recorded in
        // AlibcTrade.OPENED must be that page's URL.
        assertEquals(new AlibcMyCartsPage().genOpenUrl(), AlibcTrade.OPENED.get(AlibcTrade.OPENED.size() - 1));
        assertEquals("file:///android_asset/agree_temp.html", tap(R.id.loan_agree).getStringExtra("url"));
        Intent privacy = tap(R.id.loan_xy);
        assertEquals(GenWebActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy page receives the company name, mail and phone as query parameters.
        assertEquals("file:///android_asset/privacy.html?cname=name&cmail=mail&cphone=phone", privacy.getStringExtra("url"));
        // Once id 1 is logged in, collections open CollectionActivity with type 1 and the step row
        // passes type 2.
        LoginUtils.setId(1);
        Intent collections = tap(R.id.loan_coll);
        assertEquals(CollectionActivity.class.getName(), collections.getComponent().getClassName());
        assertEquals(1, collections.getIntExtra("type", 0));
        assertEquals(2, tap(R.id.loan_step).getIntExtra("type", 0));
    }

    @Test
    public void qqNumberIsCopied() {
        open();
        tap(R.id.loan_qq);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The QQ row puts the number as the clipboard's first item and confirms with a toast.
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("qq复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nameShowsWhenLoggedIn() {
        // Creates the user tester in the backend's store user area and logs in as that user; the
        // name arrives from the server asynchronously, so it is polled.
        LoginUtils.setId(TestBackend.start().area(StoreUserArea.class).create("open-ucf", "tester").id);
        open();
        TextView name = main.findViewById(R.id.loan_name);
        TestBackend.await(() -> "tester".contentEquals(name.getText()));
    }

    /**
     * Destroys the main screen right after opening the tab, then waits for the /user/info request
     * and half a second more; the test passes if the late answer throws nothing on the destroyed
     * screen.
     */
    @Test
    public void userInfoAnsweredAfterTheScreenIsGoneChangesNothing() {
        LoginUtils.setId(TestBackend.start().area(StoreUserArea.class).create("open-ucf-gone", "tester").id);
        // Stored directly because this activity is built by hand instead of through Start.main.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setHomeTemplate("DC_TK04");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(com.hngq.xmch.R.id.xyk_layout)).getChildAt(3).performClick();
        controller.pause().stop().destroy();
        TestBackend.awaitRequest("/user/info");
        // A time condition makes the await act as a 500 ms wait while the backend keeps serving.
        long end = System.currentTimeMillis() + 500;
        TestBackend.await(() -> System.currentTimeMillis() > end);
    }
}
