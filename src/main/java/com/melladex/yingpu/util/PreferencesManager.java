/*
 * Wraps one private SharedPreferences file behind a lazily created singleton, so no Context has to
 * be passed in. Every read and write looks the file up again through the current application.
 * Writes use apply(), which changes the in-memory values at once and saves to disk in the
 * background, so a read right after a put already sees the new value.
 */
package com.melladex.yingpu.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide SharedPreferences. There is no own Application class, so the application context
 * is taken from the running process on each use.
 */
public class PreferencesManager {

    private static final String PREFS_NAME = "yingpu_prefs";
    private static final String KEY_SHOW_MESSAGE = "show_message";
    private static PreferencesManager instance;

    public static synchronized PreferencesManager getInstance() {
        if (instance == null) {
            instance = new PreferencesManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return currentApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static Application currentApplication() {
        try {
            // ActivityThread.currentApplication is a hidden framework method reached by
            // reflection; any failure to find or call it becomes an IllegalStateException, so
            // callers only see that one exception type.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application context", e);
        }
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void clearData(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * Whether pushed messages open their screen; on unless switched off.
     */
    public boolean isShowMessage() {
        // A missing key gives true, so the switch stays on until a boolean false is stored under
        // show_message; the put methods here only store ints and strings.
        return prefs().getBoolean(KEY_SHOW_MESSAGE, true);
    }
}
