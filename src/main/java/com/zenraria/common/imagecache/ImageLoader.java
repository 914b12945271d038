/*
 * Turns the short loadImage overloads into an ImageOptions and applies it. A non-zero placeholder
 * is shown both while loading and on error, and a positive radius rounds the corners. Glide is
 * bound to the image view's context, so the load follows that context's lifecycle.
 */
package com.zenraria.common.imagecache;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenraria.common.utils.DensityUtils;

/**
 * Loads images from urls into image views through Glide.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, 0);
    }

    /** A placeholder of 0 means none. */
    public void loadImage(ImageView imageView, String url, int placeholderRes) {
        loadImage(new ImageOptions.Builder().imageView(imageView).url(url).loadPic(placeholderRes).build());
    }

    public void loadImage(ImageOptions options) {
        RequestOptions request = new RequestOptions();
        if (options.loadPic != 0) {
            request = request.placeholder(options.loadPic).error(options.loadPic);
        }
        // radus is in dp and DensityUtils.dp2px turns it into pixels for RoundedCorners; 0 or a
        // negative value leaves the corners square.
        if (options.radus > 0) {
            request = request.transform(new RoundedCorners(DensityUtils.dp2px(options.radus)));
        }
        Glide.with(options.imageView.getContext()).load(options.url).apply(request).into(options.imageView);
    }
}
