/*
 * Loads subject themes through a SubjectModelImpl and turns each one into a BannerItem that
 * carries the theme's image and the theme itself. Successes deliver the list to the SubjectView.
 * Failures pass either the server's message or a code string. detach cancels pending fetches and
 * drops the model, so it must be the last call.
 */
package com.zenraria.store.ui.store.featured.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.bean.ThemeBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerItem;
import unnamed.BasePresenter;
import unnamed.SubjectContract;
import unnamed.SubjectModelImpl;

public class FeaturedPresenter extends BasePresenter<SubjectContract.SubjectModel, SubjectContract.SubjectView>
        implements SubjectContract.SubjectPresenter {

    public FeaturedPresenter(SubjectContract.SubjectView view) {
        super(view);
        this.model = new SubjectModelImpl(this);
    }

    @Override
    public void loadSubjects() {
        model.fetchSubjects(new HttpCallBack() {
            @Override
            public void onResponse(HttpResult response) {
                if (!response.isSuccess()) {
                    view.onError(response.getMsg());
                    return;
                }
                // Themes come from the "page" array of the response data, the same shape the goods
                // search reads.
                List<ThemeBean> themes = JsonUtils.jsonToList(JsonUtils.getArray(response.getData(), "page"), ThemeBean[].class);

                List<BannerItem> items = new ArrayList<>();
                // One BannerItem per theme, in the same order. An empty array delivers an empty
                // list instead of an error.
                for (ThemeBean bean : themes) {
                    BannerItem item = new BannerItem();
                    item.imageUrl = bean.image;
                    // The whole ThemeBean rides along as data, so a banner's click handler can get
                    // back the theme it came from.
                    item.data = bean;
                    items.add(item);
                }
                view.onSubjectsLoaded(items);
            }

            @Override
            public void onFailure(int error) {
                // Unlike the goods search, there is no localized prefix. For example, error 500
                // becomes "code:500".
                view.onError("code:" + error);
            }
        });
    }

    @Override
    public void detach() {
        // Cancels outstanding fetches and drops the model. loadSubjects must not run after this.
        HttpRequest.cancel(model);
        model = null;
    }
}
