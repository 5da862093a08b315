/*
 * Screen that shows sign-in statistics, a sign-in button, a weekly sign-in offer started through a
 * share, links to two other screens, and a chain of highlight overlays. onResume reloads the user
 * and common parameters from the local database, then posts up to two requests through UserApi.
 * Their replies come back to handleMsg, which uses msg.arg1 to tell them apart: 1 is sign-in, 2 is
 * user info and 3 is sign-in detail. The static handler_ lets other code ask for a user reload
 * with RELOAD_USER. The guide overlays run once on first display, tracked by a preference, and
 * again from the guide row.
 */
package com.melladex.yingpu.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.SinginDetailBean;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.PreferencesManager;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.UmengShareUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.more.FeedbackActivity;
import com.melladex.yingpu.view.activity.more.ProblemActivity;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.melladex.yingpu.widget.component.SimpleComponent;
import com.melladex.yingpu.widget.component.SimpleComponent0;
import com.melladex.yingpu.widget.component.SimpleComponent2;
import com.melladex.yingpu.widget.component.SimpleComponent3;

import java.util.HashMap;

/**
 * 更多
 */
public class MoreFragment extends AbsBaseFragment {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.iv_qiandao_logo)
    ImageView ivQiandaoLogo;
    @Bind(R.id.tv_hini_qiandao)
    TextView tvHiniQiandao;
    @Bind(R.id.tv_people_sing_sum)
    TextView tvPeopleSum;
    @Bind(R.id.tv_dianji_qiandao)
    TextView tvDianjiQiandao;
    @Bind(R.id.tv_yizhou_qiandao)
    TextView tvYizhouQiandao;
    @Bind(R.id.lay_qiandao)
    RelativeLayout layQiandao;
    @Bind(R.id.tv_cjwt)
    TextView tvCjwt;
    @Bind(R.id.iv_hini_cjwt)
    ImageView ivHiniCjwt;
    @Bind(R.id.lay_changjian_wenti)
    RelativeLayout layChangjianWenti;
    @Bind(R.id.iv_hini_xszd)
    ImageView ivHiniXszd;
    @Bind(R.id.tv_xszd)
    TextView tvXszd;
    @Bind(R.id.lay_xinshou_zhidao)
    RelativeLayout layXinshouZhidao;
    @Bind(R.id.tv_yjfk)
    TextView tvYjfk;
    @Bind(R.id.iv_hini_yjfk)
    ImageView ivHiniYjfk;
    @Bind(R.id.lay_yijian_fankui)
    RelativeLayout layYijianFankui;
    /**
     * Holds whichever response was handled most recently, shared by the three request codes.
     */
    NewsResponse<String> result;
    /**
     * Filled only by the code-3 response; setData reads it.
     */
    private SinginDetailBean singinbean;
    @Bind(R.id.tv_everyone_money)
    TextView tvEveryoneMoney;
    public static final int RELOAD_USER = 123456123;
    /**
     * Static, and replaced on every onCreateView, so senders always reach the most recently
     * created fragment's handler. Cleared in onDestroyView, so it holds no destroyed fragment.
     */
    public static Handler handler_ = null;
    @Bind(R.id.tv_guiview3)
    TextView tvGuiview3;
    /**
     * Replaced with a fresh map by each request method before posting, so one request's parameters
     * never carry into the next.
     */
    private HashMap map;

    /**
     * The guide currently on screen. Each showGuideView step overwrites it, and GUIDE_HANGE
     * dismisses whichever guide it holds at that moment.
     */
    Guide guide;

    /**
     * The value 1, which is also the default when the preference is unset, means the first-run
     * guide has not been shown yet.
     */
    private int guid_type = 1;
    PreferencesManager manager = PreferencesManager.getInstance();

    /**
     * Reloaded from the database in onResume and on RELOAD_USER, then replaced by the parsed
     * code-2 reply. ClickQianDao and the weekly branch dereference it without a null check.
     */
    private UserBean user;
    CommonParameterBean commonBean;

    private int sharType = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_more;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps on its empty areas are not passed to views
        // behind this fragment.
        view.setClickable(true);
        // The @Bind fields stay null until this call and become null again in onDestroyView.
        ButterKnife.bind(this, view);

        handler_ = new Handler(new Handler.Callback() {


            @Override
            public boolean handleMessage(Message msg) {
                // The reload only refreshes when the database user has a nonzero id. Any other
                // what value is ignored.
                switch (msg.what) {
                    case RELOAD_USER:
                        user=new UserDBUtils(getActivity()).getDbUserData();
                        if (user!=null&&user.getId()!=0){
                            getData();
                            getSiginDetail();
                        }

                        break;
                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing on a plain Handler.
                return false;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        user=new UserDBUtils(getActivity()).getDbUserData();
        // Loaded on every resume, so the weekly share uses the latest stored parameters.
        commonBean=new CommonParamsDBUtils(getActivity()).getDbData();
        if (user!=null&&user.getId()!=0){
            getData();
        }
        // Sign-in detail is requested even when logged out, because its request carries no user
        // fields.
        getSiginDetail();
    }

    /**
     * Request code 2. It must run only with a non-null user, because user.getId() is read
     * directly.
     */
    private void getData() {
        map = new HashMap<>();
        map.put("id", user.getId());
        UserApi.postMethod(handler, mContext,
                2, map, null, Urls.GET_MYINFO);
    }
    /**
     * Request code 1. type is 1 from the sign-in button and 2 from message 10003. Reads the user
     * loaded in onResume or by RELOAD_USER.
     */
    private void ClickQianDao(int type){
        showProgress("请求中...");
        map=new HashMap<>();
        map.put("userId", user.getId());
        map.put("type", type);
        UserApi.postMethod(handler, mContext,
                1, map, null, Urls.GET_QIANDAO);
    }
    private void getSiginDetail(){
        map = new HashMap<>();
        // Request code 3 is sent with an empty parameter map.
        UserApi.postMethod(handler, mContext, 3,map,
                null, Urls.GET_SIGIN_DETAIL);
    }

    @Override
    protected void handleMsg(Message msg) {
        // Replies from UserApi carry the request code in arg1, the same code passed as the third
        // argument to postMethod.
        switch (msg.what) {
            case HandlerCode.GUIDE_HANGE:// 关闭引导层
                if (guide != null) {
                    guide.dismiss();
                }
                break;
            case HandlerCode.SUCCESS:
                hideProgress();
                switch (msg.arg1) {
                    case 1:
                        // A sign-in reply only shows its message and then fetches fresh counts
                        // through code 3; the user is not reloaded here.
                        if (msg.obj!=null){
                            result= (NewsResponse<String>) msg.obj;
                            showMessage(result.getMessage());
                            getSiginDetail();
                        }

                        break;
                    case 2:
                        result = (NewsResponse<String>) msg.obj;
                        if (result != null) {
                            // The data payload is turned into a string and parsed as JSON into a
                            // UserBean, then written to the database. The next onResume or
                            // RELOAD_USER therefore reads this copy.
                            user = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
                            new UserDBUtils(mContext).userCreateUpdate(true, user, true);
                        }
                        break;
                    case 3:
                        result = (NewsResponse<String>) msg.obj;
                        if (result != null) {
                            singinbean = (SinginDetailBean) GsonUtil.getObject(result.getData().toString(), SinginDetailBean.class);
                            setData();
                        }
                        break;
                }
                break;
            case HandlerCode.FAIL:
                // The progress indicator from ClickQianDao is hidden on any failure, whether or
                // not a message is attached.
                hideProgress();
                if (null != msg.obj) {
                    dialPhoneDialog(getActivity(),"",msg.obj.toString());
                }
                break;
            case HandlerCode.FX_RESULT:
                // Only arg1 1 starts the type-2 sign-in; other share results are ignored.
                switch (msg.arg1) {
                    case 1:
                        ClickQianDao(2);
                        break;
                }
                break;
        }
    }

    /**
     * A response can arrive after the view was destroyed (the bound views are then null) or the
     * fragment detached (getActivity() is then null); no text is set then.
     */
    private void setData() {
        if (singinbean!=null&&getActivity()!=null&&tvPeopleSum!=null){
            if (singinbean.getTotalNumber()+""!=null){
                // A total of 5 shows "5". A total of 0 or below shows "0".
                tvPeopleSum.setText(singinbean.getTotalNumber()>0?singinbean.getTotalNumber()+"":"0");
            }
            // An average of 2.5 is placed as "2.5" between the fixed prefix and suffix. Zero or
            // below uses the fixed string ending in 0.0.
            tvEveryoneMoney.setText(singinbean.getEveryMoney()>0?"平均每人奖励"+singinbean.getEveryMoney()+"元":"平均每人奖励0.0元");
        }
    }

    @Override
    protected void onInitView() {
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setTitle("更多");
        topTitle.setLeftButtonVisibility(View.GONE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);

        // The flag is set to 2 before the guide is shown, so the chain appears only once even if
        // the user leaves partway through it.
        guid_type = manager.getInt("guid_type", 1);
        if (guid_type == 1) {
            manager.putInt("guid_type", 2);
            showGuideView0();
        }
    }

    @OnClick({R.id.tv_dianji_qiandao, R.id.tv_yizhou_qiandao, R.id.lay_changjian_wenti,R.id.lay_xinshou_zhidao, R.id.lay_yijian_fankui,R.id.lay_qiandao})
    public void onClick(View view) {
        // The layout ids are compared one by one. lay_qiandao is routed here but matches no case.
        switch (view.getId()) {
            case R.id.tv_dianji_qiandao:
                // A logged-out tap opens login instead of signing in; the next onResume then
                // reloads user.
                if (!UserUtil.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    ClickQianDao(1);
                }
                break;
            case R.id.tv_yizhou_qiandao:
                if (!UserUtil.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    // The share is offered only when the weekly flag is empty or equals the fixed
                    // "not set" value. Any other value shows the "already set" message.
                    if (StringUtil.isNullOrEmpty(user.getIsWeekSign())||user.getIsWeekSign().equals("否")){
                        String donwUrl;
                        // With no stored common parameters, nothing happens and no message is
                        // shown. Otherwise the URL, content and image each fall back to a fixed
                        // value when their stored value is empty.
                        if (commonBean!=null){
                            if (!StringUtil.isNullOrEmpty(commonBean.getApkUrl())){
                                donwUrl = commonBean.getApkUrl();
                            }else {
                                donwUrl = "https://www.pgyer.com/ZS2O";
                            }
                            String tittle = "示例应用";
                            String content;
                            if (!StringUtil.isNullOrEmpty(commonBean.getApkContent())){
                                content = commonBean.getApkContent();
                            }else {
                                content = "分享内容";
                            }
                            String img;
                            if (!StringUtil.isNullOrEmpty(commonBean.getApkImg())){
                                img = commonBean.getApkImg();
                            }else {
                                img = "https://www.pgyer.com/ZS2O";
                            }
                            // The fragment's handler is passed on, and handleMsg's FX_RESULT case
                            // with arg1 1 starts the type-2 sign-in.
                            UmengShareUtil shareUtil = new UmengShareUtil(mContext,
                                    sharType, handler, donwUrl, tittle, content, img);
                            shareUtil.share();
                        }
                    }else {
                        showMessage("您已设置一周签到,请勿重复设置");
                    }

                }
                break;
            case R.id.lay_changjian_wenti:
                Intent intent = new Intent(getActivity(), ProblemActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_xinshou_zhidao:
                // Replays the guide from the sign-in button step, using a different component than
                // the first-run step.
                showGuideView1();
                break;
            case R.id.lay_yijian_fankui:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);

                break;
        }
    }

    /**
     * First-run step one highlights the sign-in button. Each step's component receives handler,
     * and a GUIDE_HANGE message dismisses the current guide. Dismissal fires onDismiss, which
     * opens the next step: 0 or 1, then 2, then 3.
     */
    public void showGuideView0(){
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(tvDianjiQiandao)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(-20)
                .setHighTargetGraphStyle(0)
                .setOverlayTarget(false)

                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showGuideView2();
            }
        });
        builder.addComponent(new SimpleComponent0(handler));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    /**
     * Same target and styling as showGuideView0, differing only in the component it shows.
     */
    public void showGuideView1(){
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(tvDianjiQiandao)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(-20)
                .setHighTargetGraphStyle(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showGuideView2();
            }
        });
        builder.addComponent(new SimpleComponent(handler));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    /**
     * Highlights the weekly sign-in view and sets no graph style, unlike the first two steps.
     */
    public void showGuideView2() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(tvYizhouQiandao)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(-20)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showGuideView3();
            }
        });
        builder.addComponent(new SimpleComponent2(handler));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    /**
     * Last step: its onDismiss opens nothing, so the chain stops here.
     */
    public void showGuideView3() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(tvGuiview3)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(-20)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {

            }
        });
        builder.addComponent(new SimpleComponent3(handler));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    /**
     * Shows a dialog whose title is the failure text and whose right-hand button only closes it.
     */
    public static void dialPhoneDialog(Context context, String tel, String title)
    {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // show() comes before setContentView, so this custom layout replaces the AlertDialog's
        // default content.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.common_dialog_three_btn);

        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(title);

        Button right = (Button) window.findViewById(R.id.btn_right);
        right.setText("确定");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound fields are null, so late replies are stopped by setData's
        // tvPeopleSum check.
        ButterKnife.unbind(this);
        handler_ = null;
    }
}
