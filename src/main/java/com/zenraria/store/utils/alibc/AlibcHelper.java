/*
 * Wraps the Alibaba Baichuan trade SDK. Static initSdk starts SDK setup in the background, and
 * when that succeeds it builds and registers the shared taoke parameters. Each instance then opens
 * item detail, order, cart or URL pages for one Activity inside a WebView that the caller
 * supplies. The three page openers each build an AlibcBasePage and pass it to openByBizCode, while
 * openByUrl takes a raw link. Both paths pass the static taokeParams, which stays null until the
 * init success callback has run. The static login helpers delegate to the AlibcLogin singleton.
 */
package com.zenraria.store.utils.alibc;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.zenraria.common.utils.AppUtils;
import com.zenraria.common.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

public class AlibcHelper {

	/**
	 * Host Activity passed to every AlibcTrade open call made by this instance.
	 */
	private Activity activity;
	/**
	 * True selects OpenType.Native and false selects OpenType.Auto. The open methods set it to
	 * true for good when com.taobao.taobao is not installed.
	 */
	private boolean useNative;

	/**
	 * Assigned only in the init success callback and shared by all instances, so it stays null if
	 * init fails or has not finished yet.
	 */
	private static AlibcTaokeParams taokeParams;
	/**
	 * Defaults used by init(). initSdk overwrites pid, unionId and adzoneId, but the taokeAppKey
	 * field is only ever read by init().
	 */
	private static String pid = "YOUR_PID";
	private static String unionId = "YOUR_ADZONE_ID";
	private static String adzoneId = "YOUR_APP_KEY";
	private static String taokeAppKey = "";

	/**
	 * Returns the pid from the last initSdk call, or the default if initSdk has not run.
	 * GoodsListApi reads it when it is constructed.
	 */
	public static String getPid() {
		return pid;
	}


	public AlibcHelper(Activity activity, boolean useNative) {
		this.useNative = useNative;
		this.activity = activity;
	}

	public AlibcHelper(Activity activity) {
		useNative = false;
		this.activity = activity;
	}

	/**
	 * Passes the static defaults in initSdk's parameter order, so each value takes the role given
	 * in initSdk's parameter notes.
	 */
	public static void init(Application application) {
		initSdk(application, pid, unionId, taokeAppKey, adzoneId);
	}

	/**
	 * @param pid         阿里妈妈pid，同时用作subPid
	 * @param unionId     用作adzoneid
	 * @param taokeAppKey 用作unionId
	 * @param adzoneId    用作extraParams中的taokeAppkey
	 */
	public static void initSdk(Application application, String pid, String unionId,String taokeAppKey,String adzoneId) {
		// Stored right away, so getPid returns the new value even before the background init
		// reports back.
		AlibcHelper.pid = pid;
		AlibcHelper.unionId = unionId;
		AlibcHelper.adzoneId = adzoneId;
		// asyncInit returns at once and the callback runs later, so taokeParams may still be null
		// just after initSdk returns.
		AlibcTradeSDK.asyncInit(application, new AlibcTradeInitCallback() {

			@Override
			public void onSuccess() {
				LogUtils.w("onSuccess");
				AlibcTradeSDK.setShouldUseAlipay(true);
				AlibcTradeSDK.setSyncForTaoke(true);
				// The fields set here are reassigned one by one below, so only those explicit
				// assignments decide what is sent.
				taokeParams = new AlibcTaokeParams(pid, pid, taokeAppKey);
				taokeParams.pid = pid;
				taokeParams.subPid = pid;
				taokeParams.adzoneid = unionId;
				taokeParams.unionId = taokeAppKey;
				taokeParams.extraParams = new HashMap<>();
				taokeParams.extraParams.put("taokeAppkey", adzoneId);
				// Registers the params with the SDK globally; each open call also passes the same
				// object explicitly.
				AlibcTradeSDK.setTaokeParams(taokeParams);
			}

			@Override
			public void onFailure(int code, String msg) {
				// Failure is only logged, and taokeParams stays null for any later open calls.
				LogUtils.w("onFailure:code:" + code + ":msg:" + msg);
			}
		});
	}

