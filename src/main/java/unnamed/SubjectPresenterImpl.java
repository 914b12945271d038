package unnamed;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

public class SubjectPresenterImpl extends BaseModel<SubjectContract.SubjectView> implements SubjectContract.SubjectPresenter {

    public SubjectPresenterImpl(SubjectContract.SubjectView subjectView) {
        super(subjectView);
    }

    @Override
    public void fetchSubjects(HttpCallBack httpCallBack) {
        // Posts with no parameters and tags the request with this presenter instance.
        HttpRequest.url("https://api.shop.example/v4.0/hdk/subject")
                .tag(this).post(httpCallBack);
    }
}
