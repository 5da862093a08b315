/*
 * Shows an investment contract page in a WebView and offers a button that opens the contract file
 * in another app. onInitView builds the page URL from the stored user's id plus either pid or id
 * from the activity intent. It shows a progress message while each page loads and then posts the
 * id for the investment details. handleMsg keeps the file path and status from the reply.
 * onViewClicked opens that path, or says no path has arrived yet.
 */
package com.melladex.yingpu.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.HoldProjectBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.widget.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class TouziPactFragment extends AbsBaseFragment {
    @Bind(R.id.wb_view)
    WebView webview;
    @Bind(R.id.btn_load)
    Button btnLoad;
    /**
     * When pid is nonzero, it takes the place of projectId in the page URL.
     */
    int projectId;
    int pid;
    private String url_;
    /**
     * The contract file path from the detail reply. It is null until that reply arrives.
     */
    private String load_url_;

    private CommonParameterBean commonParameterBean;
    /**
     * Stays -1 until a reply carrying a bean arrives.
     */
    int status = -1;

    public static TouziPactFragment newInstance(int id) {
        TouziPactFragment fragment = new TouziPactFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_touzi_pact;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Both extras default to 0 when they are absent. getData reads them again before posting.
        projectId = getActivity().getIntent().getIntExtra("id", 0);
        pid = getActivity().getIntent().getIntExtra("pid", 0);
        return rootView;
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                this.hideProgress();
                switch (msg.arg1) {
                    case 1:
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        if (result != null && result.getData() != null) {
                            // A reply without data, or one that parses to null, leaves load_url_
                            // and status as they were.
                            HoldProjectBean holdProjectBean = (HoldProjectBean) GsonUtil.getObject(result.getData().toString(),HoldProjectBean.class);
                            if (holdProjectBean != null) {
                                load_url_ = holdProjectBean.getPath();
                                status = holdProjectBean.getStatus();
                            }
                        }
                        break;
                }
                break;
            case HandlerCode.FAIL:
                this.hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    protected void onInitView() {
        commonParameterBean = new CommonParamsDBUtils(mContext).getDbData();
        UserBean user = new UserDBUtils(mContext).getDbUserData();
        url_ = Urls.LICENSE_TMPLATE_WITH_INFO;
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        Log.e("URL", url_ + "?userId=" + user.getId());
        // For example, pid 7 adds "&projectid=7" after the user id, while pid 0 with id 3 adds
        // "&id=3".
        webview.loadUrl(url_ + "?userid=" + user.getId() + (pid != 0 ? ("&projectid=" + pid) : ("&id=" + projectId)));
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true); // 支持缩放
        webview.getSettings().setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webview.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        webview.getSettings().setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Every load goes to the network instead of using cached copies.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.requestFocus();

        // The page's scripts reach the JavaScript object under the name "android".
        webview.addJavascriptInterface(new JavaScript(), "android");  //添加js监听 这样html就能调用客户端


        /**
         * webview.setWebViewClient 对WebView的事件做一个监听：开始加载，结束加载
         */
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {    //网页加载完成回调
                // Any exception from hiding the progress is ignored, so the base callback below
                // still runs.
                try {

                    TouziPactFragment.this.hideProgress();
                } catch (Exception e) {

                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {  //网页加载开始回调

                try {
                    TouziPactFragment.this.showProgress("努力加载中");
                } catch (Exception e) {

                }
                super.onPageStarted(view, url, favicon);
            }
        });
        // The page load and the detail request run independently, so the contract page may finish
        // before load_url_ is set.
        getData();

    }

    private void getData() {
        // The extras are read again here, so the posted id matches the current intent.
        projectId = getActivity().getIntent().getIntExtra("id", 0);
        pid = getActivity().getIntent().getIntExtra("pid", 0);
        Map map = new HashMap();
        map.put("id", projectId);
        UserApi.postMethod(handler, mContext, 1, map, null,
                Urls.DETE_INVESTMENT_DETAIL);
    }

    public class JavaScript {
        @JavascriptInterface
        public void jumpToAppAndroid(String id
        ) {
            if ("0".equals(id)) {
                return;
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * ButterKnife's binder attaches this handler to btn_load through its debouncing listener.
     */
    @OnClick(R.id.btn_load)
    public void onViewClicked() {
        // load_url_ stays null until the detail response arrives, so an early tap only shows the
        // message.
        if (!StringUtil.isNullOrEmpty(load_url_)) {
            // ACTION_VIEW lets the system choose an app for the path. When no app can handle the
            // URI, the user is told so.
            Intent intent = new Intent("android.intent.action.VIEW", Uri
                    .parse(load_url_));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showMessage("没有可以打开合同文件的应用");
            }
        } else {
            showMessage("未获取到合同文件路径");
        }
    }
}
