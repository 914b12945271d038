package unnamed;

/**
 * Holds the presenter and issues no requests of its own.
 */
public class RequestCancelModelImpl extends BaseModel<RequestCancelContract.RequestCancelPresenter>{
    
    public RequestCancelModelImpl(RequestCancelContract.RequestCancelPresenter presenter) {
        super(presenter);
    }
}
