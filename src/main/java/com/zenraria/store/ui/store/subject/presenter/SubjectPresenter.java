package com.zenraria.store.ui.store.subject.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.bean.GoodsBean;

import java.util.List;

import org.json.JSONArray;

import unnamed.BasePresenter;
import unnamed.SubjectContract2;
import unnamed.SubjectModelImpl;

/**
 * Loads the goods of one subject and passes them, or an error message, to the view.
 */
public class SubjectPresenter extends BasePresenter<SubjectContract2.SubjectModel, SubjectContract2.SubjectView> implements SubjectContract2.SubjectPresenter {

    public SubjectPresenter(SubjectContract2.SubjectView view) {
        super(view);
        model = new SubjectModelImpl(this);
    }

    @Override
    public void load(int subjectId) {
        model.querySubject(subjectId, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                // A response can arrive flagged as unsuccessful. Its message goes to the view and
                // no list is parsed.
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
                // Transport failures carry no message, so the view gets the numeric code as text,
                // e.g. "code:404".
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
