/*
 * Posts an Alipay binding request for the bind presenter and tags it with this model, so it can be
 * cancelled by that tag.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class AlipayBindModelImpl extends BaseModel<AlipayBindContract.AlipayBindPresenter> implements AlipayBindContract.AlipayBindModel {

    public AlipayBindModelImpl(AlipayBindContract.AlipayBindPresenter presenter) {
        super(presenter);
    }

    @Override
    public void bindAlipay(String alipay_account, String alipay_name, HttpCallBack callBack) {
        // The account goes out under the form key "name" and the holder's name under "nick"; the
        // raw response goes to the caller's callback.
        HttpRequest.url("https://www.shopapp.example/v4.0/user/alipay").params("name", alipay_account).params("nick", alipay_name).tag(this).post(callBack);
    }


}
