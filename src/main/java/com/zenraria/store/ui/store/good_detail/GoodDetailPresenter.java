/*
 * Drives the goods detail screen by turning each View request into a Model request, or into a
 * GoodDetailLoader run for the detail, and mapping each reply onto one View method. The Model is
 * created in the constructor with this presenter and dropped by detach. The load and update
 * methods dereference model, so none of them may be called after detach.
 */
package com.zenraria.store.ui.store.good_detail;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.utils.api.GoodDetailLoader;

import java.util.List;

import unnamed.BasePresenter;

/**
 * Presenter for the goods detail screen. Every reply is passed back to the attached View,
 * including failures.
 */
public class GoodDetailPresenter extends BasePresenter<GoodDetailContract.Model, GoodDetailContract.View> implements GoodDetailContract.Presenter {
    GoodDetailPresenter(GoodDetailContract.View view) {
        super(view);
        model = new GoodDetailModel(this);
    }

    @Override
    public void detach() {
        // Cancels HTTP work tied to the model before the field is cleared, because after the null
        // assignment there is nothing left to pass.
        HttpRequest.cancel(model);
        model = null;
        // Detail loads run through GoodDetailLoader rather than the model, so they are cancelled
        // separately.
        GoodDetailLoader.cancelRequests();
    }

    @Override
    public void loadGoods(String itemId) {
        model.requestGoods(itemId, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                if(!result.isSuccess()) {
                    view.showError(result.getMsg());

                    return;
                }

                // Goods are read from the "page" array inside the reply data and parsed as
                // GoodsBean objects.
                List<GoodsBean> goods = JsonUtils.jsonToList(JsonUtils.getArray(result.getData(), "page"), GoodsBean[].class);
                view.showGoods(goods);
            }

            @Override
            public void onFailure(int code) {
                // A transport failure shows an empty message, and the code is not passed on.
                view.showError("");
            }
        });
    }



    @Override
    public void loadDetail(String itemId, GoodsBean goods, GoodDetailBean detail) {
        GoodDetailLoader loader = GoodDetailLoader.forItem(itemId);
        // The goods and detail already held are handed to the loader before excute starts it.
        loader.setGoods(goods);
        loader.setDetail(detail);
        loader.excute(new GoodDetailLoader.DetailCallback() {
            @Override
            public void onSuccess(GoodDetailBean data) {
                view.showDetail(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showDetailError(msg);
            }
        });
    }

    @Override
    public void updateStatus(int type, int value, String extra) {
        model.requestUpdate(type, value, extra, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                if(result.isSuccess()) {
                    // Echoes the requested type and value back, not anything read from the reply.
                    view.onStatusUpdated(type, value);
                } else {
                    view.showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                view.showToast("未知错误:code:" + code);
            }
        });
    }

    @Override
    public void loadStatus(long itemId) {
        model.requestStatus(itemId, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                if(!result.isSuccess()) {
                    // A failed reply reports both flags false, the same as a transport failure, so
                    // the View cannot tell an error from an item that is neither collected nor has
                    // its coupon taken.
                    view.showStatus(false, false);
                    return;
                }
                // A missing key reads as false.
                boolean isCollection = JsonUtils.getBoolean(result.getData(), "isCollection", false);
                boolean isCoupon = JsonUtils.getBoolean(result.getData(), "isCoupon", false);

                view.showStatus(isCollection, isCoupon);
            }

            @Override
            public void onFailure(int code) {
                view.showStatus(false, false);
            }
        });
    }
}
