/*
 * Points Glide's disk cache at a glide folder under StorageDirs.cache(), capped at 500 MiB.
 */
package com.zenraria.common.imagecache;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.zenraria.common.utils.StorageDirs;

/**
 * glide资源缓存文件夹
 */
@GlideModule
public class GlideCacheModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 500 × 1024 × 1024 = 524,288,000 bytes, well inside int range.
        int diskCacheSize = 500 * 1024 * 1024;//500M
        builder.setDiskCache(new DiskLruCacheFactory(StorageDirs.cache() + "/glide", diskCacheSize));
    }
}