	/**
	 * 通过商品编号打开商品详情
	 *
	 * @param itemId      宝贝id
	 * @param webView     WebView容器
	 * @param webViewClient 监听内的相关信息
	 */
	public void openDetail(WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient, String itemId) {
		AlibcBasePage bizCode = new AlibcDetailPage(itemId);
		openByBizCode(webView, webViewClient, chromeClient, bizCode, "detail");
	}

	/**
	 * 打开订单
	 *
	 * @param webView       WebView容器
	 * @param webViewClient 监听内的相关信息
	 */
	public void openOrder(int orderType, WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient) {
		AlibcBasePage bizCode = new AlibcMyOrdersPage(orderType, false);
		openByBizCode(webView, webViewClient, chromeClient, bizCode, "order");
	}

	/**
	 * 打开购物车
	 *
	 * @param webView       WebView容器
	 * @param webViewClient 监听内的相关信息
	 */
	public void openCart(WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient) {
		AlibcBasePage bizCode = new AlibcMyCartsPage();
		openByBizCode(webView, webViewClient, chromeClient, bizCode, "cart");
	}

	/*
	 * 根据链接打开相应的页面
	 */
	public void openByUrl(WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient, String url) {
		// Once the package check fails, useNative is never reset, so later calls on this instance
		// keep opening Native even if the app is installed afterwards.
		if (!AppUtils.isAppInstalled("com.taobao.taobao")) {
			useNative = true;
		}
		AlibcShowParams showParams = new AlibcShowParams(useNative ? OpenType.Native : OpenType.Auto);
		// The back URL and client type are the same as in openByBizCode.
		showParams.setBackUrl("alisdk://");
		showParams.setClientType("taobao");
		// No extra parameters are sent; the map is empty but not null.
		Map<String, String> exParams = new HashMap<>();
		// Success is ignored and failure is only logged, so the caller learns nothing about the
		// outcome.
		AlibcTrade.openByUrl(activity, "", url, webView, webViewClient, chromeClient, showParams, taokeParams, exParams, new AlibcTradeCallback() {
			@Override
			public void onTradeSuccess(AlibcTradeResult tradeResult) {
			}

			@Override
			public void onFailure(int code, String msg) {
				LogUtils.w("code:" + code + ":msg" + msg);
			}
		});
	}

	/**
	 * Shared path for openDetail, openOrder and openCart. bizName is passed to the SDK as
	 * "detail", "order" or "cart" to match the page type.
	 */
	private void openByBizCode(WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient, AlibcBasePage bizCode, String bizName) {
		if (!AppUtils.isAppInstalled("com.taobao.taobao")) {
			useNative = true;
		}
		AlibcShowParams showParams = new AlibcShowParams(useNative ? OpenType.Native : OpenType.Auto);
		showParams.setBackUrl("alisdk://");
		showParams.setClientType("taobao");
		Map<String, String> exParams = new HashMap<>();

		AlibcTrade.openByBizCode(activity, bizCode, webView, webViewClient, chromeClient, bizName, showParams, taokeParams, exParams, new AlibcTradeCallback() {
			@Override
			public void onTradeSuccess(AlibcTradeResult tradeResult) {

			}

			@Override
			public void onFailure(int code, String msg) {
				LogUtils.w("code:" + code + ":msg" + msg);
			}
		});

	}

	/**
	 * Static wrappers over the AlibcLogin singleton. LoginListener adds nothing to
	 * AlibcLoginCallback; it only gives showLogin callers a name here.
	 */
	public static boolean isLogin(){
		return AlibcLogin.getInstance().isLogin();
	}

	public interface LoginListener extends AlibcLoginCallback {
	}

	/**
	 * ThirdPartyLoginApi passes an anonymous LoginListener to this method, and its onSuccess
	 * starts server registration.
	 */
	public static void showLogin(LoginListener callback){
		AlibcLogin.getInstance().showLogin(callback);
	}

	public static void logout(AlibcLoginCallback callback){
		AlibcLogin.getInstance().logout(callback);
	}

}
