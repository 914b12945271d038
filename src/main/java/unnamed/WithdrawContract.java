package unnamed;

import com.zenraria.common.network.HttpCallBack;

public interface WithdrawContract {
    public interface WithdrawPresenter {
        void withdraw(double k, String amount);

        void detach();
    }

    public interface WithdrawView {
        void showSuccess(String msg);

        void showError(String msg);
    }

    public interface WithdrawModel {
        /**
         * The model concatenates k into a string and sends amount unchanged.
         */
        void fetchWithdraw(double k, String amount, HttpCallBack callback);
    }
}
