/*
 * Starts activities from URI strings. A leading "red:" scheme is replaced by the app's "scheme"
 * meta value, optional params are appended as a query string, and the result is parsed with
 * Intent.parseUri. The shorter overloads all call the four-argument Activity version, and the
 * Fragment version repeats the same steps. A requestCode above zero selects
 * startActivityForResult. A parse or start failure is logged and reported as false.
 */
package com.zenraria.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.Map;

import unnamed.ResourceUtils;

public class IntentLauncher {
    static public boolean start(Activity activity, String uri) {
        // -1 means no result is expected.
        return start(activity, uri, null, -1);
    }

    /**
     * 跳转
     *
     * @param uri      去掉参数 跳转链接  eg:bbb://pages/platform_info/platform_info
     * @param params   跳转链接中的参数 eg:{username: 'guide', platform: 'dzxx', pay: 'true'}
     */
    static public boolean start(Activity activity, String uri, Map<String, String> params) {
        return start(activity, uri, params, -1);
    }

    /**
     * startActivityForResult()
     */
    static public boolean start(Activity activity, String uri, int requestCode) {
        return start(activity, uri, null, requestCode);
    }

    /**
     * startActivityForResult()
     */
    static public boolean start(Activity activity, String uri, Map<String, String> params, int requestCode) {
        // The scheme "red" at the start of the uri is replaced by the "scheme" meta value; the rest
        // of the uri is kept as it is.
        uri = uri.replaceFirst("^red:", ResourceUtils.getMetaString("scheme") + ":");
        try {
            if (params != null) {
                uri += "?" + ParamUtils.map2params(params);
            }
            // An ordinary URI parsed with flags 0 gives an ACTION_VIEW intent with the URI as its
            // data.
            Intent intent = Intent.parseUri(uri, 0);
            //startActivityForResult的跳转
            if (requestCode > 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                // A requestCode of zero or below starts without expecting a result.
                activity.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            // This covers an unparsable URI and the case where no activity handles it.
            LogUtils.e(e);
        }
        return false;
    }

    /**
     * startActivityForResult()
     */
    static public boolean start(Fragment fragment, String uri, Map<String, String> params, int requestCode) {
        // The regex is anchored, so "red:" is replaced only at the very start. This line runs
        // outside the try, so uri must not be null.
        uri = uri.replaceFirst("^red:", ResourceUtils.getMetaString("scheme") + ":");
        try {
            if (params != null) {
                uri += "?" + ParamUtils.map2params(params);
            }
            Intent intent = Intent.parseUri(uri, 0);
            //startActivityForResult的跳转
            if (requestCode > 0) {
                // The result is delivered to the fragment's onActivityResult instead of the
                // activity's.
                fragment.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return false;
    }
}
