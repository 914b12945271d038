package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.user.msg.presenter.MsgItem;

import java.util.List;

public interface MessageContract {

    public interface MessagePresenter {
        void loadMessages(int type, int page, int pageSize);
        void updateStatus(int messageId, int status);
        void detach();
    }

    public interface MessageView {
        void showMessages(List<MsgItem> list);
        void showError();
    }

    public interface MessageModel {
        /**
         * MessageModelImpl names these page and pageSize and sends them as the currPage and
         * pageSize fields.
         */
        void fetchMessages(int type, int page, int pageSize, HttpCallBack callback);
        void updateMessageStatus(int id, int status, HttpCallBack callback);
    }

}
