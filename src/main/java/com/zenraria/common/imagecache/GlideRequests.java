/*
 * Subclasses Glide's RequestManager without adding behaviour. The factory in
 * GeneratedAppGlideModuleImpl builds one of these for each request manager Glide creates, so the
 * managers Glide hands out are of this type.
 */
package com.zenraria.common.imagecache;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The RequestManager type that GlideApi hands out.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
