package unnamed;

import com.zenraria.common.utils.LoginUtils;

/**
 * The logged-in user's token: the user id the server answered at login (kept by LoginUtils), as
 * text; empty when nobody is logged in.
 */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public String getUserToken() {
        return LoginUtils.isLogin() ? String.valueOf(LoginUtils.getId()) : "";
    }
}
