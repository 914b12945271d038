package unnamed;

import com.zenraria.common.network.HttpCallBack;

import java.util.List;

/**
 * 好友记录
 */

public interface FriendsRecordContract {

    interface FriendsRecordView {

        void showRecords(List<FriendRecordBean> friendRecordBeanList);

        void showError(String msg);

        /**
         * Gets the header's totals, the friend count and the coins, not a page.
         */
        void showHeader(int count, int coins);

    }


    interface FriendsRecordModel {

        /**
         * Paged by currPage and pageSize, with type sent as well.
         */
        void queryRecords(int type, int currPage, int pageSize, HttpCallBack callBack);

    }


    interface FriendsRecordPresenter {

        void load(int type, int currPage, int pageSize);

        void detach();

    }

}
