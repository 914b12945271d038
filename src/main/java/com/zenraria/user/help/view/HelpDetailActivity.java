/*
 * Shows one help article. The id comes from the query parameter of the launching intent's Uri, and
 * initData posts it to the help-detail endpoint. showResult then puts the returned title in the
 * screen title and the HTML content in a WebView. The WebView is built in code inside a
 * FrameLayout so that onDestroy can cancel the request and then detach and destroy the WebView.
 */
package com.zenraria.user.help.view;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.HtmlUtils;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.user.R;

/**
 * 帮助详情
 */
public class HelpDetailActivity extends BaseActivity {

    private WebView webView;
    private FrameLayout container;

    private String helpId;

    @Override protected int getContentLayoutId() { return R.layout.activity_help_detail; }

    @Override protected void preInit(){
        super.preInit();

        Uri uri = getIntent().getData();
        if (uri != null){
            // A missing Uri or parameter leaves helpId null, and initData then sends no request.
            helpId = uri.getQueryParameter("id");
        }
    }

    @Override protected void initView() {
        setTitle("");
        container = (FrameLayout) findViewById(R.id.act_help_detail_fl);
        webView = new WebView(this);
        container.addView(webView);
    }

    @Override protected void initListener() { }

    @Override protected void initData() {
        if (TextUtils.isEmpty(helpId))return;

        layoutManager.showLoading();

        // The request is tagged with the activity so that HttpRequest.cancel(this) in onDestroy
        // can stop it. Both callbacks clear the loading view before showing a result or the error
        // view.
        HttpRequest.url("https://www.app.example/v4.0/company/helpDetail")
                .params("id" , helpId)
                .tag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        layoutManager.dismiss();
                        showResult(httpResult);
                    }

                    @Override
                    public void onFailure(int code) {
                        layoutManager.dismiss();
                        showErrorForNetwork();
                    }
                });
    }

    private void showResult(HttpResult httpResult){

        // Both fields default to an empty string when absent, so a missing title clears the screen
        // title and missing content takes the error branch.
        String title = JsonUtils.getString(httpResult.getData(),"title","");
        String content = JsonUtils.getString(httpResult.getData(),"content","");

        setTitle(title);

        if (TextUtils.isEmpty(content)){
            showErrorForNetwork();
        }else{
            showContent();
            // The content is loaded after HtmlUtils.autoHtml processes it, with an empty base URL
            // and UTF-8 encoding.
            webView.loadDataWithBaseURL("",HtmlUtils.autoHtml(content),"text/html","utf-8","");
        }
    }

    @Override protected void onRetry() {
        super.onRetry();
        // initData shows the loading view itself, so retry only needs to call it again.
        initData();
    }

    @Override public void onDestroy() {
        // The request is cancelled first so that no callback reaches the WebView after it is
        // destroyed, and super.onDestroy runs last.
        HttpRequest.cancel(this);

        if (webView != null){
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        if (container != null){
            container.removeAllViews();
            container = null;
        }

        super.onDestroy();
    }

}
