package unnamed;

import com.zenraria.common.network.HttpRequest;

public class RequestCancelPresenter extends BasePresenter<Object, RequestCancelContract.RequestCancelModel>
                           implements RequestCancelContract.RequestCancelView {


    public RequestCancelPresenter(RequestCancelContract.RequestCancelModel view) {
        super(view);
        // The model is built here with this as its view, and onRequestCancelled later cancels
        // requests tagged with it.
        model = new RequestCancelTaskPresenter(this);
    }

    // Cancels every request tagged with the model and releases it.
    @Override
    public void onRequestCancelled() {
        HttpRequest.cancel(model);
        model = null;

    }
}
