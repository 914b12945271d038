/*
 * Shows a web page inside the BaseActivity frame. preInit creates a WebView and reads the "url"
 * intent extra, initView configures the WebView and adds it to the container from act_web, and
 * initData loads the url. Page titles are copied to the toolbar, and onDestroy tears the WebView
 * down before the base class cleans up.
 */
package com.zenraria.common.base.base;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zenraria.common.R;

public class GenWebActivity extends BaseActivity {

    protected WebView webView;

    private FrameLayout webContainer;
    protected String url;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_web;
    }

    @Override
    protected void preInit() {
        super.preInit();
        webView = new WebView(this);
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initView() {
        webContainer = findViewById(R.id.webviewContainer);
        initWebView();
    }

    @Override
    protected void initListener() {

    }

    private void initWebView() {
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                GenWebActivity.this.toolbar.setTitle(title);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setDatabaseEnabled(false); // 关闭webview中数据库的功能
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setDomStorageEnabled(true);
        // 设置应用缓存容量
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir); // 设置缓存路径
        webSettings.setAllowFileAccess(false); // Disable File Access
        webSettings.setAppCacheEnabled(true); // 开启缓存功能 Enable AppCache
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from Lollipop, so older devices keep their default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webContainer.addView(webView);
        // The WebView is ready once it is attached, so the hidden content layout is made visible
        // here rather than after the page loads.
        showContent();
    }

    @Override
    protected void initData() {
        // Runs after initView, so the WebView is configured and attached before the first load.
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        // The WebView is emptied and destroyed and both references are dropped before
        // super.onDestroy releases the layout manager; each step is guarded by a null check.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (webContainer != null) {
            webContainer.removeAllViews();
            webContainer = null;
        }
        super.onDestroy();
    }
}
