/*
 * Holds the display strings for one best-seller row; BestSellerFragmentVm fills them and the
 * item_best_seller layout reads them. A click shows a short toast.
 */
package com.bridenia.shmodulestore.view_model;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;

import com.zenraria.common.utils.ToastUtils;

public class BestSellerItemVm extends BaseViewModel {

    public ObservableField<String> imageUrl = new ObservableField<>();

    public ObservableField<String> title = new ObservableField<>();

    public ObservableField<String> price = new ObservableField<>();

    public ObservableField<String> sold = new ObservableField<>();

    public ObservableField<String> marketPrice = new ObservableField<>();

    public BestSellerItemVm(@NonNull Application application) {
        super(application);
    }

    public void onItemClick(){
        ToastUtils.showShort("哈哈");
    }
}
