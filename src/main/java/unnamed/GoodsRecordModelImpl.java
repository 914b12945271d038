package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class GoodsRecordModelImpl extends BaseModel<GoodsRecordContract.GoodsRecordPresenter> implements GoodsRecordContract.GoodsRecordModel {

    public GoodsRecordModelImpl(GoodsRecordContract.GoodsRecordPresenter value) {
        super(value);
    }

    @Override
    public void queryByType(int type, int currPage, int pageSize, HttpCallBack callBack) {
        // Paged query. Every number goes as a decimal string.
        HttpRequest.url("https://www.shopapp.example/v4.0/store/queryGoodRecord").params("type", "" + type)
                .params("currPage", "" + currPage)
                .params("pageSize", "" + pageSize)
                .tag(this).post(callBack);
    }

    public void queryByGood(int type, int currPage, String keyword, HttpCallBack callBack) {
        // Different endpoint: currPage is posted as "status", the keyword as "good", and no page
        // size is sent.
        HttpRequest.url("https://www.shopapp.example/v4.0/store/goodsRecord").params("type", "" + type)
                .params("status", "" + currPage)
                .params("good", keyword)
                .tag(this).post(callBack);
    }

}
