/*
 * Posts the subject items query for the subject goods presenter, sending the id as a decimal
 * string and tagging the request with this model so it can be cancelled by tag.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class SubjectGoodsModelImpl extends BaseModel<SubjectGoodsContract.SubjectGoodsPresenter> implements SubjectGoodsContract.SubjectGoodsModel {

    public SubjectGoodsModelImpl(SubjectGoodsContract.SubjectGoodsPresenter presenter) {
        super(presenter);
    }

    @Override
    public void querySubject(int id, HttpCallBack callBack) {
        HttpRequest.url("https://www.shopapp.example/v4.0/hdk/getSubjectItem")
                .params("id", id + "")
                .tag(this)
                .post(callBack);
    }

}
