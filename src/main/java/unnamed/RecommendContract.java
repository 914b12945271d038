package unnamed;

import com.zenraria.common.network.HttpCallBack;

/**
 * 我的推荐
 */

public interface RecommendContract {

    /**
     * Gets either a code or an error message.
     */
    interface RecommendView {

        void showCode(String code);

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
