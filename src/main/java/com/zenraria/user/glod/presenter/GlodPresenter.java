/*
 * Connects the wallet screen's view to its model. The constructor builds a WalletModelImpl. load()
 * asks it for the coin wallet and loadAlipay() asks for the linked Alipay account. Each
 * asynchronous callback turns its result into exactly one view call: success data, the server
 * message, or "code:" plus the transport failure code.
 */
package com.zenraria.user.glod.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

import unnamed.BasePresenter;
import unnamed.WalletBean;
import unnamed.WalletContract;
import unnamed.WalletModelImpl;

public class GlodPresenter extends BasePresenter<WalletContract.WalletModel, WalletContract.WalletView>
        implements WalletContract.WalletPresenter {

    public GlodPresenter(WalletContract.WalletView view) {
        super(view);
        model = new WalletModelImpl(this);
    }

    @Override
    public void detach() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void load() {
        model.queryCoins(new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                if (!result.isSuccess()) {
                    view.showError(result.getMsg());
                    return;
                }
                // Only a successful result is parsed; its data becomes a WalletBean for the view.
                WalletBean wallet = JsonUtils.jsonToBean(result.getData(), WalletBean.class);
                view.showWallet(wallet);
            }

            @Override
            public void onFailure(int code) {
                view.showError("code:" + code);
            }
        });
    }

    @Override
    public void loadAlipay() {
        model.queryAlipayInfo(new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                if (!result.isSuccess()) {
                    view.showAlipayError(result.getMsg());
                    return;
                }
                // A missing name or nick becomes an empty string, which the view reads as no
                // linked account.
                String name = JsonUtils.getString(result.getData(), "name", "");
                String nick = JsonUtils.getString(result.getData(), "nick", "");
                view.showAlipay(name, nick);
            }

            @Override
            public void onFailure(int code) {
                view.showAlipayError("code:" + code);
            }
        });
    }
}
