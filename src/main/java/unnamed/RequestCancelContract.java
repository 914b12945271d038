package unnamed;

public interface RequestCancelContract {

    public interface RequestCancelView {
        void onRequestCancelled();
    }

    /**
     * Has no members. It only fills the type argument of RequestCancelPresenter.
     */
    public interface RequestCancelModel {

    }

}
