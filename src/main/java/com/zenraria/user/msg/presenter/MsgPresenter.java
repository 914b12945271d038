package com.zenraria.user.msg.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.MessageContract;
import unnamed.MessagePresenter;

/**
 * msg presenter
 */

public class MsgPresenter extends BasePresenter<MessageContract.MessageModel, MessageContract.MessageCallback> implements MessageContract.MessageView {

    public MsgPresenter(MessageContract.MessageCallback view) {
        super(view);
        model = new MessagePresenter(this);
    }

    @Override
    public void showLoading() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void showMessages(int status, int page, int pageSize) {
        model.fetchMessages(status, page, pageSize, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult httpResult) {
                if (httpResult.isSuccess()) {
                    List<MsgItem> list = JsonUtils.jsonToList(JsonUtils.getArray(httpResult.getData(), "page"), MsgItem[].class);
                    view.showMessages(list);
                } else {
                    view.showEmptyState();
                }
            }

            @Override
            public void onFailure(int errorNo) {
                view.showEmptyState();
            }
        });
    }

    @Override
    public void showStatus(int msgId, int status) {
        model.updateMessageStatus(msgId, status, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult httpResult) {
            }

            @Override
            public void onFailure(int errorNo) {
            }
        });
    }
}
