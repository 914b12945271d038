/*
 * Loads one page of withdraw records through WithdrawRecordModelImpl and reports to the view. A
 * successful response is parsed into a list, and anything else becomes an error message. The model
 * is created along with the presenter and released in detach.
 */
package com.zenraria.user.income_detail.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.WithdrawRecord;
import unnamed.WithdrawRecordContract;
import unnamed.WithdrawRecordModelImpl;

/**
 * 收入明细
 */
public class IncomeDetailPresenter extends BasePresenter<WithdrawRecordContract.WithdrawRecordModel,WithdrawRecordContract.WithdrawRecordView> implements WithdrawRecordContract.WithdrawRecordPresenter {

    public IncomeDetailPresenter(WithdrawRecordContract.WithdrawRecordView view) {
        super(view);
        model = new WithdrawRecordModelImpl(this);
    }

    // 取消未完成的请求并释放 model
    @Override public void detach() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override public void loadWithdrawRecords(int page, int pageSize) {

        model.fetchWithdrawRecords(page, pageSize, new HttpCallBack() {
            @Override public void onResponse(HttpResult httpResult) {
                if (httpResult.isSuccess()){
                    // The records sit in the page array inside the response data and are converted
                    // through a WithdrawRecord array type.
                    List<WithdrawRecord> withdrawRecords = JsonUtils.jsonToList(JsonUtils.getArray(httpResult.getData(),"page"),WithdrawRecord[].class);

                    view.showWithdrawRecords(withdrawRecords);
                }else{
                    view.showError(httpResult.getMsg());
                }
            }

            @Override public void onFailure(int code) {
                // A transport failure carries no server message, so the view gets the numeric code
                // instead, for example code:500.
                view.showError("code:"+code);
            }
        });
    }
}
