/*
 * Gives its view a CancelTagHolder as model; cancelRequests asks HttpRequest to cancel requests
 * registered under that model, then drops the reference.
 */
package unnamed;

import com.zenraria.common.network.HttpRequest;

public class CancelPresenterImpl extends BasePresenter<Object, CancelContract.CancelView> implements
        CancelContract.CancelPresenter {

    public CancelPresenterImpl(CancelContract.CancelView baseView) {
        super(baseView);
        model = new CancelTagHolder(this);
    }

    @Override
    public void cancelRequests() {
        HttpRequest.cancel(model);
        model = null;
    }

}
