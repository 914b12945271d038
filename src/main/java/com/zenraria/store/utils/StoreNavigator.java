/*
 * Static entry points the host app uses to start the store module and open its screens. init must
 * run first: it sets up CommonApp, initializes AlibcHelper with or without credentials, and
 * prefetches the category list. Many start methods send a logged-out user to LoginActivity and
 * return. The rest build intents, open IntentLauncher deep links or map to a theme type that
 * StoreHelper.openTheme routes. Scanning uses request code 100 both when launching and when
 * handling the result.
 */
package com.zenraria.store.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.zenraria.common.base.CommonApp;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.utils.DateUtils;
import com.zenraria.common.utils.IntentLauncher;
import com.zenraria.common.utils.LoginUtils;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.ui.home.StoreMainActivity;
import com.zenraria.store.ui.home.classify.view.ClassifyFragment;
import com.zenraria.store.ui.home.find.FindFragment;
import com.zenraria.store.ui.other.PeopleActivity;
import com.zenraria.store.ui.user.collection.view.CollectionActivity;
import com.zenraria.store.ui.user.login.view.LoginActivity;
import com.zenraria.store.utils.alibc.AlibcHelper;
import com.zenraria.store.utils.api.CoinsApi;

import java.util.Map;

import unnamed.MainFragment;
import unnamed.MineFragment;
import unnamed.RankFragment;

public class StoreNavigator {

    public static void init(Application context, String appKey, String appSecret, String ttid, String pid) {

        CommonApp.init(context);

        // ttid is not checked; if any of appKey, appSecret or pid is empty, the credential-free
        // init is used.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(pid)) {
            AlibcHelper.init(context);
        } else {
            AlibcHelper.initSdk(context, appKey, appSecret, ttid, pid);
        }

        // The response is written through a callback into the disk cache that
        // StoreHelper.getCachedClassify reads later.
        StoreHelper.fetchClassify();
    }

    public static MainFragment getMainFrag(Bundle bundle) {
        MainFragment fragment = new MainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void startMainAct(Activity activity) {
        Intent intent = new Intent(activity, StoreMainActivity.class);
        intent.putExtra("isBack", true);
        activity.startActivity(intent);
    }

    public static ClassifyFragment getClassifyFrag() {
        return new ClassifyFragment();
    }

    public static void startClassifygAct(Activity activity) {
        // Type 103 makes openTheme host the category fragment in FragmentActivity.
        startAct(activity, 103);
    }

    public static RankFragment getRankingFrag() {
        return new RankFragment();
    }

    public static void startRankingAct(Activity activity) {
        startAct(activity, 101);
    }

    public static MineFragment getMineFrag() {
        return new MineFragment();
    }

    public static void startMineAct(Activity activity) {
        // Login is checked here because openTheme does not gate type 104 itself.
        if (!LoginUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }

        startAct(activity, 104);
    }

    /**
     * Unlike the other getters this is not static, so it needs a StoreNavigator instance.
     */
    public Fragment getPeopleFrag() {
        return new FindFragment();
    }

    public static void startPeopleAct(Activity activity) {

        Intent intent = new Intent(activity, PeopleActivity.class);
        intent.putExtra("title", "达人说");
        intent.putExtra("isShowTitle", true);
        intent.putExtra("isBack", true);
        // This is the same fragment class that getPeopleFrag returns, named by string.
        intent.putExtra("fragmentClass", "com.zenraria.store.ui.home.find.FindFragment");
        activity.startActivity(intent);
    }

    public static void startCoinsAct(Activity activity) {
        if (!LoginUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }

        IntentLauncher.start(activity, "red://user/glod");
    }

    public static void startFriends(Activity activity) {
        if (!LoginUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }

        IntentLauncher.start(activity, "red://user/friends");
    }

    public static void startGoodDetail(Activity activity, long itemId) {
        if (!LoginUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }

        // No beans are passed, so the detail screen receives only the item id.
        StoreHelper.openGoodDetail(activity, null, null, itemId);
    }

    public static void startErCode(Activity activity) {
        // onErCodeResult acts only on request code 100, so the caller's onActivityResult must
        // forward the result with that code unchanged.
        IntentLauncher.start(activity, "red://zxing/capture", null, 100);
    }

    public static void onErCodeResult(Activity activity, int requestCode, int resultCode, Intent data) {
        StoreHelper.handleScanResult(activity, requestCode, resultCode, data);
    }

    public static void startCarts(Activity activity) {
        new AlibcHelper(activity).openCart(null, new WebViewClient(), new WebChromeClient());
    }

    public static void startCollection(Activity activity) {
        if (!LoginUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }

        Intent intent = new Intent(activity, CollectionActivity.class);
        // CollectionActivity gets type 1 here and type 2 from startHistory; both require login.
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }

    public static void startHistory(Activity activity) {
        if (!LoginUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }

        Intent intent = new Intent(activity, CollectionActivity.class);
        intent.putExtra("type", 2);
        activity.startActivity(intent);
    }

    public static void startMessageAct(Activity activity) {
        if (!LoginUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }

        IntentLauncher.start(activity, "red://user/msg");
    }

    public static boolean startUri(Activity activity, String uri, Map<String, String> map) {
        // -1 is passed as the request code.
        return IntentLauncher.start(activity, uri, map, -1);
    }

    // type=101:实时榜单
    // type=102:好友列表
    // type=103:分类
    // type=104:我的
    // type=105:帮助
    private static void startAct(Activity activity, int type) {
        // Only type is set, and openTheme's cases 101 to 106 read no other field, so the otherwise
        // empty bean is enough.
        ThemeBean bean = new ThemeBean();
        bean.type = type;
        StoreHelper.openTheme(activity, bean);
    }


    public static void startStoreWet(Activity activity, String url) {
        StoreHelper.openTaobaoUrl(activity, url, null);
    }

    public static void startAppWet(Activity activity, String url) {
        StoreHelper.openWebPage(activity, url);
    }


    public static boolean isLogin() {
        return LoginUtils.isLogin();
    }

    public static void startLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public static void exitLogin() {
        // The stored user id is set to -1, and the Alibc session is logged out with a listener
        // that ignores both outcomes.
        LoginUtils.setId(-1L);
        AlibcHelper.logout(new AlibcHelper.LoginListener() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public static void userInfo(HttpCallBack callback) {
        // When logged out the method returns without ever invoking the callback.
        if (!isLogin()) {
            return;
        }

        HttpRequest.url("https://www.shop-server.example/v4.0/user/info").post(callback);
    }

    public static void sign() {
        if (!isLogin()) {
            return;
        }

        // Passes 2 and today's date formatted by DateUtils.yyMMdd.
        CoinsApi.newInstance().requestCoins(2, DateUtils.yyMMdd(System.currentTimeMillis()));
    }
}
