package unnamed;

import com.zenraria.common.network.HttpCallBack;

import java.util.List;

/**
 * Groups the subject presenter, callback and view interfaces.
 */
public interface SubjectContract {

    interface SubjectPresenter {
        void fetchSubjects(HttpCallBack httpCallBack);
    }

    interface SubjectCallback {
        void onError(String msg);

        void onSubjectsLoaded(List<BannerItem> list);
    }

    interface SubjectView {
        void showProgress();

        void hideProgress();
    }
}
