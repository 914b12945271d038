/*
 * Sends both goods-record requests for the goods record presenter: a paged query by type, and an
 * update that carries a status and the good's JSON. Both send numbers as decimal strings, tag the
 * request with this model and pass the raw response to the caller's callback.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class GoodsRecordModelImpl extends BaseModel<GoodsRecordContract.GoodsRecordPresenter> implements GoodsRecordContract.GoodsRecordModel {

    public GoodsRecordModelImpl(GoodsRecordContract.GoodsRecordPresenter presenter) {
        super(presenter);
    }

    @Override
    public void queryByType(int type, int currPage, int pageSize, HttpCallBack callBack) {
        // Example: type 2, page 1 and size 10 are posted as type=2, currPage=1 and pageSize=10.
        HttpRequest.url("https://www.shopapp.example/v4.0/store/queryGoodRecord").params("type", "" + type)
                .params("currPage", "" + currPage)
                .params("pageSize", "" + pageSize)
                .tag(this).post(callBack);
    }

    public void updateRecord(int type, int status, String good, HttpCallBack callBack) {
        // Different endpoint: the status and the good's JSON are posted, and no page size is
        // sent.
        HttpRequest.url("https://www.shopapp.example/v4.0/store/goodsRecord").params("type", "" + type)
                .params("status", "" + status)
                .params("good", good)
                .tag(this).post(callBack);
    }

}
