/*
 * Declares a request-cancelling presenter contract and an empty view contract.
 */
package unnamed;

public interface CancelContract {
    interface CancelPresenter {
        void cancelRequests();
    }

    interface CancelView {
    }
}
