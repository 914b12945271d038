/*
 * Sends the three detail-screen requests as POSTs to the store API: similar goods by item id, a
 * status record carrying type, status and goods JSON, and the user's status for an item. Each
 * request is tagged with this model instance. Its result goes straight to the caller's
 * HttpCallBack.
 */
package com.zenraria.store.ui.store.good_detail;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import java.util.UUID;

import unnamed.BaseModel;

public class GoodDetailModel extends BaseModel<GoodDetailContract.Presenter> implements GoodDetailContract.Model {

    public GoodDetailModel(GoodDetailContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestGoods(String itemId, HttpCallBack callBack) {
        HttpRequest.url("https://shop-api.example/v4.0/hdk/getSimilarInfo")
                .params("itemid", itemId)
                .params("rad", UUID.randomUUID().toString())
                .tag(this)
                .post(callBack);
    }

    @Override
    public void requestUpdate(int type, int status, String good, HttpCallBack callBack) {
        HttpRequest.url("https://shop-api.example/v4.0/store/goodsRecord")
                .params("type", type + "")
                .params("status", status + "")
                .params("good", good)
                .tag(this)
                .post(callBack);
    }

    @Override
    public void requestStatus(long itemId, HttpCallBack callBack) {
        HttpRequest.url("https://shop-api.example/v4.0/store/goodDetailUserStatus")
                .params("itemid", itemId + "")
                .params("rad", UUID.randomUUID().toString())
                .tag(this)
                .post(callBack);
    }
}
