package com.zenraria.store.ui.home.find;

import android.net.Uri;
import android.webkit.WebView;

import com.zenraria.store.ui.other.webview.StoreWebActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 发现详细页面
 */
public class FindDetailActivity extends StoreWebActivity {

    @Override
    protected void initView() {
        super.initView();
        // The bridge is attached only when the starting URL passes isBridgeUrl. The starting URL
        // is the "url" extra that StoreWebActivity reads in preInit.
        if (isBridgeUrl(url)) {
            webView.addJavascriptInterface(new FindJsBridge(this, webView), "android");
        }

        MobclickAgent.onEvent(this, "actile_detail", new HashMap());

    }

    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        // A link back to the talent index page that FindFragment hosts closes this detail screen
        // instead of loading the page here.
        if (url.contains("talent/mobile_index_talentsub")) {
            finish();
            return true;
        }
        // This is checked on every link the page follows, so the "android" object is added only
        // for the bridge host. WebView exposes an added object to pages only from the next page
        // load on. Back navigations skip this hook; FindJsBridge checks the page shown on each call.
        if (isBridgeUrl(url)) {
            view.addJavascriptInterface(new FindJsBridge(this, view), "android");
        } else {
            view.removeJavascriptInterface("android");
        }
        return super.shouldOverrideUrl(view, url);
    }

    /**
     * A null URL gives false. Scheme and host are compared without case, and the host must match
     * exactly, so other subdomains are refused.
     */
    static boolean isBridgeUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme())
                && "www.haodanku.com".equalsIgnoreCase(uri.getHost());
    }
}
