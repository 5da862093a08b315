/*
 * Shows a single notice: onResume reads its id from the intent, getData posts it to the
 * notice-detail URL, and the reply comes back through handleMsg. A successful reply is parsed into
 * the noticeBean field, after which setData writes the title and time into text views and renders
 * the notice's HTML body in a WebView. Because the fetch runs in onResume, the notice reloads
 * whenever the screen returns to the front; the title bar's back button finishes the activity.
 */
package com.melladex.yingpu.view.activity.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.NoticeBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.HashMap;

/**
 * 公告详情
 */

public class NoticeDetailActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {
    private HashMap map;
    private int id;
    @Bind(R.id.tv_gonggao_hini)
    TextView tvGonggaoHini;
    @Bind(R.id.tv_jinji_hini)
    TextView tvJinjiHini;
    @Bind(R.id.tv_notice_detail_title)
    TextView tvNoticeDetailTitle;
    @Bind(R.id.tv_notice_detail_time)
    TextView tvNoticeDetailTime;
    @Bind(R.id.wb_view)
    WebView wbView;
    @Bind(R.id.top_title)
    MyTitleView topTitle;

    private String html;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing extra yields 0, which is still sent as the id.
        id = getIntent().getIntExtra("id", 0);
        getData();

    }

    private void getData() {
        map = new HashMap();
        map.put("id", id);

        // handleMsg acts only on replies whose arg1 is 1, the same value passed here as the third
        // argument.
        UserApi.postMethod(handler, mContext, 1,
                map, null, Urls.GET_NOTICE_DETAIL);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                switch (msg.arg1) {
                    case 1:
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        if (result != null && result.getData() != null) {
                            // The data is turned back into a string and parsed as a NoticeBean;
                            // when parsing gives null, the screen is left as it was.
                            noticeBean = (NoticeBean) GsonUtil.getObject(result.getData()
                                    .toString(), NoticeBean.class);
                            if (noticeBean != null) {
                                html = noticeBean.getContent();
                                setData();
                            }
                        }
                        break;
                }
                break;
            // A failure shows the reply's message when one is present and leaves the views
            // unchanged.
            case HandlerCode.FAIL:
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    /**
     * Last parsed notice, shared by handleMsg and setData; setData assumes it is non-null.
     */
    NoticeBean noticeBean;

    private void setData() {
        tvNoticeDetailTitle.setText(noticeBean.getTitle() != null ? noticeBean.getTitle() : "");
        // A missing creation time leaves the line blank rather than showing the label alone.
        tvNoticeDetailTime.setText(noticeBean.getCreateTime() != null ? "接收时间:" + noticeBean.getCreateTime() : "");
        WebSettings webSettings = wbView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // Prepended to the notice HTML. The viewport tags fix the scale at 1.0 with user scaling
        // off, and the format-detection tags keep phone numbers and addresses from becoming links.
        // The style stretches each image to full width with a 10px vertical margin.
        String head = "<head>" +
                "<meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>" +
                "<meta http-equiv='content-type' content='text/html; charset=UTF-8'>" +
                "<meta charset='utf-8'>" +
                "<meta name='apple-mobile-web-app-capable' content='yes'>" +
                "<meta name='apple-touch-fullscreen' content='yes'>" +
                "<meta name='apple-mobile-web-app-status-bar-style' content='black'>" +
                "<meta name='format-detection' content='telephone=no'>" +
                "<meta name='format-detection' content='address=no'>" +
                "<style type='text/css'>" +
                "img{display: block;margin: 10px 0;data-height:435; width: 100%;}" +
                "</style>" +
                "</head>";
        // With a WebViewClient set, links tapped in the notice load inside this WebView instead of
        // being handed to another app.
        wbView.setWebViewClient(new WebViewClient());
        // When html is null or empty nothing is loaded and the WebView keeps its previous content;
        // otherwise it is loaded as utf-8 HTML with a null base URL.
        if(!StringUtil.isNullOrEmpty(html)){
            wbView.loadDataWithBaseURL(null, head + html, "text/html", "utf-8", null);
        }


    }

    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("公告详情");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }
}
