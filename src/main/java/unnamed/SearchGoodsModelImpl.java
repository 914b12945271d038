package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class SearchGoodsModelImpl extends BaseModel<SearchGoodsContract.SearchGoodsPresenter> implements SearchGoodsContract.SearchGoodsModel {

    public SearchGoodsModelImpl(SearchGoodsContract.SearchGoodsPresenter presenter) {
        super(presenter);
    }

    @Override
    public void querySearch(String keyword, long min_id, long tb_p, int sort, HttpCallBack callBack) {
        // Numbers go as decimal strings, and sort is posted under "sort". The model
        // tag lets detach cancel this request.
        HttpRequest.url("https://www.shopapp.example/v4.0/hdk/search")
                .params("keyword", keyword)
                .params("min_id", min_id + "")
                .params("tb_p", tb_p + "")
                .params("sort", sort + "")
                .tag(this).post(callBack);
    }

}
