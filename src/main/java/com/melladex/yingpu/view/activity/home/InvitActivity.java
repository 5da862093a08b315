/*
 * Shows the user's invitation screen: avatar, number of people invited, total reward, the image
 * from getInviteCodeUrl and the invite code, plus share, withdrawal and rules actions. Each resume
 * fills the views from the user and common parameters stored in the local database, then requests
 * fresh copies over the network. Replies come back to handleMsg tagged by msg.arg1, which saves
 * them and refreshes the views. The share link and the rules dialog both read commonParameterBean,
 * so they use whichever copy was loaded last.
 */
package com.melladex.yingpu.view.activity.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.control.Glides;
import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.UmengShareUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.myinfo.RealNameAutenActivity;
import com.melladex.yingpu.view.activity.myinfo.chongzhi.ChongZhiActivity;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 邀请界面
 */
public class InvitActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.tv_invit_bonus_money)
    TextView tvInvitBonusMoney;
    @Bind(R.id.lay_invite_people_num)
    LinearLayout layInvitePeopleNum;
    @Bind(R.id.tv_invite_total_bonus_money)
    TextView tvInviteTotalBonusMoney;
    @Bind(R.id.iv_ewm_icon)
    ImageView ivEwmIcon;
    @Bind(R.id.lay_ewm)
    LinearLayout layEwm;
    @Bind(R.id.tv_invite_code)
    TextView tvInviteCode;
    @Bind(R.id.lay_my_ewm_code)
    RelativeLayout layMyEwmCode;
    @Bind(R.id.bt_share)
    Button btShare;
    @Bind(R.id.iv_invite_my_header)
    ImageView ivInviteMyHeader;
    private UserBean userBean;
    private Map map;
    @Bind(R.id.tv_invite_people_number)
    TextView tvInvitePeopleNumber;
    CommonParameterBean commonParameterBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // The cached user and parameters are read first so that setData below can fill the views
        // from local data before any reply is handled.
        userBean = new UserDBUtils(InvitActivity.this).getDbUserData();
        commonParameterBean = new CommonParamsDBUtils(this).getDbData();

        //获取信息
        getData();

        //设置信息
        setData();

        // Saves the parameters just read back through commonParmeterCreateUpdate; the copy
        // returned by the server is saved separately in handleMsg.
        new CommonParamsDBUtils(this).commonParmeterCreateUpdate(true,commonParameterBean);
    }

    /**
     * The third argument of each post is the tag handleMsg reads back from msg.arg1: 1 asks for
     * the user's info by userBean.getId(), and 2 asks for the system parameters with no body map.
     */
    private void getData() {

        map = new HashMap<String, Object>();
        map.put("id",userBean.getId());
        UserApi.postMethod(handler,mContext,1,map,null,Urls.GET_MYINFO);

        UserApi.postMethod(handler,mContext,2,null,null,Urls.GET_SYS);
    }

    @Override
    protected void handleMsg(Message msg) {
        // SUCCESS and FAIL both hide the progress indicator; on FAIL the message object, when
        // present, is shown as text and the views keep their current data.
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();

                switch (msg.arg1) {
                    case 1:
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        // A missing response or payload leaves the cached user on screen;
                        // otherwise the payload string is parsed into a new UserBean, saved to the
                        // database and redisplayed.
                        if(result!=null&&result.getData()!=null) {
                            userBean = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
                            new UserDBUtils(mContext).userCreateUpdate(true,userBean,true);
                            setData();
                        }
                        break;
                    case 2:
                        NewsResponse<String> result1 = (NewsResponse<String>) msg.obj;
                        // The fresh parameters replace the field (the rules dialog reads it) and
                        // are saved.
                        commonParameterBean = (CommonParameterBean) GsonUtil.getObject(result1.getData(),CommonParameterBean.class);

                        new CommonParamsDBUtils(mContext).commonParmeterCreateUpdate(true, commonParameterBean);

                        break;
                }
                break;

            case HandlerCode.FAIL:
                hideProgress();
                //异常处理
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    /**
     * Copies userBean into the views. Example: getInviteNum 3 shows "3", and 0 or a negative count
     * shows "0". getTotalInvestAmount 12.5 shows 共获得12.5元奖励, while 0 or less shows the fixed
     * 共获得0.0元奖励. A null invite code shows empty text, and both images are loaded with the given
     * drawables as their defaults.
     */
    private void setData() {
        //头像
        Glides.getInstance().loadCircle(this,userBean.getHeader(),ivInviteMyHeader,R.drawable.default_head_img);
        //我已邀请人数
        tvInvitePeopleNumber.setText(userBean.getInviteNum()>0?(userBean.getInviteNum()+""):"0");
        //共获得**元奖励
        tvInviteTotalBonusMoney.setText(userBean.getTotalInvestAmount()>0.00?("共获得"+userBean.getTotalInvestAmount()+"元奖励"):"共获得0.0元奖励");

        //ewm
        Glides.getInstance().loadImage(this,userBean.getInviteCodeUrl(),ivEwmIcon,R.drawable.iv_default_icon);
        //邀请码
        tvInviteCode.setText(userBean.getInviteCode()!=null?userBean.getInviteCode():"");

    }
    @Override
    protected int getLayoutResource() {
        // Layout id handed to the base activity for this screen.
        return R.layout.activity_invite;
    }

    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("邀请豪礼");

        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.white_back);
        topTitle.setRightButtonVisibility(View.VISIBLE);
        topTitle.setRightText("邀请规则");
        // The right slot shows text rather than an icon here, so the width of iv_right is switched
        // to WRAP_CONTENT to fit the text.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) topTitle.iv_right.getLayoutParams();
        layoutParams.width= ViewGroup.LayoutParams.WRAP_CONTENT;
        topTitle.iv_right.setLayoutParams(layoutParams);
        // The rule text is read from commonParameterBean at click time, so a copy refreshed by
        // handleMsg is shown without rebuilding the listener.
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                //规则
                RuleDialog(InvitActivity.this,commonParameterBean.getInviteRule());
            }
        });
        topTitle.setBgColor(1);

    }


    @Override
    public void onLeftBtnClick() {
        finish();
    }
    /**
     * Receives the clicks of the three views wired in the binder and branches on the view id.
     */
    @OnClick({R.id.tv_invite_people_number, R.id.bt_share,R.id.bt_tixina})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_people_number:
                //已邀请人数，点击跳转到“共享账户列表”
                Intent intent = new Intent(this,SharListActivity.class);
                startActivity(intent);

                break;
            case R.id.bt_share:
                //跳转分享
                if(commonParameterBean!=null){
                    // Only reached when parameters are loaded; with none, the share click does
                    // nothing.
                    String donwUrl;
                    // A non-empty getAppDownload only selects this branch, and its value is not
                    // used in the link. The link is Urls.SHARE_URL plus the user's code, so code
                    // AB12 gives SHARE_URL + "&inviteCode=AB12". An empty value selects a fixed
                    // fallback link.
                    if(!StringUtil.isNullOrEmpty(commonParameterBean.getAppDownload())){
                         donwUrl = Urls.SHARE_URL+"&inviteCode="+userBean.getInviteCode();
                    }else{
                        donwUrl = "https://www.pgyer.com/ZS2O";
                    }
                    String tittle = "示例应用";
                    String content;
                    // Content and image come from the parameters when non-empty, otherwise from
                    // fixed defaults.
                    if(!StringUtil.isNullOrEmpty(commonParameterBean.getApkContent())){
                        content = commonParameterBean.getApkContent();
                    }else{
                        content = "分享内容";
                    }
                    String img;
                    if(!StringUtil.isNullOrEmpty(commonParameterBean.getApkImg())){
                        img = commonParameterBean.getApkImg();
                    }else{
                        img = "https://www.pgyer.com/ZS2O";
                    }
                    // The share helper is given the handler, and onActivityResult below relays
                    // activity results to UMShareAPI for the share flow.
                    new UmengShareUtil(mContext,1,handler,donwUrl,tittle,content,img).share();
                }
                break;
            // Withdrawal: an isIdCard of 否 opens a prompt leading to real-name verification. Any
            // other value opens ChongZhiActivity with type_lay 0.
            case R.id.bt_tixina:
                //提现
                    //先判断是否实名认证
                    if (userBean.getIsIdCard().equals("否")) {
                        dialPhoneDialog(this,"","请先进行实名认证");
                    }else{
                        Intent intent1 = new Intent(InvitActivity.this, ChongZhiActivity.class);
                        intent1.putExtra("type_lay", 0);
                        startActivity(intent1);
                    }
                break;
        }
    }
    /**
     * Shows the rules text in a custom window. show() comes before getWindow().setContentView
     * because AlertDialog installs its own content when first shown, which would replace popwin_ad
     * if it were set earlier. Null text shows as empty, and tapping the main layout or outside the
     * dialog closes it.
     */
    public  void RuleDialog(Context context, String content){
        final AlertDialog dlg=new AlertDialog.Builder(context).create();
        dlg.show();
        Window window=dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        window.setContentView(R.layout.popwin_ad);
        RelativeLayout main=(RelativeLayout)window.findViewById(R.id.main);
        Button button=(Button)window.findViewById(R.id.btn_cancel);
        TextView tv_guize = (TextView) window.findViewById(R.id.tv_guize);
        tv_guize.setText(content==null ?"":content);
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();

            }
        });
    }
    /**
     * Two-button prompt showing Title: 取消 only closes it, while 确定 starts RealNameAutenActivity
     * from the given context and then closes it. It uses the same show-then-setContentView order
     * as RuleDialog.
     */
    public  static void dialPhoneDialog(final Context context, String tel,String Title){
        final AlertDialog dlg=new AlertDialog.Builder(context).create();
        dlg.show();
        Window window=dlg.getWindow();
        window.setContentView(R.layout.common_dialog_two_btn);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(Title);
        Button left=(Button) window.findViewById(R.id.btn_left);
        Button right=(Button) window.findViewById(R.id.btn_right);
        left.setText("取消");
        right.setText("确定");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RealNameAutenActivity.class) ;
                context.startActivity(intent);
                dlg.dismiss();
            }
        });
    }
    /**
     * Passes activity results on to UMShareAPI so a share started from bt_share can receive the
     * outcome of the screens it opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
