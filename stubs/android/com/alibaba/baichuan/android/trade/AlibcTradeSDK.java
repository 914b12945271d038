/*
 * Stand-in for the Alibaba Baichuan trade SDK entry point (com.alibaba.baichuan.android.trade.AlibcTradeSDK): called
 * members only. A host SDK, not rebuilt: init answers success at once and keeps the settings it is given; it also
 * follows the resumed activity so that the login stand-in has a screen to show its dialog on.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

public class AlibcTradeSDK {
    static boolean useAlipay;
    static boolean syncForTaoke;
    static AlibcTaokeParams taokeParams;
    private static Activity current;

    public static Activity currentActivity() {
        return current;
    }

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { current = activity; }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            public void onActivityDestroyed(Activity activity) { if (current == activity) current = null; }
        });
        callback.onSuccess();
    }

    public static void setShouldUseAlipay(boolean use) {
        useAlipay = use;
    }

    public static void setSyncForTaoke(boolean sync) {
        syncForTaoke = sync;
    }

    public static void setTaokeParams(AlibcTaokeParams params) {
        taokeParams = params;
    }
}
