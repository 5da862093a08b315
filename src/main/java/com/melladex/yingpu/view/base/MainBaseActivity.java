/*
 * Base activity that, for its whole lifetime, listens for screen on/off, closing of system
 * dialogs, user switching and unlock broadcasts through a HomeReceiver. onCreate registers the
 * receiver and onDestroy unregisters it, so the two calls must stay paired. A launch Intent
 * carrying tab_type 1 is copied into both static tab_type fields and triggers the gesture-password
 * check in Lock.
 */
package com.melladex.yingpu.view.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.GestureLoginActivity;
import com.melladex.yingpu.view.activity.HomeReceiver;
import com.melladex.yingpu.view.activity.TabActivity;

public abstract class MainBaseActivity extends AbsBaseActivity {
    private ACache aCache;
    /**
     * Static, so it is shared by all subclasses and holds the value from the most recently created
     * one. It falls back to 0 when the launch Intent has no "tab_type" extra.
     */
    public static int tab_type=0;
    /**
     * 监听home键、锁屏等系统广播的接收者
     */
    private HomeReceiver homeReceiver;
    private IntentFilter homeFilter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aCache = ACache.get(this);
        homeReceiver = new HomeReceiver();
        homeFilter = new IntentFilter();
        // 关闭系统对话框
        homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // 锁屏点亮屏幕
        homeFilter.addAction(Intent.ACTION_SCREEN_ON);
        // 锁屏
        homeFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // 用户切到后台
        homeFilter.addAction(Intent.ACTION_USER_BACKGROUND);
        // 用户切到前台
        homeFilter.addAction(Intent.ACTION_USER_FOREGROUND);
        // 用户解锁
        homeFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Paired with unregisterReceiver in onDestroy; dropping either call leaks the receiver or
        // makes unregistering fail.
        registerReceiver(homeReceiver, homeFilter);
        tab_type = getIntent().getIntExtra("tab_type",0);
        if (tab_type==1) {
            TabActivity.tab_type=1;
            /**
             * 手势解锁
             */
            Lock();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(homeReceiver);
        super.onDestroy();
    }

    /**
     * 手势解锁
     */
    private void Lock() {
        // The gesture screen opens only when a non-empty password is cached under
        // "GesturePassword"; a null or empty value skips the check.
        String pwd = aCache.getAsString("GesturePassword");

        if (pwd != null && !"".equals(pwd)) {
            Intent intent = new Intent(this, GestureLoginActivity.class);
            intent.putExtra("type", 5);
            startActivity(intent);
        }
    }
}
