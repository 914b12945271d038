/*
 * Declares how subject banners are fetched and delivered. The model fetches them through an
 * HttpCallBack, and the view receives either the BannerItem list or an error message.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;

import java.util.List;

/**
 * Groups the subject model, view and presenter interfaces.
 */
public interface SubjectContract {

    interface SubjectModel {
        void fetchSubjects(HttpCallBack httpCallBack);
    }

    interface SubjectView {
        void onError(String msg);

        void onSubjectsLoaded(List<BannerItem> list);
    }

    interface SubjectPresenter {
        void detach();

        void loadSubjects();
    }
}
