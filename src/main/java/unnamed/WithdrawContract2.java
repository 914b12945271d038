package unnamed;

import com.zenraria.common.network.HttpCallBack;

public interface WithdrawContract2 {
    public interface WithdrawView {
        void showResult(double k, String amount);

        void showLoading();
    }

    public interface WithdrawCallback {
        void showSuccess(String msg);

        void showError(String msg);
    }

    public interface WithdrawModel {
        /**
         * The presenter concatenates k into a string and sends amount unchanged.
         */
        void fetchWithdraw(double k, String amount, HttpCallBack callback);
    }
}
