/*
 * showPrint writes the message to logcat at error level under a fixed tag; the other methods have
 * empty bodies.
 */
package com.melladex.yingpu.util;

import android.content.Context;
import android.util.Log;

public class LogUtil {
    public static void showToastMsg(Context context, String msg) {
    }
    public static void showLog(String tag, String text) {
    }
    public static void showLog(Class<?> cls, String text) {
    }
    public static void showPrint(String msg) {
        Log.e("------------>", msg);
    }
}
