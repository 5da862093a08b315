// Stand-in for com.lzy.imagepicker.ImagePicker (ImagePicker 0.6.x), which no registry serves.
// Holds the options for ImageGridActivity, which picks one image file and returns it with
// RESULT_CODE_ITEMS and an ArrayList<ImageItem> under EXTRA_RESULT_ITEMS. The camera, the select
// limit and cropping are kept but not offered: the grid returns the single file tapped.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private boolean showCamera;
    private int selectLimit = 1;
    private boolean crop;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }
}
