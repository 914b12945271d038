package unnamed;

import com.zenraria.common.network.HttpRequest;
import com.zenraria.store.utils.api.ThirdPartyLoginApi;

public class WithdrawPresenterImpl extends BasePresenter<Object, WithdrawContract.WithdrawView> implements WithdrawContract.WithdrawPresenter {

    private ThirdPartyLoginApi payApi;

    public WithdrawPresenterImpl(WithdrawContract.WithdrawView view) {
        super(view);
        model = new WithdrawModelImpl(this);
        payApi = ThirdPartyLoginApi.newInstance();
    }

    @Override
    public void withdraw() {
        // Withdrawal runs through ThirdPartyLoginApi. The error code is dropped and only the
        // message reaches the view.
        payApi.excute(new ThirdPartyLoginApi.LoginCallback() {
            @Override
            public void onSuccess() {
                view.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onError(msg);
            }
        });
    }

    @Override
    public void detach() {
        // Cancels all ThirdPartyLoginApi requests, then those tagged with the model. The view is
        // not cleared here.
        ThirdPartyLoginApi.cancelRequests();
        HttpRequest.cancel(model);
        model = null;
    }

}
