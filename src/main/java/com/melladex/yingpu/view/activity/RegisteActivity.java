/*
 * Drives one screen that registers a phone account, resets a forgotten password or verifies a
 * phone number, chosen by the integer "type" extra, which defaults to 1. Taps arrive in onClick.
 * Asking for an SMS code starts a 60-second countdown on the code button and posts the phone
 * number to the SMS endpoint. The submit button checks the fields and posts a form whose keys and
 * endpoint depend on type. Each request passes a code from 1 to 4 to UserApi.postMethod, and
 * handleMsg switches on those same codes in arg1 of SUCCESS and FAIL messages.
 */
package com.melladex.yingpu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.melladex.yingpu.model.SmsCodeBean;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;
import com.melladex.yingpu.view.activity.myinfo.MyinfoAuthenActivity;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RegisteActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.edit_registe_phone)
    EditText editRegistePhone;
    @Bind(R.id.edit_registe_code)
    EditText editRegisteCode;
    @Bind(R.id.edit_apply_address)
    EditText editRegistePwd;
    @Bind(R.id.iv_selected)
    Button btnSelected;
    @Bind(R.id.btn_registe_registe)
    Button btnRegisteRegiste;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.edit_registe_pwd_again_my)
    EditText editInviteCode;
    @Bind(R.id.lay_yanzhengma)
    RelativeLayout layInviteCode;
    @Bind(R.id.yingpu_xieyi)
    LinearLayout layXieyi;
    /**
     * Rebuilt as a new HashMap before each request, so no key from an earlier form carries into
     * the next one.
     */
    private HashMap map;
    /**
     * Starts true, so the agreement counts as accepted until the user toggles the selector off;
     * only type 1 checks it on submit.
     */
    boolean isSelected = true;

    private int type; //1:注册，2：找回密码，3：验证手机号

    private String phoneStr;
    private String inviteCode;

    public static Handler handler_ = null;
    private UserBean userBean;
    /**
     * Holds the content of the last SMS reply when it is non-empty; an empty or unparsable reply
     * keeps the previous value.
     */
    private String content;
    // Finishes the screen a moment after a success; one per screen, cancelled in onDestroy.
    private final Timer tm = new Timer();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_registe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Static so other screens can close this one by sending what 8021; it keeps only the most
        // recently created instance, and is cleared in onDestroy.
        handler_ = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case HandlerCode.FINISH:
                        RegisteActivity.this.finish();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the message unconsumed, so a plain Handler then runs its
                // own empty handleMessage, which does nothing.
                return false;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler_ = null;
        // Discards any pending delayed finish so it cannot run after the activity is destroyed.
        tm.cancel();
    }

    CommonParameterBean commonParameterBean;

    @Override
    protected void onResume() {
        super.onResume();
        // The common parameters are reloaded from the local database on every resume, so the
        // agreement link uses the latest stored protocol. onClick allows for a null result.
        CommonParamsDBUtils commonParamsDBUtils = new CommonParamsDBUtils(this);
        commonParameterBean = commonParamsDBUtils.getDbData();
        // The extras are read again on each resume, so a non-empty inviteCode extra overwrites
        // whatever the user typed in that field each time the screen comes back.
        type = getIntent().getIntExtra("type", 1);
        inviteCode = getIntent().getStringExtra("inviteCode");
        userBean = (UserBean) getIntent().getSerializableExtra("userBean");
        if (!StringUtil.isNullOrEmpty(inviteCode)) {
            editInviteCode.setText(inviteCode);
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        // Re-enables the submit button on every message, SMS replies included, because onClick
        // disables it before each register, reset or verify request.
        btnRegisteRegiste.setClickable(true);
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                // arg1 is the request code given to UserApi.postMethod: 1 for the SMS code, 2 for
                // register, 3 for password reset, 4 for phone verification.
                switch (msg.arg1) {
                    case 1: {
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        // The data is turned into a string and parsed as JSON into SmsCodeBean.
                        // The "code sent" notice is shown even when parsing gives null.
                        SmsCodeBean smsCodeBean = (SmsCodeBean) GsonUtil.getObject(result.getData().toString(),
                                SmsCodeBean.class);
                        if (smsCodeBean != null && !StringUtil.isNullOrEmpty(smsCodeBean.getContent())) {
                            content = smsCodeBean.getContent();
                        }
                        showMessage("验证码已以短信形式发送给您，请注意查收");
                        break;
                    }
                    case 2:
                        showMessage("注册成功");
                        // finish runs 1500 ms later, which leaves time for the success message to
                        // show.
                        tm.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                        break;
                    case 3:
                        showMessage("修改密码成功");
                        tm.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                        break;
                    case 4:
                        // After verification, a user whose city id is 0 is sent on to
                        // MyinfoAuthenActivity with their id; otherwise nothing else happens on
                        // this screen.
                        if (StringUtil.isNullOrEmpty(userBean.getCityId() + "") || userBean.getCityId() == 0) {
                            Intent re = new Intent(this, MyinfoAuthenActivity.class);
                            re.putExtra("userId", userBean.getId());
                            startActivity(re);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case HandlerCode.FAIL:
                // The server's failure text is shown only when obj is present. For the SMS request
                // (arg1 1) the countdown is also stopped, so the user can ask for a code again at
                // once.
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                switch (msg.arg1) {
                    case 1:
                        resetGetRandom();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInitView() {
        type = getIntent().getIntExtra("type", 1);
        // topTitle is fetched again by id here, replacing the reference the binder stored for the
        // same view.
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("注册新账号");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
        // Find-password mode hides the invite-code row and the agreement row.
        if (type == 2) {
            topTitle.setTitle("找回密码");
            layInviteCode.setVisibility(View.GONE);
            layXieyi.setVisibility(View.GONE);
            btnRegisteRegiste.setText("完成");
            editRegistePwd.setHint("请输入新密码");
        } else {
            // Types 1 and 3 and any other value take this branch, so phone verification also shows
            // the registration title, the invite row and the agreement row.
            topTitle.setTitle("注册新账号");
            layXieyi.setVisibility(View.VISIBLE);
            layInviteCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    /**
     * Countdown length in seconds. time_ counts down from it and resetGetRandom sets it back.
     */
    private final int duration_ = 60; // 总时间
    private int time_ = duration_; // 剩余时间

    /**
     * Restores the code button's label, red background and enabled state, and removes any queued
     * runTime, so a countdown that a failed SMS request stops early does not keep ticking.
     */
    private void resetGetRandom() {
        tvGetCode.setText("获取验证码");
        time_ = duration_;
        tvGetCode.setEnabled(true);
        tvGetCode.setBackgroundResource(R.drawable.shape_crile_red);
        handler.removeCallbacks(runTime);
    }

    private void getRandom() {
        // The first tick comes 100 ms later, before the request result is known; a failure resets
        // it later through handleMsg.
        handler.postDelayed(runTime, 100);
        map = new HashMap();
        // The SMS "type" sent differs from the screen type: screen 1 sends "1", screen 2 sends "4"
        // and screen 3 sends "3". For any other screen type no request is posted, though the
        // countdown is already queued.
        if (type == 1) {  //获取注册验证码
            map.put("phone", phoneStr);
            map.put("type", "1");
            UserApi.postMethod(handler, mContext,
                    1, map, null, Urls.GET_SMS);
        } else if (type == 2) {  //获取找回密码验证码
            map.put("phone", phoneStr);
            map.put("type", "4");
            UserApi.postMethod(handler, mContext,
                    1, map, null, Urls.GET_SMS);
        } else if (type == 3) {  //获取验证手机号验证码
            map.put("phone", phoneStr);
            map.put("type", "3");
            UserApi.postMethod(handler, mContext,
                    1, map, null, Urls.GET_SMS);
        }
    }

    @OnClick({R.id.tv_get_code, R.id.iv_selected, R.id.tv_reginste_xieyi, R.id.btn_registe_registe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The phone number is kept in phoneStr for getRandom. Only emptiness is checked,
                // not the format.
                phoneStr = editRegistePhone.getText().toString();
                if (StringUtil.isNullOrEmpty(phoneStr)) {
                    showMessage("请输入手机号");
                    return;
                }
                getRandom();
                break;
            case R.id.iv_selected:
                isSelected = !isSelected;
                // Swaps the selector image to match the new state: selected when true, unselected
                // when false.
                btnSelected.setBackgroundResource(isSelected ? R.drawable.selected : R.drawable.iv_unselect);
                break;
            case R.id.tv_reginste_xieyi:
                // Opens the agreement only when the stored parameters hold a non-empty protocol;
                // otherwise the tap does nothing.
                if (commonParameterBean != null && !StringUtil.isNullOrEmpty(commonParameterBean.getUserRegisterProtocol())) {
                    String html = commonParameterBean.getUserRegisterProtocol();
                    Intent  intent = new Intent(this, HtmlContentActivity.class);
                    if (!StringUtil.isNullOrEmpty(html)) {
                        intent.putExtra("html", html);
                    }
                    intent.putExtra("name", "注册协议");
                    startActivity(intent);
                }
                break;
            case R.id.btn_registe_registe:
                // The checks run in order: phone, code, password, then the agreement for type 1.
                // The first one that fails shows its message and returns, leaving the button
                // clickable.
                if (StringUtil.isNullOrEmpty(editRegistePhone.getText().toString())) {
                    showMessage("请输入手机号");
                    return;
                }
                if (StringUtil.isNullOrEmpty(editRegisteCode.getText().toString())) {
                    showMessage("请输入验证码");
                    return;
                }
                if (StringUtil.isNullOrEmpty(editRegistePwd.getText().toString())) {
                    showMessage("请输入密码");
                    return;
                }
                if(!isSelected && type == 1){
                    showMessage("请先阅读《营普金服注册协议》");
                    return;
                }
                // Stays unclickable until handleMsg gets the reply, which blocks repeat
                // submissions in the meantime.
                btnRegisteRegiste.setClickable(false);
                //输入检查通过，提交请求
                map = new HashMap();
                if (type == 1) {
                    map.put("phone", editRegistePhone.getText().toString());
                    map.put("password", editRegistePwd.getText().toString());
                    map.put("code", editRegisteCode.getText().toString());
                    // The invite code is added only when the user typed one, so an empty field
                    // sends no key.
                    if (!StringUtil.isNullOrEmpty(editInviteCode.getText().toString()))
                        map.put("inviteCode", editInviteCode.getText().toString());

                    UserApi.postMethod(handler, mContext, 2, map, null,
                            Urls.GET_REGISTER);
                } else if (type == 2) {
                    map.put("phone", editRegistePhone.getText().toString());
                    // Password reset sends the password under newPwd, not password, and takes no
                    // invite code.
                    map.put("newPwd", editRegistePwd.getText().toString());
                    map.put("code", editRegisteCode.getText().toString());
                    UserApi.postMethod(handler, mContext,
                            3, map, null, Urls.USER_FINDPWD);
                } else if (type == 3) {
                    //验证手机号
                    map = new HashMap();
                    // userBean comes from the intent in onResume, and its id names the account
                    // being verified.
                    map.put("id", userBean.getId());
                    map.put("phone", editRegistePhone.getText().toString());
                    map.put("password", editRegistePwd.getText().toString());
                    if (!StringUtil.isNullOrEmpty(editInviteCode.getText().toString())) {
                        map.put("inviteCode", editInviteCode.getText().toString());
                    }
                    map.put("code", editRegisteCode.getText().toString());
                    UserApi.postMethod(handler, mContext,
                            4, map, null, Urls.GET_MODIFY);
                }
                break;
            default:
                break;
        }
    }


    /**
     * One countdown tick. When time_ is still above 0 after the tick, it posts itself again one
     * second later.
     */
    private Runnable runTime = new Runnable() {
        @Override
        public void run() {
            // The tick returns without doing anything when tvGetCode is null.
            if ("" + time_ == null || tvGetCode == null)
                return;

            // Worked example from 60: the first tick shows "60秒" and leaves 59, and each later
            // tick keeps the button disabled and gray. The tick that shows "1秒" drops time_ to 0
            // and calls resetGetRandom, which replaces that label straight away.
            tvGetCode.setText(time_ + "秒");
            time_--;
            if (time_ <= 0) {
                resetGetRandom();
            } else {
                handler.postDelayed(runTime, 1 * 1000);
                tvGetCode.setEnabled(false);
                tvGetCode.setBackgroundResource(R.drawable.shape_crile_gray);
            }
        }
    };
}
