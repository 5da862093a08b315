/*
 * Hosts the web page from the "url" extra the same way TWActivity does, with its own layout.
 * JavaScript is on, the page gets an "android" bridge, and any link that leaves the opening page's
 * scheme, host and port goes through TWActivity.openedOutside. The title bar comes from the
 * "title" extra or the app name. The bridge's appsend sends a finish message to
 * RealNameAutenActivity's handler when it is set, and then closes this screen.
 */
package com.melladex.yingpu.view.activity.html;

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

import butterknife.Bind;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.util.LogUtil;
import com.melladex.yingpu.view.activity.myinfo.RealNameAutenActivity;
import com.melladex.yingpu.widget.MyTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述： H5界面
 */
public class TWActivityFuyou extends AbsBaseActivity {

    @Bind(R.id.top_title)
    MyTitleView mMyTitleView;

    @Bind(R.id.webview)
    WebView webview_;

    /**
     * Opening address, kept so that each link can be checked against it.
     */
    private String url;
    private Context context;

    /**
     * Holds the same string as TWActivity's tag, so page logs from both screens look alike.
     */
    private final String TAG =  "TWActivity";
    private String title;
    private String titletype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        url = getIntent().getStringExtra("url");
        LogUtil.showPrint("url:" + url);

        webview_ = (WebView) findViewById(R.id.webview);

        WebSettings webSettings = webview_.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview_.setWebChromeClient(new WebChromeClient());

        webview_.setWebViewClient(new WebViewClient());
        webview_.getSettings().setJavaScriptEnabled(true);

        webview_.loadUrl(url);
        // Page script reaches the JavaScript class below under the name "android".
        webview_.addJavascriptInterface(new JavaScript(), "android");

        // Takes over from the plain client set above, so each followed link passes the origin
        // check.
        webview_.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The page can call the "android" bridge, so only the origin of the page this screen
                // opened loads here.
                if (TWActivity.openedOutside(TWActivityFuyou.this, TWActivityFuyou.this.url, url)) {
                    return true;
                }
                // A same-origin link is loaded directly, and returning true stops a second load by
                // the web view.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // HTML中的所有图片和资源都下载以及javascript脚本执行后调用
                LogUtil.showLog(TAG, "webview:onPageFinished:" + url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 开始加载页面调用,只调用一次，后面加载图片或位置url时不调用
                LogUtil.showLog(TAG, "webview:onPageStarted:" + url);
                super.onPageStarted(view, url, favicon);
            }

        });
    }

    public class JavaScript{
        @JavascriptInterface
        public void appsend(String string){

            string.toString();
            // The message goes to the static handler only when it is non-null; finish runs in both
            // cases.
            if (RealNameAutenActivity.handler_ != null) {
                Message msg = RealNameAutenActivity.handler_.obtainMessage(RealNameAutenActivity.FINISH_CUSTOM);
                msg.sendToTarget();
            }


            finish();


        }

        @JavascriptInterface
        public void jumpToAppAndroid(String string){
            LogUtil.showPrint("jumpToAppAndroid");
            try {
                JSONObject jsonObject = new JSONObject(string);
                if (jsonObject.has("type")) {
                    jsonObject.get("type");


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tw_fuyou;
    }

    @Override
    protected void onInitView() {
        mMyTitleView.setVisibility(View.VISIBLE);
        title = getIntent().getStringExtra("title");
        // Only a null title extra falls back to the app name; an empty title is shown blank.
        if (title != null) {
            mMyTitleView.setTitle(title);
        } else {
            mMyTitleView.setTitle(getResources().getString(R.string.app_name));
        }

        mMyTitleView.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        mMyTitleView.setLeftBackGround(R.drawable.back_left2);

        mMyTitleView.setRightButtonVisibility(View.INVISIBLE);


    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
