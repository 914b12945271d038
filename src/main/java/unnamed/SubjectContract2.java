package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.GoodsBean;

import java.util.List;

/**
 * 专题商品
 */

public interface SubjectContract2 {

    /**
     * showItems gets the goods of one subject. showError gets a message only.
     */
    interface SubjectView {

        void showItems(List<GoodsBean> result);

        void showError(String msg);

    }


    interface SubjectModel {

        void querySubject(int id, HttpCallBack callBack);

    }


    interface SubjectPresenter {

        void load(int id);

        void detach();

    }

}
