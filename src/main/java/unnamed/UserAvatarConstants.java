/*
 * Builds a per-user key by appending the session token to the avatar prefix; a null token adds the
 * text "null".
 */
package unnamed;

public class UserAvatarConstants {
    public static String avatarKey() {
        return "user_avatar" + UserSession.getInstance().getUserToken();
    }
}
