/*
 * Shows the partner application page. HTML passed in the intent is shown in a WebView under a
 * title bar, and the confirm button opens EnteringPartnerInfoActivity. onCreate binds the views,
 * reads the "html" and "name" extras, loads the page and publishes the static handler_, which lets
 * another screen close this one. onInitView sets up the title bar, and handleMsg shows a message
 * on success or failure.
 */
package com.melladex.yingpu.view.activity.partner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.widget.FocusWebView;
import com.melladex.yingpu.widget.MyTitleView;

public class ApplyPartnerActivity extends AbsBaseActivity {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.bt_ok)
    Button btOk;
    @Bind(R.id.webview)
    FocusWebView webview;
    @Bind(R.id.main)
    RelativeLayout main;

    private String name;
    private String html;
    /**
     * This is reassigned on every onCreate, so it points at the most recent instance, and cleared in
     * onDestroy. EnteringPartnerInfoActivity sends message 8005 through it to close this screen.
     */
    public static Handler handler_;
    @Override
    protected int getLayoutResource() {
        // ButterKnife.bind in onCreate finds its views in this layout, so it must contain
        // top_title, bt_ok, webview and main, or bind throws.
        return R.layout.activity_pertner_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;

        // Either extra may be absent. A null or empty html leaves the WebView blank.
        html = getIntent().getStringExtra("html");
        name = getIntent().getStringExtra("name");

        setData();

        // The callback finishes this activity on FINISHI and ignores every other code, returning
        // false either way.
        handler_ =new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what){
                    case HandlerCode.FINISHI:
                        finish();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler_ = null;
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what){
            case HandlerCode.SUCCESS:
                // Only arg1 1 is treated as success here, and any other arg1 value is ignored.
                switch (msg.arg1){
                    case 1:
                        showMessage("成功");
                        finish();
                        break;
                }
                break;
            case HandlerCode.FAIL:
                showMessage("失败");
                break;
        }
    }

    private void setData(){
        WebSettings setting = webview.getSettings();
        // 设置WebView支持javascript
        setting.setJavaScriptEnabled(true);
        // 设置支持缩放
        setting.setBuiltInZoomControls(true);

        // This is put in front of the html extra. It fixes the viewport to device width with zoom
        // locked at 1.0, declares UTF-8, stops phone numbers and addresses from becoming links,
        // and stretches every image to full width.
        String head = "<head>"
                + "<meta name='viewport' "

                + "content='width=device-width,initial-scale=1.0, minimum-scale=1.0,"
                + " maximum-scale=1.0, user-scalable=no'/>"
                + "<meta http-equiv='content-type' "
                + "content='text/html; charset=UTF-8'>"
                + "<meta charset='utf-8'>"
                // iphone全屏
                + "<meta name='apple-mobile-web-app-capable' content='yes'>"
                // iphone全屏
                + "<meta name='apple-touch-fullscreen' content='yes'>"
                // 状态栏样式
                + "<meta name='apple-mobile-web-app-status-bar-style' content='black'>"
                // 禁止识别电话号码
                + "<meta name='format-detection' content='telephone=no'>"
                // 禁止识别地址
                + "<meta name='format-detection' content='address=no'>"
                // 设定图片自适应宽度
                +"<style type='text/css'>img{"
                + "display: block;margin: 10px 0;data-height:435; width: 100%;}"
                +"</style>" + "</head>";
        // With a WebViewClient set, links tapped in the page load inside this WebView instead of
        // being passed to another app.
        webview.setWebViewClient(new WebViewClient());

        if(!StringUtil.isNullOrEmpty(html)){
            // With a null base URL, relative links and images in the HTML have nothing to resolve
            // against.
            webview.loadDataWithBaseURL(null, head+html, "text/html", "utf-8", null);
        }

    }

    @Override
    protected void onInitView() {
        // The name extra is read here directly instead of from the field, so the title does not
        // depend on whether onCreate has already stored it.
        name = getIntent().getStringExtra("name");
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

        if(!StringUtil.isNullOrEmpty(name)){
            topTitle.setTitle(name);
        }else
            topTitle.setTitle("我的合伙人");

        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
    }


    @OnClick(R.id.bt_ok)
    public void onClick() {
        // The details form opens on top of this screen, which stays open until that form sends
        // FINISHI through handler_.
        jumpToPage(EnteringPartnerInfoActivity.class);

    }
}
