// Stand-in for com.lzy.imagepicker.loader.ImageLoader (ImagePicker 0.6.x), which no registry serves.
// The app's widget.photo.GlideImageLoader implements it; ImageGridActivity draws its thumbnails with it.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /**
     * Shows the image file at path in imageView, sized to width x height pixels.
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
