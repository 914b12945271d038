/*
 * Passes the outcome of a ThirdPartyLoginApi login to the login view, as success or an error
 * message. The constructor sets up both the model and the API, so login can be called right after
 * construction.
 */
package unnamed;

import com.zenraria.common.network.HttpRequest;
import com.zenraria.store.utils.api.ThirdPartyLoginApi;

public class LoginPresenterImpl extends BasePresenter<Object, LoginContract.LoginView> implements LoginContract.LoginPresenter {

    private ThirdPartyLoginApi loginApi;

    public LoginPresenterImpl(LoginContract.LoginView view) {
        super(view);
        model = new LoginModelImpl(this);
        loginApi = ThirdPartyLoginApi.newInstance();
    }

    @Override
    public void login() {
        // The login runs through ThirdPartyLoginApi. The error code is dropped and only the
        // message reaches the view.
        loginApi.excute(new ThirdPartyLoginApi.LoginCallback() {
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
        // First the static cancel for the login API's requests, then the cancel for HTTP requests
        // tagged with the model, which is nulled afterward.
        ThirdPartyLoginApi.cancelRequests();
        HttpRequest.cancel(model);
        model = null;
    }

}
