/*
 * Holds the image URL for one picture inside a discount-circle row; DiscountCircleFragmentVm sets
 * it and item_discount_circle_son displays it.
 */
package com.bridenia.shmodulestore.view_model;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;

public class DiscountCircleItemSonVm extends BaseViewModel {

    public ObservableField<String> imageUrl = new ObservableField<>();

    public DiscountCircleItemSonVm(@NonNull Application application) {
        super(application);
    }
}
