package unnamed;

import com.zenraria.common.network.HttpRequest;

public class RequestCancelPresenterImpl extends BasePresenter<Object, RequestCancelContract.RequestCancelView>
                           implements RequestCancelContract.RequestCancelPresenter {


    public RequestCancelPresenterImpl(RequestCancelContract.RequestCancelView view) {
        super(view);
        // The model is built here with this as its presenter, and detach later cancels
        // requests tagged with it.
        model = new RequestCancelModelImpl(this);
    }

    // Cancels every request tagged with the model and releases it.
    @Override
    public void detach() {
        HttpRequest.cancel(model);
        model = null;

    }
}
