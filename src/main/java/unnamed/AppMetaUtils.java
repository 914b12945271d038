package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zenraria.common.base.CommonApp;
import com.zenraria.common.utils.AppUtils;
import com.zenraria.common.utils.LogUtils;

/**
 * The app's manifest meta-data, package name and version (read through CommonApp.context, set by CommonApp.init).
 */
public class AppMetaUtils {

    /** The meta-data string of the key, null when absent. */
    public static String getMetaDataFromApp(Context context, String key) {
        return ResourceUtils.getMetaString(key);
    }

    public static String getPakageName() {
        return CommonApp.context.getPackageName();
    }

    /** The versionName, "" if it cannot be read. */
    public static String getVersion() {
        try {
            return CommonApp.context.getPackageManager().getPackageInfo(getPakageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
            return "";
        }
    }

    public static int getVersionCode() {
        return AppUtils.getVersionCode();
    }
}
