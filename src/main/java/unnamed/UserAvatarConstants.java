package unnamed;

public class UserAvatarConstants {
    public static final String avatarKey = "user_avatar" + UserManager.getInstance().getUserToken();
}
