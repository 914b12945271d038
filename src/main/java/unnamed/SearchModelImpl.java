/*
 * Sends a goods search as a POST. The page number, page size, category id and sort are sent as
 * string form values, and the response goes to the supplied callback.
 */
package unnamed;

import android.text.TextUtils;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class SearchModelImpl extends BaseModel<SearchContract.SearchPresenter> implements
        SearchContract.SearchModel {

    public SearchModelImpl(SearchContract.SearchPresenter holder) {
        super(holder);
    }

    @Override
    public void searchGoods(String key, int cid, int currPage, int pageSize, int sort, HttpCallBack httpCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("currPage", "" + currPage);
        map.put("pageSize", "" + pageSize);
        map.put("cid", "" + cid);
        // A null or empty keyword leaves the parameter out entirely, so the search rests on cid,
        // sort and paging alone.
        if (!TextUtils.isEmpty(key)) {
            map.put("keyword", key);
        }
        map.put("sort", "" + sort);
        // Tagged with this model instance so its requests can be found by that tag.
        HttpRequest.url("https://api.shop.example/v4.0/hdk/getKeywordItems")
                .params(map)
                .tag(this)
                .post(httpCallBack);
    }

}
