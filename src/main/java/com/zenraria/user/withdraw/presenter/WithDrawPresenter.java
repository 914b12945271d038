package com.zenraria.user.withdraw.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;

import unnamed.BasePresenter;
import unnamed.WithdrawContract2;
import unnamed.WithdrawPresenter;

/**
 * withdraw presenter
 */

public class WithDrawPresenter extends BasePresenter<WithdrawContract2.WithdrawModel, WithdrawContract2.WithdrawCallback> implements WithdrawContract2.WithdrawView {

    public WithDrawPresenter(WithdrawContract2.WithdrawCallback view) {
        super(view);
        model = new WithdrawPresenter(this);
    }

    @Override
    public void showLoading() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void showResult(double amount, String alipay) {
        model.fetchWithdraw(amount, alipay, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult httpResult) {
                if (httpResult.isSuccess()) {
                    view.showSuccess(httpResult.getMsg());
                } else {
                    view.showError(httpResult.getMsg());
                }
            }

            @Override
            public void onFailure(int errorNo) {
                view.showError("code:" + errorNo);
            }
        });
    }
}
