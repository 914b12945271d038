/*
 * Posts a withdrawal for the withdraw presenter, sending k and the amount as form values and
 * tagging the request with this model.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class WithdrawModelImpl extends BaseModel<WithdrawContract.WithdrawPresenter>
    implements WithdrawContract.WithdrawModel {
    
    public WithdrawModelImpl(WithdrawContract.WithdrawPresenter presenter) {
        super(presenter);
    }
    
    @Override
    public void fetchWithdraw(double k, String amount, HttpCallBack callback) {
        // k is turned into a string by concatenation, so a k of 1 is sent as 1.0 and 0.5 as 0.5.
        HttpRequest.url("https://www.backend.example/v4.0/coins/withdraw")
                   .params("k", "" + k)
                   .params("amount", amount)
                   .tag(this)
                   .post(callback);
    }
}
