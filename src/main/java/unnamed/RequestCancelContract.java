package unnamed;

public interface RequestCancelContract {

    public interface RequestCancelPresenter {
        void detach();
    }

    /**
     * Has no members. It only fills the type argument of RequestCancelPresenterImpl.
     */
    public interface RequestCancelView {

    }

}
