/*
 * Contract for the user page: a view that shows user info, a presenter that loads it and detaches,
 * and a model that requests it.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.UserInfoBean;

public interface MineContract {

    interface View {
        void showUserInfo(UserInfoBean userInfo);
    }

    interface Presenter {
        void loadUserInfo();

        void detach();
    }

    interface Model {
        void requestUserInfo(HttpCallBack http);
    }

}
