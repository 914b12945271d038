/*
 * Presenter between the message model and the message screen. loadMessages asks the model for one
 * page and turns a successful result's "page" array into MsgItem objects for the view.
 * updateStatus sends a status change and ignores the reply. The model is created in the
 * constructor and cleared in detach, so neither call may follow detach.
 */
package com.zenraria.user.msg.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.MessageContract;
import unnamed.MessageModelImpl;

/**
 * msg presenter
 */

public class MsgPresenter extends BasePresenter<MessageContract.MessageModel, MessageContract.MessageView> implements MessageContract.MessagePresenter {

    public MsgPresenter(MessageContract.MessageView view) {
        super(view);
        model = new MessageModelImpl(this);
    }

    @Override
    public void detach() {
        // The model is passed to HttpRequest.cancel before the reference is dropped, since
        // afterwards it can no longer be named.
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void loadMessages(int type, int page, int pageSize) {
        model.fetchMessages(type, page, pageSize, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult httpResult) {
                // A non-success result and a transport failure both end in showError, so the view
                // gets no detail on which one occurred.
                if (httpResult.isSuccess()) {
                    // The data must contain a "page" array; it is parsed into a MsgItem array
                    // type, then turned into a list.
                    List<MsgItem> list = JsonUtils.jsonToList(JsonUtils.getArray(httpResult.getData(), "page"), MsgItem[].class);
                    view.showMessages(list);
                } else {
                    view.showError();
                }
            }

            @Override
            public void onFailure(int errorNo) {
                view.showError();
            }
        });
    }

    @Override
    public void updateStatus(int msgId, int status) {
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
