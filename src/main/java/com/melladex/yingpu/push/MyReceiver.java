/*
 * Handles JPush broadcasts by logging each one with its extras. When the user opens a
 * notification, it also reports that open to JPush and may route to an app screen. onReceive
 * dispatches on the intent action, and only the notification-opened branch goes on to
 * processCustomMessage. That method checks the show-message preference through isCanShow and then
 * calls jumpToPage. jumpToPage reads type, url and id from the notification's JSON extras and
 * starts the matching activity in a new task. If anything in it throws, it opens TabActivity
 * instead.
 */
package com.melladex.yingpu.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.melladex.yingpu.util.PreferencesManager;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.html.TWActivity;
import com.melladex.yingpu.view.activity.myinfo.CouponListActivity;
import com.melladex.yingpu.view.activity.myinfo.YebActivity;
import com.melladex.yingpu.view.activity.myinvestment.MyTouZiDetailActivity;
import com.melladex.yingpu.view.activity.partner.PartnerStatusActivity;
import com.melladex.yingpu.view.activity.project.ProjectDetailActivity;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    /**
     * Fetched lazily on the first broadcast and kept for later ones on this receiver instance.
     */
    private NotificationManager nm;
    private static int NOTIFY_ID = 523564;
    public static int notification_count = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Each action is compared in turn, and the first match wins; an unmatched action is only
        // logged.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));


        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            String messageId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
            // Tells JPush which message was opened, using the message id from the extras, before
            // any navigation happens.
            JPushInterface.reportNotificationOpened(context,messageId);

            // Opening a notification is the only action that can start an activity.
            processCustomMessage(context, bundle);


        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    public void resm(Context context, Intent intent){
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * The extras JSON travels as a string and is parsed later in jumpToPage; any exception on the
     * way is printed and otherwise ignored.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String messageId = bundle.getString(JPushInterface.EXTRA_MSG_ID);

        try {
            if (isCanShow(extras)) {
                jumpToPage(context, title, messageId, extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否需要进行显示
     */
    private boolean isCanShow(String extras) {
        // The answer depends only on the stored preference, not on the extras passed in.
        return PreferencesManager.getInstance().isShowMessage();
    }

    /**
     * Maps the numeric type in the extras to a screen. Types 1, 2, 3 and 8 open
     * ProjectDetailActivity and types 4 and 5 open MyTouZiDetailActivity, both only when id is
     * above 0. Type 6 opens YebActivity, 7 opens TWActivity with the url, and 9 opens TabActivity.
     * Types 10 and 11 open PartnerStatusActivity, and 12 and 13 open CouponListActivity. Any other
     * type, including a missing one (0), starts nothing.
     */
    public void jumpToPage(Context mContext, String title, String messageId, String extras) {

        Intent _intent;
        try {
            _intent = new Intent();
            // The current time makes the data URI, and so the intent, differ from one notification
            // open to the next.
            _intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
            // A broadcast receiver's context is not an Activity, so starting an activity from it
            // needs FLAG_ACTIVITY_NEW_TASK.
            _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            JSONObject extra = new JSONObject(extras);
            int type = 0;
            if (extra.has("type")) {
                // type is read as a string and parsed. For example, "type":"abc" throws
                // NumberFormatException, and the catch then opens TabActivity.
                type = Integer.parseInt(extra.getString("type"));
            }
            String url = "";
            if (extra.has("url")) {
                url = extra.getString("url");
            }
            int id = 0;
            if (extra.has("id")) {
                id = extra.getInt("id");
            }
            // For example, {"type":"1","id":42} opens ProjectDetailActivity with id 42, while
            // {"type":"1"} leaves id at 0 and returns without starting anything.
            if (type == 1 || type == 2 || type == 3 ||type ==8) {
                if (id > 0) {
                    _intent.setClass(mContext, ProjectDetailActivity.class);
                    _intent.putExtra("id", id);
                } else {
                    return;
                }
            }else if (type ==4||type ==5){
                if (id > 0) {
                    _intent.setClass(mContext, MyTouZiDetailActivity.class);
                    _intent.putExtra("id", id);
                } else {
                    return;
                }
            }else if (type == 6){
                _intent.setClass(mContext, YebActivity.class);
            }else if (type ==7){
                _intent.setClass(mContext, TWActivity.class);
                // A missing url still launches TWActivity, passing the empty string.
                _intent.putExtra("url", url);
            }else if (type ==9){

                _intent.setClass(mContext, TabActivity.class);

            }else if (type ==10){

                _intent.setClass(mContext, PartnerStatusActivity.class);
                // Types 10 and 11 reach the same activity and differ only in this extra: type 10
                // passes 2 and type 11 passes 1.
                _intent.putExtra("type", 2);

            }else if (type ==11){

                _intent.setClass(mContext, PartnerStatusActivity.class);
                _intent.putExtra("type", 1);

            }else if (type == 12||type==13){

                _intent.setClass(mContext, CouponListActivity.class);

            }else {
                // Unknown types return quietly; they do not fall through to the TabActivity
                // fallback.
                return;
            }
            mContext.startActivity(_intent);

        } catch (Exception e) {

            // Any failure, such as null or malformed extras JSON, builds a fresh intent here. It
            // gets the same URI and flag as above and opens TabActivity.
            _intent = new Intent();
            _intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
            _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            _intent.setClass(mContext, TabActivity.class);
            mContext.startActivity(_intent);

        }

    }
}
