/*
 * Fills two bound lists from two requests sent together: the entry answer replaces entries, and
 * the recommended products go through LoanItemHelper.dealRecommend into items. Each ItemBinding
 * ties a list's elements to a layout variable and a layout. The loading counter, shared by both
 * callbacks, makes refreshFinished fire only after the second request completes.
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
import com.bridenia.loanmoduleone.bean.LoanHomeEntryBean;
import com.bridenia.loanmoduleone.bean.LoanItemBean;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.HttpCallback;
import unnamed.HttpManager;
import unnamed.LoanApi;
import unnamed.LoanItemHelper;

/**
 * The loan home page: the entry grid (the template's loan types) and the recommended products.
 */
public class LoanHomeFragmentViewModel extends BaseViewModel {
    /**
     * Package-private so LoanListFragmentViewModel asks for the same template.
     */
    static final String TEMPLATE_ID = "DC_TMPL101";
    private static final String HOME_MODULE_ID = "1";

    public final ObservableList<LoanHomeEntryBean.ResultBean> entries = new ObservableArrayList<>();
    public final ItemBinding<LoanHomeEntryBean.ResultBean> entryBinding = ItemBinding.of(BR.loanEntryBean, R.layout.loan_item_entry);
    public final ObservableList<LoanItemViewModel> items = new ObservableArrayList<>();
    public final ItemBinding<LoanItemViewModel> itemBinding = ItemBinding.of(BR.loanItemVm, R.layout.loan_item);
    /**
     * Raw type; only the posting matters, as its value is always null.
     */
    public final MutableLiveData refreshFinished = new MutableLiveData<>();
    /**
     * Requests still unanswered in the current getData.
     */
    private int loading;

    public LoanHomeFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads the entries and the recommended products; refreshFinished is posted when both have
     * answered (onComplete follows a result and an error alike).
     */
    public void getData() {
        // Set before either request is sent, so each completion counts down from 2.
        loading = 2;
        LoanApi api = HttpManager.httpManager().getService(LoanApi.class);
        HttpManager.httpManager().commonRequest(api.getHomeEntry(TEMPLATE_ID, HOME_MODULE_ID), new HttpCallback<LoanHomeEntryBean>() {
            @Override
            public void onResult(LoanHomeEntryBean bean) {
                // A code other than 1 or a null result leaves the previous entries shown.
                if (bean.getCode() == 1 && bean.getResult() != null) {
                    // Clearing first replaces the entries rather than appending to them.
                    entries.clear();
                    entries.addAll(bean.getResult());
                }
            }

            @Override
            public void onError(HttpThrowable error) {
            }

            @Override
            public void onComplete() {
                super.onComplete();
                finished();
            }
        }, "");
        HttpManager.httpManager().commonRequest(api.getRecommend(TEMPLATE_ID, HOME_MODULE_ID), new HttpCallback<LoanItemBean>() {
            @Override
            public void onResult(LoanItemBean bean) {
                if (bean.getCode() == 1 && bean.getResult() != null) {
                    // Same check as for the entries; items is passed to the helper to fill.
                    LoanItemHelper.dealRecommend(bean.getResult(), items, 0, getApplication());
                }
            }

            @Override
            public void onError(HttpThrowable error) {
            }

            @Override
            public void onComplete() {
                super.onComplete();
                finished();
            }
        }, "");
    }

    private void finished() {
        if (--loading == 0) {
            // Example: the first completion takes loading from 2 to 1 and posts nothing; the
            // second takes it to 0 and posts. postValue may be called from any thread.
            refreshFinished.postValue(null);
        }
    }
}
