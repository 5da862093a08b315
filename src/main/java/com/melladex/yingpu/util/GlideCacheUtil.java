package com.melladex.yingpu.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide image cache: size and clearing.
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Clears the disk cache (on a worker thread, as Glide requires) and the memory cache (on the
     * calling, main thread).
     */
    public void clearImageAllCache(final Context context) {
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(app).clearDiskCache();
            }
        }).start();
        Glide.get(app).clearMemory();
    }

    /**
     * Total size in bytes of the files under file.
     */
    public long getFolderSizeLong(File file) throws Exception {
        long size = 0;
        File[] files = file.listFiles();
        for (File item : files) {
            size += item.isDirectory() ? getFolderSizeLong(item) : item.length();
        }
        return size;
    }

    /**
     * A byte count as text: "0KB" below one KB, then KB, MB, GB or TB with two decimals.
     */
    public String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return scale(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return scale(mb) + "MB";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            return scale(gb) + "GB";
        }
        return scale(tb) + "TB";
    }

    private static String scale(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
