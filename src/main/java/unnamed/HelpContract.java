/*
 * Declares the presenter, view and model for a help list keyed by a position string; the model
 * answers only through an HttpCallBack.
 */
package unnamed;

import com.zenraria.common.network.HttpCallBack;

import java.util.List;

public interface HelpContract {
    public interface HelpPresenter {
        void detach();
        void loadHelpList(String position);
    }

    public interface HelpView {
        void showHelpList(List<HelpItem> list);
        void showError(String msg);
    }

    public interface HelpModel {
        void fetchHelpList(String position, HttpCallBack callback);
    }
}
