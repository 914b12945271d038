/*
 * Stand-in for Umeng's analytics SDK set-up (com.umeng.commonsdk.UMConfigure). The served SDK fails class
 * verification under Robolectric; this keeps only the called members and sends nothing anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean initialized;
    public static String appkey;
    public static String channel;

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appkey = appkey;
        UMConfigure.channel = channel;
        initialized = true;
    }
}
