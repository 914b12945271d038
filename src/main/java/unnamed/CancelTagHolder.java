package unnamed;

/**
 * Holds a CancelPresenter; CancelPresenterImpl uses one as the tag it cancels by.
 */
public class CancelTagHolder extends ValueHolder<CancelContract.CancelPresenter> {

    public CancelTagHolder(CancelContract.CancelPresenter cancelPresenter) {
        super(cancelPresenter);
    }
}
