/*
 * Runs a keyword goods search through the model and hands the parsed results back to the view.
 * search passes the keyword, both paging cursors and the sort order to the model's querySearch.
 * The callback reads the next cursors "tb_p" and "min_id" and the "page" array from the response
 * data, turns that array into GoodsBean objects and calls searchSuccess; a failed call forwards
 * only its code to searchError. detach passes the model to HttpRequest.cancel and then nulls it,
 * so search must not be called afterward.
 */
package com.zenraria.store.ui.store.search_result.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.bean.GoodsBean;

import java.util.List;

import org.json.JSONArray;

import unnamed.BasePresenter;
import unnamed.SearchGoodsContract;
import unnamed.SearchGoodsModelImpl;

public class SearchResultPresenter extends BasePresenter<SearchGoodsContract.SearchGoodsModel, SearchGoodsContract.SearchGoodsView> implements SearchGoodsContract.SearchGoodsPresenter {

    public SearchResultPresenter(SearchGoodsContract.SearchGoodsView view) {
        super(view);
        model = new SearchGoodsModelImpl(this);
    }


    @Override
    public void search(String keyword, long minId, long tbPage, int orderType) {
        model.querySearch(keyword, minId, tbPage, orderType, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                // A missing cursor defaults to 1, and the activity treats a minId of 1 as a first
                // page, so its next load replaces the list instead of appending.
                long tb_page = JsonUtils.getLong(result.getData(), "tb_p", 1);
                long min_id = JsonUtils.getLong(result.getData(), "min_id", 1);
                JSONArray array = JsonUtils.getArray(result.getData(), "page");
                List<GoodsBean> recommendGoodsEntities = JsonUtils.jsonToList(array, GoodsBean[].class);
                view.searchSuccess(recommendGoodsEntities, min_id, tb_page);
            }

            @Override
            public void onFailure(int code) {
                // Only the numeric code reaches the view, and each view decides how to show it.
                view.searchError(code);
            }
        });
    }

    @Override
    public void detach() {
        HttpRequest.cancel(model);
        model = null;
    }
}
