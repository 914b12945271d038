package unnamed;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Sets up the analytics SDK with the app's key and channel.
 */
public class AnalyticsUtils {

    public static void init(Context context, String umengKey, String tdKey, String umengChannel, String mainChannel,
                            String subChannel) {
        UMConfigure.init(context, umengKey, umengChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
