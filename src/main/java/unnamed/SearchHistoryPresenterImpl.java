/*
 * Checks a typed keyword, saves it to the history through the model and passes it to the view; it
 * can also read or clear the history. detach cancels requests tagged with the model and nulls it,
 * so later calls need a new presenter.
 */
package unnamed;

import android.text.TextUtils;

import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.store.R;

import java.util.List;

/**
 * 搜索历史补全view的p层。
 */

public class SearchHistoryPresenterImpl extends BasePresenter<SearchHistoryContract.SearchHistoryModel, SearchHistoryContract.SearchHistoryView> implements SearchHistoryContract.SearchHistoryPresenter {

    public SearchHistoryPresenterImpl(SearchHistoryContract.SearchHistoryView view) {
        super(view);
        model = new SearchHistoryModelImpl(this);
    }


    public void search(String value) {
        // Blank or whitespace-only input shows the search hint toast and saves nothing; "  shoes "
        // is saved and shown as "shoes".
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            ToastUtils.show(ResourceUtils.getStr(R.string.search_hint));
            return;
        }
        String keyword = value.trim();
        model.saveHistory(keyword);
        // 显示需搜索的关键字
        view.showKeyword(keyword);
    }

    public List<String> getHistory() {
        return model.loadHistory();
    }

    public void clearAll() {
        model.clearHistory();
    }

    @Override
    public void detach() {
        HttpRequest.cancel(model);
        model = null;
    }

}
