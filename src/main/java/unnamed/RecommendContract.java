package unnamed;

import com.zenraria.common.network.HttpCallBack;

/**
 * 我的推荐
 */

public interface RecommendContract {

    /**
     * Gets either the success message or an error message.
     */
    interface RecommendView {

        void showSuccess(String msg);

        void showError(String msg);

    }


    interface RecommendModel {

        void queryRecommend(String code, HttpCallBack callBack);

    }


    interface RecommendPresenter {

        void load(String code);

        void detach();

    }

}
