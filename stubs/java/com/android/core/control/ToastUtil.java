// Stand-in for com.android.core.control.ToastUtil (the app's unpublished core library): shows a short toast with the
// application context, so callers pass no Context.
package com.android.core.control;

import android.app.Application;
import android.widget.Toast;

public class ToastUtil {

    private static Application application;

    /**
     * The running application, read once from ActivityThread.currentApplication().
     */
    public static synchronized Application getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no current application", e);
            }
        }
        return application;
    }

    public static void show(String text) {
        Toast.makeText(getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
