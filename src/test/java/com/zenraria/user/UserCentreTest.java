/*
 * Exercises the user centre screens against TestBackend while logged in as user 1001. Covered are
 * the invite code, account binding, invite posters and records, the wallet, coin and withdraw
 * records, withdrawing, help pages, messages and logout. init resets UserArea and saves the
 * StoreUserArea account's balance and recommendId1; restore writes them back after
 * TestBackend.finish, so changes made here do not carry into other tests. Screens are reached
 * either through open, which resolves a route via the manifest's intent filters, or through start
 * with an explicit class. Several tests arrange data by editing the backend's JSON in place,
 * through user or backend.items, before the screen loads it.
 */
package com.zenraria.user;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenraria.common.utils.LoginUtils;
import com.zenraria.common.utils.StorageDirs;
import com.zenraria.store.ui.home.StoreMainActivity;
import com.zenraria.user.edit_alipay.view.EditAliPayActivity;
import com.zenraria.user.friends_detail.view.FriendsDetailActivity;
import com.zenraria.user.glod_detail.view.GoldDetailActivity;
import com.zenraria.user.help.view.HelpDetailActivity;
import com.zenraria.user.income_detail.view.InComeDetailActivity;
import com.zenraria.user.withdraw.view.WithDrawActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.area.StoreUserArea;
import backend.area.UserArea;
import support.TestBackend;
import unnamed.EventMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre's screens against the stand-in backend, logged in as its user 1001 (25000 coins here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCentreTest {
    private Backend backend;
    /**
     * Live JSON of user 1001 inside the backend; edits to it change what later requests return,
     * which bindAlipay relies on.
     */
    private JsonObject user;
    /**
     * Store account of user 1001; its balance is the coin figure that the wallet and withdraw
     * screens read and change.
     */
    private StoreUserArea.User account;
    private int balance;
    private long recommendId1;

    @Before
    public void init() {
        backend = TestBackend.start();
        // UserArea is reset before user is read, so user refers to the data served during this
        // test.
        backend.area(UserArea.class).reset();
        user = backend.area(UserArea.class).user(1001);
        LoginUtils.setId(1001);
        account = backend.area(StoreUserArea.class).user("1001");
        // StoreUserArea is not reset here, so the previous balance and recommender are saved for
        // restore to write back.
        balance = account.balance;
        recommendId1 = account.recommendId1;
        // 25000 is the base for the figures asserted below: 25500 after an accepted code, 8.00
        // withdrawable, and 18750 after withdrawing 2.
        account.balance = 25000;
    }

    @After
    public void restore() {
        TestBackend.finish();
        account.balance = balance;
        account.recommendId1 = recommendId1;
    }

    /** Opens a red://user/... route the way IntentLauncher does: through the manifest's intent filters. */
    private static Activity open(String route) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(route.replace("red", "xmch")));
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        // The activity named by the manifest is loaded by reflection and started with the same
        // intent, so the route's query stays available as its data.
        return start(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Setting the class name makes the intent explicit for the given type before Robolectric
        // builds and sets up the activity.
        return Robolectric.buildActivity(type, intent.setClassName(app(), type.getName())).setup().get();
    }

    private static Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs what the click posted, such as toasts and dialogs, before
        // the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        // Waits until the adapter has rows, since items arrive only after the backend answers.
        TestBackend.await(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private static TextView row(RecyclerView rv, int position, int id) {
        // A RecyclerView that was never laid out holds no view holders. Measuring and laying it
        // out at 1000 by 5000 pixels binds rows, so findViewHolderForAdapterPosition can return
        // the wanted position instead of null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return (TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String clip() {
        return ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    /**
     * Binds an account by editing the user's JSON directly, without going through the edit screen.
     */
    private void bindAlipay() {
        user.getAsJsonObject("alipay").addProperty("name", "a@b.c");
        user.getAsJsonObject("alipay").addProperty("nick", "张三");
    }

    @Test
    public void inviteCode() throws Exception {
        Activity a = open("red://user/code");
        click(a, R.id.act_code_tv_next);
        // With no code typed, the next button only gives the prompt toast.
        assertEquals("请输入邀请码", toast());

        type(a, R.id.act_code_et_code, "NOPE");
        click(a, R.id.act_code_tv_next);
        // The button is enabled again once the reply to the bad code arrives, which is when its
        // toast can be read; the screen must still be open.
        TestBackend.await(() -> a.findViewById(R.id.act_code_tv_next).isEnabled());
        assertEquals("邀请码无效", toast());
        assertFalse(a.isFinishing());

        type(a, R.id.act_code_et_code, "ZX98YU");
        click(a, R.id.act_code_tv_next);
        TestBackend.await(a::isFinishing);
        assertEquals("邀请码填写成功", toast());
        // A valid code adds 500 coins to the 25000 set in init, and the user's coin records are
        // expected to number four.
        assertEquals(25500, account.balance);
        assertEquals(4, user.getAsJsonArray("coinRecords").size());
    }

    @Test
    public void bindAlipayRefusesEmptyFieldsAndStoresTheAccount() {
        Activity a = start(EditAliPayActivity.class, new Intent());
        // The account field is checked first, then the nickname, each with its own toast.
        click(a, R.id.act_edit_alipay_tv_next);
        assertEquals("请输入支付宝账号", toast());
        type(a, R.id.act_edit_alipay_et_name, "a@b.c");
        click(a, R.id.act_edit_alipay_tv_next);
        assertEquals("请输入支付宝昵称", toast());

        type(a, R.id.act_edit_alipay_et_nick, "张三");
        click(a, R.id.act_edit_alipay_tv_next);
        TestBackend.await(a::isFinishing);
        assertEquals("绑定成功", toast());
        // The nickname is read back from the backend's user JSON, showing that the binding was
        // sent and stored.
        assertEquals("张三", user.getAsJsonObject("alipay").get("nick").getAsString());
    }

    @Test
    public void inviteFriendsPosters() throws Exception {
        FragmentActivity a = (FragmentActivity) open("red://user/friends");
        ViewPager pager = (ViewPager) a.findViewById(R.id.act_friends_vp);
        TestBackend.await(() -> pager.getAdapter() != null);
        // Five pages, with the second selected; moving to page 0 ends on page 3 after 300 ms, so
        // the pager does not stay on its first page.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(3, pager.getCurrentItem());

        // The first poster fragment must have its code image loaded, and tapping its code text
        // copies AB12CD and shows the success toast.
        Fragment poster = a.getSupportFragmentManager().getFragments().get(0);
        View page = poster.getView();
        assertNotNull(((ImageView) page.findViewById(R.id.frag_friends_iv_ercode)).getDrawable());
        page.findViewById(R.id.frag_friends_tv_code).performClick();
        assertEquals("AB12CD", clip());
        assertEquals("复制成功", toast());

        // Sharing must write a non-empty share_image.png into the picture directory and dim the
        // window to alpha 0.8.
        click(a, R.id.act_friends_tv_share);
        assertTrue(new File(StorageDirs.picture(), "share_image.png").length() > 0);
        assertEquals(0.8f, a.getWindow().getAttributes().alpha, 0.001f);

        click(a, R.id.act_friends_tv_detail);
        assertEquals(FriendsDetailActivity.class.getName(), next(a).getComponent().getClassName());
        // The menu item opens help entry 3 by route rather than by class.
        shadowOf(a).clickMenuItem(R.id.menu1);
        assertEquals("xmch://user/helpDetail?id=3", next(a).getDataString());
    }

    @Test
    public void inviteRecordsTabs() {
        FriendsDetailActivity a = start(FriendsDetailActivity.class, new Intent());
        ViewPager pager = (ViewPager) a.findViewById(R.id.tabViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.recyclerView);
            TestBackend.await(() -> rv.getAdapter().getItemCount() > 0);
            // The tab whose type argument is 1 expects two rows and the other tab one row; the
            // header then reads count 3 and coins 2300.
            assertEquals(f.getArguments().getInt("type") == 1 ? 2 : 1, rv.getAdapter().getItemCount());
        }
        TestBackend.await(() -> !text(a, R.id.act_friends_detail_tv_count).equals("0"));
        assertEquals("3/2300", text(a, R.id.act_friends_detail_tv_count) + "/" + text(a, R.id.act_friends_detail_tv_coins));
    }

    @Test
    public void anAcceptedCodeMakesADirectFriendOfTheOwnerAndHidesTheCodeRow() throws Exception {
        // A newly created store user is logged in, so the mine page shows that user's name and
        // still offers the code row.
        LoginUtils.setId(backend.area(StoreUserArea.class).create("open-" + System.nanoTime(), "小李").id);
        ActivityController<StoreMainActivity> store = Robolectric.buildActivity(StoreMainActivity.class).setup();
        // A new intent with position 3 switches StoreMainActivity to the mine page.
        store.newIntent(new Intent().putExtra("position", 3));
        TestBackend.await(() -> text(store.get(), com.zenraria.store.R.id.frag_user_tv_name).equals("小李"));
        View codeRow = store.get().findViewById(com.zenraria.store.R.id.frag_user_fl_code);
        assertEquals(View.VISIBLE, codeRow.getVisibility());
        store.get().findViewById(com.zenraria.store.R.id.frag_user_tv_code).performClick();
        // Tapping the code row starts a route, which open resolves to the invite code screen;
        // AB12CD is the code that user 1001's poster copies.
        Activity code = open(next(store.get()).getDataString());
        type(code, R.id.act_code_et_code, "AB12CD");
        click(code, R.id.act_code_tv_next);
        TestBackend.await(code::isFinishing);
        // Pausing and resuming reloads the mine page, and the code row is then hidden because a
        // code has been accepted.
        store.pause().resume(); // back on the mine page
        TestBackend.await(() -> codeRow.getVisibility() == View.GONE);

        // Back as user 1001, the direct tab should hold three rows, with the new user last at
        // position 2. The count rises from 3 to 4, while the coins stay at 2300.
        LoginUtils.setId(1001);
        FriendsDetailActivity a = start(FriendsDetailActivity.class, new Intent());
        Fragment direct = a.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, direct.getArguments().getInt("type"));
        RecyclerView rv = (RecyclerView) direct.getView().findViewById(R.id.recyclerView);
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("小李", row(rv, 2, R.id.item_income_tv_desc).getText().toString());
        TestBackend.await(() -> text(a, R.id.act_friends_detail_tv_count).equals("4"));
        assertEquals("2300", text(a, R.id.act_friends_detail_tv_coins));
    }

    @Test
    public void walletShowsCoinsAndOpensRecordsAliPayAndWithdraw() throws Exception {
        Activity a = open("red://user/glod");
        // With 25000 coins the wallet shows total 31000, total amount 2, 8.00 withdrawable and K
        // 3.2; those figures fit 25000 / 10000 × 3.2 = 8.00.
        TestBackend.await(() -> text(a, R.id.act_glod_tv_glod).equals("25000"));
        assertEquals("31000", text(a, R.id.act_glod_tv_total_glod));
        assertEquals("2", text(a, R.id.act_glod_tv_total_amount));
        assertEquals("8.00", text(a, R.id.act_glod_tv_amount));
        assertEquals("K=3.20000", text(a, R.id.act_glod_tv_k));
        click(a, R.id.act_glod_tv_glod_record);
        assertEquals(GoldDetailActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.act_glod_tv_income_detail);
        assertEquals(InComeDetailActivity.class.getName(), next(a).getComponent().getClassName());

        click(a, R.id.act_glod_tv_withdraw);
        // Without a bound account, the withdraw button first asks /user/alipayInfo and then opens
        // EditAliPayActivity, so the started activity is awaited after that reply.
        TestBackend.awaitRequest("/user/alipayInfo");
        TestBackend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(EditAliPayActivity.class.getName(), next(a).getComponent().getClassName());

        // Once an account is bound, the same button starts WithDrawActivity for request code 101,
        // with the account as "name(nick)" and amount 8.0.
        bindAlipay();
        click(a, R.id.act_glod_tv_withdraw);
        TestBackend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(WithDrawActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        assertEquals("a@b.c(张三)", started.intent.getStringExtra("alipay"));
        assertEquals(8.0, started.intent.getDoubleExtra("amount", 0), 1e-9);

        // Lowering the balance before the OK result lets the test see that the wallet reloads its
        // figures on return.
        account.balance = 10000;
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        TestBackend.await(() -> text(a, R.id.act_glod_tv_glod).equals("10000"));
    }

    @Test
    public void coinRecordsArePaged() {
        JsonArray records = user.getAsJsonArray("coinRecords");
        // Nine copies of the first record bring the list to 12, so the first page shows 10 rows
        // and a second request, with currPage 2, brings the last 2.
        for (int i = 0; i < 9; i++) {
            records.add(records.get(0).deepCopy());
        }
        Activity a = start(GoldDetailActivity.class, new Intent());
        RecyclerView rv = list(a, R.id.recyclerView);
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("提现", row(rv, 9, R.id.item_income_tv_desc).getText().toString());
        assertEquals("-6000", row(rv, 9, R.id.item_income_tv_amount).getText().toString());
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("2", TestBackend.awaitRequest("/coins/coinsRecord").param("currPage"));
    }

    @Test
    public void withdrawRecordsCopyTheOrderIdOrShowUnderReview() {
        // A copy of the first withdraw record with an empty order_id is listed first as 审核中, and
        // tapping it opens no dialog.
        JsonObject pending = user.getAsJsonArray("withdrawRecords").get(0).deepCopy().getAsJsonObject();
        pending.addProperty("order_id", "");
        user.getAsJsonArray("withdrawRecords").add(pending);
        Activity a = start(InComeDetailActivity.class, new Intent());
        RecyclerView rv = list(a, R.id.recyclerView);
        assertEquals("审核中", row(rv, 0, R.id.item_income_tv_desc).getText().toString());
        assertEquals("K:3.20000", row(rv, 1, R.id.item_income_tv_total).getText().toString());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // A record with an order id shows 查看流水号; tapping it opens a dialog whose right button
        // copies the id and closes it.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("查看流水号", row(rv, 1, R.id.item_income_tv_desc).getText().toString());
        dialog.findViewById(com.zenraria.common.R.id.dialog_tv_right).performClick();
        assertEquals("2026120310000001", clip());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withdrawLowersTheBalanceAndReturnsOk() {
        bindAlipay();
        // The intent carries the account, k 3.2 and amount 8.0, and the amount is shown as 8.00元.
        Intent intent = new Intent().putExtra("alipay", "a@b.c(张三)").putExtra("k", 3.2).putExtra("amount", 8.0);
        WithDrawActivity a = start(WithDrawActivity.class, intent);
        assertEquals("8.00元", text(a, R.id.act_withdraw_tv_amount));
        click(a, R.id.act_withdraw_tv_next);
        assertEquals("请输入提现金额", toast());

        // 100 is more than the 8.00 available; after confirming, the 金币不足 toast arrives with the
        // reply and the screen stays open.
        type(a, R.id.act_withdraw_et_amount, "100");
        click(a, R.id.act_withdraw_tv_next);
        ShadowDialog.getLatestDialog().findViewById(com.zenraria.common.R.id.dialog_tv_right).performClick();
        TestBackend.await(() -> "金币不足".equals(toast()));
        assertFalse(a.isFinishing());

        // Withdrawing 2 costs 6250 coins, equal to 2 / 3.2 × 10000. Confirming leaves 25000 − 6250
        // = 18750, returns RESULT_OK and adds a second withdraw record.
        type(a, R.id.act_withdraw_et_amount, "2");
        click(a, R.id.act_withdraw_tv_next);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("6250金币", ((TextView) dialog.findViewById(R.id.dialog_withdraw_tv_coins)).getText().toString());
        dialog.findViewById(com.zenraria.common.R.id.dialog_tv_right).performClick();
        TestBackend.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(18750, account.balance);
        assertEquals(2, user.getAsJsonArray("withdrawRecords").size());
    }

    @Test
    public void helpListOpensDetailAndUnknownIdShowsError() throws Exception {
        Activity a = open("red://user/help");
        RecyclerView rv = list(a, R.id.recyclerView);
        // There are three help entries; the second row starts the route for id 2, which opens a
        // detail titled 金币怎么提现 with its content block visible.
        assertEquals(3, rv.getAdapter().getItemCount());
        row(rv, 1, R.id.item_help_tv).performClick();
        Intent detail = next(a);
        assertEquals("xmch://user/helpDetail?id=2", detail.getDataString());

        Activity d = open(detail.getDataString());
        TestBackend.await(() -> "金币怎么提现".equals(String.valueOf(d.getTitle())));
        assertEquals(View.VISIBLE, d.findViewById(R.id.act_help_detail_fl).getVisibility());

        // An id the backend does not know makes the detail screen show the error view's action
        // button once the request has been made.
        Activity unknown = open("red://user/helpDetail?id=99");
        TestBackend.awaitRequest("/company/helpDetail");
        TestBackend.await(() -> unknown.findViewById(com.zenraria.common.R.id.error_view_tv_action) != null
                && unknown.findViewById(com.zenraria.common.R.id.error_view_tv_action).isShown());
    }

    @Test
    public void messagesListAndMarkRead() throws Exception {
        Activity a = open("red://user/msg");
        RecyclerView rv = list(a, R.id.act_msg_rv);
        assertEquals("金币到账", row(rv, 0, R.id.item_msg_tv_name).getText().toString());
        // Loading the list sends a status request with message_id 0, after which the last message
        // in the backend turns to status 2; it is set back to 0 so the shared item starts unread
        // again.
        assertEquals("0", TestBackend.awaitRequest("/message/status").param("message_id"));
        JsonObject read = backend.items("messages").get(backend.items("messages").size() - 1).getAsJsonObject();
        TestBackend.await(() -> read.get("status").getAsInt() == 2);
        read.addProperty("status", 0);
    }

    /**
     * Collects events delivered while this test object is registered with EventBus.
     */
    private final List<EventMessage> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage e) {
        events.add(e);
    }

    @Test
    public void logoutClearsTheUserAndTellsTheMinePage() throws Exception {
        org.robolectric.android.controller.ActivityController<StoreMainActivity> store = Robolectric.buildActivity(StoreMainActivity.class).setup();
        store.newIntent(new Intent().putExtra("position", 3));
        TestBackend.await(() -> text(store.get(), com.zenraria.store.R.id.frag_user_tv_name).equals("小明"));
        // Registering only around the exit click limits events to what that click sends, the first
        // of which must be EXIT_LOGIN.
        EventBus.getDefault().register(this);
        Activity a = open("red://user/info");
        click(a, R.id.act_user_info_tv_exit);
        EventBus.getDefault().unregister(this);
        assertFalse(LoginUtils.isLogin());
        assertEquals("EXIT_LOGIN", events.get(0).type);
        // The mine page reverts its name to 点击登录 at once, while the info screen finishes only
        // later, hence the 600 ms idle.
        assertEquals("点击登录", text(store.get(), com.zenraria.store.R.id.frag_user_tv_name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(a.isFinishing());
    }

    @Test
    public void walletWithoutLoginShowsTheErrorPage() throws Exception {
        // With id -1 the wallet's /coins/myCoins request carries no token header; the error page
        // appears and the coin text stays 0.
        LoginUtils.setId(-1L);
        Activity a = open("red://user/glod");
        assertNull(TestBackend.awaitRequest("/coins/myCoins").header("token"));
        TestBackend.await(() -> a.findViewById(com.zenraria.common.R.id.error_view_tv_action) != null
                && a.findViewById(com.zenraria.common.R.id.error_view_tv_action).isShown());
        assertEquals("0", text(a, R.id.act_glod_tv_glod));
    }
}
