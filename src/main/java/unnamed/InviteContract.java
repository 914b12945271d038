/*
 * Declares the invite roles: the presenter loads by product id, the model queries friends, and the
 * view shows share info or an error.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;

/**
 * 邀请好友
 */

public interface InviteContract {

    interface InviteView {

        void showError(String msg);

        void showShareInfo(ShareInfo shareInfo);

    }


    interface InviteModel {

        void queryFriends(String productid, HttpCallBack callBack);

    }


    interface InvitePresenter {

        void load(String productid);

        void detach();

    }

}
