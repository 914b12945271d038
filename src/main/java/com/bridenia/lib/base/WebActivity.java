/*
 * Builds its screen in code, a vertical layout with a toolbar above a WebView. Every WebView
 * client is set before the URL is loaded, so the first page's title and downloads already reach
 * them.
 */
package com.bridenia.lib.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * Shows the page of the extra WEB_URL under a toolbar with its title (no toolbar with HIDE_TOOLBAR). With
 * NEED_INSTSALL a download the page starts is handed to the system, which offers to install it.
 */
public class WebActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final Toolbar toolbar = new Toolbar(this);
        // GONE rather than INVISIBLE, so the WebView also takes the toolbar's height.
        toolbar.setVisibility(getIntent().getBooleanExtra("HIDE_TOOLBAR", false) ? View.GONE : View.VISIBLE);
        root.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        webView = new WebView(this);
        root.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(root);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each page's title replaces the previous one.
                toolbar.setTitle(title);
            }
        });
        // The extra's key is spelled as here; senders must use the same spelling.
        if (getIntent().getBooleanExtra("NEED_INSTSALL", false)) {
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // The download URL goes out as a VIEW intent, so the system chooses the app
                    // that fetches the file.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            });
        }
        webView.loadUrl(getIntent().getStringExtra("WEB_URL"));
    }
}
