// Stand-in for com.umeng.socialize.UMShareAPI (Umeng share 6.x), which no registry serves.
// Third-party sign-in is a service that is not rebuilt: getPlatformInfo always refuses through
// onError, and deleteOauth (there is never a stored authorization) reports onComplete. Listeners
// are called on the main thread after the calling method has returned.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * No sign-in screen is ever opened, so no result belongs here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform, UMAuthListener.ACTION_GET_PROFILE);
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                        new Throwable("第三方登录服务不可用"));
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform, UMAuthListener.ACTION_DELETE);
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }
}
