package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class SubjectModelImpl extends BaseModel<SubjectContract.SubjectPresenter> implements SubjectContract.SubjectModel {

    public SubjectModelImpl(SubjectContract.SubjectPresenter presenter) {
        super(presenter);
    }

    @Override
    public void fetchSubjects(HttpCallBack httpCallBack) {
        // Posts with no parameters and tags the request with this model instance.
        HttpRequest.url("https://api.shop.example/v4.0/hdk/subject")
                .tag(this).post(httpCallBack);
    }
}
