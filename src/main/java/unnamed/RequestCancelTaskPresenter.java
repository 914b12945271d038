package unnamed;

/**
 * Holds the view and issues no requests of its own.
 */
public class RequestCancelTaskPresenter extends BaseModel<RequestCancelContract.RequestCancelView>{
    
    public RequestCancelTaskPresenter(RequestCancelContract.RequestCancelView view) {
        super(view);
    }
}
