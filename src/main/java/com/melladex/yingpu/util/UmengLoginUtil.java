package com.melladex.yingpu.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat / QQ sign-in through Umeng. On success the given handler gets message `what` whose obj
 * is a HashMap with "wxCode" (WeChat) or "qqCode" (QQ); a refusal or a cancel is only shown as a
 * toast.
 */
public class UmengLoginUtil {

    private Context context;
    private UMShareAPI mShareAPI;
    private final int what;
    private final Handler handler;

    /**
     * context must be an Activity: the sign-in runs on top of it.
     */
    public UmengLoginUtil(Context context, UMShareAPI mShareAPI, int what, Handler handler) {
        this.context = context;
        this.mShareAPI = mShareAPI;
        this.what = what;
        this.handler = handler;
        initConfig();
    }

    public void initConfig() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * @param type 1 WeChat, 2 QQ
     */
    public void umengLogin(int type) {
        mShareAPI.getPlatformInfo((Activity) context, getPlatform(type), authListener);
    }

    /**
     * Drops the stored authorization, so the next sign-in asks the user again.
     *
     * @param type 1 WeChat, 2 QQ
     */
    public void deleteOauth(int type) {
        mShareAPI.deleteOauth((Activity) context, getPlatform(type), deleteListener);
    }

    private SHARE_MEDIA getPlatform(int type) {
        return type == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ;
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform, int action) {
        }

        /**
         * The account's uid is the code the server keeps for it.
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            if (platform == SHARE_MEDIA.WEIXIN) {
                map.put("wxCode", data.get("uid"));
            } else {
                map.put("qqCode", data.get("uid"));
            }
            Message msg = handler.obtainMessage(what);
            msg.obj = map;
            msg.sendToTarget();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(context, "已取消登录", Toast.LENGTH_SHORT).show();
        }
    };

    private UMAuthListener deleteListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform, int action) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };
}
