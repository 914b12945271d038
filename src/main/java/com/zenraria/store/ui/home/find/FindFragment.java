/*
 * Shows a web page inside a WebView that is built in code and added to frag_find_fl, and sends
 * every link the page follows to FindDetailActivity instead of opening it in place. Whenever the
 * fragment is visible, the status bar gets dark mode and a blue color. If the page itself fails to
 * load, the WebView is blanked and the network error view is shown; onRetry runs initData again to
 * reload the start page. initListener and initData use webView, so initView must run before them,
 * and onDestroy detaches and destroys the WebView.
 */
package com.zenraria.store.ui.home.find;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.store.R;

/**
 * 发现
 */
public class FindFragment extends BaseFragment {

    /**
     * Built in initView rather than inflated from the layout, so onDestroy can remove it from the
     * container and destroy it; it is null after onDestroy.
     */
    private WebView webView;
    private FrameLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_find;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that was hidden with hide() still gets onResume, so applyStatusBar checks
        // isHidden before it changes the status bar.
        applyStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers the case where the fragment is shown again without being resumed, such as a tab
        // switch done with show() and hide().
        applyStatusBar();
    }

    private void applyStatusBar() {
        if (!isHidden()) {
            StatusBarUtils.setDarkMode(getActivity());
            StatusBarUtils.setColor(getActivity(), Color.parseColor("#8FAAFF"));
        }
    }

    @Override
    protected void preInit() {
        super.preInit();

    }

    @Override
    protected void initView() {
        container = (FrameLayout) findView(R.id.frag_find_fl);
        webView = new WebView(getActivity());
        container.addView(webView);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the page itself failing counts, not one of its images or scripts. Blanking
                // the page keeps the WebView's own error page out of sight behind the network
                // error view. onRetry reloads the page through initData.
                if (!request.isForMainFrame()) {
                    return;
                }
                // The page is blanked before the error view is shown so the WebView's own error
                // page never appears behind it.
                webView.loadData("", "text/html", "utf-8");
                showErrorForNetwork();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Applies the same main-frame rule to HTTP error statuses, such as 404 or 500,
                // returned for the page itself.
                if (!request.isForMainFrame()) {
                    return;
                }
                webView.loadData("", "text/html", "utf-8");
                showErrorForNetwork();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps this WebView on its start page; the link opens in a new
                // FindDetailActivity, which reads the "url" extra in StoreWebActivity.preInit.
                Intent intent = new Intent(getActivity(), FindDetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Together with a wide viewport, the page is laid out at the width its viewport asks for
        // and then zoomed out to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    protected void initListener() {
        // 防止长被点击，长点击会出现弹窗
        webView.setLongClickable(true);
        // Returning true consumes the long press, so the WebView's own selection or context popup
        // never opens.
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
        // Also reached from onRetry; showContent replaces the error view before the reload starts.
        webView.loadUrl("https://www.haodanku.com/talent/mobile_index_talentsub");
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        initData();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            if (container != null) {
                // The WebView is taken out of the view tree before destroy is called, then the
                // field is set to null so later code can see it is gone.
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
}
