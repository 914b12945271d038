/*
 * Screen that creates a SimplePresenterImpl bound to itself in preInit and, on destroy, detaches
 * that presenter and clears the field; its view, listener and data setup steps have empty bodies.
 */
package com.zenraria.store.utils.copy.view;

import com.zenraria.common.base.base.BaseActivity;

import unnamed.SimpleContract;
import unnamed.SimplePresenterImpl;

public class UserInfoActivity extends BaseActivity implements SimpleContract.SimpleView {

    private SimpleContract.SimplePresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void preInit() {
        super.preInit();
        presenter = new SimplePresenterImpl(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        presenter = null;
    }
}
