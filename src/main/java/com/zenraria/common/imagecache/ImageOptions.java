/*
 * A plain holder that its builder fills and ImageLoader reads directly through package access.
 * Unset fields keep 0 or null: loadPic 0 means no placeholder and radus 0 means no rounding.
 * build() returns the same object every time, so changing a builder after build also changes
 * options already handed out.
 */
package com.zenraria.common.imagecache;

import android.widget.ImageView;

/**
 * What ImageLoader loads: a url into an image view, with a placeholder and rounded corners (dp).
 */
public class ImageOptions {
    String url;
    int loadPic;
    ImageView imageView;
    int radus;

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder url(String url) {
            options.url = url;
            return this;
        }

        public Builder loadPic(int drawableRes) {
            options.loadPic = drawableRes;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            options.imageView = imageView;
            return this;
        }

        public Builder radus(int radius) {
            options.radus = radius;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
