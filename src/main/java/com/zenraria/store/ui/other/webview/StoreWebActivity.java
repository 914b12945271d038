/*
 * Generic web page activity. It loads the "url" extra into a WebView built in code, mirrors each
 * page title into the activity title, and offers a close menu item. preInit creates the clients
 * and initView attaches them, so preInit must run first. Each link the page follows goes through
 * shouldOverrideUrl, which subclasses override to handle links; the default returns false, so the
 * WebView loads the link itself. Back steps through page history before it finishes the activity.
 */
package com.zenraria.store.ui.other.webview;

import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.store.R;

/**
 * 商城 webact
 */
public class StoreWebActivity extends BaseActivity {

    private FrameLayout container;
    /**
     * Protected so subclasses such as FindDetailActivity can add JavaScript interfaces to it and
     * read url; it is null after onDestroy.
     */
    protected WebView webView;
    protected WebChromeClient chromeClient;
    protected WebViewClient webViewClient;
    protected String url;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_store_web;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The close item has an empty title and only the close icon, and it sits in the action bar
        // when there is room.
        MenuItem item = menu.add(0, R.id.menu1, 0, "");
        item.setIcon(R.drawable.icon_close);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu1) {
            // Close ends the activity at once, whatever the page history; exitActivity instead
            // steps back first.
            finish();
        }
        // Still passed to the base class so its own items, such as home, keep working.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void preInit() {
        super.preInit();

        url = getIntent().getStringExtra("url");
        chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each page's title replaces the activity title, so the toolbar follows
                // navigation.
                StoreWebActivity.this.setTitle(title);
            }
        };

        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // On newer API levels, the WebView's default request-based callback ends up here,
                // so both paths reach shouldOverrideUrl.
                return shouldOverrideUrl(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            }
        };
    }

    @Override
    protected void initView() {
        // Clears any label until onReceivedTitle delivers the page title.
        setTitle("");
        container = (FrameLayout) findViewById(R.id.act_store_web);
        webView = new WebView(this);
        container.addView(webView);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The url comes from the intent, so an https page may not pull http resources in.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    protected void initListener() {
        // 防止长被点击，长点击会出现弹窗
        webView.setLongClickable(true);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // 加载页面
        showContent();
        // showContent hides the error or loading view first; onRetry comes through here as well.
        webView.loadUrl(url);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        initData();
    }

    @Override
    protected void exitActivity() {
        // The back action walks the page history, and the activity finishes only from the first
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            if (container != null) {
                container.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if( container != null ) {
            container.removeAllViews();
            container = null;
        }
        super.onDestroy();
    }

    protected boolean shouldOverrideUrl(WebView view, String url) {
        // False lets the WebView load the link itself; returning true stops that navigation.
        return false;
    }
}
