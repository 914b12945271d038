/*
 * Loads one page of best-seller products and exposes them as item ViewModels for a list bound
 * through itemBinding to item_best_seller. getData switches the request domain and asks for the
 * page given by page and pageSize. On a response with code 0 it replaces items with one
 * BestSellerItemVm for each sub entry of each content entry. onComplete posts to loadFinished so
 * observers know the load ended, and the addItemDecoration binding adapter adds spacing between
 * list rows.
 */
package com.bridenia.shmodulestore.view_model;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.lib.binding.viewadapter.recyclerview.SpaceItemDecoration;
import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;
import com.bridenia.shmodulestore.BindingVariables;
import com.bridenia.shmodulestore.R;
import com.bridenia.shmodulestore.bean.BestSellerBean;

import io.reactivex.Observable;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.AppConfig;
import unnamed.HttpManager;
import unnamed.HttpCallback;
import com.zenraria.common.utils.DensityUtils;
import unnamed.StoreApiService;

public class BestSellerFragmentVm extends BaseViewModel {

    public final ObservableList<BestSellerItemVm> items = new ObservableArrayList<>();

    /**
     * Binds each BestSellerItemVm to the BindingVariables.bsItemVm variable of the item layout.
     */
    public final ItemBinding<BestSellerItemVm> itemBinding = ItemBinding.of(BindingVariables.bsItemVm, R.layout.item_best_seller);

    /**
     * Only null is ever posted, so observers treat it as a completion signal rather than a
     * payload.
     */
    public MutableLiveData loadFinished = new MutableLiveData<>();

    /**
     * Paging starts at 1 with 10 rows per page; getData reads page and pageSize but does not
     * change them.
     */
    public ObservableInt page = new ObservableInt(1);

    public ObservableInt pageSize = new ObservableInt(10);

    public ObservableInt total = new ObservableInt();

    public BestSellerFragmentVm(@NonNull Application application) {
        super(application);
    }

    public void getData() {

        // The domain is switched before the service is obtained and the request is built.
        AppConfig.changeDomain("https://api.example/");

        Observable<BestSellerBean> observable = HttpManager.httpManager().getService(StoreApiService.class).getBestSellerList("爆款推荐", page.get(), pageSize.get());

        HttpManager.httpManager().commonRequest(observable, new HttpCallback<BestSellerBean>() {
            @Override
            public void onResult(@NonNull BestSellerBean bestSellerBean) {
                // A nonzero code leaves items and total unchanged.
                if (bestSellerBean.getCode() == 0) {
                    BestSellerBean.DataBean data = bestSellerBean.getData();
                    if (data == null)
                        return;

                    // total is set before the content checks, so it updates even when the page has
                    // no content.
                    total.set(data.getTotal());

                    List<BestSellerBean.DataBean.ContentBean> content = data.getContent();
                    if (content == null) {
                        return;
                    }
                    // Null or empty content returns before the clear below, so the rows already
                    // shown stay.
                    if (content.isEmpty()) {
                        return;
                    }

                    // The list is cleared only once new content arrives, so each load replaces
                    // rows instead of appending; loading twice still shows one page.
                    if (!items.isEmpty()) {
                        items.clear();
                    }

                    for (BestSellerBean.DataBean.ContentBean item : content) {
                        if (item == null) {
                            continue;
                        }

                        List<BestSellerBean.DataBean.ContentBean.SubBean> sub = item.getSub();

                        // Rows come only from sub entries: a content entry without subs adds
                        // nothing, and each non-null sub adds exactly one row.
                        if (sub != null && !sub.isEmpty()) {
                            for (BestSellerBean.DataBean.ContentBean.SubBean subBean : sub) {
                                if (subBean != null) {
                                    BestSellerItemVm itemVM = new BestSellerItemVm(getApplication());
                                    BestSellerBean.DataBean.ContentBean.SubBean.ImgBeanX img = subBean.getImg();
                                    // Without an image the row's imageUrl stays null.
                                    if (img != null)
                                        itemVM.imageUrl.set(img.getUrl());
                                    itemVM.title.set(subBean.getTitle());
                                    // Price, sold count and market price become display strings
                                    // here, with a currency sign or a text prefix in front of the
                                    // raw value.
                                    itemVM.price.set("¥"+subBean.getPrice());
                                    itemVM.sold.set("已售"+subBean.getSold());
                                    itemVM.marketPrice.set("¥"+subBean.getMarketprice());

                                    items.add(itemVM);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(HttpThrowable error) {

            }

            @Override
            public void onComplete() {
                // Runs the base completion handling before the finish signal.
                super.onComplete();
                loadFinished.postValue(null);
            }
        }, "");
    }

    /**
     * Used in layouts as add_item_decoration with a margin in dp; the margin is converted to
     * pixels, so 8 becomes 8 times the screen density.
     */
    @BindingAdapter("add_item_decoration")
    public static void addItemDecoration(RecyclerView recyclerView, int margin) {

        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(margin)));
    }

}
