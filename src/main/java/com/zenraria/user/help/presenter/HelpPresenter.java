/*
 * Fetches the help list for a search keyword. The constructor creates a HelpModelImpl.
 * loadHelpList sends the keyword to it. The response's "page" array is parsed into HelpItem
 * objects for the view, and a transport failure is reported as "code:" plus its code. detach
 * cancels requests for the model and nulls it.
 */
package com.zenraria.user.help.presenter;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.HelpContract;
import unnamed.HelpItem;
import unnamed.HelpModelImpl;

public class HelpPresenter extends BasePresenter<HelpContract.HelpModel, HelpContract.HelpView>
implements HelpContract.HelpPresenter{

    public HelpPresenter(HelpContract.HelpView view) {
        super(view);
        model = new HelpModelImpl(this);
    }

    @Override
    public void detach() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void loadHelpList(String keyword) {
        model.fetchHelpList(keyword, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                // The "page" array in the response data is turned into HelpItem objects and passed
                // straight to the view.
                List<HelpItem> items = JsonUtils.jsonToList(JsonUtils.getArray(result.getData(),"page"),HelpItem[].class);
                view.showHelpList(items);
            }

            @Override
            public void onFailure(int code) {
                view.showError("code:"+code);
            }
        });
    }
}
