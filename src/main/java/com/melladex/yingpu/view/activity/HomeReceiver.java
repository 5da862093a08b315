package com.melladex.yingpu.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听home键、锁屏: leaving the app with the home key, or turning the screen off, makes
 * TabActivity ask for the gesture again when it comes back (its onResume locks unless tab_type
 * is 1). Registered at run time by TabActivity and MainBaseActivity.
 */
public class HomeReceiver extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            // Closing system dialogs has other reasons too (recent apps, a dialog); only the home
            // key leaves the app.
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                TabActivity.tab_type = 0;
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            TabActivity.tab_type = 0;
        }
    }
}
