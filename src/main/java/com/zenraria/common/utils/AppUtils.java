package com.zenraria.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.zenraria.common.base.CommonApp;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    /**
     * Holds package names in the order of the checks below, with the empty entry always at index
     * 0.
     */
    public static List<String> appStorePackages = new ArrayList<>();

    static {
        appStorePackages.add("");
        if (isAppInstalled("com.qihoo.appstore")) {
            appStorePackages.add("com.qihoo.appstore");//奇虎360手机助手
        }
        if (isAppInstalled("com.wandoujia.phoenix2")) {
            appStorePackages.add("com.wandoujia.phoenix2");//豌豆荚
        }
        if (isAppInstalled("com.baidu.appsearch")) {
            appStorePackages.add("com.baidu.appsearch");    //百度手机助手
        }
        if (isAppInstalled("com.dragon.android.pandaspace")) {
            appStorePackages.add("com.dragon.android.pandaspace"); //91手机助手
        }

        if (isAppInstalled("com.tencent.android.qqdownloader")) {
            appStorePackages.add("com.tencent.android.qqdownloader"); //应用宝
        }
        if (isAppInstalled("com.UCMobile")) {
            appStorePackages.add("com.UCMobile"); //UC应用商店
        }
        if (isAppInstalled("com.pp.assistant")) {
            appStorePackages.add("com.pp.assistant"); //PP助手
        }
        if (isAppInstalled("com.xiaomi.o2o")) {
            appStorePackages.add("com.xiaomi.o2o"); //小米应用商店
        }
    }

    static public void launchAppDetail(Context ctx, String appPkg, String marketPkg) {
        try {
            // A null or empty app package starts nothing.
            if (TextUtils.isEmpty(appPkg))
                return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Naming a store restricts the intent to that app. If it cannot handle the intent,
            // startActivity throws, and the exception is caught and printed below.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static public boolean isAppInstalled(String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 ask for basic info only. An unknown package throws NameNotFoundException and
            // leaves packageInfo null, which is reported as not installed.
            packageInfo = CommonApp.context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }


    static public Drawable getAppIcon(String packageName) {
        PackageManager pm = CommonApp.context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            return applicationInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Callers must handle null for a package that is not installed.
            return null;
        }
    }

    static public String getAppName(String packageName) {
        PackageManager pm = CommonApp.context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            return applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Like getAppIcon, an unknown package gives null.
            return null;
        }
    }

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
