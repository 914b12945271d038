/*
 * Posts the recommend query for the recommend presenter, sending the given code under the code key
 * and tagging the request with this model so it can be cancelled.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class RecommendModelImpl extends BaseModel<RecommendContract.RecommendPresenter> implements RecommendContract.RecommendModel {

    public RecommendModelImpl(RecommendContract.RecommendPresenter presenter) {
        super(presenter);
    }

    @Override
    public void queryRecommend(String code, HttpCallBack callBack) {
        HttpRequest.url("https://www.shopapp.example/v4.0/user/recomend").params("code", code).tag(this).post(callBack);
    }

}
