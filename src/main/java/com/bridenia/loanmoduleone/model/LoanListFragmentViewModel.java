/*
 * Loads one type of product list into items. getDownList and getMXDList differ only in the type id
 * they pass to getList. getList sends one request with the template id shared with the home view
 * model and hands a successful answer to LoanItemHelper.dealRecommend.
 */
package com.bridenia.loanmoduleone.model;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;
import com.bridenia.loanmoduleone.BR;
import com.bridenia.loanmoduleone.R;
import com.bridenia.loanmoduleone.bean.LoanListBean;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.HttpCallback;
import unnamed.HttpManager;
import unnamed.LoanApi;
import unnamed.LoanItemHelper;

/**
 * A list of the template's loan products of one type: all of them (全部贷款) or the 秒下贷 ones.
 */
public class LoanListFragmentViewModel extends BaseViewModel {
    /**
     * Type ids as the API takes them, as strings.
     */
    private static final String TYPE_ALL = "1";
    private static final String TYPE_MXD = "2";

    public final ObservableList<LoanItemViewModel> items = new ObservableArrayList<>();
    public final ItemBinding<LoanItemViewModel> itemBinding = ItemBinding.of(BR.loanItemVm, R.layout.loan_item);
    /**
     * Raw type; posted with null after every request, so only the event matters.
     */
    public final MutableLiveData refreshFinished = new MutableLiveData<>();

    public LoanListFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public void getDownList() {
        getList(TYPE_ALL);
    }

    public void getMXDList() {
        getList(TYPE_MXD);
    }

    private void getList(String typeId) {
        LoanApi api = HttpManager.httpManager().getService(LoanApi.class);
        HttpManager.httpManager().commonRequest(api.getAllList(LoanHomeFragmentViewModel.TEMPLATE_ID, typeId), new HttpCallback<LoanListBean>() {
            @Override
            public void onResult(LoanListBean bean) {
                // A code other than 1 or a null result leaves items as they were.
                if (bean.getCode() == 1 && bean.getResult() != null) {
                    LoanItemHelper.dealRecommend(bean.getResult(), items, 0, getApplication());
                }
            }

            @Override
            public void onError(HttpThrowable error) {
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Posted after success and error alike, so whatever waits on it is released either
                // way.
                refreshFinished.postValue(null);
            }
        }, "");
    }
}
