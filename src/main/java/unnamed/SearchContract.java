package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.GoodsBean;

import java.util.List;

/**
 * Groups the search model, view and presenter interfaces so the pieces depend only on
 * this contract.
 */
public interface SearchContract {

    interface SearchModel {
        void searchGoods(String key, int cid, int currPage, int pageSize, int sort, HttpCallBack httpCallBack);
    }

    interface SearchView {
        void onError(String msg);

        void onGoodsLoaded(List<GoodsBean> list);
    }

    interface SearchPresenter {
        void search(String keyword, int selectedCid, int currPage, int pageSize, int sort);

        void detach();
    }
}
