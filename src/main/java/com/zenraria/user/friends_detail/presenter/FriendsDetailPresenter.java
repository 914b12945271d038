/*
 * Loads one page of friend records of a given type and hands them to the record view. A successful
 * result gives the list from the data's page array. For the first page it also gives the count and
 * coins totals for the header. Failures from the server or the transport go to showError. The
 * model lives from construction until detach, which cancels its requests.
 */
package com.zenraria.user.friends_detail.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

import org.json.JSONArray;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.FriendRecordBean;
import unnamed.FriendsRecordContract;
import unnamed.FriendsRecordModelImpl;

public class FriendsDetailPresenter extends BasePresenter<FriendsRecordContract.FriendsRecordModel, FriendsRecordContract.FriendsRecordView> implements FriendsRecordContract.FriendsRecordPresenter {

    public FriendsDetailPresenter(FriendsRecordContract.FriendsRecordView view) {
        super(view);
        model = new FriendsRecordModelImpl(this);
    }

    @Override
    public void detach() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void load(final int type, final int page, int pageSize) {
        model.queryRecords(type, page, pageSize, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                if (result.isSuccess()) {
                    JSONArray array = JsonUtils.getArray(result.getData(), "page");
                    List<FriendRecordBean> list = JsonUtils.jsonToList(array, FriendRecordBean[].class);
                    view.showRecords(list);
                    if (page == 1) {
                        // Header totals are read only for page 1 and default to 0 when a field is
                        // missing, so later pages never touch the header.
                        int count = JsonUtils.getInt(result.getData(), "count", 0);
                        int coins = JsonUtils.getInt(result.getData(), "coins", 0);
                        view.showHeader(count, coins);
                    }
                } else {
                    view.showError(result.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                view.showError("code:" + code);
            }
        });
    }

}
