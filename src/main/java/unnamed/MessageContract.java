package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.user.msg.presenter.MsgItem;

import java.util.List;

public interface MessageContract {

    public interface MessageView {
        void showMessages(int start, int end, int type);
        void showStatus(int message_id, int status);
        void showLoading();
    }

    public interface MessageCallback {
        void showMessages(List<MsgItem> list);
        void showEmptyState();
    }

    public interface MessageModel {
        /**
         * MessagePresenter names these page and pageSize and sends them as the currPage and
         * pageSize fields.
         */
        void fetchMessages(int type, int start, int limit, HttpCallBack callback);
        void updateMessageStatus(int id, int status, HttpCallBack callback);
    }

}
