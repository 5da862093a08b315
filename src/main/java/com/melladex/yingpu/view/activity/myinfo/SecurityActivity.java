/*
 * Account security screen showing the user's identity-verification status and masked phone number,
 * which it turns into a progress value drawn on an arc with a rotating line. onResume loads the
 * stored user and requests fresh profile data; handleMsg parses the reply into user and calls
 * setData. setData fills the texts and picks a count, which setAnimoSwitch turns into arc progress
 * and a rotation angle. The static handler_ lets other code trigger the same refresh by sending
 * REFSH_CUSTOM, and row clicks open verification, trade-password, login-password or
 * gesture-creation screens depending on the user's state.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.control.ScreenUtil;
import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.PreferencesManager;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.CreateGestureActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.melladex.yingpu.widget.StepArcView;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户安全
 */
public class SecurityActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.tv_name_renzheng)
    TextView tvNameRenzheng;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.lay_name_renzheng)
    RelativeLayout layNameRenzheng;
    @Bind(R.id.tv_phone_renzheng)
    TextView tvPhoneRenzheng;
    @Bind(R.id.lay_phone_renzheng)
    RelativeLayout layPhoneRenzheng;
    @Bind(R.id.lay_reset_jiaoyi_pwd)
    RelativeLayout layResetJiaoyiPwd;
    @Bind(R.id.lay_reset_login_pwd)
    RelativeLayout layResetLoginPwd;
    @Bind(R.id.tv_shoushi_mima)
    TextView tvShoushiMima;
    @Bind(R.id.textView13)
    TextView textView13;
    @Bind(R.id.lay_reset_shoushi_pwd)
    RelativeLayout layResetShoushiPwd;
    PreferencesManager manager = PreferencesManager.getInstance();
    /**
     * Holds the last value of the "kaiguan" preference read by KaiGuan; "1" selects the kai
     * background in KaiGuan0.
     */
    String kaiguan;
    @Bind(R.id.sv_View)
    StepArcView svView;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.line)
    ImageView line;
    @Bind(R.id.lay)
    RelativeLayout lay;
    private ACache aCache;
    String gesturePassword;
    private UserBean user;
    private HashMap map;
    private float degree; //旋转的角度
    /**
     * Start angle of every rotation; nothing reassigns it, so each animation starts from 0.
     */
    private float currentDegree = 0.0F; // 当前旋转的角度
    /**
     * Progress value behind the arc and line; 13 is shown until setData replaces it with 20, 90 or
     * 180.
     */
    int count = 13;
    /**
     * Static so code outside this activity can post REFSH_CUSTOM to reload the profile; it is
     * replaced on every onCreate.
     */
    public static Handler handler_ = null;
    public static final int REFSH_CUSTOM = 12345612;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_security;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnimo();
        ButterKnife.bind(this);
        // Returning false lets the Handler still run its own handleMessage after this callback.
        handler_ = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case REFSH_CUSTOM:
                        getData();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user must be loaded before getData, which reads its id for the request.
        user = new UserDBUtils(SecurityActivity.this).getDbUserData();
        getData();
        KaiGuan();
        // Draws the arc and line with the current count at once, before the server reply can
        // update it.
        setAnimoSwitch();
    }

    private void getData() {
        hideProgress();
        map = new HashMap();
        map.put("id", user.getId());
        // Request code 1 matches the arg1 value handleMsg parses as profile data.
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_MYINFO);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS: //成功消息
                switch (msg.arg1) {
                    case 1:
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        if (result != null && result.getData() != null) {
                            // The reply's data is turned into a string and parsed into a UserBean,
                            // which replaces the database copy for this screen.
                            user = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
                            setData();
                        }
                        break;
                }
                break;
            case HandlerCode.FAIL://失败消息
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    private void setData() {
        // The status text changes only for the exact values 否 and 是; any other value leaves the
        // previous text.
        if ("否".equals(user.getIsIdCard())) {
            tvNameRenzheng.setText("未认证");
        } else if ("是".equals(user.getIsIdCard())) {
            tvNameRenzheng.setText("已认证");
        }
        if (!StringUtil.isEmpty(user.getPhone())) {
            StringBuilder sb = new StringBuilder();
            // Keeps the first three and last three characters and masks the rest, turning indices
            // 3 through length-4 into '*'. So 13812345678 shows as 138*****678, and a phone of six
            // characters or fewer is shown unmasked.
            for (int i = 0; i < user.getPhone().length(); i++) {
                char c = user.getPhone().charAt(i);
                if (i >= 3 && i <= user.getPhone().length() - 4) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            tvPhoneRenzheng.setText(sb.toString());
        } else {
            tvPhoneRenzheng.setText("");
        }
        // No phone and unverified gives 20, phone but unverified gives 90, and phone and verified
        // gives 180. A verified user without a phone matches no branch, so count and the display
        // keep their old values.
        if (StringUtil.isNullOrEmpty(user.getPhone()) && (StringUtil.isNullOrEmpty(user.getIsIdCard()) || user.getIsIdCard().equals("否"))) {
            count = 20;
            setAnimoSwitch();
        } else if (!StringUtil.isNullOrEmpty(user.getPhone()) && (StringUtil.isNullOrEmpty(user.getIsIdCard()) || user.getIsIdCard().equals("否"))) {
            count = 90;
            setAnimoSwitch();
        } else if (!StringUtil.isNullOrEmpty(user.getPhone()) && user.getIsIdCard().equals("是")) {
            count = 180;
            setAnimoSwitch();
        }

    }

    /**
     * 旋转
     */
    private void setAnimoSwitch() {
        // With count 90 the arc gets 91 of 360 and the line turns to -92 degrees; with the initial
        // 13 these are 14 and -15.
        degree = (count + 2);
        svView.setCurrentCount(360, (count + 1));
        rotate(line, degree);
    }

    private void setAnimo() {
        // The background and arc are square at two thirds of the screen width; the line's box is 3
        // dp wider and taller.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(SecurityActivity.this) * 2 / 3, ScreenUtil.getScreenWidth(SecurityActivity.this) * 2 / 3);
        ivBg.setLayoutParams(params);
        svView.setLayoutParams(params);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(SecurityActivity.this) * 2 / 3 + ScreenUtil.dp2px(SecurityActivity.this, 3),
                ScreenUtil.getScreenWidth(SecurityActivity.this) * 2 / 3 + ScreenUtil.dp2px(SecurityActivity.this, 3));

        line.setLayoutParams(param);
    }

    private void ToJump() {
        // Opens gesture creation only when no gesture password is cached; if one exists the click
        // does nothing.
        gesturePassword = aCache.getAsString("GesturePassword");
        if (gesturePassword == null || "".equals(gesturePassword)) {
            Intent intent = new Intent(SecurityActivity.this, CreateGestureActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("账户安全");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
        // aCache must be set before KaiGuan, which reads the gesture password from it.
        aCache = ACache.get(this);
        KaiGuan();
    }

    private void KaiGuan0() {
        kaiguan = manager.getString("kaiguan", "");
        if (kaiguan.equals("1")) {
            tvShoushiMima.setBackgroundResource(R.drawable.kai);
        } else {
            tvShoushiMima.setBackgroundResource(R.drawable.guan);
        }
    }

    private void KaiGuan() {
        kaiguan = manager.getString("kaiguan", "");
        gesturePassword = aCache.getAsString("GesturePassword");
    }


    @OnClick({R.id.lay_reset_shoushi_pwd, R.id.lay_name_renzheng, R.id.lay_reset_jiaoyi_pwd, R.id.lay_reset_login_pwd, R.id.lay_phone_renzheng})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_name_renzheng://实名认证
                // The verification screen opens only when the user is unverified (no flag counts as
                // unverified, as in setData). Otherwise the click does nothing.
                if (StringUtil.isNullOrEmpty(user.getIsIdCard()) || user.getIsIdCard().equals("否")) {
                    Intent intent = new Intent(SecurityActivity.this, RealNameAutenActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lay_reset_jiaoyi_pwd://交易密码
                if (StringUtil.isNullOrEmpty(user.getIsIdCard()) || user.getIsIdCard().equals("否")) {
                    showMessage("请先进行实名认证");
                    Intent intent = new Intent(SecurityActivity.this, RealNameAutenActivity.class);
                    startActivity(intent);
                } else {
                    // The trade-password page receives only the user id, passed with its URL and
                    // title to UserApi.jumpToTwActivity.
                    Map map = new HashMap<>();
                    map.put("id", user.getId());
                    UserApi.jumpToTwActivity(SecurityActivity.this, map, Urls.GET_JIAOYI_MIMA, "交易密码管理");
                }
                break;
            case R.id.lay_reset_login_pwd://登录密码
                // The login-password row opens ResetLoginPwdActivity whatever the verification
                // state.
                Intent intent = new Intent(SecurityActivity.this, ResetLoginPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_reset_shoushi_pwd://手势密码
                ToJump();
                break;
            // lay_phone_renzheng is bound to this method but reaches this branch, so its clicks do
            // nothing.
            default:
                break;
        }
    }

    public void rotate(ImageView v, float degree) {
        AnimationSet animationSet = new AnimationSet(true);
        // Rotates from currentDegree to the negative of degree about the view's centre, so
        // positive degrees turn counterclockwise. Fill-after keeps the final angle once the 2.8 s
        // animation ends.
        RotateAnimation ra = new RotateAnimation(currentDegree,
                -degree, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(2800);
        animationSet.addAnimation(ra);
        animationSet.setFillAfter(true);
        animationSet.setFillBefore(false);
        animationSet.setStartOffset(0L);
        animationSet.setRepeatCount(1);
        v.startAnimation(animationSet);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }
}
