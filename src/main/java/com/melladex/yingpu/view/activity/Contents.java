package com.melladex.yingpu.view.activity;

import android.os.Environment;

/**
 * Folders for temporary files and pictures, measured and emptied by "清除缓存".
 */
public class Contents {

    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getPath() + "/yingpu/";
    public static final String TEMP_FILE_PATH = BASE_PATH + "temp/";
    public static final String TEMP_PIC_PATH = BASE_PATH + "pic/";
}
