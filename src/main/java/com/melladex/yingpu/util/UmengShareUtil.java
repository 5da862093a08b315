/*
 * Opens a share board offering WeChat, WeChat Moments, QQ and QZone for one web link, with a
 * title, a description and an image. The constructor stores the share content and registers
 * platform keys through initConfig, so share() can be called straight after construction. The
 * listener reports each outcome to the caller's handler as a HandlerCode.FX_RESULT message, with
 * arg1 set to 1 on success and 0 on error or cancel. It also shows a toast with the same text it
 * puts in the message's obj.
 */
package com.melladex.yingpu.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.android.core.control.ToastUtil;
import com.melladex.yingpu.api.HandlerCode;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class UmengShareUtil {

    private Context context;
    private final int what;
    /**
     * Receives the result message from each listener callback.
     */
    private final Handler handler;
    private final String shareTargetUrl;
    private final String mShareTitle;
    private final String mShareContent;
    private final String sharaImg;

    public UmengShareUtil(Context context, int what, Handler handler, String shareTargetUrl,
                          String mShareTitle, String mShareContent, String sharaImg) {

        this.context = context;
        this.what = what;
        this.handler = handler;
        this.shareTargetUrl = shareTargetUrl;
        this.mShareTitle = mShareTitle;
        this.mShareContent = mShareContent;
        this.sharaImg = sharaImg;

        // Platform keys are registered here so they are set before share() opens the board.
        initConfig();
    }


    /**
     * Builds a white share board with a red cancel button and opens it with the stored link,
     * title, content and image.
     */
    public void share() {


        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setShareboardBackgroundColor(Color.WHITE);
        config.setIndicatorColor(Color.WHITE, Color.WHITE);
        config.setIndicatorColor(Color.WHITE);
        config.setCancelButtonVisibility(true);
        config.setCancelButtonTextColor(Color.WHITE);
        config.setCancelButtonBackground(Color.parseColor("#f05151"));
        // The stored context is cast to Activity, so a non-Activity context throws
        // ClassCastException here.
        new ShareAction((Activity) context)
                .withMedia(new UMWeb(shareTargetUrl, mShareTitle,
                        mShareContent, new UMImage(context, sharaImg)))
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .open(config);

    }

    public void initConfig() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Every callback except onStart posts FX_RESULT to the handler; the handler's owner tells
     * success from failure by arg1, not by the text.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Message msg_ = handler.obtainMessage(HandlerCode.FX_RESULT);
            // arg1 is 1 only for a successful share.
            msg_.arg1 = 1;
            msg_.obj = "成功分享";
            msg_.sendToTarget();
            ToastUtil.show("成功分享");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Message msg = handler.obtainMessage(HandlerCode.FX_RESULT);
            msg.obj = "分享失败啦";
            // An error and a cancel both report arg1 0 and differ only in the message text.
            msg.arg1 = 0;
            msg.sendToTarget();
            ToastUtil.show("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Message msg = handler.obtainMessage(HandlerCode.FX_RESULT);
            msg.obj = "分享取消了";
            msg.arg1 = 0;
            msg.sendToTarget();
            ToastUtil.show("分享取消了");
        }
    };

}
