/*
 * Shows the login screen with a taobao login button and two buttons that open web documents. The
 * presenter is created in preInit and detached in onDestroy; onClick starts its login, and the
 * presenter answers through onSuccess or onError. Loading is cleared on error and again on every
 * resume.
 */
package com.zenraria.store.ui.user.login.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.common.utils.LoginUtils;
import com.zenraria.store.R;
import com.zenraria.store.ui.other.webview.StoreWebActivity;

import unnamed.AppUrls;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.ResourceUtils;
import unnamed.LoginContract;
import unnamed.LoginPresenterImpl;

/**
 * Login screen. The taobao button starts the presenter's login call, and success shows a toast
 * and closes the screen.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.LoginView {
    private LoginContract.LoginPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A login started before the screen went to the background has its loading state cleared
        // when the user returns, whether or not the presenter has answered yet.
        layoutManager.dismiss();
    }

    @Override protected void preInit() {
        super.preInit();
        presenter = new LoginPresenterImpl(this);
    }

    @Override protected void initView() {
        setTitle(ResourceUtils.getStr(R.string.denglu));
        clearContentMargin();
        // There is nothing to load, so content is shown at once and initData stays empty.
        showContent();
    }

    @Override protected void initListener() {
        setClickListener(this, R.id.act_login_taobao);
        setClickListener(this, R.id.act_login_pact);
        // All three buttons share onClick, which tells them apart by view id.
        setClickListener(this, R.id.act_login_agreement);
    }

    @Override protected void initData() {
    }

    @Override public void onSuccess() {
        ToastUtils.show(ResourceUtils.getStr(R.string.dengruchenggong));
        finish();
    }

    @Override public void onError(String message) {
        // The screen stays open after an error, so the taobao button can start another login.
        layoutManager.dismiss();
        ToastUtils.show(message);
    }

    @Override public void onDestroy() {
        if (presenter != null)
            presenter.detach();
        presenter = null;
        super.onDestroy();
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.act_login_taobao) {
            // onError dismisses this loading state with its toast; onSuccess finishes the
            // activity.
            layoutManager.showLoading();
            presenter.login();
        }
        // The agreement and pact buttons each open StoreWebActivity with their own AppUrls
        // constant in the "url" extra.
        if (v.getId() == R.id.act_login_agreement) {
            Intent intent = new Intent(this, StoreWebActivity.class);
            intent.putExtra("url", AppUrls.AGREEMENT_URL);
            this.startActivity(intent);
        }
        if (v.getId() == R.id.act_login_pact) {
            Intent intent = new Intent(this, StoreWebActivity.class);
            intent.putExtra("url", AppUrls.PACT_URL);
            this.startActivity(intent);
        }
    }
}
