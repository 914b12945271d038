package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class CoinRecordModelImpl extends BaseModel<CoinRecordContract.CoinRecordPresenter>
    implements CoinRecordContract.CoinRecordModel{
    
    public CoinRecordModelImpl(CoinRecordContract.CoinRecordPresenter presenter) {
        super(presenter);
    }
    
    @Override
    public void fetchRecords(int page, int pageSize, int type, HttpCallBack callback) {
        // Numbers go out as decimal strings, so page 2 becomes "2". The request is tagged with
        // this model so cancelling by that tag drops it.
        HttpRequest.url("https://www.backend.example/v4.0/coins/coinsRecord")
                   .params("currPage", "" + page)
                   .params("pageSize", "" + pageSize)
                   .params("type", "" + type)
                   .tag(this)
                   .post(callback);
    }
    
}
