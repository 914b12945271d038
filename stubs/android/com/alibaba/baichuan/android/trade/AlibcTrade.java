/*
 * Stand-in for the Alibaba Baichuan trade SDK's page opener (com.alibaba.baichuan.android.trade.AlibcTrade): called
 * members only. A host SDK, not rebuilt: a page (a URL, an item, the cart, the orders) is loaded in the web view the
 * caller passes; where the caller passes none, the request is recorded in OPENED. Either way the callback is answered.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlibcTrade {
    /** Pages asked for without a web view, in order. */
    public static final List<String> OPENED = new ArrayList<>();

    public static void openByUrl(Activity activity, String title, String url, WebView webView, WebViewClient webViewClient,
                                 WebChromeClient chromeClient, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> exParams, AlibcTradeCallback callback) {
        if (url == null || url.isEmpty()) {
            callback.onFailure(-1, "empty url");
            return;
        }
        if (webView == null) {
            OPENED.add(url);
        } else {
            if (webViewClient != null) webView.setWebViewClient(webViewClient);
            if (chromeClient != null) webView.setWebChromeClient(chromeClient);
            webView.loadUrl(url);
        }
        callback.onTradeSuccess(new AlibcTradeResult());
    }

    public static void openByBizCode(Activity activity, AlibcBasePage page, WebView webView, WebViewClient webViewClient,
                                     WebChromeClient chromeClient, String bizName, AlibcShowParams showParams,
                                     AlibcTaokeParams taokeParams, Map<String, String> exParams, AlibcTradeCallback callback) {
        openByUrl(activity, bizName, page.genOpenUrl(), webView, webViewClient, chromeClient, showParams, taokeParams,
                exParams, callback);
    }
}
