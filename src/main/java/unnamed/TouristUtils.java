package unnamed;

import android.text.TextUtils;

public class TouristUtils {

    /**
     * 是否是游客
     */
    public static boolean isTourist() {
        return TextUtils.isEmpty(UserManager.getInstance().getUserToken());
    }
}
