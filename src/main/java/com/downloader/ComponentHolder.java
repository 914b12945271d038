package com.downloader;

import android.content.Context;

/**
 * Holds the context and the configuration the downloader was initialized with.
 */
public class ComponentHolder {

    private static final ComponentHolder INSTANCE = new ComponentHolder();

    Context context;
    PRDownloaderConfig config;

    public static ComponentHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context, PRDownloaderConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }
}
