/*
 * Defines the three roles of the goods detail screen. The View asks the Presenter to load goods,
 * detail or status, or to update a status. The Presenter forwards these to the Model, whose HTTP
 * replies come back through HttpCallBack. Results then reach the View's show and update methods.
 */
package com.zenraria.store.ui.store.good_detail;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.bean.GoodsBean;

import java.util.List;

public interface GoodDetailContract {

    interface Presenter {
        void detach();

        /**
         * 更新状态
         */
        void updateStatus(int type, int value, String good);
        /**
         * 获取状态(是否收藏, 是否已领后买)
         */
        void loadStatus(long id);

        void loadGoods(String itemId);

        /**
         * Receives the goods and detail the caller already holds, along with the item id, so the
         * detail load can start from them.
         */
        void loadDetail(String itemId, GoodsBean goods, GoodDetailBean detail);
    }

    interface View {
        /**
         * 状态更新完成
         */
        void onStatusUpdated(int type, int value);

        /**
         * 显示数据
         */
        void showDetail(GoodDetailBean detail);

        /**
         * 显示错误提示
         */
        void showError(String msg);

        void showGoods(List<GoodsBean> goods);

        /**
         * 显示状态(是否收藏, 是否已领后买)
         */
        void showStatus(boolean collected, boolean getCoupon);

        /**
         * 显示错误提示
         */
        void showDetailError(String msg);

        /**
         * 显示toast提示
         */
        void showToast(String msg);
    }

    interface Model {
        void requestUpdate(int type, int value, String good, HttpCallBack callBack);

        void requestStatus(long itemId, HttpCallBack callBack);

        void requestGoods(String itemId, HttpCallBack callBack);
    }
}
