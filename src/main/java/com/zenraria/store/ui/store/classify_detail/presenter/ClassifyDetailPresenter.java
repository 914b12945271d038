/*
 * Runs goods searches for a SearchView through a SearchModelImpl. search forwards keyword,
 * category id, page, page size and sort to the model. It turns a successful response into a
 * GoodsBean list taken from the "page" array of the response data, or reports an error string.
 * detach cancels pending requests and drops the model, so it must be the last call.
 */
package com.zenraria.store.ui.store.classify_detail.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.ResourceUtils;
import unnamed.SearchContract;
import unnamed.SearchModelImpl;

public class ClassifyDetailPresenter extends BasePresenter<SearchContract.SearchModel, SearchContract.SearchView>
                                    implements SearchContract.SearchPresenter {
    public ClassifyDetailPresenter(SearchContract.SearchView view) {
        super(view);
        // The model gets this presenter, and detach later uses the model as the key to cancel its
        // requests.
        this.model = new SearchModelImpl(this);
    }

    @Override
    public void search(String keyword, int cid, int page, int pageSize, int sort) {
        model.searchGoods(keyword, cid, page, pageSize, sort, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult response) {
                // A response the server marks as unsuccessful passes the server's own message
                // straight to the view.
                if (!response.isSuccess()) {
                    view.onError(response.getMsg());
                    return;
                }

                // For data {"page":[{…},{…}]} this yields two beans. The view gets the list
                // whatever its size, including an empty one, and judges paging from that size.
                List<GoodsBean> beans = JsonUtils.jsonToList(JsonUtils.getArray(response.getData(), "page"), GoodsBean[].class);
                view.onGoodsLoaded(beans);
            }

            @Override
            public void onFailure(int error) {
                // Transport failures get the localized request_error text plus the numeric code.
                // For example, error 404 becomes that text followed by ",code:404".
                String message = ResourceUtils.getStr(R.string.request_error) + ",code:" + error;
                view.onError(message);
            }
        });
    }

    @Override
    public void detach() {
        // Cancels in-flight searches for this model, then drops it. search must not be
        // called after this, because model is null.
        HttpRequest.cancel(model);
        model = null;
    }
}
