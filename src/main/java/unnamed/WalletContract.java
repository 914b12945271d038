/*
 * Declares the wallet roles: the presenter loads coins and Alipay info separately, the model has
 * one query for each, and the view has a show method and an error method for each.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;

/**
 * 钱包
 */

public interface WalletContract {

    interface WalletView {

        void showWallet(WalletBean walletBean);

        void showAlipay(String alipay_account, String alipay_name);

        void showError(String msg);

        void showAlipayError(String msg);

    }


    interface WalletModel {

        void queryCoins(HttpCallBack callBack);

        void queryAlipayInfo(HttpCallBack callBack);

    }

    interface WalletPresenter {

        void load();

        void loadAlipay();

        void detach();

    }

}
