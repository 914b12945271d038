/*
 * Declares the login presenter and a view given success or an error message.
 */
package unnamed;

/**
 * 淘宝登录
 */
public interface LoginContract {

    interface LoginView {

        void onSuccess();

        void onError(String msg);

    }


    interface LoginPresenter {

        void login();

        void detach();

    }

}
