/*
 * Screen for changing the login password. onResume loads the stored user from the local database.
 * onClick validates the three inputs and posts the user id with the old and new password to the
 * modify endpoint. handleMsg closes the screen on a successful reply or shows the error text on
 * failure.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.os.Bundle;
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
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.HashMap;

/**
 * 修改登录密码
 */
public class ResetLoginPwdActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.et_old_pwd)
    EditText etOldPwd;
    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.et_again_pwd)
    EditText etAgainPwd;
    @Bind(R.id.bt_ok)
    Button btOk;
    /**
     * Loaded in onResume; onClick reads its id, so submitting relies on a stored user being
     * present.
     */
    private UserBean user;
    private HashMap map;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reset_login_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume rather than once, so the id sent reflects the database row at
        // the latest resume.
        user = new UserDBUtils(ResetLoginPwdActivity.this).getDbUserData();
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS: //成功消息
                hideProgress();
                // arg1 carries the request code; 1 is the code onClick passes with the modify
                // request.
                switch (msg.arg1) {
                    case 1:
                        showMessage("成功");
                        finish();
                        break;
                }
                break;

            case HandlerCode.FAIL://失败消息
                hideProgress();
                // A failure without an attached message only hides the progress indicator.
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("登录密码");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
    }


    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @OnClick(R.id.bt_ok)
    public void onClick() {
        // Checks run in order: old, new, confirmation, then equality. The first one that fails
        // shows its prompt and stops, so empty old and new fields only prompt for the old
        // password.
        if (StringUtil.isNullOrEmpty(etOldPwd.getText().toString())) {
            showMessage("请输入原密码");
        } else if (StringUtil.isNullOrEmpty(etNewPwd.getText().toString())) {
            showMessage("请输入新密码");
        } else {
            if (StringUtil.isNullOrEmpty(etAgainPwd.getText().toString())) {
                showMessage("请再次输入新密码");
            } else {
                if (!etNewPwd.getText().toString().equals(etAgainPwd.getText().toString())) {
                    showMessage("两次密码不一致");
                } else {
                    map = new HashMap();
                    map.put("id", user.getId());
                    map.put("oldpassword", etOldPwd.getText().toString());
                    // The confirmation text is sent as the new password; it equals the new field
                    // here because the equality check has passed.
                    map.put("password", etAgainPwd.getText().toString());
                    UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_MODIFY);
                }
            }
        }
    }
}
