package unnamed;

/**
 * Holds the presenter and defines no queries. It serves only as a request tag.
 */
public class WithdrawModelImpl extends ValueHolder<WithdrawContract.WithdrawPresenter> {

    public WithdrawModelImpl(WithdrawContract.WithdrawPresenter value) {
        super(value);
    }

}
