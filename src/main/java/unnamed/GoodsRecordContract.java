package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.GoodDetailBean;

import java.util.List;

/**
 * 购物记录
 */

public interface GoodsRecordContract {

    interface GoodsRecordView {

        void showLoading();

        void hideLoading();

        void showRecords(List<GoodDetailBean> result);

        /**
         * Gets a page number, not an error code.
         */
        void showError(int currPage);

    }


    interface GoodsRecordModel {

        /**
         * Paged by currPage and pageSize.
         */
        void queryByType(int type, int currPage, int pageSize, HttpCallBack callBack);

        /**
         * Takes no page size, and its currPage is sent differently from queryByType.
         */
        void queryByGood(int type, int currPage, String keyword, HttpCallBack callBack);
    }


    interface GoodsRecordPresenter {

        void load(int type, int currPage, int pageSize);

        void search(int type, int currPage, String keyword);

        void detach();

    }

}
