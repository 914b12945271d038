/*
 * Base activity that builds a shared screen frame: a root layout with a toolbar and a content
 * container, into which the subclass layout is inflated hidden. onCreate runs a fixed chain of
 * hooks. Subclasses then switch between their content and a lazily created error view with
 * showContent, showErrorPage and hideError. It also keeps resumed and destroyed flags and reports
 * resume and pause to the Umeng analytics agent.
 */
package com.zenraria.common.base.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenraria.common.R;
import com.zenraria.common.base.widget.ErrorView;
import com.zenraria.common.base.widget.StatusLayoutManager;
import com.zenraria.common.utils.NetworkUtils;
import com.zenraria.common.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.ResourceUtils;

public abstract class BaseActivity extends AppCompatActivity {

    //当前 Activity 是否处在 onResume
    protected boolean resumed = false;
    /**
     * Set in onDestroy and never cleared, so it stays true once destruction has begun.
     */
    protected boolean destroyed = false;

    protected StatusLayoutManager layoutManager;
    protected FrameLayout rootView;
    protected Toolbar toolbar;
    private FrameLayout contentView;
    private ErrorView errorView;
    private View customView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before the layout is set. initRoot must follow setContentView
        // because it finds its views in that layout, and initToolbar must follow initRoot, which
        // assigns toolbar. A subclass's preInit therefore already sees rootView, toolbar and
        // layoutManager.
        initStatusBar();
        setContentView(getRootLayoutId());
        initRoot();
        initToolbar();
        preInit();
        initView();
        initListener();
        postInit();
        initData();
    }

    protected int getRootLayoutId() {
        return R.layout.act_root;
    }

    protected void initStatusBar() {
        StatusBarUtils.setColor(this, ResourceUtils.getColor(R.color.statusBarColor));
        StatusBarUtils.setLightMode(this);
    }

    abstract protected int getContentLayoutId();

    private void initRoot() {
        rootView = findViewById(R.id.rootView);
        contentView = findViewById(R.id.contentView);
        int id = getContentLayoutId();
        // An id of 0 or less leaves customView null, while showContent and showErrorPage dereference
        // it.
        if (getContentLayoutId() > 0) {
            // Inflated without a parent and set to GONE, so the subclass layout stays invisible
            // until showContent is called.
            customView = LayoutInflater.from(this).inflate(id, null);
            customView.setVisibility(View.GONE);
            contentView.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        layoutManager = new StatusLayoutManager(rootView);
        toolbar = findViewById(R.id.toolbar);
        if (null != toolbar) {
            setSupportActionBar(toolbar);
        }
    }

    //加载顺序 initView()>initListener()>initData()
    protected void preInit() {
    }

    protected void postInit() {

    }

    abstract protected void initView();

    abstract protected void initListener();

    protected void initToolbar() {
        if (null == toolbar) return;
        toolbar.setNavigationIcon(R.drawable.icon_back);
    }

    abstract protected void initData();

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The home item is the toolbar navigation button; overriding exitActivity changes what
            // that button does.
            case android.R.id.home:
                exitActivity();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    //退出当前Activity
    protected void exitActivity() {
        finish();
    }

    /**
     * Hides both the subclass content and the error view, which leaves the content area empty.
     * onRetry calls only this, so a subclass that overrides onRetry has to reload and then call
     * showContent or showErrorPage.
     */
    protected void hideError() {
        if (customView != null && customView.getVisibility() == View.VISIBLE) {
            customView.setVisibility(View.GONE);
        }
        if (errorView != null && errorView.getParent() != null) {
            contentView.removeView(errorView);
        }
    }

    protected void clearContentMargin() {
        // Edits the container's existing params in place without setting them again, so calling it
        // during onCreate, before the first layout pass, lets that pass pick up the zero margin.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        p.topMargin = 0;
    }

    protected void showContent() {
        if (customView.getVisibility() == View.GONE) {
            customView.setVisibility(View.VISIBLE);
        }
        if (errorView != null && errorView.getParent() != null) {
            contentView.removeView(errorView);
        }
    }

    protected void showErrorForNetwork() {
        // Chooses error type 2 when a network connection is present and type 1 when there is none.
        if (NetworkUtils.isConnected()) {
            showErrorPage(2);
        } else {
            showErrorPage(1);
        }
    }

    protected void showErrorPage(int type) {
        // The error view is made once and reused, and its action button routes to onRetry. Later
        // calls only change its type and reattach it if hideError or showContent removed it.
        if (errorView == null) {
            errorView = new ErrorView(this);
            errorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
            errorView.setOnActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetry();
                }
            });
        }
        errorView.show(type);
        if (errorView.getParent() == null) {
            contentView.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (customView.getVisibility() == View.VISIBLE) {
            customView.setVisibility(View.GONE);
        }
    }

    public void showErrorView(int type, String title, String desc) {
        // errorView exists only after showErrorPage has run once, so a first call shows it through
        // showErrorPage before setting its texts.
        if (errorView == null) {
            showErrorPage(type);
        }
        errorView.show(type, title, desc);
    }


    protected void onRetry() {
        hideError();
    }

    protected void setClickListener(View.OnClickListener listener, int id) {
        View view = findViewById(id);
        if (null != view) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        // The flag is cleared and the analytics pause is recorded before the framework's onPause
        // runs.
        resumed = false;
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // layoutManager is released before super.onDestroy; fragments hosted here share this same
        // instance.
        destroyed = true;
        layoutManager.onDestory();
        super.onDestroy();
    }

}
