/*
 * Declares the subject goods roles: the presenter loads by integer id, the model queries that
 * subject, and the view shows the goods or an error.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.GoodsBean;

import java.util.List;

/**
 * 专题商品
 */

public interface SubjectGoodsContract {

    interface SubjectGoodsView {

        void showItems(List<GoodsBean> result);

        void showError(String msg);

    }


    interface SubjectGoodsModel {

        void querySubject(int id, HttpCallBack callBack);

    }


    interface SubjectGoodsPresenter {

        void load(int id);

        void detach();

    }

}
