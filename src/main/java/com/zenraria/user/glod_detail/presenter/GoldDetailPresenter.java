/*
 * Loads one page of coin records for the detail screen. The constructor creates a
 * CoinRecordModelImpl. loadRecords forwards page, size and category to it. The callback hands the
 * view a parsed list, the server message, or "code:" plus the failure code. detach cancels
 * requests for the model and nulls it.
 */
package com.zenraria.user.glod_detail.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.CoinRecord;
import unnamed.CoinRecordContract;
import unnamed.CoinRecordModelImpl;

public class GoldDetailPresenter extends BasePresenter<CoinRecordContract.CoinRecordModel,CoinRecordContract.CoinRecordView>
implements CoinRecordContract.CoinRecordPresenter{

    public GoldDetailPresenter(CoinRecordContract.CoinRecordView view) {
        super(view);
        model = new CoinRecordModelImpl(this);
    }

    @Override
    public void detach() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void loadRecords(int page, int size, int category) {
        model.fetchRecords(page, size, category, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                if(!result.isSuccess()){
                    view.showError(result.getMsg());
                    return;
                }
                // Records are taken from the "page" array inside the response data.
                List<CoinRecord> list = JsonUtils.jsonToList(JsonUtils.getArray(result.getData(),"page"),CoinRecord[].class);
                view.showRecords(list);
            }

            @Override
            public void onFailure(int code) {
                view.showError("code:"+code);
            }
        });
    }
}
