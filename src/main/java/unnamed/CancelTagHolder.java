/*
 * A model with no members of its own, bound to a cancel presenter.
 */
package unnamed;

public class CancelTagHolder extends BaseModel<CancelContract.CancelPresenter> {

    public CancelTagHolder(CancelContract.CancelPresenter cancelPresenter) {
        super(cancelPresenter);
    }
}
