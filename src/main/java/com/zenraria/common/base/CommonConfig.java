/*
 * Keeps one CommonConfig in the disk cache under the key "common_a": update overwrites that entry
 * and create reads it back.
 */
package com.zenraria.common.base;

import android.text.TextUtils;

import unnamed.Cache;
import unnamed.DiskCache;
import unnamed.SplashConfig;

public class CommonConfig {

    private String splashImage;

    public static CommonConfig create() {
        Cache diskCache = DiskCache.getInstance();
        CommonConfig commonConfig = diskCache.getBean("common_a", CommonConfig.class);
        // TextUtils.isEmpty is true for both null and an empty string. The fallback splash url is
        // set only on the returned object and is not written back to the cache.
        if (TextUtils.isEmpty(commonConfig.splashImage))
            commonConfig.splashImage = SplashConfig.splashUrl;
        return commonConfig;
    }

    public static void update(CommonConfig commonConfig) {
        DiskCache.getInstance().put("common_a", commonConfig);
    }

    public String getSplash_image() {
        return splashImage;
    }

    public void setSplash_image(String splash_image) {
        this.splashImage = splash_image;
    }
}
