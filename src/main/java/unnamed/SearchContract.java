package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.GoodsBean;

import java.util.List;

/**
 * Groups the search presenter, result callback and view interfaces so the pieces depend only on
 * this contract.
 */
public interface SearchContract {

    interface SearchPresenter {
        void searchGoods(String key, int cid, int currPage, int pageSize, int sort, HttpCallBack httpCallBack);
    }

    interface SearchResultCallback {
        void onError(String msg);

        void onGoodsLoaded(List<GoodsBean> list);
    }

    interface SearchView {
        void showSearchResult(String str, int selectedCid, int currPage, int pageSize, int sort);

        void hideSearch();
    }
}
