/*
 * Sends the user-info request as a POST tagged with this model instance and reports the result to
 * the given callback. The presenter goes to BaseModel.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class UserInfoModel extends BaseModel<MineContract.Presenter> implements MineContract.Model {
    public UserInfoModel(MineContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestUserInfo(HttpCallBack http) {
        HttpRequest
                .url("https://www.shop.example/v4.0/user/info")
                .tag(this)
                .post(http);
    }
}
