/*
 * Shows the About screen. On each resume it reads cached common parameters from the local
 * database, then requests fresh ones from the server with code 1. A successful reply is parsed
 * into a CommonParameterBean and written back to the database. When that bean is not null, it is
 * shown: the about-us HTML goes into the web view and the installed version name into tvCode.
 * Tapping the "more" row opens AboutMoreActivity with the customer-service phone from the current
 * parameters.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.HashMap;

public class AboutActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.lay_content)
    LinearLayout layContent;
    private HashMap map;
    /**
     * Holds the cached parameters from onResume until a server reply replaces them; onClick reads
     * its phone number.
     */
    CommonParameterBean sys_brean;
    @Bind(R.id.webview_text_mian)
    WebView webviewTextMian;
    @Bind(R.id.tv_app_name)
    TextView tvAppName;
    @Bind(R.id.lay_more)
    RelativeLayout layMore;


    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cached copy is not rendered. It is kept only so onClick has parameters before the
        // server reply arrives.
        sys_brean=new CommonParamsDBUtils(this).getDbData();
        getSys();
    }
    private void getSys(){
        map=new HashMap<>();
        // The request sends an empty map; request code 1 is what handleMsg matches in arg1.
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_SYS);

    }


    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                switch (msg.arg1) {
                    case 1:
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        sys_brean=(CommonParameterBean) GsonUtil.getObject(result.getData(),CommonParameterBean.class);
                        // The reply is saved to the database before rendering, so the next
                        // onResume starts from these values.
                        new CommonParamsDBUtils(this).commonParmeterCreateUpdate(true,sys_brean);
                        // If parsing yields null, the screen keeps whatever it showed before.
                        if(sys_brean!=null){
                            setData();
                        }
                        break;
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    private void setData() {
        setHtmlData(sys_brean.getAboutUs(),webviewTextMian);
        // Example: a versionName of 1.2.0 is shown as the label text followed by V1.2.0.
        tvCode.setText("当前版本:V"+UserUtil.getAppVersionName(this));
    }


    private void setHtmlData(String entrys, WebView webview) {
        // Null HTML leaves the web view untouched and shows an empty message instead.
        if(entrys!=null){
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setBuiltInZoomControls(true);
            // The head fixes the viewport to the device width with user scaling turned off, and
            // makes each image a full-width block with 10px vertical margins. It is placed before
            // the body HTML.
            String head = "<head>"
                    + "<meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0," +
                    " maximum-scale=1.0, user-scalable=no'/>"
                    + "<meta http-equiv='content-type' content='text/html; charset=UTF-8'>"
                    + "<meta charset='utf-8'>"
                    + "<meta name='apple-mobile-web-app-capable' content='yes'>"
                    + "<meta name='apple-touch-fullscreen' content='yes'>"
                    + "<meta name='apple-mobile-web-app-status-bar-style' content='black'>"
                    + "<meta name='format-detection' content='telephone=no'>"
                    + "<meta name='format-detection' content='address=no'>"
                    + "<style type='text/css'>img"
                    + "{display: block;margin: 10px 0;data-height:435; width: 100%;}"
                    + "</style></head>";

            // A plain WebViewClient makes link navigation load inside this WebView instead of
            // passing it to another app.
            webview.setWebViewClient(new WebViewClient());
            // With a null base URL, relative resource paths in the HTML have no site to resolve
            // against.
            webview.loadDataWithBaseURL(null, head + entrys, "text/html", "utf-8", null);
        }
        else{
            showMessage("");
        }
    }




    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("关于我们");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);

    }


    @Override
    public void onLeftBtnClick() {
        finish();
    }


    @OnClick(R.id.lay_more)
    public void onClick() {
        Intent intent = new Intent(this,AboutMoreActivity.class);
        // The phone is passed under the key "phone" and comes from whichever parameters are
        // current, either cached or from the last reply.
        intent.putExtra("phone",sys_brean.getKefuphone());
        startActivity(intent);
    }
}
