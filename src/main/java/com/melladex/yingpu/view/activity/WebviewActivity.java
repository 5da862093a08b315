/*
 * Shows a web page whose URL, and optional title, come from the launching intent. JavaScript is
 * enabled, and a JavaScript object exposed to the page under the name "android" lets the page call
 * back into the app. The page's appsend call signals RealNameAutenActivity and closes this screen.
 * Links the page opens load inside the same web view.
 */
package com.melladex.yingpu.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.Bind;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.util.LogUtil;
import com.melladex.yingpu.view.activity.myinfo.RealNameAutenActivity;
import com.melladex.yingpu.widget.MyTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页
 */
public class WebviewActivity extends AbsBaseActivity {
    private final String TAG = "TWActivity";
    private Context context;
    private String url;

    @Bind(R.id.my_webview)
    WebView webview_;
    @Bind(R.id.my_top_title)
    MyTitleView mMyTitleView;
    @Bind(R.id.bt_ok)
    Button btOk;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The "url" extra is loaded as-is; nothing checks whether it is present.
        url = getIntent().getStringExtra("url");
        LogUtil.showPrint("url:" + url);
        WebSettings settings = webview_.getSettings();
        settings.setJavaScriptEnabled(true);//启用支持javascript
        webview_.setWebChromeClient(new WebChromeClient());
        webview_.setWebViewClient(new WebViewClient());
        webview_.getSettings().setJavaScriptEnabled(true);
        webview_.loadUrl(url);
        webview_.addJavascriptInterface(new JavaScript(), "android");
        // Replaces the client set a few lines earlier, so only this one's overrides take effect.
        webview_.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation loads in this same WebView, and returning true stops the system
                // from handing the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.showLog(TAG, "webview:onPageFinished:" + url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.showLog(TAG, "webview:onPageStarted:" + url);
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    public class JavaScript {
        @JavascriptInterface
        public void appsend(String str) {
            str.toString();
            if (RealNameAutenActivity.handler_ != null) {
                Message msg = RealNameAutenActivity.handler_.obtainMessage(RealNameAutenActivity.FINISH_CUSTOM);
                msg.sendToTarget();
            }
            finish();
        }

        @JavascriptInterface
        public void jumpToAppAndroid(String json) {

            LogUtil.showPrint("jumpToAppAndroid");
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.has("type")) {
                    obj.get("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_webview;
    }

    @Override
    protected void onInitView() {
        // Without a "title" extra, the app name is shown instead.
        title = getIntent().getStringExtra("title");
        if (title != null) {
            mMyTitleView.setTitle(title);
        } else {
            mMyTitleView.setTitle(getResources().getString(R.string.app_name));
        }
        mMyTitleView.setBgColor(2);
        mMyTitleView.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        mMyTitleView.setLeftBackGround(R.drawable.back_left2);
        // INVISIBLE hides the right button but keeps its space, so the title's position does not
        // shift.
        mMyTitleView.setRightButtonVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void handleMsg(Message msg) {

    }

}
