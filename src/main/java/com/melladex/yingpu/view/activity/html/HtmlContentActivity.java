/*
 * Shows an HTML fragment passed in the launching intent, under a title bar. onCreate reads the
 * "html" and "name" extras and then calls setData, which puts a fixed head with viewport and image
 * styles in front of the fragment and loads the result into the web view. onInitView sets up the
 * title bar, showing the name or a default label, with a back button that finishes the screen.
 * handleMsg answers success and failure codes with short messages.
 */
package com.melladex.yingpu.view.activity.html;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.widget.MyTitleView;

public class HtmlContentActivity extends AbsBaseActivity {

    @Bind(R.id.top_title)
    MyTitleView topTitle;

    @Bind(R.id.webview_xieyi)
    WebView webviewXieyi;

    /**
     * Body markup from the "html" extra; it is null when the extra is absent, and setData then
     * loads nothing.
     */
    private String html;    //页面source code

    private String name;    //页面标题

    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;

        // Both extras must be read before setData, which reads html.
        html = getIntent().getStringExtra("html");
        name = getIntent().getStringExtra("name");

        setData();
    }

    @Override
    protected void onInitView() {
        name = getIntent().getStringExtra("name");

        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        // A null or empty name falls back to the fixed default title.
        if (StringUtil.isNullOrEmpty(name)) {
            topTitle.setTitle("网页");
        } else {
            topTitle.setTitle(name);
        }
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {

            // Only a success with arg1 equal to 1 reports success and closes the screen; any other
            // arg1 is ignored.
            case HandlerCode.SUCCESS:
                switch (msg.arg1) {
                    case 1:
                        showMessage("成功");
                        finish();
                        break;

                    default:
                        break;
                }
                break;

            case HandlerCode.FAIL:
                showMessage("失败");
                break;

            default:
                break;
        }
    }


    private void setData(){
        // Needs webviewXieyi set, which ButterKnife.bind in onCreate does before this call.
        WebSettings webSettings = webviewXieyi.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);   // support zoom

        // 页面头部：视口设置与图片样式
        String head = "<head>" +
                "<meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>" +
                "<meta http-equiv='content-type' content='text/html; charset=UTF-8'>" +
                "<meta charset='utf-8'>" +
                "<meta name='apple-mobile-web-app-capable' content='yes'>" +
                "<meta name='apple-touch-fullscreen' content='yes'>" +
                "<meta name='apple-mobile-web-app-status-bar-style' content='black'>" +
                "<meta name='format-detection' content='telephone=no'>" +
                "<meta name='format-detection' content='address=no'>" +
                "<style type='text/css'>img{display: block;margin: 10px 0;data-height:435; width: 100%;}</style>" +
                "</head>";
        // A plain WebViewClient keeps followed links inside this web view instead of handing them
        // to another app.
        webviewXieyi.setWebViewClient(new WebViewClient());
        // Null or empty html leaves the web view blank.
        if (!StringUtil.isNullOrEmpty(html)) {
            // With a null base URL the page is just head followed by the fragment, for example
            // "<head>…</head><p>x</p>", decoded as UTF-8.
            webviewXieyi.loadDataWithBaseURL(null,head+html, "text/html", "utf-8", null);
        }
    }
}
