/*
 * Declares an empty view role and a presenter that can only detach.
 */
package unnamed;

public interface SimpleContract {

    interface SimpleView {



    }

    interface SimplePresenter {

        void detach();

    }

}
