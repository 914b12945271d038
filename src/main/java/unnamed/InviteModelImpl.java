/*
 * Posts the friends query for the invite presenter, sending the product id under product_id and
 * tagging the request with this model so it can be cancelled.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class InviteModelImpl extends BaseModel<InviteContract.InvitePresenter> implements InviteContract.InviteModel {

    public InviteModelImpl(InviteContract.InvitePresenter presenter) {
        super(presenter);
    }

    @Override
    public void queryFriends(String productid, HttpCallBack callBack) {
        HttpRequest.url("https://www.shopapp.example/v4.0/user/friends").params("product_id", productid)
                .tag(this).post(callBack);
    }

}
