package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.GoodDetailBean;

import java.util.List;

/**
 * 购物记录
 */

public interface GoodsRecordContract {

    interface GoodsRecordView {

        void onRecordUpdated();

        void onRecordUpdateFailed();

        void showRecords(List<GoodDetailBean> result);

        /**
         * Gets the failure code, or 0 when a record could not be rebuilt.
         */
        void showError(int code);

    }


    interface GoodsRecordModel {

        /**
         * Paged by currPage and pageSize.
         */
        void queryByType(int type, int currPage, int pageSize, HttpCallBack callBack);

        /**
         * Takes no page size, and sends a status and the good's JSON instead of a page.
         */
        void updateRecord(int type, int status, String good, HttpCallBack callBack);
    }


    interface GoodsRecordPresenter {

        void load(int type, int currPage, int pageSize);

        void updateRecord(int type, int status, String good);

        void detach();

    }

}
