/*
 * Fetches the help list by posting the position string as a form field, unchanged. The request is
 * tagged with this model so cancelling by that tag drops it.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class HelpModelImpl extends BaseModel<HelpContract.HelpPresenter>
    implements HelpContract.HelpModel{
    
    public HelpModelImpl(HelpContract.HelpPresenter presenter) {
        super(presenter);
    }
    
    @Override
    public void fetchHelpList(String position, HttpCallBack callback) {
        HttpRequest.url("https://www.backend.example/v4.0/company/helpList")
                   .params("position", position)
                   .tag(this)
                   .post(callback);
    }
}
