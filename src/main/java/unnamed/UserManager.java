package unnamed;

import com.zenraria.common.base.CommonApp;

/**
 * The signed-in user's session: the token the app sends with its requests ("" when none is stored).
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getUserToken() {
        return AppPrefs.getInstance(CommonApp.context).getCommonString("user_token");
    }
}
