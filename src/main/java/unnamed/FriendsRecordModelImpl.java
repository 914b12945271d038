/*
 * Posts the friends-record query for the friends record presenter, sending type, page number and
 * page size as decimal strings, and tags the request with this model.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class FriendsRecordModelImpl extends BaseModel<FriendsRecordContract.FriendsRecordPresenter> implements FriendsRecordContract.FriendsRecordModel {

    public FriendsRecordModelImpl(FriendsRecordContract.FriendsRecordPresenter presenter) {
        super(presenter);
    }

    @Override
    public void queryRecords(int type, int currPage, int pageSize, HttpCallBack callBack) {
        // No bounds are checked here, so a page of 0 or a negative size is sent as given.
        HttpRequest.url("https://www.shopapp.example/v4.0/user/friendsRecord").params("type", type + "")
                .params("currPage", currPage + "")
                .params("pageSize", pageSize + "")
                .tag(this).post(callBack);
    }

}
