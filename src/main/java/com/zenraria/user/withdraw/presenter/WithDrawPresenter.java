/*
 * Presenter for the withdraw screen. withdraw forwards the rate and entered amount text to the
 * model and reports the outcome to the view. Success and refusal both show the server message,
 * while a transport failure shows "code:" plus the error number, e.g. errorNo 5 gives "code:5".
 * detach cancels by model and clears it, so withdraw must not be called afterwards.
 */
package com.zenraria.user.withdraw.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;

import unnamed.BasePresenter;
import unnamed.WithdrawContract;
import unnamed.WithdrawModelImpl;

/**
 * withdraw presenter
 */

public class WithDrawPresenter extends BasePresenter<WithdrawContract.WithdrawModel, WithdrawContract.WithdrawView> implements WithdrawContract.WithdrawPresenter {

    public WithDrawPresenter(WithdrawContract.WithdrawView view) {
        super(view);
        model = new WithdrawModelImpl(this);
    }

    @Override
    public void detach() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void withdraw(double k, String amount) {
        model.fetchWithdraw(k, amount, new HttpCallBack() {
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
