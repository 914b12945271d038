/*
 * Returns a directory path for cache files or pictures, preferring app-specific external storage
 * when it is mounted and falling back to internal storage otherwise. Each call creates the
 * directory before returning its path, so callers can write into it at once.
 */
package com.zenraria.common.utils;

import android.os.Environment;

import com.zenraria.common.base.CommonApp;

import java.io.File;

/**
 * 存储目录
 */
public class StorageDirs {
    /**
     * 获取缓存目录
     */
    public static String cache() {
        String cacheDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = CommonApp.context.getExternalCacheDir().getPath();
        } else {
            cacheDir = CommonApp.context.getCacheDir().getPath();
        }
        new File(cacheDir).mkdirs();
        return cacheDir;
    }

    /**
     * 获取图片存储目录
     */
    public static String picture() {
        String pictureDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            pictureDir = CommonApp.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        } else {
            // The internal fallback is the files root itself, not a pictures subdirectory.
            pictureDir = CommonApp.context.getFilesDir().getPath();
        }
        new File(pictureDir).mkdirs();
        return pictureDir;
    }
}
