package com.zenraria.common.utils;

import android.content.pm.PackageManager;

import com.zenraria.common.base.CommonApp;

public class AppUtils2 {
    /** The app's versionCode, 0 if it cannot be read. */
    public static int getVersionCode() {
        try {
            return CommonApp.context.getPackageManager().getPackageInfo(CommonApp.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
            return 0;
        }
    }
}
