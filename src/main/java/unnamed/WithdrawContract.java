package unnamed;

/**
 * 提现
 */
public interface WithdrawContract {

    interface WithdrawView {

        /**
         * onSuccess carries no data. onError gets a message only.
         */
        void onSuccess();

        void onError(String msg);

    }


    interface WithdrawPresenter {

        void withdraw();

        void detach();

    }

}
