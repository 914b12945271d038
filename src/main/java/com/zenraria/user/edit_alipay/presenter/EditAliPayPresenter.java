/*
 * Presenter for binding an Alipay account. It checks that the account and name are not empty, then
 * sends both through AlipayBindModelImpl. The server's message goes to showSuccess or showError,
 * and a failed request goes to showError with its code.
 */
package com.zenraria.user.edit_alipay.presenter;

import android.text.TextUtils;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpResult;
import com.zenraria.user.R;

import unnamed.AlipayBindContract;
import unnamed.AlipayBindModelImpl;
import unnamed.BasePresenter;
import unnamed.ResourceUtils;

public class EditAliPayPresenter extends BasePresenter<AlipayBindContract.AlipayBindModel, AlipayBindContract.AlipayBindView> implements AlipayBindContract.AlipayBindPresenter {

    public EditAliPayPresenter(AlipayBindContract.AlipayBindView view) {
        super(view);
        model = new AlipayBindModelImpl(this);
    }


    @Override
    public void bind(String account, String username) {
        // The account is checked first, so when both fields are empty only the account message
        // appears.
        if (TextUtils.isEmpty(account)) {
            view.showError(ResourceUtils.getStr(R.string.qingshuruzhifubaozhanghao));
            return;
        }
        if (TextUtils.isEmpty(username)) {
            view.showError(ResourceUtils.getStr(R.string.qingshuruzhifubaonicheng));
            return;
        }
        // Either way the server's own message text is shown to the user.
        model.bindAlipay(account, username, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult response) {
                if (response.isSuccess()) {
                    view.showSuccess(response.getMsg());
                } else {
                    view.showError(response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // A transport failure shows only its number, e.g. "code:404".
                view.showError("code:" + code);
            }
        });
    }
}
