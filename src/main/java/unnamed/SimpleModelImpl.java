/*
 * A model with no requests of its own, bound to its presenter.
 */
package unnamed;

public class SimpleModelImpl extends BaseModel<SimpleContract.SimplePresenter> {

    public SimpleModelImpl(SimpleContract.SimplePresenter presenter) {
        super(presenter);
    }

}
