/*
 * Fetches invite share data for a product and passes it to the invite view. load asks the model,
 * and a successful result is parsed into a ShareInfo and sent to showShareInfo. A server error or
 * a transport failure both end in showError. The model is created in the constructor and released
 * by detach.
 */
package com.zenraria.user.friends.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

import unnamed.BasePresenter;
import unnamed.InviteContract;
import unnamed.InviteModelImpl;
import unnamed.ShareInfo;

public class FriendsPresenter extends BasePresenter<InviteContract.InviteModel, InviteContract.InviteView> implements InviteContract.InvitePresenter {

    public FriendsPresenter(InviteContract.InviteView view) {
        super(view);
        model = new InviteModelImpl(this);
    }

    @Override
    public void detach() {
        // Cancels pending requests tied to this model before dropping it, so load must not be
        // called after detach because model is then null.
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void load(String product) {
        model.queryFriends(product, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                if (result.isSuccess()) {
                    ShareInfo shareInfo = JsonUtils.jsonToBean(result.getData(),ShareInfo.class);
                    view.showShareInfo(shareInfo);
                } else {
                    view.showError(result.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // Transport failures carry only a numeric code, so the view gets a text such as
                // "code:500".
                view.showError("code:" + code);
            }
        });
    }

}
