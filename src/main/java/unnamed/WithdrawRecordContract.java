package unnamed;

import com.zenraria.common.network.HttpCallBack;

import java.util.List;

public interface WithdrawRecordContract {
    public interface WithdrawRecordView {
        void showRecordPage(int page, int pageSize);

        void showLoading();
    }

    public interface WithdrawRecordCallback {
        void showWithdrawRecords(List<WithdrawRecord> records);

        void showError(String error);
    }

    public interface WithdrawRecordModel {
        /**
         * Has no type filter, unlike CoinRecordModel. Arguments are sent as currPage and pageSize.
         */
        void fetchWithdrawRecords(int page, int pageSize, HttpCallBack callback);
    }

}
