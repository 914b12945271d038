/*
 * Declares the view, model and presenter roles for binding an Alipay account: the presenter takes
 * account and name, the model posts them, and the view shows success or an error.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;

/**
 * 绑定支付宝的账号
 */

public interface AlipayBindContract {

    interface AlipayBindView {

        void showError(String msg);

        void showSuccess(String msg);

    }

    interface AlipayBindModel {

        void bindAlipay(String alipay_account, String alipay_name, HttpCallBack callBack);

    }

    interface AlipayBindPresenter {

        void bind(String alipay_account, String alipay_name);

    }

}
