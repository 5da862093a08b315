// Stand-in for com.umeng.socialize.media.UMImage (Umeng share 6.x), which no registry serves.
// It only keeps the image address; nothing is loaded or sent.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
