/*
 * Declares the goods search roles: the presenter searches by keyword, min_id, tb_p and a sort, and
 * the view gets the goods with min_id and tb_p values, or an error code.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.GoodsBean;

import java.util.List;

/**
 * 店铺搜索
 */

public interface SearchGoodsContract {

    interface SearchGoodsView {

        void searchSuccess(List<GoodsBean> goodsBeen, long min_id, long tb_p);

        void searchError(int code);

    }


    interface SearchGoodsModel {

        void querySearch(String keyword, long min_id, long tb_p, int sort, HttpCallBack callBack);

    }

    interface SearchGoodsPresenter {

        /**
         * sort is the value posted as "sort".
         */
        void search(String keyword, long min_id, long tb_p, int sort);

        void detach();

    }

}
