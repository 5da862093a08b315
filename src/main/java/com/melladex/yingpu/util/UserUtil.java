package com.melladex.yingpu.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.view.activity.db.UserDBUtils;

import cn.jpush.android.api.JPushInterface;

public class UserUtil {

    private static final int JPUSH_SEQUENCE = 1;

    /**
     * Logged in when the stored user row has its login state set.
     */
    public static boolean isLogin(Context context) {
        return new UserDBUtils(context).getDbUserData().isLogin_state();
    }

    /**
     * Points the JPush alias at the user id while logged in, and removes it otherwise.
     */
    public static void inintJiPush(Context context) {
        UserBean user = new UserDBUtils(context).getDbUserData();
        if (user.isLogin_state()) {
            JPushInterface.setAlias(context, JPUSH_SEQUENCE, user.getId() + "");
        } else {
            JPushInterface.deleteAlias(context, JPUSH_SEQUENCE);
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
