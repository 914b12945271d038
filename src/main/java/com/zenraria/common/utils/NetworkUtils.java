/*
 * Reports whether the active network is connected, answering false when the connectivity service
 * or the active network info is missing; it reads through the context held by CommonApp.
 */
package com.zenraria.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenraria.common.base.CommonApp;

public class NetworkUtils {
    /** Whether the device has a connected network now. */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) CommonApp.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
