/*
 * Fetches the discount-moment list and turns it into DiscountCircleItemVm rows, each holding text,
 * id, an appointed flag and a nested list of image ViewModels. getData switches the domain and
 * sends the request. On code 0 with non-empty data it replaces items and marks each row whose id
 * appears in "HAD_APPOINT_LIST", read through SpUtils. DiscountCircleItemVm appends to that same
 * list when an appointment is made. loadFinished gets a null value on completion as a done signal.
 */
package com.bridenia.shmodulestore.view_model;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;
import com.bridenia.shmodulestore.BindingVariables;
import com.bridenia.shmodulestore.R;
import com.bridenia.shmodulestore.bean.DiscountCircleBean;

import io.reactivex.Observable;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.AppConfig;
import unnamed.HttpManager;
import unnamed.HttpCallback;
import unnamed.SpUtils;
import unnamed.StoreApiService;

public class DiscountCircleFragmentVm extends BaseViewModel{

    public final ObservableList<DiscountCircleItemVm> items = new ObservableArrayList<>();

    public final ItemBinding<DiscountCircleItemVm> itemBinding = ItemBinding.of(BindingVariables.dcItemVm, R.layout.item_discount_circle);

    public MutableLiveData loadFinished = new MutableLiveData<>();

    public DiscountCircleFragmentVm(@NonNull Application application) {
        super(application);
    }

    public void getData(){
        AppConfig.changeDomain("https://api.example/");

        Observable<DiscountCircleBean> observable = HttpManager.httpManager().getService(StoreApiService.class).getDiscountMomentsList("");

        HttpManager.httpManager().commonRequest(observable, new HttpCallback<DiscountCircleBean>() {
            @Override
            public void onResult(@NonNull DiscountCircleBean discountCircleBean) {

                // A nonzero code, null data or empty data all leave the current items in place.
                if (discountCircleBean.getCode() == 0) {
                    List<DiscountCircleBean.DataBean> content = discountCircleBean.getData();
                    if (content == null) {
                        return;
                    }
                    if (content.isEmpty()) {
                        return;
                    }

                    // The list is cleared only after the data is known to be non-empty, so a
                    // reload replaces rows instead of appending.
                    if (!items.isEmpty()) {
                        items.clear();
                    }

                    for (DiscountCircleBean.DataBean item : content) {
                        DiscountCircleItemVm itemVM = new DiscountCircleItemVm(getApplication());
                        itemVM.content.set(item.getContent());
                        itemVM.id.set(item.getId());

                        // The stored list is read again for every row. Only a non-empty list can
                        // set the flag, and the break stops at the first match with appointed
                        // true; for stored ids [3, 7] and a row with id 7, 3 sets false and then 7
                        // sets true and stops.
                        List<Integer> integers = SpUtils.getInstance().getList("HAD_APPOINT_LIST", Integer.class);
                        if (!integers.isEmpty()) {
                            for (Integer id : integers) {
                                if (item.getId() == id) {
                                    itemVM.appointed.set(true);
                                    break;
                                } else {
                                    itemVM.appointed.set(false);
                                }
                            }
                        }

                        // The continue statements below skip items.add, so a row whose details are
                        // null or empty is left out of the list.
                        List<DiscountCircleBean.DataBean.CircleDetailsBean> circle_details = item.getCircleDetails();

                        if (null == circle_details) {
                            continue;
                        }

                        if (circle_details.isEmpty()) {
                            continue;
                        }

                        for (DiscountCircleBean.DataBean.CircleDetailsBean circleDetailsBean : circle_details) {
                            DiscountCircleBean.DataBean.CircleDetailsBean.ImageBaseBean imageBase = circleDetailsBean.getImageBase();
                            // A detail without an image base adds no image; every other detail
                            // adds one image ViewModel to the row's sonItems.
                            if (imageBase != null) {
                                DiscountCircleItemSonVm subItemVm = new DiscountCircleItemSonVm(getApplication());
                                subItemVm.imageUrl.set(imageBase.getUrl());
                                itemVM.sonItems.add(subItemVm);
                            }
                        }
                        items.add(itemVM);
                    }
                }
            }

            @Override
            public void onError(HttpThrowable error) {

            }

            @Override
            public void onComplete() {
                    super.onComplete();
                    // Posted after the base completion handling, so observers react once the
                    // request has finished.
                    loadFinished.postValue(null);
            }
        }, "");
    }
}
