package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class HelpPresenter extends BaseModel<HelpContract.HelpView>
    implements HelpContract.HelpModel{
    
    public HelpPresenter(HelpContract.HelpView view) {
        super(view);
    }
    
    @Override
    public void fetchHelpList(String position, HttpCallBack callback) {
        // Sends a single string field with no paging. It is tagged with this so cancelling by that
        // tag drops it.
        HttpRequest.url("https://www.backend.example/v4.0/company/helpList")
                   .params("position", position)
                   .tag(this)
                   .post(callback);
    }
}
