/*
 * Declares the withdrawal-record presenter, view and model: the presenter loads a page, the model
 * fetches it into an HttpCallBack, and the view shows WithdrawRecords or an error string.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;

import java.util.List;

public interface WithdrawRecordContract {
    public interface WithdrawRecordPresenter {
        void loadWithdrawRecords(int page, int pageSize);

        void detach();
    }

    public interface WithdrawRecordView {
        void showWithdrawRecords(List<WithdrawRecord> records);

        void showError(String error);
    }

    public interface WithdrawRecordModel {
        void fetchWithdrawRecords(int page, int pageSize, HttpCallBack callback);
    }

}
