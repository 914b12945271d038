/*
 * Declares a search history presenter that saves and passes on keywords and reads or clears the
 * history, and a model that stores the history list.
 */
package unnamed;

import java.util.List;

/**
 * 搜索历史补全的view。
 */

public interface SearchHistoryContract {

    interface SearchHistoryView {

        void showKeyword(String keyword);

    }


    interface SearchHistoryModel {

        List<String> loadHistory();

        void saveHistory(String keyword);

        void clearHistory();

    }


    interface SearchHistoryPresenter {

        void search(String keyword);

        List<String> getHistory();

        void clearAll();

        void detach();

    }

}
