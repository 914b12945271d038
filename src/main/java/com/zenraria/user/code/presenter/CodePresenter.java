/*
 * Presenter for the invite code screen. It checks the code locally, sends it through
 * RecommendModelImpl and passes the outcome to the view. The view gets showSuccess or showError
 * with the server's message, or an error with the failure code.
 */
package com.zenraria.user.code.presenter;

import android.text.TextUtils;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.user.R;

import unnamed.BasePresenter;
import unnamed.RecommendContract;
import unnamed.RecommendModelImpl;
import unnamed.ResourceUtils;

public class CodePresenter extends BasePresenter<RecommendContract.RecommendModel, RecommendContract.RecommendView> implements RecommendContract.RecommendPresenter {
    public CodePresenter(RecommendContract.RecommendView view) {
        super(view);
        model = new RecommendModelImpl(this);
    }

    @Override
    public void detach() {
        // The model is handed to HttpRequest.cancel and then cleared, so load must not be called
        // after detach.
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void load(String code) {
        // Null or empty codes are rejected without any request.
        if (TextUtils.isEmpty(code)) {
            view.showError(ResourceUtils.getStr(R.string.qingshuruyaoqingma));
            return;
        }
        model.queryRecommend(code, new HttpCallBack() {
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
                // A transport failure shows only its number, e.g. "code:500".
                view.showError("code:" + code);
            }
        });
    }
}
