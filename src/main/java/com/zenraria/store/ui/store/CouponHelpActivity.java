/*
 * Full-screen coupon help sheet. It shows the coupon amount from the "couponmoney" extra, then
 * fetches a help article by POST, uses its title as the page title and shows its HTML content in a
 * WebView. The next button returns RESULT_OK to the caller. Both close controls finish without
 * setting a result, and every finish plays the slide-down animation. The request is tagged with
 * this activity and cancelled in onDestroy.
 */
package com.zenraria.store.ui.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.HtmlUtils;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.store.R;

/**
 * 优惠券帮助页面
 */
public class CouponHelpActivity extends BaseActivity implements View.OnClickListener{

    private String couponMoney;

    private TextView couponTextView;
    private WebView webView;
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.act_root_full;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_coupon_help;
    }

    @Override
    protected void preInit() {
        super.preInit();

        // If the extra is missing this stays null, and the label then reads "领劵￥null".
        couponMoney = getIntent().getStringExtra("couponmoney");
    }

    @Override
    protected void initView() {
        setTitle("");
        clearContentMargin();
        showContent();

        couponTextView = (TextView) findViewById(R.id.act_coupon_help_tv_coupon);
        // For example, couponmoney "5" gives "领劵￥5".
        couponTextView.setText("领劵￥" + couponMoney);
        container = (FrameLayout) findViewById(R.id.act_coupon_help_fl);
        webView = new WebView(this);
        container.addView(webView);
    }

    @Override
    protected void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.icon_close);
    }

    @Override
    protected void initStatusBar() {
        // Replaces the base status bar setup with a transparent bar for the full-screen root
        // layout.
        StatusBarUtils.setTransparencyBar(this, null, true);
    }

    @Override
    protected void initListener() {
        setClickListener(this, R.id.act_coupon_help_ll_next);
        setClickListener(this, R.id.act_coupon_help_tv_close);
        setClickListener(this, R.id.act_coupon_help_v_close);
    }

    @Override
    public void onClick(View v) {
        // The three ids differ, so each click matches at most one branch.
        if (v.getId() == R.id.act_coupon_help_ll_next) {
            // The result is set before finish so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
        if (v.getId() == R.id.act_coupon_help_tv_close) {
            finish();
        }
        if(v.getId() == R.id.act_coupon_help_v_close) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // The loading view stays until one of the two callbacks dismisses it.
        layoutManager.showLoading();
        // 获取帮助信息
        HttpRequest
                .url("https://www.store-api.example/v4.0/company/helpDetail")
                .params("id", "4")
                .tag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        layoutManager.dismiss();
                        // Every response is passed on without checking success; one without
                        // content ends in the error view inside loadHelpDetail.
                        loadHelpDetail(result);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        layoutManager.dismiss();
                        showErrorForNetwork();
                    }
                });
    }

    private void loadHelpDetail(HttpResult result) {
        String title = JsonUtils.getString(result.getData(), "title", "");
        // A missing key gives "", so the empty check below covers both a missing and an empty
        // content field.
        String content = JsonUtils.getString(result.getData(), "content", "");
        setTitle(title);
        if (TextUtils.isEmpty(content)) {
            showErrorForNetwork();
        } else {
            showContent();
            // Loads the content after it passes through HtmlUtils.autoHtml, with an empty base URL
            // and an empty history URL.
            webView.loadDataWithBaseURL("", HtmlUtils.autoHtml(content), "text/html", "utf-8", "");
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        initData();
    }

    @Override
    public void onDestroy() {
        // Cancels the request tagged with this activity in initData before the views are torn
        // down.
        HttpRequest.cancel(this);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so every way out, including both close controls, next and back,
        // slides down.
        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_bottom);
    }
}
