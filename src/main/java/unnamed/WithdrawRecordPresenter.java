package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class WithdrawRecordPresenter extends BaseModel<WithdrawRecordContract.WithdrawRecordView>
    implements WithdrawRecordContract.WithdrawRecordModel {

    public WithdrawRecordPresenter(WithdrawRecordContract.WithdrawRecordView view) {
        super(view);
    }

    @Override
    public void fetchWithdrawRecords(int page, int pageSize, HttpCallBack callback) {
        // Page values go out as decimal strings under currPage. The request is tagged with this
        // presenter so cancelling by that tag drops it.
        HttpRequest.url("https://www.backend.example/v4.0/coins/withdrawRecord")
                   .params("currPage", "" + page)
                   .params("pageSize", "" + pageSize)
                   .tag(this)
                   .post(callback);
    }

}
