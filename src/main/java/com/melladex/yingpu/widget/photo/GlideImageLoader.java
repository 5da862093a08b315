/*
 * Adapts the image picker's ImageLoader to Glide: each path is loaded as a local file and decoded
 * at the requested width and height, with the default icon while loading and on failure.
 */
package com.melladex.yingpu.widget.photo;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.melladex.yingpu.R;

import java.io.File;

/**
 * Loads the picker's local image files with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // DiskCacheStrategy.ALL caches both the full source and the resized copy, so the same size
        // loads again from disk.
        Glide.with(activity)
                .load(new File(path))
                .placeholder(R.drawable.iv_default_icon)
                .error(R.drawable.iv_default_icon)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
