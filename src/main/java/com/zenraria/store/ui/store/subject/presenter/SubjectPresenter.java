/*
 * Loads the goods for one subject id and hands them to the view. load asks the model for that
 * subject. A response flagged unsuccessful sends its message to showError, and a successful one
 * has its "page" array parsed into GoodsBean objects for showItems. A transport failure reports
 * "code:" followed by the code, and detach passes the model to HttpRequest.cancel and then nulls
 * it, so load must not be called afterward.
 */
package com.zenraria.store.ui.store.subject.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.bean.GoodsBean;

import java.util.List;

import org.json.JSONArray;

import unnamed.BasePresenter;
import unnamed.SubjectGoodsContract;
import unnamed.SubjectGoodsModelImpl;

public class SubjectPresenter extends BasePresenter<SubjectGoodsContract.SubjectGoodsModel, SubjectGoodsContract.SubjectGoodsView> implements SubjectGoodsContract.SubjectGoodsPresenter {

    public SubjectPresenter(SubjectGoodsContract.SubjectGoodsView view) {
        super(view);
        model = new SubjectGoodsModelImpl(this);
    }

    @Override
    public void load(int subjectId) {
        model.querySubject(subjectId, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                // The success flag is checked first, so an error payload is never parsed as goods.
                if (!result.isSuccess()) {
                    view.showError(result.getMsg());
                    return;
                }
                String data = result.getData();
                JSONArray array = JsonUtils.getArray(data, "page");
                List<GoodsBean> eventsEntity = JsonUtils.jsonToList(array, GoodsBean[].class);
                view.showItems(eventsEntity);
            }

            @Override
            public void onFailure(int code) {
                // Example: a failure with code 500 shows "code:500".
                view.showError("code:" + code);
            }
        });
    }


    @Override
    public void detach() {
        HttpRequest.cancel(model);
        model = null;
    }
}
