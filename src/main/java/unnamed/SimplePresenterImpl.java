/*
 * Creates its model on construction; detach cancels any HTTP requests tagged with that model, then
 * drops the model.
 */
package unnamed;

import com.zenraria.common.network.HttpRequest;

public class SimplePresenterImpl extends BasePresenter<Object, SimpleContract.SimpleView> implements SimpleContract.SimplePresenter {

    public SimplePresenterImpl(SimpleContract.SimpleView view) {
        super(view);
        model = new SimpleModelImpl(this);
    }

    @Override
    public void detach() {
        HttpRequest.cancel(model);
        model = null;
    }

}
