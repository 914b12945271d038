package com.zenraria.store.ui.user.collection.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.bean.GoodDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BasePresenter;
import unnamed.GoodsRecordContract;
import unnamed.GoodsRecordModelImpl;

/**
 * Loads pages of collection or history records, and sends removal requests whose outcome is
 * reported through onRecordUpdated or onRecordUpdateFailed.
 */
public class CollectionPresenter extends BasePresenter<GoodsRecordContract.GoodsRecordModel, GoodsRecordContract.GoodsRecordView>
        implements GoodsRecordContract.GoodsRecordPresenter {

    public CollectionPresenter(GoodsRecordContract.GoodsRecordView view) {
        super(view);
        model = new GoodsRecordModelImpl(this);
    }

    @Override
    public void load(int type, int page, int pageSize) {
        model.queryByType(type, page, pageSize, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                // Every occurrence in the raw text is renamed before parsing, including any inside
                // values.
                String jsonString = result.getData().replaceAll("taobao_desc_url", "taobaoDescUrl");
                JSONArray array = JsonUtils.getArray(jsonString, "page");
                List<GoodDetailBean> pageBeen = new ArrayList<>();
                // A null "page" array counts as zero records, so showRecords still runs with an
                // empty list.
                int length = array == null ? 0 : array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject json = JsonUtils.getJSON(array, i);
                    // "images" arrives as a JSON string and is replaced by the parsed array
                    JSONArray monkey = JsonUtils.str2JSONArray(JsonUtils.getString(json, "images", "[]"));
                    json.remove("images");
                    try {
                        json.put("images", monkey);
                    } catch (JSONException e) {
                        // The loop goes on after this error, so the record is still added and
                        // showRecords still runs.
                        view.showError(0);
                    }
                    pageBeen.add(JsonUtils.jsonToBean(json, GoodDetailBean.class));
                }
                view.showRecords(pageBeen);
            }

            @Override
            public void onFailure(int code) {
                view.showError(code);
            }
        });
    }

    @Override
    public void updateRecord(int type, int status, String good) {
        model.updateRecord(type, status, good, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                // Success is reported through onRecordUpdated, which removes the pending row in
                // the view. Any other outcome goes through onRecordUpdateFailed.
                if (result.isSuccess()) {
                    view.onRecordUpdated();
                    return;
                }
                view.onRecordUpdateFailed();
            }


            @Override
            public void onFailure(int code) {
                view.onRecordUpdateFailed();
            }
        });
    }

    @Override
    public void detach() {
        // Pending requests tagged with the model are cancelled. Because model is null afterwards,
        // load and updateRecord must not run after detach.
        HttpRequest.cancel(model);
        model = null;
    }
}
