/*
 * Loads the user info through UserInfoModel; when the result reports success, its data is parsed
 * into a UserInfoBean and passed to the view. A failed result or a request failure leaves the view
 * unchanged.
 */
package com.zenraria.store.ui.home.mine.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.bean.UserInfoBean;

import unnamed.BasePresenter;
import unnamed.MineContract;
import unnamed.UserInfoModel;

/**
 * 用户信息
 */
public class MinePresenter extends BasePresenter<MineContract.Model, MineContract.View> implements MineContract.Presenter{

    public MinePresenter(MineContract.View view) {
        super(view);
        model = new UserInfoModel(this);
    }

    @Override
    public void detach() {
        // Pending requests for the model are cancelled and the model is dropped, so loadUserInfo
        // must not be called after detach.
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void loadUserInfo() {
        model.requestUserInfo(new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                if (result.isSuccess()) {
                    UserInfoBean infoBean = JsonUtils.jsonToBean(result.getData(), UserInfoBean.class);
                    view.showUserInfo(infoBean);
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }
}
