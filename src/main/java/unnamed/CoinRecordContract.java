package unnamed;

import com.zenraria.common.network.HttpCallBack;

import java.util.List;

/**
 * Each presenter sends these arguments as string form fields, and results arrive only through the
 * callback.
 */
public interface CoinRecordContract {
    public interface CoinRecordView {
        void showRecordPage(int page, int pageSize, int type);
        void showLoading();
    }

    public interface CoinRecordCallback {
        void showRecords(List<CoinRecord> records);
        void showError(String error);
    }

    public interface CoinRecordModel {
        void fetchRecords(int page, int pageSize, int type, HttpCallBack callback);
    }
}
