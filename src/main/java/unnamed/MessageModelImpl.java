/*
 * Sends the two message requests as POSTs, with every number written as a decimal form string.
 * fetchMessages sends type, currPage and pageSize, and updateMessageStatus sends message_id and
 * status. Each request is tagged with this model so cancelling by that tag drops it, and results
 * come back only through the passed HttpCallBack.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class MessageModelImpl extends BaseModel<MessageContract.MessagePresenter>
    implements MessageContract.MessageModel{
    
    public MessageModelImpl(MessageContract.MessagePresenter presenter) {
        super(presenter);
    }
    
    @Override
    public void fetchMessages(int type, int page, int pageSize, HttpCallBack callback) {
        HttpRequest.url("https://www.backend.example/v4.0/message/query")
                   .params("type", "" + type)
                   .params("currPage", "" + page)
                   .params("pageSize", "" + pageSize)
                   .tag(this)
                   .post(callback);
    }
    
    @Override
    public void updateMessageStatus(int messageId, int status, HttpCallBack callback) {
        HttpRequest.url("https://www.backend.example/v4.0/message/status")
                   .params("message_id", "" + messageId)
                   .params("status", "" + status)
                   .tag(this)
                   .post(callback);
    }
}
