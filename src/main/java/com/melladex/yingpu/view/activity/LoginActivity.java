package com.melladex.yingpu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.UmengLoginUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

/**
 * 登录页面: phone and password, or WeChat / QQ. A successful login stores the user as logged in,
 * sets the push alias and closes the screen.
 * Login-titled screen whose only title action is the left button, which closes it.
 */
public class LoginActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.edit_login_phone)
    EditText editLoginPhone;
    @Bind(R.id.edit_login_pwd)
    EditText editLoginPwd;
    @Bind(R.id.btn_login_submit)
    Button btnLoginSubmit;

    /**
     * Static so other screens can close this one: MyinfoAuthenActivity sends 1234561234 once a
     * third-party sign-up is complete. It keeps only the most recently created instance.
     */
    public static Handler handler_ = null;
    public static final int FINISH_LOGIN = 1234561234;

    /**
     * 2 comes from the gesture screens ("忘记手势密码"): they have logged the user out and closed
     * themselves, so the home tabs may no longer be open beneath this screen. 0 (no extra) is
     * every other login gate.
     */
    private int login_type;
    private UMShareAPI mShareAPI;
    /**
     * 1 WeChat, 2 QQ: set when a third-party login starts, read when its result arrives as 10002.
     */
    private int umengLoginType;
    private HashMap map;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        login_type = getIntent().getIntExtra("login_type", 0);
        mShareAPI = UMShareAPI.get(this);
        handler_ = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case FINISH_LOGIN:
                        LoginActivity.this.finish();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
	protected void handleMsg(Message msg) {
		switch(msg.what){
		// Both outcomes clear the progress indicator; only a failure shows msg.obj, and only when
		// it is non-null.
		case HandlerCode.SUCCESS://请求成功回来的
			hideProgress();
			int reqCode = msg.arg1;
			// 1 phone and password, 2 WeChat / QQ code; both reply with the user.
			NewsResponse<String> result = (NewsResponse<String>) msg.obj;
			UserBean user = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
			if (reqCode == 2 && StringUtil.isNullOrEmpty(user.getPhone())) {
				// A new third-party account has no phone yet: bind one, complete the profile and
				// set a gesture (RegisteActivity type 3 → MyinfoAuthenActivity → CreateGestureActivity).
				Intent intent = new Intent(this, RegisteActivity.class);
				intent.putExtra("type", 3);
				intent.putExtra("userBean", user);
				startActivity(intent);
				break;
			}
			new UserDBUtils(this).userCreateUpdate(true, user, true);
			UserUtil.inintJiPush(this);
			showMessage("登录成功");
			// After a logout the home tabs were closed, so they are opened again.
			if (TabActivity.handler_ == null) {
				toTabActivity();
			}
			finish();
			break;
		case 10002://微信 / QQ 授权结果
			if (msg.obj != null) {
				HashMap<String, Object> authCodes = (HashMap<String, Object>) msg.obj;
				showProgress("正在登录...");
				map = new HashMap();
				if (umengLoginType == 1) {
					map.put("wxCode", authCodes.get("wxCode"));
				} else {
					map.put("qqCode", authCodes.get("qqCode"));
				}
				UserApi.postMethod(handler, mContext, 2, map, null, Urls.LOGIN);
			}
			break;
		case HandlerCode.FAIL://请求失败
			hideProgress();
			if(msg.obj != null){
				showMessage(msg.obj.toString());
			}
			break;
		}
	}

	@Override
	protected void onInitView() {
		// Looks up the same view that the @Bind field gets, so the field is set here too.
		topTitle = (MyTitleView) findViewById(R.id.top_title);
		topTitle.setVisibility(View.VISIBLE);
		topTitle.setLeftBtnListener(this);//监听左边按钮点击事件 点击左边按钮
		topTitle.setTitle("登录页面");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_left2);
		topTitle.setRightButtonVisibility(View.GONE);
	}

	@OnClick({R.id.btn_login_submit, R.id.tv_login_registe, R.id.tv_login_forget, R.id.tv_login_weixin, R.id.tv_login_qq})
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.btn_login_submit:
				if (StringUtil.isNullOrEmpty(editLoginPhone.getText().toString())) {
					showMessage("请输入手机号");
					return;
				}
				if (StringUtil.isNullOrEmpty(editLoginPwd.getText().toString())) {
					showMessage("请输入密码");
					return;
				}
				showProgress("正在登录...");
				map = new HashMap();
				map.put("phone", editLoginPhone.getText().toString());
				map.put("password", editLoginPwd.getText().toString());
				UserApi.postMethod(handler, mContext, 1, map, null, Urls.LOGIN);
				break;
			case R.id.tv_login_registe://注册
				intent = new Intent(this, RegisteActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
				break;
			case R.id.tv_login_forget://找回密码
				intent = new Intent(this, RegisteActivity.class);
				intent.putExtra("type", 2);
				startActivity(intent);
				break;
			case R.id.tv_login_weixin:
				umengLoginType = 1;
				new UmengLoginUtil(mContext, mShareAPI, 10002, handler).umengLogin(umengLoginType);
				break;
			case R.id.tv_login_qq:
				umengLoginType = 2;
				new UmengLoginUtil(mContext, mShareAPI, 10002, handler).umengLogin(umengLoginType);
				break;
			default:
				break;
		}
	}

	/**
	 * Opens the home tabs on the home page, already unlocked (tab_type 1).
	 */
	private void toTabActivity() {
		Intent intent = new Intent(this, TabActivity.class);
		intent.putExtra("tab_type", 1);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Third-party login callbacks come back through UMShareAPI.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Leaving without logging in after a forgotten gesture goes back to the home tabs.
		if (login_type == 2 && TabActivity.handler_ == null) {
			toTabActivity();
		}
		super.onBackPressed();
	}

	@Override
	public void onLeftBtnClick() {
		if (login_type == 2 && TabActivity.handler_ == null) {
			toTabActivity();
		}
		finish();//左上角按钮监听点击事件
	}

}
