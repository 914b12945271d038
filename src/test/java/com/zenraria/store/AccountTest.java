/*
 * Runs account flows as StoreUserTest scenarios: login through the third-party button, the
 * settings page's cache size and clearing, the collection list's paging and long-press removal,
 * and the mine page logged out and in. Results are read from the users and backend data of the
 * base class, from started intents, and from EventBus messages collected by on while this object
 * is registered. url clicks a view, expects StoreWebActivity and returns its url extra; login and
 * settings both use it for their agreement links.
 */
package com.zenraria.store;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenraria.common.utils.FileUtils;
import com.zenraria.common.utils.LoginUtils;
import com.zenraria.common.utils.StorageDirs;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.ui.other.FragmentActivity;
import com.zenraria.store.ui.other.webview.StoreWebActivity;
import com.zenraria.store.ui.user.collection.view.CollectionActivity;
import com.zenraria.store.ui.user.login.view.LoginActivity;
import com.zenraria.store.ui.user.set.SetActivity;
import com.zenraria.store.utils.StoreNavigator;
import com.zenraria.store.utils.alibc.AlibcHelper;
import com.zenraria.user.info.view.UserInfoActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.TestBackend;
import unnamed.AppUrls;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.EventBusHelper;
import unnamed.EventMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends StoreUserTest {
    /**
     * Filled by on only between register and unregister in the login test, where it must contain
     * LOGIN_SUCCESS.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void on(EventMessage e) {
        events.add(e.type);
    }

    /**
     * Takes the next started activity off the shadow's queue, so each call must follow exactly one
     * click that starts a page.
     */
    private static String url(android.app.Activity from, int click) {
        from.findViewById(click).performClick();
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(StoreWebActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url");
    }

    @Test
    public void taobaoLoginRegistersStoresTheUserAndCloses() {
        AlibcHelper.init(RuntimeEnvironment.getApplication());
        StoreNavigator.startLogin(host);
        LoginActivity login = next(host, LoginActivity.class);
        assertEquals(AppUrls.AGREEMENT_URL, url(login, R.id.act_login_agreement));
        assertEquals(AppUrls.PACT_URL, url(login, R.id.act_login_pact));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // what the start posted has run
        login.findViewById(R.id.act_login_taobao).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // an error
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()); // loading ends

        // Registration starts only before the second, successful attempt, so events from the
        // failed attempt are not collected.
        EventBusHelper.register(this);
        login.findViewById(R.id.act_login_taobao).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("淘宝小王");
        // The positive button submits the name typed into the dialog's EditText; the users lookup
        // below shows the server stored that name for the new user.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The activity finishing marks the end of login; the event, stored user and register
        // request are checked only after it.
        TestBackend.await(login::isFinishing);
        EventBusHelper.unregister(this);
        assertTrue(events.contains("LOGIN_SUCCESS"));
        assertEquals("淘宝小王", users.user("" + LoginUtils.getId()).name);
        assertEquals("0", TestBackend.awaitRequest("/user/registerThird").param("open_type"));
    }

    @Test
    public void settingsShowAndClearTheCache() throws IOException {
        // A 1024 * 1024 byte file of zeros is exactly 1 MiB, and 1048576 / 1024 / 1024 = 1.00, so
        // the settings label reads 1.00M.
        try (FileOutputStream out = new FileOutputStream(StorageDirs.cache() + "/blob")) {
            out.write(new byte[1024 * 1024]);
        }
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("清除缓存(1.00M)", text(set, R.id.act_set_tv_clear));
        set.findViewById(R.id.act_set_tv_clear).performClick();
        // The click clears the folder, so both the label and the measured size drop to zero.
        assertEquals("清除缓存(0.00M)", text(set, R.id.act_set_tv_clear));
        assertEquals(0, FileUtils.getSize(StorageDirs.cache()));
        assertEquals(AppUrls.AGREEMENT_URL, url(set, R.id.act_set_tv_agreement));
        assertEquals(AppUrls.PACT_URL, url(set, R.id.act_set_tv_pact));
    }

    @Test
    public void collectionPagesAndLongPressRemovesOnTheServer() {
        long id = login();
        // Records under type 1 for this user feed the collection screen; kept is the server's own
        // list, so a removal shows up in it, which the end of the test checks.
        List<JsonObject> kept = users.user("" + id).records.computeIfAbsent(1, t -> new ArrayList<>());
        // Eleven records against a first page of ten force a second page holding one more.
        for (int i = 0; i < 11; i++) {
            JsonObject record = backend.items("store2_goods").get(i).getAsJsonObject().deepCopy();
            // Each copy gets an images array holding its itempic and a desc url ending in its item
            // id, e.g. 7001 for the first record.
            record.add("images", new Gson().toJsonTree(Arrays.asList(record.get("itempic").getAsString())));
            record.addProperty("taobaoDescUrl", "https://desc/" + record.get("itemid"));
            kept.add(record);
        }
        StoreNavigator.startCollection(host);
        CollectionActivity collection = next(host, CollectionActivity.class);
        View root = collection.getWindow().getDecorView();
        // The first page shows 10 of the 11 records.
        BaseQuickAdapter adapter = list(root, R.id.recyclerView, 10);
        GoodDetailBean first = (GoodDetailBean) adapter.getItem(0);
        assertEquals("https://desc/7001", first.getTaobaoDescUrl());
        assertEquals(Arrays.asList("http://127.0.0.1:" + backend.port() + "/img/i7001.jpg"), first.getImages()); // the port it runs on
        TestBackend.setApiHost("http://127.0.0.1:1"); // page 2 fails first: the records stay
        ((RecyclerView) root.findViewById(R.id.recyclerView)).scrollToPosition(9);
        // Scrolling to row 9 triggers load-more against the refusing host; half a second lets that
        // failure arrive before checking that no error page replaced the list.
        long end = System.currentTimeMillis() + 500;
        TestBackend.await(() -> System.currentTimeMillis() > end);
        assertNull(collection.findViewById(com.zenraria.common.R.id.error_view_tv_desc));
        TestBackend.setApiHost("http://127.0.0.1:" + backend.port());
        adapter.notifyDataSetChanged(); // the last row shows again: load-more is retried
        // Once the host works again, the retried load-more adds the eleventh record.
        list(root, R.id.recyclerView, 11);

        ((RecyclerView) root.findViewById(R.id.recyclerView)).scrollToPosition(0);
        // Idling lets the scroll back to the top settle, so row 0 has a view holder to long-press.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) root.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The long-press menu is a dialog with a ListView somewhere inside its decor view, which
        // find digs out.
        ListView items = find(menu.getWindow().getDecorView());
        items.performItemClick(items.getChildAt(0), 0, 0);
        // The adapter dropping to 10 rows marks the removal; the server's list must shrink too,
        // leaving 7002 first since 7001 was removed.
        TestBackend.await(() -> adapter.getData().size() == 10);
        assertEquals(10, kept.size());
        assertEquals(7002, kept.get(0).get("itemid").getAsLong());
    }

    /**
     * Depth-first search returning v when it is a ListView, else the first ListView among its
     * descendants, else null; for a view that is not a ViewGroup the loop ends at once.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void minePageLoggedOutAndInSignsOnceAndLogsOut() {
        // Logged out, asking for the mine page starts LoginActivity instead.
        StoreNavigator.startMineAct(host);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        long id = login();
        // One message with status 0 for this user is why the badge below shows 1.
        JsonObject unread = new JsonObject();
        unread.addProperty("user_id", id);
        unread.addProperty("status", 0);
        backend.items("messages").add(unread);
        StoreNavigator.startMineAct(host);
        FragmentActivity mine = next(host, FragmentActivity.class);
        // The name turning to "tester" marks the end of the page's load; the counts are read only
        // after it.
        TestBackend.await(() -> "tester".equals(text(mine, R.id.frag_user_tv_name)));
        assertEquals("0", text(mine, R.id.frag_user_tv_coins_balance));
        assertEquals("1", text(mine, R.id.menu_badge_tv));
        assertEquals("签到", text(mine, R.id.frag_user_tv_sign));

        // One sign-in adds 10 coins, shown as both balance and today's count, and disables the
        // button so it can't be signed twice.
        mine.findViewById(R.id.frag_user_tv_sign).performClick();
        TestBackend.await(() -> "已签到".equals(text(mine, R.id.frag_user_tv_sign)));
        assertFalse(mine.findViewById(R.id.frag_user_tv_sign).isEnabled());
        assertEquals("10", text(mine, R.id.frag_user_tv_coins_balance));
        assertEquals("10", text(mine, R.id.frag_user_tv_coins_today));

        mine.findViewById(R.id.frag_user_tv_history).performClick();
        // The history entry opens a page with type extra 2.
        assertEquals(2, shadowOf(mine).getNextStartedActivity().getIntExtra("type", 0));
        mine.findViewById(R.id.frag_user_ll_coins3).performClick();
        assertEquals("xmch://user/glod", shadowOf(mine).getNextStartedActivity().getDataString());
        ((Toolbar) mine.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu2, 0);
        // The toolbar's menu2 item opens settings.
        assertEquals(SetActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        mine.findViewById(R.id.frag_user_tv_name).performClick();
        Intent info = shadowOf(mine).getNextStartedActivity();
        assertEquals("xmch://user/info", info.getDataString());
        // The info intent is built into a real UserInfoActivity so its exit button can log out;
        // the mine page still open must then switch to its logged-out state.
        UserInfoActivity exit = Robolectric.buildActivity(UserInfoActivity.class, info).setup().get();
        exit.findViewById(R.id.act_user_info_tv_exit).performClick();
        assertEquals("点击登录", text(mine, R.id.frag_user_tv_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.frag_mine_ll_login).getVisibility());
    }
}
