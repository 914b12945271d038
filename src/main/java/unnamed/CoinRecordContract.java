package unnamed;

import com.zenraria.common.network.HttpCallBack;

import java.util.List;

/**
 * The model sends these arguments as string form fields, and results arrive only through the
 * callback.
 */
public interface CoinRecordContract {
    public interface CoinRecordPresenter {
        void loadRecords(int page, int pageSize, int type);
        void detach();
    }

    public interface CoinRecordView {
        void showRecords(List<CoinRecord> records);
        void showError(String error);
    }

    public interface CoinRecordModel {
        void fetchRecords(int page, int pageSize, int type, HttpCallBack callback);
    }
}
