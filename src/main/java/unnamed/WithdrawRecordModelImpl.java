package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class WithdrawRecordModelImpl extends BaseModel<WithdrawRecordContract.WithdrawRecordPresenter>
    implements WithdrawRecordContract.WithdrawRecordModel {

    public WithdrawRecordModelImpl(WithdrawRecordContract.WithdrawRecordPresenter presenter) {
        super(presenter);
    }

    @Override
    public void fetchWithdrawRecords(int page, int pageSize, HttpCallBack callback) {
        // Page values go out as decimal strings under currPage. The request is tagged with this
        // model so cancelling by that tag drops it.
        HttpRequest.url("https://www.backend.example/v4.0/coins/withdrawRecord")
                   .params("currPage", "" + page)
                   .params("pageSize", "" + pageSize)
                   .tag(this)
                   .post(callback);
    }

}
