/*
 * Posts the two wallet queries, coins and Alipay info, with no parameters. Both are tagged with
 * this model, so they can be cancelled together by that tag.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class WalletModelImpl extends BaseModel<WalletContract.WalletPresenter> implements WalletContract.WalletModel {

    public WalletModelImpl(WalletContract.WalletPresenter presenter) {
        super(presenter);
    }

    @Override
    public void queryCoins(HttpCallBack callBack) {
        HttpRequest.url("https://www.shopapp.example/v4.0/coins/myCoins").tag(this).post(callBack);
    }

    @Override
    public void queryAlipayInfo(HttpCallBack callBack) {
        HttpRequest.url("https://www.shopapp.example/v4.0/user/alipayInfo").tag(this).post(callBack);
    }

}
