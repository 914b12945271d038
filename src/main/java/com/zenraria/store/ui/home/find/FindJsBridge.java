package com.zenraria.store.ui.home.find;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.utils.StoreHelper;

/**
 * 桥
 */
public class FindJsBridge {

    private Activity activity;
    private WebView webView;

    public FindJsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Page JavaScript calls this as android.openProduct, on a WebView background thread. Only
     * data2 is read: it is JSON whose "itemid" holds a long; without one the call does nothing.
     * The goods open only while the page shown is on the bridge host, checked on the UI thread,
     * since going back in history reaches other pages without a new check.
     */
    @JavascriptInterface
    public void openProduct(String data1, String data2, int data3) {
        String id = JsonUtils.getString(data2, "itemid", "");
        final long itemId;
        try {
            itemId = Long.parseLong(id);
        } catch (NumberFormatException e) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (FindDetailActivity.isBridgeUrl(webView.getUrl())) {
                    StoreHelper.openGoodDetail(activity, null, null, itemId);
                }
            }
        });
    }
}
