/*
 * Keeps the search history as a list of strings under one disk cache key, newest first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryModelImpl extends BaseModel<SearchHistoryContract.SearchHistoryPresenter> implements SearchHistoryContract.SearchHistoryModel {

    public SearchHistoryModelImpl(SearchHistoryContract.SearchHistoryPresenter presenter) {
        super(presenter);
    }


    public List<String> loadHistory() {
        return DiskCache.getInstance().getList("store_g", String[].class);
    }

    public void saveHistory(String keyword) {
        // A repeated keyword moves to the front instead of being added twice: with the list [b,
        // a], saving a gives [a, b].
        List<String> savedHistory = DiskCache.getInstance().getList("store_g", String[].class);
        if (savedHistory.contains(keyword)) {
            savedHistory.remove(keyword);
        }
        savedHistory.add(0, keyword);
        DiskCache.getInstance().put("store_g", savedHistory);
    }

    public void clearHistory() {
        DiskCache.getInstance().put("store_g", new ArrayList<String>());
    }


}
