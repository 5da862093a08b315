/*
 * Adapts the banner library's ImageLoader to Glide, cropping each image to fill its view, with the
 * default icon while loading and on error.
 */
package com.melladex.yingpu.widget.photo;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;
import com.melladex.yingpu.R;

/**
 * Loads the banner's image URLs with Glide.
 */
public class GlideImageLoaderBanner extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a String URL; any other type fails the cast.
        Glide.with(context)
                .load((String) path)
                .centerCrop()
                .placeholder(R.drawable.iv_default_icon)
                .error(R.drawable.iv_default_icon)
                .into(imageView);
    }
}
